/*
 * Shows one AI interactive courseware question during a live class or its playback. loadCourseWare
 * stores the load parameters and fetches the page data. It reads the QuestionManager cache first
 * and otherwise sends a JSON POST to the URL held in property "stuGetCoursewareInfo". The parsed
 * CourseWarePageEntity is shown by building an AiCourseWareNativePager on the main thread and
 * adding its root view at the question level. The pager reports each stage through
 * AiCourseWareBackImpl, which logs it with AiCourseWareSnoLog and opens a ResultPager after
 * submission. Every close path ends in closeView, and a failed request opens a retry dialog.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.aicourseware;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.common.resultview.ResultPager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.WebViewRequest;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @ClassName: AiCourseWareBll
 * @Description: 课中互动能力-AI互动
 */
public class AiCourseWareBll extends BusinessBaseBll implements LivePagerBack, ResultPager.OnCloseListener {
    /***********通用****************/
    LiveViewAction viewAction;
    private LiveHttpAction mHttpBusiness;
    String interactId;
    LiveAndBackDebug mLiveAndBackDebug;
    LottieAnimationView lottieAnimationView;
    Toast toast_thumb_up;

    /**
     * Set in closeCourseWare and cleared only by closeView, so it stays true from the first close
     * until the pager is actually torn down.
     */
    private Boolean closeDoing = false;
    /***********加载参数****************/
    int packageId;
    String pageids;
    int coursewareId;
    int time;
    /**
     * Chooses between the playback and live log events and sets the request's isPlayback value.
     */
    Boolean isPlayBack;

    /**
     * 加载课件
     */
    public void loadCourseWare(int packageId, String pageids, int coursewareId, int time, String interactId) {
        // The fields must be assigned before fetching, because the cache key, the request
        // parameters and the pager constructor all read them.
        this.interactId = interactId;
        this.packageId = packageId;
        this.pageids = pageids;
        this.coursewareId = coursewareId;
        this.time = time;
        getFutureCourseWareTest();
    }

