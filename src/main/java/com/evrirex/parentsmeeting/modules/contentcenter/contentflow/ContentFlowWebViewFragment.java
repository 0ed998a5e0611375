/*
 * Shows a fixed web page inside one tab of a content list screen. A tab bean passed to newInstance
 * travels through the arguments bundle and is read back in onCreate. The layout is inflated in
 * onCreateView, and onViewCreated then finds the nested web view, sets its client and settings,
 * and loads the page. onDestroyView tears that web view down, so it lives only as long as the
 * fragment's view. The lifecycle and visibility callbacks also report to the analytics helper.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.contentflow;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout.TabLayoutEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.nested.NestedX5WebView;

/**
 * 首页列表 fragment
 */


public class ContentFlowWebViewFragment extends Fragment {
    /**
     * Read from the arguments in onCreate; stays null when no arguments were set.
     */
    private TabLayoutEntity.ItemListBean.ItemTabBean tabBean;
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside the view's
     * lifetime.
     */
    private NestedX5WebView x5WebView;

    /**
     * Putting the tab bean into the arguments rather than a field lets it survive the system
     * rebuilding the fragment through its no-argument constructor.
     */
    public static ContentFlowWebViewFragment newInstance(TabLayoutEntity.ItemListBean.ItemTabBean tabBean) {
        Bundle args = new Bundle();
        args.putSerializable("tab", tabBean);
        final ContentFlowWebViewFragment fragment = new ContentFlowWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        tabBean = (TabLayoutEntity.ItemListBean.ItemTabBean) bundle.getSerializable("tab");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_content_home_tab_webview, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        x5WebView = view.findViewById(R.id.web_view);
        // Loading each requested link in this same view and returning true keeps navigation inside
        // the fragment instead of handing the URL to another app.
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = x5WebView.getSettings();
        webSettings.setJavaScriptEnabled(true);  // webview 支持 js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持javascript打开新窗口
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowContentAccess(true);
        // Together with overview mode below, the page is laid out at its own viewport width and
        // then zoomed out to fit the view.
        webSettings.setUseWideViewPort(true);     //将图片调整到适合 webView 的大小
        webSettings.setSupportMultipleWindows(false);  // 不支持多窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        }
        webSettings.setAppCacheEnabled(true); // 支持缓存
        webSettings.setDomStorageEnabled(true); // 支持 Dom 存储
        webSettings.setGeolocationEnabled(true); // 支持定位
        webSettings.setLoadWithOverviewMode(true);

        // Long.MAX_VALUE puts no practical size limit on the app cache.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Pages are loaded from the network rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Scripts running from file URLs may not reach other files or other origins, even though
        // plain file access is switched on above.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        x5WebView.loadUrl("http://m.uczzd.cn/webview/newslist?app=huaweileft-iflow&zzd_from=huaweileft-iflow&uc_param_str=dndsfrvesvntnwpfgi&uc_biz_str=S%3Acustom%257CC%3Azzd_list&is_hide_bottom=1&is_show_refresh=1");
        // Each analytics hook in this class runs after the matching super call.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that was never created or was already torn down; clearing
        // the field after destroy keeps later code from touching a destroyed web view.
        if (x5WebView != null) {
            x5WebView.destroy();
            x5WebView = null;
        }
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
