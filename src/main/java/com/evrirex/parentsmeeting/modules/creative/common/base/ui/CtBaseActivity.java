package com.evrirex.parentsmeeting.modules.creative.common.base.ui;

import com.evrirex.common.base.XesBaseActivity;

/**
 * Base of the creative module's activities. Fragments of the module (CtMVVMPageFragment) take
 * their host as a CtBaseActivity.
 */
public class CtBaseActivity extends XesBaseActivity {
}
