// Stand-in for Kawa's gnu.mapping.Values.
package gnu.mapping;

public final class Values
{
  public static final Values empty = new Values();
}
