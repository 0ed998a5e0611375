/*
 * Runs one courseware interaction at a time for a live lesson or its playback. loadCourseWare
 * tears down any current pager on the main thread and then adds a new FutureCourseWareNativePager
 * at the question level. The pager reports progress through FutureCourseWareBackImpl, which logs
 * each stage. After a successful submit, it may play a streak animation and then shows a
 * ResultPager. Closing that result, or calling onH5ResultClose, leads to closeView, which removes
 * both pages and resets the shared fields. closeCourseWare, called when the teacher ends
 * answering, either submits for the student or dismisses the result page that is already showing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.common.resultview.ResultPager;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.WebViewRequest;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 大班未来课件
 */
public class FutureCourseWareBll extends BusinessBaseBll implements LivePagerBack, ResultPager.OnCloseListener {

    LiveViewAction viewAction;
    private LiveHttpAction mHttpBusiness;
    /**
     * Set by closeCourseWare and cleared only in closeView. Repeated close calls between those two
     * points are ignored.
     */
    private Boolean closeDoing = false;

    LiveAndBackDebug mLiveAndBackDebug;
    private LogToFile mLogtf;

    /**
     * Holds the single active courseware page, or null when none is shown. Every teardown path
     * checks it before calling closeView.
     */
    FutureCourseWareNativePager h5CoursewarePager;

    ResultPager resultPager;

    /**
     * Set at the start of loadCourseWare. It tags every log event and the result event for this
     * interaction.
     */
    String interactId;

    /**
     * This is unboxed in each if test, so it must not be null.
     */
    Boolean isPlayBack;

    public FutureCourseWareBll(Context context, LiveViewAction viewAction, LiveGetInfo getInfo
            , LiveHttpAction liveHttpAction, LiveAndBackDebug liveAndBackDebug, Boolean isPlayBack) {
        super(context, viewAction, getInfo);
        this.viewAction = viewAction;
        this.mHttpBusiness = liveHttpAction;
        this.mLiveAndBackDebug = liveAndBackDebug;
        this.isPlayBack = isPlayBack;
        mLogtf = new LogToFile(context, FutureCourseWareSnoLog.TAG);
    }

