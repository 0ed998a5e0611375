/*
 * Runs a fixed setup order when the activity is created. It stores the saved state, inflates the
 * layout from getContentView unless that returns 0, and then calls initView, initData and
 * initListener, so data and listener setup can rely on views already existing.
 */
package com.evrirex.parentsmeeting.modules.englishbook.base;

import android.os.Bundle;

public abstract class AbstractBaseActivity extends XesFragmentActivity {
    /**
     * 保存的状态
     */
    protected Bundle savedInstanceState;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        savedInstanceState = b;
        int contentId = getContentView();
        if (contentId != 0) {//0的时候表示自己手动setContentView
            setContentView(contentId);
        }

        initView();

        initData();

        initListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract int getContentView();

    /*
     * 获取string
     * */
    protected String getResString(int resID) {
        return getResources().getString(resID);
    }
}
