package com.evrirex.parentsmeeting.modules.listenread.ui;

import android.os.Bundle;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * Base of the listening and reading screens: initView, then initData, which first lets the screen
 * create the load entity its requests show their loading, error and success states on.
 */
public abstract class LisReadBaseFragmentActivity extends XrsBaseFragmentActivity {
    protected DataLoadEntity dataLoadEntityMain;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        createLoadEntity();
    }

    abstract void createLoadEntity();
}
