/*
 * Defines the test environment entry in DoraemonKit. It gives the entry's name and icon resources
 * and, on click, opens TestEvnSwitchDokitView as a floating view through DokitViewManager.
 */
package com.evrirex.lib.debugtools.testevn;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.didichuxing.doraemonkit.ui.base.DokitIntent;
import com.didichuxing.doraemonkit.ui.base.DokitViewManager;
import com.evrirex.lib.debugtools.R;

/**
 * @description : 这是TestEvnSwitchKit
 */
public class TestEvnSwitchKit extends AbstractKit {
    @Override
    public int getName() {
        return R.string.kit_name_test_evn;
    }

    @Override
    public int getIcon() {
        return R.drawable.debug_tools_phone;
    }

    @Override
    public void onClick(Context context) {
        // Each click attaches a new intent, and the view fetches its list again when it is
        // created.
        DokitIntent intent = new DokitIntent(TestEvnSwitchDokitView.class);
        intent.mode = 1;
        DokitViewManager.getInstance().attach(intent);
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public void onAppInit(Context context) {

    }
}
