/*
 * Data-binding property ids: _all is 0 and data is 1.
 */
package com.evrirex.parentsmeeting.modules.diandu;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
