/*
 * Builds the explicit Intent that opens the discover screen; nothing happens until the caller
 * starts it with a context.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.api;

import android.content.Context;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.activity.CtDiscoverMainActivity;

/**
 * 模块对外提供的跳转
 */
public class ModuleAction {

    /**
     * 创意板块。发现
     */
    public static Intent getDiscoverForIntent(Context context) {
        return new Intent(context, CtDiscoverMainActivity.class);
    }
}