    /**
     * 关闭课件
     */
    public void closeCourseWare() {
        if (h5CoursewarePager != null) {
            // closeDoing blocks a second close until the pager is torn down in closeView. A
            // close that arrives while no pager exists does nothing and sets no flag.
            if (closeDoing) {//防止重复点击
                return;
            }
            closeDoing = true;
            // The "teacher has ended answering" toast is skipped for big-live primary school
            // classes.
            if (!mGetInfo.isBigLivePrimarySchool()) {
                XESToastUtils.showToast(mContext, "老师已结束作答");
            }
            // An already submitted pager only needs its result page removed after the safe delay.
            // An unsubmitted one is told to submit its data first.
            if(h5CoursewarePager.isSubmit){
                // The work is posted to the main handler, and each runnable re-checks its field
                // because closeView may null it before the runnable runs.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultPager != null) {
                            resultPager.removeCurrentResultShowDelayForSafe();
                        }
                    }
                });
            }else{
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (h5CoursewarePager != null) {
                            h5CoursewarePager.submitData();
                        }
                    }
                });
            }

        }
    }

    /**
     * 课件 Pager
     */
    AiCourseWareNativePager h5CoursewarePager;

    /**
     * Only destroys the pager. Unlike closeView, it leaves the root view attached and the field
     * set.
     */
    public void onDestroy() {
        if (h5CoursewarePager != null) {
            h5CoursewarePager.destroy();
        }
    }

    public AiCourseWareBll(Context context, LiveViewAction viewAction, LiveGetInfo getInfo, LiveHttpAction liveHttpAction,
                           LiveAndBackDebug mLiveAndBackDebug, Boolean isPlayBack) {
        super(context, viewAction, getInfo);
        this.viewAction = viewAction;
        this.mHttpBusiness = liveHttpAction;
        this.mLiveAndBackDebug = mLiveAndBackDebug;
        this.isPlayBack = isPlayBack;
    }

    @Override
    public void onBack(LiveBasePager pager) {
        // Back presses are forwarded straight to the courseware pager.
        h5CoursewarePager.onBack();
    }

    @Override
    public void onCloseListener() {
        // Called by ResultPager when the result page closes, and runs the same teardown as a
        // courseware close.
        if (h5CoursewarePager != null) {
            closeView();
        }
    }

    /**
     * 互动题结果页面
     */
    ResultPager resultPager;

    /**
     * 走互动题的结果页面。（展示）
     */
    public void showResultPager(int closeType, JSONObject jsonObject) {
        // Only the exact value "1" selects the English result layout (the third
        // createResultAndShow argument). A missing or any other value gives false.
        String isEnglish = mGetInfo.getProperties(59, "isEnglish");
        // Each call builds a new ResultPager and overwrites the reference that closeView later
        // uses.
        resultPager = new ResultPager(mContext, viewAction, mGetInfo,this);
        resultPager.showTatalScore(true);//是否显示总分
        resultPager.isPkTeam(false);//非战队PK
        if (TextUtils.equals(isEnglish, "1")) {
            resultPager.createResultAndShow(jsonObject, true, true);
        } else {
            resultPager.createResultAndShow(jsonObject, true, false);
        }
        //是否直播回放
        if(isPlayBack){
            AiCourseWareSnoLog.snoResultBack(mLiveAndBackDebug, interactId);
        }else {
            AiCourseWareSnoLog.snoResult(mLiveAndBackDebug, interactId);
        }
        // For closeType 1 the result page is scheduled for removal right after it is shown, rather
        // than waiting for a user close.
        if(closeType == 1){
            if (resultPager != null) {
                resultPager.removeCurrentResultShowDelayForSafe();
            }
        }
    }

    private void closeView() {
        // Callers check that h5CoursewarePager is non-null first. The order is destroy the pager,
        // drop any result page at once, detach the root view, clear the field, reset closeDoing,
        // then release the web view requested when the pager was shown.
        h5CoursewarePager.destroy();
        if (resultPager != null) {
            resultPager.removeCurrentResultShowNow();
        }
        mViewManager.removeView(h5CoursewarePager.getRootView());
        h5CoursewarePager = null;
        closeDoing = false;
        // The WebViewRequest is looked up through ProxUtil for this context, and its release is
        // skipped when none is registered.
        WebViewRequest webViewRequest = ProxUtil.getProxUtil().get(mContext, WebViewRequest.class);
        if (webViewRequest != null) {
            webViewRequest.releaseWebView();
        }
    }

    /**
     * 调用请求数据
     */
    private void getFutureCourseWareTest() {
        //先去检查缓存
        String questionInfoEntity = QuestionManager.getInstance().getQuestion(mGetInfo.getId(), String.valueOf(coursewareId), String.valueOf(packageId), String.valueOf(pageids), interactId);
        // On a cache hit the data is handled on the main handler and no request is sent. An
        // exception while posting is printed and the code falls through to the network fetch.
        if (!TextUtils.isEmpty(questionInfoEntity)) {
            try {
                final String finalQuestionInfoEntity = questionInfoEntity;
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getQuestionInfoSuccessHandle(finalQuestionInfoEntity);
                    }
                });
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("bizId", mGetInfo.getBizId());
        // The plan id is sent as an Integer parsed from the string id, while the other ids go as
        // stored.
        params.put("planId", Integer.valueOf(mGetInfo.getId()));
        params.put("packageId", packageId);
        params.put("pageIds", pageids);
        params.put("courseWareId", coursewareId);
        params.put("interactionId", interactId);
        //是否直播回放
        if(isPlayBack){
            params.put("isPlayback", 1);
        }else {
            params.put("isPlayback", 0);
        }
        String url = mGetInfo.getProperties(127, "stuGetCoursewareInfo");
        // Success feeds the whole response JSON string into the same handler the cache path uses.
        // Both error and failure open the retry dialog.
        mHttpBusiness.sendJsonPost(url, params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                getQuestionInfoSuccessHandle(responseEntity.getJsonObject().toString());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                showGetCourseDialog();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                showGetCourseDialog();
            }
        });
    }

    private void getQuestionInfoSuccessHandle(String questionInfoEntity) {
        // If parsing yields null or the entity has no page list, nothing is shown and no message
        // is given.
        final CourseWarePageEntity courseWarePageEntity = new Gson().fromJson(questionInfoEntity, CourseWarePageEntity.class);
        if (null != courseWarePageEntity && null != courseWarePageEntity.getPageList()) {
            // An answered question is refused only in live mode. Playback shows it even when
            // isAnswer is 1.
            if (courseWarePageEntity.getIsAnswer() == 1 && !isPlayBack) {
                XESToastUtils.showToast(mContext, "题目已经作答");
                return;
            }
            if(courseWarePageEntity.getPageList().isEmpty()){
                XESToastUtils.showToast(mContext, "互动题为空");
                return;
            }

            // A fresh callback object is built for each pager, and every callback reads this Bll's
            // current fields.
            AiCourseWareBack fromOneTipOneBack = new AiCourseWareBackImpl();
            //显示
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Any pager already on screen is closed first so only one question is shown.
                    // closeView clears the field, so the following check passes.
                    if (h5CoursewarePager != null) {
                        closeView();
                    }
                    if (h5CoursewarePager == null) {
                        h5CoursewarePager = new AiCourseWareNativePager(mContext, mGetInfo, packageId,pageids, coursewareId, time, interactId, fromOneTipOneBack, isPlayBack);
                        h5CoursewarePager.setLiveHttpAction(mHttpBusiness);
                        // The data is loaded and the back handler set before the full-screen view
                        // is added at LEVEL_QUES. The web view request pairs with releaseWebView
                        // in closeView.
                        h5CoursewarePager.loadCourseWare(courseWarePageEntity);
                        h5CoursewarePager.setLivePagerBack(AiCourseWareBll.this);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        mViewManager.addView(LiveVideoLevel.LEVEL_QUES, h5CoursewarePager.getRootView(), params);
                        WebViewRequest webViewRequest = ProxUtil.getProxUtil().get(mContext, WebViewRequest.class);
                        if (webViewRequest != null) {
                            webViewRequest.requestWebView();
                        }
                    }
                }
            });
        }
    }

    ConfirmAlertDialog alertDialog;

    private void showGetCourseDialog() {
        // The dialog is created once and reused. Its text and both listeners are set again on
        // every failure.
        if (alertDialog == null) {
            alertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
            alertDialog.setDarkStyle();
        }
        alertDialog
                .initInfo("加载失败，是否确认再次加载试题，取消将退出答题");
        alertDialog.setVerifyShowText("确认");
        alertDialog.setCancelShowText("取消");
        alertDialog.showDialog();
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry re-runs the whole fetch with the stored parameters, cache first. The
                // dialog is not dismissed here.
                getFutureCourseWareTest();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel only hides the dialog, so no pager is created for this load.
                alertDialog.cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Stage callbacks that AiCourseWareNativePager receives through its constructor.
     */
    public interface AiCourseWareBack {
        void onH5ResultClose();

        void submitSuccess(JSONObject result, int closeType, long reqTime);

        void getCourseWareSuccess();

        void beginLoadCourseWare();

        void loadCourseWareSuccess(boolean isPreload);

        void submit();

        void submitRequest();

        void submitScore();

    }

    /**
     * Each method logs the live or playback variant of its stage. submitSuccess and
     * onH5ResultClose also drive the UI.
     */
    class AiCourseWareBackImpl implements AiCourseWareBack {

        @Override
        public void onH5ResultClose() {
            if (h5CoursewarePager != null) {
                closeView();
            }
        }

        @Override
        public void submitSuccess(JSONObject result, int closeType, long reqTime) {
            // Only the live event carries the request time, converted to a string; the playback
            // event has no such field.
            if(isPlayBack){
                AiCourseWareSnoLog.snoSubmitSucceedBack(mLiveAndBackDebug, interactId);
            }else {
                AiCourseWareSnoLog.snoSubmitSucceed(mLiveAndBackDebug, interactId, String.valueOf(reqTime));
            }
            showResultPager(closeType, result);
        }

        @Override
        public void getCourseWareSuccess() {
            //主信令“互动题”的popup
            if(isPlayBack){
                AiCourseWareSnoLog.snoPopupBack(mLiveAndBackDebug, interactId);
            }else {
                AiCourseWareSnoLog.snoPopup(mLiveAndBackDebug, interactId);
            }
        }

        @Override
        public void beginLoadCourseWare() {
            //直播回放不记录loading
            if(!isPlayBack){
                //2.3 主信令“互动题”的loading	缓冲卡顿loadFail（30s未展示的loadfail）
                AiCourseWareSnoLog.snoLoading(mLiveAndBackDebug, interactId);
            }
        }

        @Override
        public void loadCourseWareSuccess(boolean isPreload) {
            //主信令“互动题”的preload状态	缓冲卡顿load（展示）
            if(isPlayBack){
                AiCourseWareSnoLog.snoLoadBack(mLiveAndBackDebug, interactId, isPreload);
            }else {
                AiCourseWareSnoLog.snoLoad(mLiveAndBackDebug, interactId, isPreload);
            }
        }

        @Override
        public void submit() {
            //主信令“互动题”的交卷动作	缓冲卡顿submit（学生点击）
            if(isPlayBack){
                AiCourseWareSnoLog.snoSubmitBack(mLiveAndBackDebug, interactId);
            }else {
                AiCourseWareSnoLog.snoSubmit(mLiveAndBackDebug, interactId);
            }
        }

        @Override
        public void submitRequest() {
            //主信令“互动题”的交卷请求	缓冲卡顿request
            if(isPlayBack){
                AiCourseWareSnoLog.snoSubmitRequestBack(mLiveAndBackDebug, interactId);
            }else {
                AiCourseWareSnoLog.snoSubmitRequest(mLiveAndBackDebug, interactId);
            }
        }

        @Override
        public void submitScore() {
            if(isPlayBack){
                AiCourseWareSnoLog.snoScoreBack(mLiveAndBackDebug, interactId);
            }else {
                AiCourseWareSnoLog.snoScore(mLiveAndBackDebug, interactId);
            }
        }
    }
}
