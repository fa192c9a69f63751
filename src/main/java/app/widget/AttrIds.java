/*
 * Holds three attribute resource ids in one shared static array.
 */
package app.widget;

public final class AttrIds {
  // attribute resource ids
  public static final int[] attrIds = new int[] {
      2130969327,
      2130969328,
      2130969329
  };
}