    /**
     * interactId is stored and logged synchronously, before the view work is posted, so logging
     * uses the new id at once.
     */
    public void loadCourseWare(int packageId, String pageids, int coursewareId, int time, String interactId, CourseWarePageEntity courseWarePageEntity) {
        this.interactId = interactId;
        FutureCourseWareBack futureCourseWareBack = new FutureCourseWareBackImpl();
        // A failure to add the common log field is reported to crash reporting and does not stop
        // loading.
        try {
            mLogtf.addCommon(FutureCourseWareSnoLog.ID, interactId);
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(FutureCourseWareSnoLog.TAG, e));
        }
        mLogtf.d("大班未来课件_开始未来课件业务isPlayBack:" + isPlayBack);
        // All view changes run through AppMainHandler.post. Any previous page is torn down inside
        // the same runnable, before the new one is built.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // closeView nulls h5CoursewarePager, so the following check passes and the old
                // page is replaced, not kept.
                if (h5CoursewarePager != null) {
                    closeView();
                }
                if (h5CoursewarePager == null) {
                    h5CoursewarePager = new FutureCourseWareNativePager(mContext, mGetInfo, packageId, pageids, coursewareId, time, interactId, futureCourseWareBack, isPlayBack);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mViewManager.addView(LiveVideoLevel.LEVEL_QUES, h5CoursewarePager.getRootView(), layoutParams);
                    h5CoursewarePager.setLiveHttpAction(mHttpBusiness);
                    h5CoursewarePager.loadCourseWare(courseWarePageEntity);
                    h5CoursewarePager.setLivePagerBack(FutureCourseWareBll.this);
                    // Each requestWebView here is matched by releaseWebView in closeView.
                    WebViewRequest webViewRequest = ProxUtil.getProxUtil().get(mContext, WebViewRequest.class);
                    if (webViewRequest != null) {
                        webViewRequest.requestWebView();
                    }
                }
            }
        });


    }

    /**
     * Has no effect when no page is showing, or when a close is already in progress.
     */
    public void closeCourseWare() {
        if (h5CoursewarePager != null) {
            mLogtf.d("大班未来课件_结束未来课件业务isPlayBack:" + isPlayBack);
            if (closeDoing) {
                return;
            }

            closeDoing = true;
            if (!mGetInfo.isBigLivePrimarySchool()) {
                BigLiveToast.showToast("老师已结束作答", false);
            }
            // If the student already submitted, only the result page is dismissed. Otherwise, the
            // pending answers are submitted through the page.
            if (h5CoursewarePager.isSubmit) {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultPager != null) {
                            resultPager.removeCurrentResultShowDelayForSafe();
                        }
                    }
                });
            } else {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the runnable, because closeView may have cleared
                        // the field before the posted task runs.
                        if (h5CoursewarePager != null) {
                            h5CoursewarePager.submitData();
                        }
                    }
                });
            }
        }
    }


    /**
     * Only destroys the page. It does not remove its view or clear the field, unlike closeView.
     */
    public void onDestroy() {
        if (h5CoursewarePager != null) {
            h5CoursewarePager.destroy();
        }
    }

    @Override
    public void onBack(LiveBasePager who) {
        // Forwarded without a null check. It is only reached through the listener that
        // loadCourseWare sets on an existing page.
        h5CoursewarePager.onBack();
    }

    /**
     * The ResultPager is built with this object as its close listener, so closing the result tears
     * down the whole interaction.
     */
    @Override
    public void onCloseListener() {
        if (h5CoursewarePager != null) {
            closeView();
        }
    }

    /**
     * 展示結果頁面
     */
    public void showResultPager(int status, JSONObject jsonData) {
        QuestionResultEvent resultEvent = new QuestionResultEvent();
        resultEvent.setInteractionId(interactId);
        resultEvent.setNoticeType(112);
        resultEvent.setShowResultView(true);
        EventBus.getDefault().post(resultEvent);

        // isEnglish equal to "1" selects the third createResultAndShow argument as true. Any other
        // value, including null, gives false.
        String isEn = mGetInfo.getProperties(59, "isEnglish");
        resultPager = new ResultPager(mContext, viewAction, mGetInfo, this);
        boolean show = false;
        if (TextUtils.equals(isEn, "1")) {
            show = resultPager.createResultAndShow(jsonData, true, true);
        } else {
            show = resultPager.createResultAndShow(jsonData, true, false);
        }
        mLogtf.d("大班未来课件_展示结果页");
        if (isPlayBack) {
            FutureCourseWareSnoLog.snoResultBack(mLiveAndBackDebug, interactId);
        } else {
            FutureCourseWareSnoLog.snoResult(mLiveAndBackDebug, interactId);
        }
        if (!show || status == 1) {
            if (resultPager != null) {
                resultPager.removeCurrentResultShowDelayForSafe();
            }
        }
    }


    /**
     * 销毁页面，删除索引
     */
    private void closeView() {
        mLogtf.d("大班未来课件_销毁页面");
        h5CoursewarePager.destroy();
        if (resultPager != null) {
            resultPager.removeCurrentResultShowNow();
            resultPager.onDestroy();
        }
        mViewManager.removeView(h5CoursewarePager.getRootView());
        h5CoursewarePager.onDestroy();
        h5CoursewarePager = null;
        resultPager = null;
        closeDoing = false;
        WebViewRequest webViewRequest = ProxUtil.getProxUtil().get(mContext, WebViewRequest.class);
        if (webViewRequest != null) {
            webViewRequest.releaseWebView();
        }
    }

    /**
     * An inner class, so the pager's callbacks read and change the outer class's fields directly.
     */
    class FutureCourseWareBackImpl implements FutureCourseWareBack {
        /**
         * Stays 0 until loadCourseWareSuccess runs. A submit before that reports an answer time
         * equal to the current epoch milliseconds.
         */
        private long loadSuccessTime;

        @Override
        public void onH5ResultClose() {
            if (h5CoursewarePager != null) {
                closeView();
            }
        }

        @Override
        public void submitSuccess(JSONObject jsonData, int status) {
            if (isPlayBack) {
                FutureCourseWareSnoLog.snoSubmitSucceedBack(mLiveAndBackDebug, interactId);
            } else {
                FutureCourseWareSnoLog.snoSubmitSucceed(mLiveAndBackDebug, interactId);
            }
            final JSONObject conRight = jsonData.optJSONObject("contiRight");
            if (conRight == null) {
                showResultPager(status, jsonData);
                return;
            }

            // optInt returns 0 for a missing key, so absent fields reach the UpdateRequest as 0.
            int num = conRight.optInt("num");
            int effectLevel = conRight.optInt("effectLevel");
            int rightLabel = conRight.optInt("rightLabel");

            IAchievementAction achievementAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
            if (null != achievementAction) {
                final UpdateRequest updateRequest = new UpdateRequest();
                updateRequest.setEffectLevel(effectLevel);
                updateRequest.setRightLabel(rightLabel);
                updateRequest.setContiRights(num);

                // Final copies captured by the anonymous listener for use when the animation ends.
                final int isForce = status;
                final JSONObject item = jsonData;
                boolean isShowAnim = achievementAction.showContiRightAnim(updateRequest, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showResultPager(isForce, item);
                    }
                });
                if (!isShowAnim) {
                    showResultPager(status, jsonData);
                }
            } else {
                showResultPager(status, jsonData);
            }
        }

        @Override
        public void getCourseWareSuccess() {
            if (isPlayBack) {
                FutureCourseWareSnoLog.snoPopupBack(mLiveAndBackDebug, interactId);
            } else {
                FutureCourseWareSnoLog.snoPopup(mLiveAndBackDebug, interactId);
            }
        }

        @Override
        public void beginLoadCourseWare() {
            // This logs under the live business id even during playback, since no playback variant
            // is used here.
            FutureCourseWareSnoLog.snoLoading(mLiveAndBackDebug, interactId);
        }

        @Override
        public void loadCourseWareSuccess(boolean isPreLoad) {
            loadSuccessTime = System.currentTimeMillis();
            if (isPlayBack) {
                FutureCourseWareSnoLog.snoLoadBack(mLiveAndBackDebug, interactId, isPreLoad);
            } else {
                FutureCourseWareSnoLog.snoLoad(mLiveAndBackDebug, interactId, isPreLoad);
            }
        }

        /**
         * The answer time is load-to-submit in milliseconds and is logged only for live lessons.
         * For example, a load at 1000 and a submit at 31000 logs 30000.
         */
        @Override
        public void submit() {
            if (isPlayBack) {
                FutureCourseWareSnoLog.snoSubmitBack(mLiveAndBackDebug, interactId);
            } else {
                long current = System.currentTimeMillis();
                long answerTime = current - loadSuccessTime;
                FutureCourseWareSnoLog.snoSubmit(mLiveAndBackDebug, interactId, answerTime);
            }
        }

        @Override
        public void submitRequest() {
            if (isPlayBack) {
                FutureCourseWareSnoLog.snoSubmitRequestBack(mLiveAndBackDebug, interactId);
            } else {
                FutureCourseWareSnoLog.snoSubmitRequest(mLiveAndBackDebug, interactId);
            }
        }
    }

    /**
     * Callbacks the courseware page uses to report its load, submit and close stages back to this
     * class.
     */
    public interface FutureCourseWareBack {
        void getCourseWareSuccess();

        void onH5ResultClose();

        void submitSuccess(JSONObject jsonData, int status);

        void beginLoadCourseWare();

        void loadCourseWareSuccess(boolean isPreLoad);

        void submit();

        void submitRequest();
    }
}
