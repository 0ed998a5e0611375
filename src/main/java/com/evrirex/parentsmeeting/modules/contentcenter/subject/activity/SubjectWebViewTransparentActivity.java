/*
 * Shows the page named by the "url" intent extra in a WebView, with a close button that ends the
 * activity. onCreate reads the extra, then binds the views, wires the close click and loads the
 * page, in that order. Nothing is loaded when the extra is empty. Links followed inside the page
 * open in the same WebView, and on destroy the WebView is detached from its parent and destroyed.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class SubjectWebViewTransparentActivity extends XesBaseActivity {
    private ImageView ivClose;
    private WebView wbContent;
    private RelativeLayout rlParent;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_webview_transparent);

        url = getIntent().getStringExtra("url");
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        rlParent = findViewById(R.id.rl_parent);
        ivClose = findViewById(R.id.iv_close);
        wbContent = findViewById(R.id.wb_content);
    }

    private void initEvent() {
        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                finish();
                // Called right after finish so the activity closes with no exit animation.
                overridePendingTransition(0, 0);
            }
        });
    }

    private void initData() {
        if (wbContent != null && !TextUtils.isEmpty(url)) {
            // Together these lay the page out at its own viewport width and zoom it out to fit the
            // screen width.
            wbContent.getSettings().setLoadWithOverviewMode(true);
            wbContent.getSettings().setUseWideViewPort(true);

            wbContent.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link here and returning true keeps navigation inside this
                    // WebView instead of passing the link elsewhere.
                    view.loadUrl(url);
                    return true;
                }
            });
            wbContent.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rlParent != null) {
            // The WebView is taken out of the layout first, so it is no longer attached when
            // destroy runs.
            rlParent.removeView(wbContent);
        }
        if (wbContent != null) {
            wbContent.destroy();
        }
    }
}
