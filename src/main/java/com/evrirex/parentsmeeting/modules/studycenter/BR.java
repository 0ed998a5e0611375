package com.evrirex.parentsmeeting.modules.studycenter;

/**
 * Data binding ids of the study center; _all (0) signals that every bindable property changed,
 * data is the row variable of item_live_back_point.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
