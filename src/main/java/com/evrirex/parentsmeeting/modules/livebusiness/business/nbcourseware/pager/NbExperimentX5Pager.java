package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.pager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.NbExperimentLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.bll.INbCourseWarePresenter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity.NbExperimentEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.http.NbHttpParser;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.page.BaseWebviewX5Pager;

/**
 * The additional experiment of a question: the experiment page gets the student's token, pid,
 * grade, subject and the result address on its URL, and hands its result on through
 * xesApp.postMessage(result), which is submitted once. When the teacher ends the experiment first,
 * the last result (or an empty one) is submitted as forced.
 */
public class NbExperimentX5Pager extends BaseWebviewX5Pager implements INbExperimentView, View.OnClickListener {
    private final NbExperimentEntity mEntity;
    private final INbCourseWarePresenter mPresenter;
    private String nbUrl;
    private String mLastResult = "";
    private boolean mSubmitted;
    private long mStartTime;

    public NbExperimentX5Pager(Context context, NbExperimentEntity entity, LivePagerBack livePagerBack,
                               INbCourseWarePresenter presenter, LiveViewAction viewAction) {
        super(context);
        mEntity = entity;
        mPresenter = presenter;
        initWebView();
        wvSubjectWeb.addJavascriptInterface(new ResultBridge(), "xesApp");
        setLivePagerBack(livePagerBack);
        initData();
    }

    @Override
    public View initView() {
        View rootView = View.inflate(mContext, R.layout.live_business_nb_free_experiment, null);
        rootView.findViewById(R.id.iv_livevideo_subject_refresh).setOnClickListener(this);
        rootView.findViewById(R.id.live_business_nb_iv_livevideo_subject_back).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        mStartTime = System.currentTimeMillis();
        showLoadingView();
        getTestInfo();
    }

    private void getTestInfo() {
        mPresenter.getTestInfo(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                NbExperimentEntity info = NbHttpParser.parseNbTestInfo(responseEntity);
                mEntity.setIsAnswer(info.getIsAnswer());
                mEntity.setExperimentName(info.getExperimentName());
                mEntity.setExperimentId(info.getExperimentId());
                mSubmitted = info.getIsAnswer() == 1;
                if (TextUtils.isEmpty(info.getExperimentUrl())) {
                    hideLoadingView();
                    errorView.setVisibility(View.VISIBLE);
                    return;
                }
                nbUrl = Uri.parse(info.getExperimentUrl()).buildUpon()
                        .appendQueryParameter("token", "" + mEntity.getNbToken())
                        .appendQueryParameter("pid", "" + mEntity.getPid())
                        .appendQueryParameter("gradeId", "" + mEntity.getGradeId())
                        .appendQueryParameter("subjectId", "" + mEntity.getSubjectId())
                        .appendQueryParameter("resultUrl", "" + mEntity.getResultUrl())
                        .appendQueryParameter("isPlayback", mEntity.isPlayback() ? "1" : "0")
                        .build().toString();
                mEntity.setExperimentUrl(nbUrl);
                loadUrl(nbUrl);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                hideLoadingView();
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public String getUrl() {
        return nbUrl;
    }

    @Override
    public void reloadUrl() {
        showLoadingView();
        if (TextUtils.isEmpty(nbUrl)) {
            getTestInfo();
        } else {
            loadUrl(nbUrl);
        }
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        hideLoadingView();
        NbExperimentLog.nbOnLoad(mContext, "NbExperiment_onPageFinished", mEntity.getInteractId(), url);
    }

    /** Submits once; the forced one carries the last result the page reported. */
    private void submit(String result, int isForce) {
        if (mSubmitted) {
            return;
        }
        mSubmitted = true;
        long duration = (System.currentTimeMillis() - mStartTime) / 1000;
        mPresenter.submitResult(result, isForce, duration, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                mLogtf.d("submitResult ok:" + mEntity.getInteractId() + ",force=" + isForce);
            }
        });
    }

    @Override
    public void submitData() {
        submit(mLastResult, 1);
    }

    @Override
    public boolean onUserBackPressed() {
        hideLoadingView();
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_business_nb_iv_livevideo_subject_back) {
            mPresenter.onBack(this);
        } else if (v.getId() == R.id.iv_livevideo_subject_refresh) {
            reloadUrl();
        }
    }

    @Override
    public void destroy() {
        wvSubjectWeb.destroy();
        onDestroy();
    }

    private class ResultBridge {
        @JavascriptInterface
        public void postMessage(String result) {
            mainHandler.post(() -> {
                mLastResult = result == null ? "" : result;
                submit(mLastResult, 0);
            });
        }
    }
}
