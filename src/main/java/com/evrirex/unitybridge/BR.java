/*
 * Integer ids that data binding uses to name the variables _all and data.
 */
package com.evrirex.unitybridge;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
