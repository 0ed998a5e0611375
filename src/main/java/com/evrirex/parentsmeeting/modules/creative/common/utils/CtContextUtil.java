package com.evrirex.parentsmeeting.modules.creative.common.utils;

import android.content.Context;

import com.evrirex.lib.framework.are.ContextManager;

/**
 * The application context for creative code that has no view or activity at hand.
 */
public class CtContextUtil {

    public static Context getContext() {
        return ContextManager.getContext();
    }
}
