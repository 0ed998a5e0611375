package com.evrirex.parentsmeeting.modules.creative.common.base.ui;

import com.evrirex.common.base.XrsBaseFragmentActivity;

/**
 * Base of the creative module's activities: the app's fragment activity with its view and data
 * hooks (initView, then initData). Fragments of the module (CtMVVMPageFragment) take their host as
 * a CtBaseActivity.
 */
public class CtBaseActivity extends XrsBaseFragmentActivity {

    /**
     * The content layout of a screen written for the older creative base, which named its layout
     * here; such a screen hands it on as CtBaseMVVMActivity's layout. 0 when the screen names none.
     */
    protected int onLayout() {
        return 0;
    }
}
