package com.evrirex.base.live.framework.interfaces;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names of the live room stages. The names are matched exactly, case included.
 */
@StringDef({LiveProcessType.ENTER_SUCCESS, LiveProcessType.INITMODULE_START, LiveProcessType.INITMODULE_SUCCESS})
@Retention(RetentionPolicy.SOURCE)
public @interface LiveProcessType {
    String ENTER_SUCCESS = "enter_success";
    String INITMODULE_START = "initmodule_start";
    String INITMODULE_SUCCESS = "initModule_success";
}
