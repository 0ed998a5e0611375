/*
 * Static network solutions page: it only inflates its layout and sets the title bar, with no data
 * loading or listeners.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.os.Bundle;

import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.widget.AppTitleBar;

/**
 * 解决方案
 */
public class NetworkSolutionActivity extends XesActivity {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_network_solution);
        initView();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "解决方案");
    }
}
