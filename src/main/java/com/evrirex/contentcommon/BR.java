package com.evrirex.contentcommon;

/**
 * Binding variable ids of this module. Its layouts declare no variables, so only _all (0), which
 * stands for every variable, is defined (the same id DataBinderMapperImpl's InnerBrLookup names).
 */
public class BR {
  public static final int _all = 0;
}
