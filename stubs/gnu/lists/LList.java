// Stand-in for Kawa's gnu.lists.LList: a Scheme list, here held in an ArrayList.
package gnu.lists;

import java.util.ArrayList;
import java.util.Arrays;

public class LList extends ArrayList<Object>
{
  public static LList list2(Object first, Object second)
  {
    LList list = new LList();
    list.addAll(Arrays.asList(first, second));
    return list;
  }
}
