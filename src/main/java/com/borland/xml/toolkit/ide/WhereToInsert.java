/*
 * Insert positions relative to a chosen node: first or last child, previous or next sibling.
 */
package com.borland.xml.toolkit.ide;

public interface WhereToInsert {

  public static final int FIRST_CHILD = 1;
  public static final int LAST_CHILD = 2;
  public static final int PREV_SIBLING = 3;
  public static final int NEXT_SIBLING = 4;
}
