package com.evrirex.parentsmeeting.modules.contentcenter;

/**
 * Binding variable ids of the contentcenter module. Its bindings observe no variables, so only
 * _all (0), which stands for every variable, is defined.
 */
public class BR {
  public static final int _all = 0;
}
