// Stand-in for Kawa's gnu.lists.LList.
package gnu.lists;

import java.util.ArrayList;
import java.util.List;

public class LList extends ArrayList<Object>
{
  /**
   * Kawa's list2 builds a chain of Pair cells; this stub fills an ArrayList.
   */
  public static LList list2(Object first, Object second)
  {
    LList list = new LList();
    list.addAll(List.of(first, second));
    return list;
  }
}
