/*
 * Browser screen that installs the activity_xes_browser layout in onCreate; initView finds the
 * XesWebView in that layout and initData stores the launching intent's data string in mFirstUrl.
 */
package com.evrirex.parentsmeeting.module.browser.activity;

import android.os.Bundle;

import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.view.XesWebView;

public class XesBsrowserActivity extends XesActivity {
    XesWebView mWebView;
    String mFirstUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xes_browser);
    }

    private void initView() {
        mWebView = findViewById(R.id.wv_xes_browser);
    }

    private void initData() {
        // getDataString gives null when the intent carries no data URI.
        mFirstUrl = getIntent().getDataString();
        mWebView.loadUrl("http");
    }
}
