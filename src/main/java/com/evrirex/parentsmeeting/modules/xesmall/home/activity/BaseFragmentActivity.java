package com.evrirex.parentsmeeting.modules.xesmall.home.activity;

import com.evrirex.common.base.XrsBaseFragmentActivity;

/**
 * Base of the mall's own screens (mall home, course detail). Everything its subclasses use
 * (mContext, mShareDataManager, the http lifecycle, the initView/initData hooks) comes from the
 * common fragment activity base.
 */
public abstract class BaseFragmentActivity extends XrsBaseFragmentActivity {
}
