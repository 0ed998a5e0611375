/*
 * Shows a free experiment page in a web view. On creation it asks the presenter for the experiment
 * info, copies the parsed fields into the entity it was given, and loads the experiment URL,
 * showing the error view when that URL is empty. Requests from the page go through an inner web
 * view client that first offers them to the cache manager, so files preloaded on disk are served
 * locally. The refresh button asks for confirmation and then reloads. The refresh count is shared
 * with the client, so from the second confirmed refresh on, disk files are skipped and the web
 * cache is cleared.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.pager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.NbExperimentLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.bll.INbCourseWarePresenter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity.NbExperimentEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.http.NbHttpParser;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.preload.NbCacheManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.ContextLiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.page.BaseWebviewX5Pager;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.OnHttpCode;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import ren.yale.android.cachewebviewlib.CacheWebView;
import ren.yale.android.cachewebviewlib.WebViewCache;

public class NbFreeExperimentX5Pager extends BaseWebviewX5Pager implements INbExperimentView, View.OnClickListener{
    private static final String NB_COURSE_WARE_URL_KEY_WORD = "sourceid=";
    /**
     * Number of confirmed refreshes after which local files stop being served and the web view
     * cache is cleared; both checks compare against this same value.
     */
    private static final int LOCAL_RES_LOAD_TRY_TIMES = 2;
    private INbCourseWarePresenter mPresenter;
    private NbExperimentEntity mCourseWareEntity;
    /*刷新按钮*/
    private ImageView ivRefresh;
    private ImageView ivBack;
    private String nbUrl;
    /**
     * Counts confirmed refreshes made while the URL was known; it is read on the web view's
     * request path, so it changes how later resources load.
     */
    private int refreshTimes;
    private NbCacheManager newCourseCache;
    /**
     * Set by each intercepted request: true when that request was answered from disk. Its value at
     * page finish reflects only the last request seen, and that value goes into the load log.
     */
    private boolean ispreload;
    private LiveAndBackDebug liveAndBackDebug;

    public NbFreeExperimentX5Pager(Context context, NbExperimentEntity mCourseWareEntity, LivePagerBack livePagerBack,
                                   INbCourseWarePresenter mPresenter) {
        super(context);
        liveAndBackDebug = new ContextLiveAndBackDebug(context);
        this.mCourseWareEntity = mCourseWareEntity;
        this.mPresenter = mPresenter;
        // Order matters: initData installs the client on the web view prepared before it and
        // builds the cache manager from the entity, so the entity and presenter must already be
        // assigned.
        initWebView();
        setLivePagerBack(livePagerBack);
        initData();
    }

    @Override
    public String getUrl() {
        return nbUrl;
    }

    @Override
    public View initView() {
        View rootView = View.inflate(mContext, R.layout.live_business_nb_free_experiment, null);
        ivRefresh = rootView.findViewById(R.id.iv_livevideo_subject_refresh);
        ivRefresh.setOnClickListener(this);
        ivBack = rootView.findViewById(R.id.live_business_nb_iv_livevideo_subject_back);
        ivBack.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void submitData() {

    }

    private void doRefresh() {
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, ContextManager.getApplication(), false, 1);
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only refreshes with a known URL count; when the URL is empty, the reload fetches
                // the info again instead.
                if (!TextUtils.isEmpty(nbUrl)) {
                    refreshTimes++;
                    // Equality rather than at-least, so the cache is cleared once. The first
                    // confirm gives 1 and keeps disk files. The second gives 2 and clears. A third
                    // gives 3 and skips this block, while shouldInterceptRequest keeps bypassing
                    // disk files.
                    if (refreshTimes == LOCAL_RES_LOAD_TRY_TIMES) {
                        if (wvSubjectWeb instanceof CacheWebView) {
                            CacheWebView cacheWebView = (CacheWebView) wvSubjectWeb;
                            // Switching to NORMAL and clearing makes the web view fetch fresh
                            // copies instead of reusing what it stored.
                            cacheWebView.setCacheStrategy(WebViewCache.CacheStrategy.NORMAL);
                            cacheWebView.clearCache();
                        }
                    }
                }
                reloadUrl();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        confirmAlertDialog.setDarkStyle();
        confirmAlertDialog.setCancelShowText("取消").setVerifyShowText("确定")
                .initInfo("确定重新加载实验吗？", 2).showDialog();
    }

    @Override
    public void reloadUrl() {
        showLoadingView();
        // No URL means the info request has not yet produced one, so it is asked for again rather
        // than loading an empty address.
        if (TextUtils.isEmpty(nbUrl)) {
            getNbTestInfo();
        } else {
            loadUrl(nbUrl);
        }
    }

    @Override
    public void initData() {
        super.initData();
        NbWebViewClient subjectWebViewClient = new NbWebViewClient();
        wvSubjectWeb.setWebViewClient(subjectWebViewClient);
        newCourseCache = new NbCacheManager(mContext, mCourseWareEntity);
        // The loading view stays up until a page finishes or the error view replaces it.
        getNbTestInfo();
        showLoadingView();
    }

    private void showLoadError() {
        hideLoadingView();
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showLoadingView() {
        super.showLoadingView();
    }

    private void getNbTestInfo() {
        // Only success is handled here; the parsed entity goes straight to loadNbCourseWare.
        mPresenter.getTestInfo(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                NbExperimentEntity nbCourseWareEntity = NbHttpParser.parseNbTestInfo(responseEntity);
                NbExperimentLog.nbFreeExpriSno_2_1(mContext, mCourseWareEntity.isPlayback(), mCourseWareEntity.getInteractId());
                loadNbCourseWare(nbCourseWareEntity);
            }
        });
    }

    private void loadNbCourseWare(NbExperimentEntity nbCourseWareEntity) {
        // The shared entity is updated in place, so any other holder of it sees the answer state,
        // name, URL and id from the server.
        mCourseWareEntity.setIsAnswer(nbCourseWareEntity.getIsAnswer());
        mCourseWareEntity.setExperimentName(nbCourseWareEntity.getExperimentName());
        mCourseWareEntity.setExperimentUrl(nbCourseWareEntity.getExperimentUrl());
        mCourseWareEntity.setExperimentId(nbCourseWareEntity.getExperimentId());
        nbUrl = mCourseWareEntity.getExperimentUrl();
        if (!TextUtils.isEmpty(nbUrl)) {
            NbExperimentLog.nbFreeExpriSno_2_3(mContext, mCourseWareEntity.isPlayback(), mCourseWareEntity.getInteractId());
            wvSubjectWeb.loadUrl(nbUrl);
        } else {
            // An empty URL from the server cannot be loaded, so the loading view is hidden and the
            // error view shown.
            showLoadError();
        }
    }

    @Override
    public boolean onUserBackPressed() {
        hideLoadingView();
        return false;
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The null check guards only the logging; the loading view is hidden either way.
        if (mCourseWareEntity != null) {
            NbExperimentLog.nbOnLoad(mContext, "NbFreeExperiment_onPageFinished", mCourseWareEntity.getInteractId(), url);
            NbExperimentLog.nbFreeExpriSno_3_1(mContext, mCourseWareEntity.isPlayback(), mCourseWareEntity.getInteractId(), ispreload);
        }
        hideLoadingView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.live_business_nb_iv_livevideo_subject_back) {
            mPresenter.onBack(this);
        } else if (v.getId() == R.id.iv_livevideo_subject_refresh) {
            doRefresh();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void destroy() {
        if(wvSubjectWeb!=null){
            // The web view is torn down before the pager's own onDestroy.
            wvSubjectWeb.destroy();
        }
        onDestroy();
    }

    private class NbWebViewClient extends BaseWebviewX5Pager.MyWebViewClient implements OnHttpCode {

        private NbWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            hideLoadingView();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            WebResourceResponse response;
            // Concatenation turns the request's Uri into a plain string for the cache manager.
            String url = "" + webResourceRequest.getUrl();
            // local cached resources are only tried until the user has refreshed twice
            if (refreshTimes < LOCAL_RES_LOAD_TRY_TIMES) {
                response = newCourseCache.shouldInterceptRequest(webView, url);
                if (response != null) {
                    logger.d("shouldInterceptRequest:url=" + url);
                    ispreload = true;
                    return response;
                }
            }
            // Reached when refreshes have disabled disk files or no local file matched; the base
            // client then handles the request.
            ispreload = false;
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public void onHttpCode(String url, int httpCode) {
            // HTTP status codes are passed to the pager's error handling with an empty
            // description.
            onReceivedHttpError(wvSubjectWeb, url, httpCode, "");
        }
    }

}
