/*
 * Deprecated activity base: after super.onCreate it calls initView and then initData with the same
 * bundle; both hooks and initUi do nothing unless a subclass overrides them.
 */
package com.evrirex.common.base;

import android.os.Bundle;

@Deprecated
public abstract class XrsBaseFragmentActivity extends XesBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData(savedInstanceState);
    }

    protected XrsUiManagerInterface initUi() {
        return null;
    }

    /**
     * @description initView After inflate
     */
    protected void initView() {

    }

    /**
     * @param savedInstanceState 对应onCreate(Bundle savedInstanceState)
     * @description initData When savedInstanceState
     */
    protected void initData(Bundle savedInstanceState) {

    }

}
