/*
 * Hosts a multi-page H5 courseware in a WebView during a live or playback lesson, keeps the
 * student's answers per page and posts them to the server as one JSON submission. loadCourseWare
 * opens the first page and starts a countdown. When the page posts "loadComplete" through the
 * xesApp bridge, onLoadComplete restores earlier answers and enables the page buttons. The
 * previous, next and submit buttons, and the external submitData call, first set getAnswerType and
 * then send "getAnswer". The page replies with "answer", and onAnswer stores the reply on the
 * current page, then moves pages or calls submitFutureCourseWare according to that stored type.
 * currentIndex, pageListInfo and getAnswerType are shared by all of these callbacks, and all UI
 * work is posted to mainHandler.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.BusinessLiveUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.VistorLoginAlertUtils;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.AnswerStateEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionCacheConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.question.page.BaseCoursewareNativePager;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.NewCourseCache;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.OnHttpCode;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.StaticWeb;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.WebInstertJs;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the base pager for wvSubjectWeb, mainHandler, mLogtf, logger and creattime, and for
 * the MyWebChromeClient and MyWebViewClient classes it extends below.
 */
public class FutureCourseWareNativePager extends BaseCoursewareNativePager {

    private LiveHttpAction liveHttpAction;
    private RelativeLayout rlCourseContent;
    private RelativeLayout rlWebViewLoad;
    private RelativeLayout rlCourseControl;
    private RelativeLayout rlQuestionMain;
    private Button btCoursePre;
    private Button btCourseNext;
    private Button btCourseSubmit;
    private StaticWeb staticWeb;
    private TextView tvCourseNum;
    private TextView tvCourseTimeText;
    private ImageView ivWebViewBck;
    private ImageView ivWebViewRefresh;
    private ImageView ivQuestionClip;
    /**
     * Local cache for courseware resources; it serves intercepted requests, console-message file
     * lookups and progress events, and reports HTTP codes back through CourseWebViewClient.
     */
    private NewCourseCache newCourseCache;
    /**
     * One entry per courseware page, in display order; each entry also holds the answer array the
     * page last reported, which is later read both for restoring and for submitting.
     */
    List<CourseWarePageEntity.PageListBean> pageListInfo;

    /**
     * Set only when the courseware source is 1; it decides whether the page-control bar is shown
     * and whether answer replies move between pages instead of submitting.
     */
    private boolean showControl = false;
    /**
     * Makes sure that only the first .html request of each page load goes to the index
     * interceptor; it is cleared on refresh and before every page change so the next load is
     * intercepted again.
     */
    private boolean addJs = false;
    private boolean loadJs = false;
    private boolean isLoadComplete = false;
    /**
     * Records why the last "getAnswer" was sent, so that onAnswer can route the reply: 1 previous,
     * 2 next, 3 student submit, 4 forced submit, 0 before any button press.
     */
    private int getAnswerType = 0;
    /**
     * Zero-based index into pageListInfo; several methods check its bounds before use because
     * onAnswer and the unanswered-page jump can move it.
     */
    private int currentIndex = 0;
    /**
     * Field initializers run after the superclass constructor returns, so mContext is already
     * whatever that constructor assigned when this entity is built.
     */
    DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
    /**
     * Becomes true only after the server accepts a submission; submitData uses it to skip a second
     * forced submit.
     */
    boolean isSubmit = false;
    /**
     * Index of the first page found without a full answer during a student submit; the "continue
     * answering" button jumps to it.
     */
    int noAnswerIndex = 0;
    /**
     * Server-provided answer flag from the courseware entity; a failed forced submit closes the
     * page only when it is 1.
     */
    int isAnswer = 0;
    /**
     * A single dialog shared by the back prompt and the unanswered prompt; each show call rebinds
     * both button listeners, so the most recent prompt decides what the buttons do.
     */
    ConfirmAlertDialog alertDialog;
    /**
     * True when the cache reported result 0 or 1 for the first page, and passed to
     * loadCourseWareSuccess once the page finishes loading.
     */
    private boolean ispreload;
    /**
     * Extra reward data taken from the last "answer" message; extraGold is sent only when
     * positive, and extraInfo is always sent, even when null.
     */
    private String extraInfo;
    private int extraGold;
    VistorLoginAlertUtils.onClickButtonCallBack onClickButtonCallBack;

    int packageId;
    String pageIds;
    int coursewareId;
    int time;
    String interactId;
    LiveGetInfo mGetInfo;
    FutureCourseWareBll.FutureCourseWareBack futureCourseWareBack;
    /**
     * Epoch seconds set when the countdown starts in loadCourseWare; both the timer text and
     * answerTimeDuration are measured from it.
     */
    long startDoTime;

