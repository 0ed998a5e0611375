/*
 * Concrete link browser that binds the activity_browser views to the base class fields and picks
 * PhotoDetailActivity as the viewer for tapped images.
 */
package com.evrirex.parentsmeeting.browser;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.parentsmeeting.PhotoDetailActivity;
import com.evrirex.parentsmeeting.R;

/**
 * 链接加载的界面类
 */
public class BrowserAcitivy extends BaseBrowserAcitivy {

    @Override
    public void setLayout() {
        // initView and the WebView callbacks use these views directly, and only browserPrewUp may
        // be missing from the layout.
        setContentView(R.layout.activity_browser);
        mWebView = (WebView) findViewById(R.id.browser_webview);
        progressbar = (ProgressBar) findViewById(R.id.browser_progress);
        btMenu = (Button) findViewById(R.id.bt_brower_pop);
        btShare = (Button) findViewById(R.id.bt_brower_share);
        btCollect = (Button) findViewById(R.id.bt_brower_collect);
        browserTitle = (TextView) findViewById(R.id.browser_title);
        backBt = findViewById(R.id.browser_back_up);
        browserRefresh = findViewById(R.id.browser_fresh);
        browserPrewUp = findViewById(R.id.browser_prew_up);
    }

    @Override
    public void initData() {
        // Set before webviewConfig registers the bridge and before any image tap reaches the
        // handler.
        imgClass = PhotoDetailActivity.class;
        imgInterfaceName = "aixuehuiapp";
    }
}
