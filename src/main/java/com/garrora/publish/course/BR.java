package com.garrora.publish.course;

/**
 * A convenient access to all binding classes.
 * Generated
 */
public class BR {
  /**
   * Data-binding variable ids; 0 is the id that refreshes every binding.
   */
  public static final int _all = 0;

  public static final int data = 1;
}