    public FutureCourseWareNativePager(Context context, LiveGetInfo mGetInfo, int packageId,
                                       String pageIds, int coursewareId, int time, String interactId,
                                       FutureCourseWareBll.FutureCourseWareBack futureCourseWareBack, Boolean isPlayBack) {
        // The Boolean isPlayBack argument is unboxed when it is assigned below, so callers must
        // pass a non-null value.
        super(context, false);
        this.packageId = packageId;
        this.pageIds = pageIds;
        this.coursewareId = coursewareId;
        this.time = time;
        this.interactId = interactId;
        this.mGetInfo = mGetInfo;
        this.futureCourseWareBack = futureCourseWareBack;
        this.isPlayBack = isPlayBack;
        mLogtf = new LogToFile(context, "LiveNewFutureWebBusiness");
        try {
            mLogtf.addCommon("interactId", interactId);
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        // initView must run before initData because initData attaches listeners to the buttons and
        // configures wvSubjectWeb, which initView looks up; both rely on mGetInfo and interactId
        // already being set above.
        mView = initView();
        initData();
    }

    private boolean isPlayBack;

    @Override
    public View initView() {
        // Inflates the shared frame, then fills the control container with a different button
        // layout for big-live primary-school lessons; both layouts must provide the same button
        // and text ids looked up afterwards.
        View view = View.inflate(mContext, R.layout.page_livevideo_h5_future_courseware_native, null);
        rlCourseContent = view.findViewById(R.id.rl_livevideo_subject_web);
        wvSubjectWeb = view.findViewById(R.id.wv_livevideo_subject_web);
        ivWebViewBck = view.findViewById(R.id.live_business_future_course_back);
        ivWebViewRefresh = view.findViewById(R.id.iv_livevideo_subject_refresh);
        rlCourseControl = view.findViewById(R.id.rl_livevideo_new_course_control);
        rlWebViewLoad = view.findViewById(R.id.live_business_rl_webView_loading_container);
        if (mGetInfo.isBigLivePrimarySchool()) {
            LayoutInflater.from(mContext).inflate(R.layout.page_livevideo_ps_h5_future_courseware_control,
                    rlCourseControl);
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.page_livevideo_h5_future_courseware_control,
                    rlCourseControl);

        }

        ivQuestionClip = view.findViewById(R.id.ivQuestionClip);
        rlQuestionMain = view.findViewById(R.id.rl_livevideo_question_content_question);
        tvCourseNum = view.findViewById(R.id.tv_livevideo_new_course_num);
        tvCourseTimeText = view.findViewById(R.id.tv_livevideo_new_course_time_text);
        btCoursePre = view.findViewById(R.id.bt_livevideo_new_course_pre);
        btCourseNext = view.findViewById(R.id.bt_livevideo_new_course_next);
        btCourseSubmit = view.findViewById(R.id.bt_livevideo_new_course_submit);


        // Logs how long the view stayed attached, measured from the attach time to the detach
        // callback.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            long before;

            @Override
            public void onViewAttachedToWindow(View v) {
                before = System.currentTimeMillis();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mLogtf != null) {
                    mLogtf.d("onViewDetachedFromWindow:time=" + (System.currentTimeMillis() - before));
                }
            }
        });
        // The clip icon may be absent from the layout, so its listener is attached only when the
        // view exists.
        if (ivQuestionClip != null) {
            ivQuestionClip.setOnClickListener(onClickListener);
        }
        return view;
    }

    /**
     * Toggles the question area: selected means collapsed (GONE), and a click flips both the
     * visibility and the selected state.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ivQuestionClip) {
                if (ivQuestionClip.isSelected()) {
                    rlQuestionMain.setVisibility(View.VISIBLE);
                    ivQuestionClip.setSelected(false);
                } else {
                    rlQuestionMain.setVisibility(View.GONE);
                    ivQuestionClip.setSelected(true);
                }
            }
        }
    };

    public void setLiveHttpAction(LiveHttpAction liveHttpAction) {
        this.liveHttpAction = liveHttpAction;
    }

    /**
     * Requires a non-empty page list, because the first page decides the aspect-ratio layout and
     * is loaded at once. For 4:3 courseware, the content is given a right margin computed from
     * mGetInfo.
     */
    public void loadCourseWare(final CourseWarePageEntity courseWarePageEntity) {
        if (BusinessLiveUtil.isCourseSize4_3(courseWarePageEntity.getPageList().get(0).getRatio())) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = BusinessLiveUtil.getRightMargin(mGetInfo);
            rlCourseContent.setLayoutParams(layoutParams);
        }

        List<CourseWarePageEntity.PageListBean> pageList = courseWarePageEntity.getPageList();

        isAnswer = courseWarePageEntity.getIsAnswer();
        this.pageListInfo = pageList;

        // showControl is only ever turned on here, never off, so a later load with another source
        // keeps an earlier true value.
        if (courseWarePageEntity.getSource() == 1) {
            showControl = true;
        }
        showControl();
        currentIndex = 0;
        setNum(currentIndex + 1);
        // Starts the countdown from the time passed to the constructor and also fixes startDoTime,
        // which the submitted duration depends on.
        setTimeSec(time);
        mLogtf.addCommon("loadUrl", "" + pageListInfo.get(currentIndex).getPreviewPath());
        futureCourseWareBack.beginLoadCourseWare();
        loadUrl(pageListInfo.get(currentIndex).getPreviewPath());
        // Asks the cache about the same URL that loadUrl just started; results 0 and 1 count as a
        // local-cache hit and any other value as network loading, which is shown in a debug toast.
        int loadCourseWareResult = newCourseCache.loadCourseWareUrl(pageListInfo.get(currentIndex).getPreviewPath());
        switch (loadCourseWareResult) {
            case 0:
                ispreload = true;
                break;
            case 1:
                ispreload = true;
                break;
            default:
                ispreload = false;
                break;
        }
        QuestionCacheConfig.debugToast((ispreload ? "课件资源：走本地缓存" : "课件资源：走网络"));
        // Tells the JS bridge which URL is current, and shows the loading cover until the page
        // reports loadComplete.
        staticWeb.setLoadUrl(pageListInfo.get(currentIndex).getPreviewPath());
        rlWebViewLoad.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the collected answers; isForce 1 means the teacher ended the question, 0 means the
     * student or the flow submitted.
     */
    public void submitFutureCourseWare(final int isForce) {
        // A forced submit from a user who is not logged in just closes the courseware. Otherwise,
        // if the visitor login dialog is shown, it returns and leaves closing to that dialog's
        // callback.
        if (!AppBll.getAppBillInstance().isAlreadyLogin() && isForce == 1) {
            futureCourseWareBack.onH5ResultClose();
            XESToastUtils.showToast("老师结束答题");
            return;
        } else {
            if (VistorLoginAlertUtils.loginAlertDialog(mContext, onClickButtonCallBack)) {
                return;
            }
        }
        mLogtf.d("大班未来课件_发起提交请求");
        futureCourseWareBack.submitRequest();
        HashMap<String, Object> submitFutureCourseInfo = getSubmitFutureCourseInfo(isForce);
        // Builds the parameters before showing the loading state, because building them also reads
        // the page answers and may turn isForce into 0 inside the map.
        DataLoadManager.newInstance().loadDataStyle((Activity) mContext, dataLoadEntity.beginLoading());
        final String submitCourseWareUrl = mGetInfo.getProperties(59, "submitCourse");

        final String interactionId = interactId;
        // Saves the answer state locally before the request is sent, keyed by interaction id with
        // isSubmit unset; the success callback reloads the same entry and marks it submitted.
        AnswerStateEntity entity = new AnswerStateEntity();
        entity.setInterectionId(interactionId);
        entity.setIsAnswer(1);//1 是回答
        entity.setAnswerData(new JSONObject(submitFutureCourseInfo).toString());
        entity.setSubmitUrl(submitCourseWareUrl);
        entity.setPlanId(mGetInfo.getId());
        entity.setPlanDate(new SimpleDateFormat("yyyyMMdd").format(new Date(mGetInfo.getsTime() * 1000L)));

        entity.setTestType(112);
        QuestionManager.getInstance().saveAnswerState(entity);

        // The loading entity passed to the callback is the same one set to loading above, so the
        // callback and the success branch end the loading display.
        liveHttpAction.sendJsonPost(submitCourseWareUrl, submitFutureCourseInfo, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // isSubmit is set before the success callback is notified, so a submitData
                // triggered from that callback finds the work already submitted.
                isSubmit = true;
                DataLoadManager.newInstance().loadDataStyle((Activity) mContext, dataLoadEntity.webDataSuccess());
                mLogtf.d("大班未来课件_提交请求成功");
                futureCourseWareBack.submitSuccess((JSONObject) responseEntity.getJsonObject(), isForce);
                //答题状态
                AnswerStateEntity entity = QuestionManager.getInstance().getAnswerState(interactionId);
                if (entity != null) {
                    entity.setIsSubmit(1);//1 以提交
                    QuestionManager.getInstance().saveAnswerState(entity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // On failure a forced live submit with isAnswer 1 closes the page as if the
                // teacher had ended it; every other failure only shows the server message, leaving
                // the courseware open so it can be retried.
                if (isForce == 1 && isAnswer == 1 && !isPlayBack) {
                    futureCourseWareBack.onH5ResultClose();
                    XESToastUtils.showToast(mContext, "老师结束答题");
                } else {
                    XESToastUtils.showToast(mContext, msg);
                    mLogtf.d("大班未来课件_提交请求失败");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (isForce == 1 && isAnswer == 1 && !isPlayBack) {
                    futureCourseWareBack.onH5ResultClose();
                    XESToastUtils.showToast(mContext, "老师结束答题");
                } else {
                    XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                    mLogtf.d("大班未来课件_提交请求失败");
                }
            }
        });
    }

    /**
     * Collects ids from mGetInfo and the constructor arguments, plus the reward data and the
     * answers, into the map that is posted as JSON and also saved as the local answer state.
     */
    private HashMap<String, Object> getSubmitFutureCourseInfo(final int isForce) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bizId", mGetInfo.getBizId());
        params.put("planId", Integer.valueOf(mGetInfo.getId()));
        params.put("packageId", packageId);
        params.put("pageIds", pageIds);
        params.put("courseWareId", coursewareId);
        params.put("classId", Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        params.put("teamId", Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));
        params.put("stuId", Integer.valueOf(mGetInfo.getStuId()));
        params.put("interactionId", interactId);
        // isForce must be stored before parseAnswerInfo runs, because that method may overwrite it
        // with 0 in the same map.
        params.put("isForce", isForce);
        if (extraGold > 0) {
            params.put("extraGold", extraGold);
        }
        params.put("extraInfo", extraInfo);
        // The answers are sent as a JSON string, not as a nested array.
        JSONArray answerInfo = parseAnswerInfo(isForce, params);
        params.put("testAnswer", answerInfo.toString());

        if (isPlayBack) {
            params.put("isPlayback", 1);
        } else {
            params.put("isPlayback", 0);
        }

        // Seconds since the countdown started; for example, a countdown started at 1000 and a
        // submit at 1125 gives 125.
        params.put("answerTimeDuration", (System.currentTimeMillis() / 1000) - startDoTime);
        return params;
    }

    /**
     * Flattens every page's stored answer array into one JSON array with one element per answer
     * entry. Pages with no stored answers add nothing, and a JSONException drops the rest of that
     * page only, keeping the elements already added from it.
     */
    private JSONArray parseAnswerInfo(int isForce, HashMap<String, Object> params) {
        JSONArray answerArr = new JSONArray();
        for (int i = 0; i < pageListInfo.size(); i++) {
            JSONArray userAnswerContent;
            try {
                userAnswerContent = pageListInfo.get(i).getUserAnswerContent();
                if (userAnswerContent != null) {
                    for (int j = 0; j < userAnswerContent.length(); j++) {
                        JSONObject arrJson = new JSONObject();
                        // id is the one-based page position, so entries from the same page share
                        // the same id.
                        arrJson.put("id", i + 1);
                        arrJson.put("pageId", pageListInfo.get(i).getId());
                        JSONObject answerJson = userAnswerContent.getJSONObject(j);
                        // Judged pages also carry type, correctness, right and wrong counts, and a
                        // map from answer id to correct text built from rightAnswerContent, which
                        // must exist or the page hits the exception path.
                        if (pageListInfo.get(i).getIsJudge() == 1) {
                            arrJson.put("type", answerJson.optInt("type"));
                            arrJson.put("testId", answerJson.optInt("testId"));
                            arrJson.put("right", answerJson.opt("isRight"));
                            // The counts may come with either camel-case or lower-case keys; the
                            // camel-case key wins when both are present.
                            if (answerJson.has("rightNum")) {
                                arrJson.put("rightNum", answerJson.opt("rightNum"));
                            } else {
                                arrJson.put("rightNum", answerJson.opt("rightnum"));
                            }

                            if (answerJson.has("wrongNum")) {
                                arrJson.put("wrongNum", answerJson.opt("wrongNum"));
                            } else {
                                arrJson.put("wrongNum", answerJson.opt("wrongnum"));
                            }

                            JSONArray dataContent = answerJson.getJSONArray("rightAnswerContent");
                            JSONObject rightAnswerObject = new JSONObject();
                            for (int k = 0; k < dataContent.length(); k++) {
                                JSONObject dataJson = (JSONObject) dataContent.get(k);
                                rightAnswerObject.put(String.valueOf(dataJson.opt("id")),
                                        dataJson.optString("text"));
                            }
                            arrJson.put("rightAnswer", rightAnswerObject);
                        }
                        //tag
                        if (answerJson.has("tag")) {
                            arrJson.put("tag", answerJson.opt("tag"));
                        }

                        // This put replaces any testId written in the judged branch above and
                        // falls back to the entry's id when testId is missing, so each element
                        // ends with exactly one testId.
                        if (answerJson.has("testId")) {
                            arrJson.put("testId", answerJson.optInt("testId"));
                        } else {
                            arrJson.put("testId", answerJson.optInt("id"));
                        }

                        JSONArray dataAnswer = answerJson.getJSONArray("userAnswerContent");
                        JSONObject object = new JSONObject();
                        for (int k = 0; k < dataAnswer.length(); k++) {
                            JSONObject dataJson = (JSONObject) dataAnswer.get(k);
                            // A forced submit that contains any non-empty answer text is reported
                            // with isForce 0. For example, a teacher-ended question where the
                            // student filled one blank is sent as a normal submit.
                            if (isForce == 1 && !TextUtils.isEmpty(dataJson.optString("text"))) {
                                params.put("isForce", 0);
                            }
                            if (dataJson.has("id")) {
                                object.put(String.valueOf(dataJson.opt("id")), dataJson.optString("text"));
                            }
                        }
                        arrJson.put("userAnswer", object);
                        answerArr.put(arrJson);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LiveCrashReport.postCatchedException(TAG, e);
                mLogtf.e("submitFutureCourseWare", e);
            }
        }
        return answerArr;
    }

    @Override
    public void initData() {
        super.initData();
        pageListInfo = new ArrayList<>();
        newCourseCache = new NewCourseCache(mContext, mGetInfo.getId(), interactId,
                isPlayBack ? mGetInfo.getsTime() : 0L);
        addJavascriptInterface();
        wvSubjectWeb.setWebChromeClient(new MyWebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // After the page has loaded, a console message that mentions sendToCourseware is
                // reported as a caught exception; the message itself is still passed on to the
                // base handler.
                if (isLoadComplete && ("" + consoleMessage.message()).contains("sendToCourseware")) {
                    LiveCrashReport.postCatchedException(new Exception());
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            protected File getLocalFile(ConsoleMessage consoleMessage) {
                return newCourseCache.onConsoleMessage(wvSubjectWeb, consoleMessage);
            }
        });
        CourseWebViewClient myWebViewClient = new CourseWebViewClient();
        newCourseCache.setOnHttpCode(myWebViewClient);
        wvSubjectWeb.setWebViewClient(myWebViewClient);
        // Messages from the page are routed by their type: "answer" goes to onAnswer and
        // "loadComplete" to onLoadComplete; other types are ignored, and a message without a type
        // is reported as an exception.
        staticWeb = new StaticWeb(mContext, wvSubjectWeb, interactId, creattime, new StaticWeb.OnMessage() {
            @Override
            public void postMessage(String where, JSONObject data, String result) {
                try {
                    String type = data.getString("type");
                    if ("answer".equals(type)) {
                        logger.d("postMessage onAnswer");
                        onAnswer(data);
                    } else if ("loadComplete".equals(type)) {
                        onLoadComplete(where, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LiveCrashReport.postCatchedException(TAG, e);
                }
            }
        });
        wvSubjectWeb.addJavascriptInterface(staticWeb, "xesApp");
        // Previous and next disable both buttons until the page answers, so the page cannot change
        // twice while one answer request is pending; setViewEnable enables them again after the
        // next load.
        btCoursePre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAnswerType = 1;
                btCoursePre.setEnabled(false);
                btCourseNext.setEnabled(false);
                sendAnswer();
                mLogtf.d("大班未来课件_上一题");
            }
        });
        btCourseNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAnswerType = 2;
                btCoursePre.setEnabled(false);
                btCourseNext.setEnabled(false);
                sendAnswer();
                mLogtf.d("大班未来课件_下一题");
            }
        });
        // Clicks within 1000 ms of the last one are dropped, so one tap asks the page for answers
        // only once; the answer reply then runs the completeness check for type 3.
        btCourseSubmit.setOnClickListener(new OnUnDoubleClickListener(1000) {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                getAnswerType = 3;
                futureCourseWareBack.submit();
                sendAnswer();
                mLogtf.d("大班未来课件_主动提交");
            }
        });
        ivWebViewBck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
                mLogtf.d("大班未来课件_点击返回键");
            }
        });
        // A refresh clears the interception flags before reloading, so the index file is
        // intercepted again on the reloaded page.
        ivWebViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addJs = false;
                loadJs = false;
                wvSubjectWeb.reload();
                rlWebViewLoad.setVisibility(View.VISIBLE);
                mLogtf.d("大班未来课件_WebView刷新当前URL");
            }
        });
        // When the visitor login dialog's button is pressed, the courseware is closed.
        onClickButtonCallBack = new VistorLoginAlertUtils.onClickButtonCallBack() {
            @Override
            public void onclickButton(int buttonType) {
                if (futureCourseWareBack != null) {
                    futureCourseWareBack.onH5ResultClose();
                }
            }
        };
    }

    /**
     * Asks the page for its current answers; the reply comes back asynchronously as an "answer"
     * message. Judged pages receive is_judge 1 so they include the judging data.
     */
    private void sendAnswer() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "getAnswer");
            JSONObject jsAnswerObject = new JSONObject();
            if (currentIndex >= 0 && currentIndex < pageListInfo.size() && pageListInfo.get(currentIndex).getIsJudge() == 1) {
                jsAnswerObject.put("is_judge", 1);
            }
            json.put("data", jsAnswerObject);
            staticWeb.sendToCourseware(json, "*", getProtocal());
        } catch (JSONException e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            mLogtf.e("sendAnswer" + getAnswerType, e);
        }
    }

    public void onBack() {
        showBackDialog();
    }

    /**
     * Cancels any visible dialog and destroys the WebView; the countdown stops on its own once the
     * view has no parent.
     */
    public void destroy() {
        mLogtf.d("destroy:isSubmit=" + isSubmit);
        if (alertDialog != null && alertDialog.isDialogShow()) {
            alertDialog.cancelDialog();
        }
        wvSubjectWeb.destroy();
    }

    /**
     * Forced submit from outside, for example when the teacher ends the question. Setting type 4
     * first makes the answer reply go to submitFutureCourseWare(1), and nothing is sent if a
     * submission already succeeded.
     */
    public void submitData() {
        getAnswerType = 4;
        if (alertDialog != null && alertDialog.isDialogShow()) {
            alertDialog.cancelDialog();
        }
        if (!isSubmit) {
            mLogtf.d("大班未来课件_强制提交");
            futureCourseWareBack.submit();
            sendAnswer();
        }
    }

    @Override
    protected void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (newProgress == 100) {
            mLogtf.d("大班未来课件_WebView加载URL完成");
        }
        // The cache gets every progress value, not only 100.
        newCourseCache.onProgressChanged(newProgress);
    }

    /**
     * Runs the JS callback's work on the main thread because the bridge may call in from another
     * thread. The first step stores the reply on the current page; the second acts on
     * getAnswerType.
     */
    private void onAnswer(final JSONObject jsonObject) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // An out-of-range index skips storing but still runs the routing below; a
                    // missing "data" array is reported and leaves the page's previous answers in
                    // place.
                    if (currentIndex >= 0 && currentIndex < pageListInfo.size()) {
                        JSONArray userAnswerContent = jsonObject.getJSONArray("data");
                        if (jsonObject.has("extraGold")) {
                            extraGold = jsonObject.optInt("extraGold");
                        }
                        if (jsonObject.has("extraInfo")) {
                            extraInfo = jsonObject.getJSONObject("extraInfo").toString();
                        }
                        pageListInfo.get(currentIndex).setUserAnswerContent(userAnswerContent);
                    }
                } catch (Exception e) {
                    LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                    mLogtf.e("onAnswer", e);
                }
                JSONArray userAnswerContent;
                // A student submit scans the pages in order and stops at the first page that has
                // no stored answers, has an entry with an empty answer array, or has an answer
                // with empty text. That page's index is saved, and the unanswered dialog is shown
                // instead of submitting.
                if (getAnswerType == 3) {
                    noAnswerIndex = 0;
                    boolean isAnswer = false;
                    a:
                    for (int i = 0; i < pageListInfo.size(); i++) {
                        userAnswerContent = pageListInfo.get(i).getUserAnswerContent();
                        if (userAnswerContent == null) {
                            isAnswer = true;
                            noAnswerIndex = i;
                            break a;
                        } else {
                            for (int j = 0; j < userAnswerContent.length(); j++) {
                                JSONArray array = null;
                                try {
                                    array = userAnswerContent.getJSONObject(j).getJSONArray("userAnswerContent");
                                    if (array.length() == 0) {
                                        isAnswer = true;
                                        noAnswerIndex = i;
                                        break a;
                                    }
                                    for (int k = 0; k < array.length(); k++) {
                                        JSONObject dataJa = array.getJSONObject(k);
                                        if (StringUtils.isEmpty(dataJa.optString("text"))) {
                                            isAnswer = true;
                                            noAnswerIndex = i;
                                            break a;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    LiveCrashReport.postCatchedException(TAG, e);
                                    mLogtf.e("onAnswer", e);
                                }
                            }
                        }
                    }
                    if (isAnswer) {
                        showVerifyDialog();
                    } else {
                        submitFutureCourseWare(0);
                    }
                } else if (getAnswerType == 4) {
                    submitFutureCourseWare(1);
                } else if (showControl) {
                    if (getAnswerType == 1) {
                        currentIndex--;
                    } else if (getAnswerType == 2) {
                        currentIndex++;
                    }
                    if (currentIndex >= 0 && currentIndex < pageListInfo.size()) {
                        setNum(currentIndex + 1);
                        addJs = false;
                        loadJs = false;
                        loadUrl(pageListInfo.get(currentIndex).getPreviewPath());
                        rlWebViewLoad.setVisibility(View.VISIBLE);
                    }
                } else {
                    submitFutureCourseWare(0);
                }
            }
        });
    }

    /**
     * Posted to the main thread: it hides the loading cover, reports the cache hit state, and
     * then, only for the postMessage channel, sends the current page's earlier answers back so
     * they show again.
     */
    private void onLoadComplete(final String where, final JSONObject jsonObject) {
        mLogtf.d("onLoadComplete:where=" + where + ",currentIndex" + "=" + currentIndex);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                isLoadComplete = true;
                rlWebViewLoad.setVisibility(View.GONE);
                mLogtf.addCommon("ispreload", "" + ispreload);
                mLogtf.d("大班未来课件_JS回调加载完成");
                futureCourseWareBack.loadCourseWareSuccess(ispreload);
                if ("postMessage".equals(where)) {
                    JSONObject json = new JSONObject();
                    JSONObject object;
                    boolean is_judge = false;
                    if (currentIndex >= 0 && currentIndex < pageListInfo.size()) {
                        is_judge = pageListInfo.get(currentIndex).getIsJudge() == 1;
                    }
                    // Judged pages get back every stored entry together with its testId and type
                    // and the is_judge flag; the message is sent only when at least one entry
                    // exists.
                    if (is_judge) {
                        JSONArray userAnswerContent = pageListInfo.get(currentIndex).getUserAnswerContent();
                        if (userAnswerContent != null) {
                            try {
                                JSONArray jsonArray = new JSONArray();
                                for (int i = 0; i < userAnswerContent.length(); i++) {
                                    JSONObject anwserObject = userAnswerContent.getJSONObject(i);
                                    anwserObject.put("userAnswerContent", anwserObject.getJSONArray("userAnswerContent"));
                                    anwserObject.put("testId", anwserObject.opt("testId"));
                                    anwserObject.put("type", anwserObject.opt("type"));
                                    jsonArray.put(anwserObject);
                                }
                                if (jsonArray.length() > 0) {
                                    json.put("type", "lookAnswerStatus");
                                    object = new JSONObject();
                                    object.put("isCanAnswer", 1);
                                    object.put("is_judge", 1);
                                    object.put("userAnswerContent", jsonArray);
                                    json.put("data", object);
                                    staticWeb.sendToCourseware(json, "*", getProtocal());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LiveCrashReport.postCatchedException(TAG, e);
                                mLogtf.e("onLoadComplete", e);
                            }
                        }
                    } else if (currentIndex >= 0 && currentIndex < pageListInfo.size()) {
                        JSONArray userAnswerContent = pageListInfo.get(currentIndex).getUserAnswerContent();
                        if (userAnswerContent != null) {
                            try {
                                JSONArray salveAnswer = userAnswerContent.getJSONObject(0)
                                        .getJSONArray("userAnswerContent");
                                if (salveAnswer.length() > 0) {
                                    json.put("type", "lookAnswerStatus");
                                    object = new JSONObject();
                                    object.put("isCanAnswer", 1);
                                    object.put("userAnswerContent", salveAnswer);
                                    json.put("data", object);
                                    staticWeb.sendToCourseware(json, "*", getProtocal());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LiveCrashReport.postCatchedException(TAG, e);
                                mLogtf.e("onLoadComplete", e);
                            }
                        }
                    }
                }
                // Every load completion, through either channel, also sends the live id and
                // student id to the page.
                try {
                    JSONObject json = new JSONObject();
                    json.put("type", "courseInfo");
                    JSONObject data = new JSONObject();
                    data.put("liveId", mGetInfo.getId());
                    data.put("userId", LiveAppUserInfo.getInstance().getStuId());
                    json.put("data", data);
                    staticWeb.sendToCourseware(json, "*", getProtocal());
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveCrashReport.postCatchedException(TAG, e);
                    mLogtf.e("onLoadComplete", e);
                }
                // The buttons are enabled again only here, after the page reports it is ready.
                setViewEnable("onLoadComplete");
            }
        });
    }

    /**
     * With a single page there is nothing to move between, so previous and next are hidden and
     * submit is shown at once.
     */
    private void showControl() {
        if (showControl) {
            rlCourseControl.setVisibility(View.VISIBLE);
            if (pageListInfo.size() == 1) {
                btCoursePre.setVisibility(View.GONE);
                btCourseNext.setVisibility(View.GONE);
                btCourseSubmit.setVisibility(View.VISIBLE);
            }
        } else {
            rlCourseControl.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a one-based position over the total page count; for example, index 1 of 4 pages shows
     * "2 / 4".
     */
    private void setNum(int current) {
        tvCourseNum.setText(current + " / " + pageListInfo.size());
    }

    /**
     * Enables the buttons for the current page position. Going back hides submit, and only the
     * last page shows it again.
     */
    private void setViewEnable(String log) {
        mLogtf.d("setViewEnable:currentIndex=" + currentIndex + ",showControl=" + showControl);
        if (showControl) {
            if (getAnswerType == 1) {
                btCourseSubmit.setVisibility(View.GONE);
            }
            // The first page is checked before the last, so a single page uses this branch:
            // previous is disabled and next is left as showControl set it.
            if (currentIndex == 0) {
                btCoursePre.setEnabled(false);
                if (pageListInfo.size() > 1) {
                    btCourseNext.setEnabled(true);
                    btCourseNext.setVisibility(View.VISIBLE);
                }
            } else if (currentIndex == pageListInfo.size() - 1) {
                btCourseNext.setEnabled(false);
                btCourseNext.setVisibility(View.INVISIBLE);
                btCourseSubmit.setVisibility(View.VISIBLE);
                if (pageListInfo.size() > 0) {
                    btCoursePre.setEnabled(true);
                }
            } else {
                btCoursePre.setEnabled(true);
                btCourseNext.setVisibility(View.VISIBLE);
                btCourseNext.setEnabled(true);
            }
        }
    }

    /**
     * Shows the remaining time and ticks once a second on mainHandler. isNegative goes from 0 to 1
     * when time runs out, and this method moves it to 2 the first time it sees 1, so the text
     * turns red only once.
     */
    private void setTimeSec(final long releaseTime) {
        startDoTime = System.currentTimeMillis() / 1000;
        final AtomicInteger isNegative = new AtomicInteger(0);
        // A one-element array lets the inner Runnable overwrite the formatted text that it
        // captured.
        final String[] sec = new String[1];
        sec[0] = getTimeNegativePrimary(releaseTime, startDoTime, isNegative);
        tvCourseTimeText.setText(sec[0]);
        if (isNegative.get() == 1) {
            isNegative.getAndIncrement();
            tvCourseTimeText.setTextColor(Color.RED);
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sec[0] = getTimeNegativePrimary(releaseTime, startDoTime, isNegative);

                // Once the pager's view is detached, the runnable returns without posting itself
                // again, which ends the countdown.
                if (mView.getParent() == null) {
                    return;
                }
                if (isNegative.get() == 1) {
                    isNegative.getAndIncrement();
                    tvCourseTimeText.setTextColor(Color.RED);
                }
                tvCourseTimeText.setText(sec[0]);
                mainHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /**
     * Formats mm:ss from releaseTime minus the seconds elapsed since startDoTime. For example,
     * releaseTime 90 after 30 s gives 60, which is "01:00". After 100 s the time is 10 s over, so
     * it shows "00:10" and isNegative is set from 0 to 1.
     */
    private String getTimeNegativePrimary(long releaseTime, long startDoTime, AtomicInteger isNegative) {
        long startTime = System.currentTimeMillis() / 1000 - startDoTime;
        long relTime = releaseTime - startTime;
        long sec = relTime % 60;
        long mins = relTime / 60;
        // Past the limit the text shows how long the time has been exceeded, with no minus sign;
        // only the red color set by the caller marks overtime. Minutes are not capped, so 125
        // minutes shows as "125:00".
        if (relTime < 0) {
            long lastTime = startTime - releaseTime;
            long curSec = lastTime % 60;
            long curMins = lastTime / 60;
            String curSecStr = curSec < 10 ? "0" + curSec : "" + curSec;
            String curMinStr = curMins < 10 ? "0" + curMins : "" + curMins;
            if (isNegative.get() == 0) {
                isNegative.getAndIncrement();
            }
            return curMinStr + ":" + curSecStr;
        } else {
            String curSecStr = sec < 10 ? "0" + sec : "" + sec;
            String curMinStr = mins < 10 ? "0" + mins : "" + mins;
            return curMinStr + ":" + curSecStr;
        }
    }

    /**
     * Reuses the shared dialog. The verify button is labelled to continue answering, and the
     * cancel button is labelled to confirm submitting and calls submitFutureCourseWare(0).
     */
    private void showVerifyDialog() {
        mLogtf.d("大班未来课件_有题目没有作答弹窗");
        if (alertDialog == null) {
            alertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
            alertDialog.setDarkStyle();
        }
        alertDialog.initInfo("你还有题目没有作答？");
        alertDialog.setVerifyShowText("继续作答");
        alertDialog.setCancelShowText("确认提交");
        alertDialog.showDialog();
        // These listeners are set after showDialog and replace any left over from the back prompt.
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFutureCourseWare(0);
                mLogtf.d("大班未来课件_有题目没有作答弹窗_确认提交");
            }
        });
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLogtf.d("大班未来课件_有题目没有作答弹窗_取消提交");
                alertDialog.cancelDialog();
                // If the student is already on the first unanswered page, the dialog just closes.
                // Otherwise it jumps there, hides submit and loads that page, and setViewEnable
                // will set the buttons again after it loads.
                if (currentIndex == noAnswerIndex) {
                    return;
                } else {
                    currentIndex = noAnswerIndex;
                    btCourseSubmit.setVisibility(View.GONE);
                }
                if (currentIndex >= 0 && currentIndex < pageListInfo.size()) {
                    setNum(currentIndex + 1);
                    addJs = false;
                    loadJs = false;
                    loadUrl(pageListInfo.get(currentIndex).getPreviewPath());
                    rlWebViewLoad.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * For page versions other than empty, "0" or "1", cw_platform=android is added using ? or &
     * depending on whether the URL already has a query. Those older versions load the bare URL and
     * rely on the request interception instead.
     */
    private void loadUrl(String url) {
        if (!TextUtils.isEmpty(getProtocal()) && !TextUtils.equals("0", getProtocal()) && !TextUtils.equals("1",
                getProtocal())) {
            if (url.contains("?")) {
                wvSubjectWeb.loadUrl(url + "&cw_platform=android");
                mLogtf.d("大班未来课件_WebView开始加载URL：" + url + "&cw_platform=android");
            } else {
                wvSubjectWeb.loadUrl(url + "?cw_platform=android");
                mLogtf.d("大班未来课件_WebView开始加载URL：" + url + "?cw_platform=android");
            }
        } else {
            wvSubjectWeb.loadUrl(url);
            mLogtf.d("大班未来课件_WebView开始加载URL：" + url);
        }
    }

    /**
     * Verify closes the courseware through the back interface, and cancel only dismisses the
     * dialog.
     */
    private void showBackDialog() {
        if (alertDialog == null) {
            alertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
            alertDialog.setDarkStyle();
        }
        alertDialog.initInfo("确认退出课件？");
        alertDialog.setVerifyShowText("退出");
        alertDialog.setCancelShowText("取消");
        alertDialog.showDialog();
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                futureCourseWareBack.onH5ResultClose();
            }
        });
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancelDialog();
            }
        });
    }

    /**
     * The current page's version as a string decides the protocol; an out-of-range index gives
     * "1", which takes the older, intercepted path.
     */
    private String getProtocal() {
        if (currentIndex >= 0 && currentIndex < pageListInfo.size()) {
            return String.valueOf(pageListInfo.get(currentIndex).getVersion());
        }
        return "1";
    }

    /**
     * Serves WebView requests from the courseware cache; it also receives cache HTTP codes through
     * OnHttpCode after initData registers it.
     */
    class CourseWebViewClient extends MyWebViewClient implements OnHttpCode {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = "" + request.getUrl();
            // Only older-version pages get special handling here: the first .html request goes to
            // the index interceptor and requests matching the WebInstertJs index string go to the
            // JS interceptor.
            if (TextUtils.isEmpty(getProtocal()) || TextUtils.equals("0", getProtocal()) || TextUtils.equals("1",
                    getProtocal())) {
                if (url.contains(".html")) {
                    // When an interceptor returns null, loading is stopped on the main thread and
                    // a toast asks for a refresh. The request then still falls through to the
                    // general cache lookup below.
                    if (!addJs) {
                        addJs = true;
                        WebResourceResponse response = newCourseCache.interceptIndexRequest(view, url);
                        try {
                            mLogtf.d("shouldInterceptRequest:index:url=" + url + ",response=null?" + (response == null));
                        } catch (Exception e) {
                            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                        }
                        if (response != null) {
                            return response;
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    wvSubjectWeb.stopLoading();
                                }
                            });
                            XESToastUtils.showToast(mContext, "主文件加载失败，请刷新");
                        }
                    }
                } else if (url.contains(WebInstertJs.indexStr())) {
                    loadJs = true;
                    WebResourceResponse response = newCourseCache.interceptJsRequest(view, url);
                    try {
                        mLogtf.d("shouldInterceptRequest:js:url=" + url + ",response=null?" + (response == null));
                    } catch (Exception e) {
                        LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                    }
                    if (response != null) {
                        return response;
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                wvSubjectWeb.stopLoading();
                            }
                        });
                        XESToastUtils.showToast(mContext, "通信文件加载失败，请刷新");
                    }
                }
            }
            // Every request not already answered goes to the general cache first and reaches the
            // default handling only when the cache has no response.
            WebResourceResponse response = newCourseCache.shouldInterceptRequest(view, url);
            if (response != null) {
                logger.d("shouldInterceptRequest:url=" + url);
                return response;
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        protected void otherMsg(StableLogHashMap logHashMap, String state) {

        }

        /**
         * HTTP codes reported by the cache go through the same error handling as codes reported by
         * the WebView itself.
         */
        @Override
        public void onHttpCode(String url, int httpCode) {
            onReceivedHttpError(wvSubjectWeb, url, httpCode, "");
        }
    }

}
