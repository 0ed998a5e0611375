/*
 * Shows a multi-page H5 courseware in a WebView, collects the answers each page posts back through
 * a JavaScript bridge, sends them to an AI judging endpoint and then submits the judged result to
 * a second endpoint. The constructor builds the views and wires the WebView clients, the bridge
 * and the buttons. loadCourseWare then opens page 0 and starts the countdown. Each button stores a
 * request kind in getAnswerType and asks the page for its answer; the page's reply, handled in
 * onAnswer, either changes page, forces a submit, or checks every page for gaps before calling
 * submitAi, whose callback feeds submitFutureCourseWare. currentIndex, pageListInfo, getAnswerType
 * and the addJs/loadJs flags are shared by these paths, and setLiveHttpAction must run before any
 * submit because liveHttpAction is used without a null check.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.aicourseware;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.BusinessLiveUtil;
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
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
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
 * AI判题的h5课件
 *
 */
public class AiCourseWareNativePager extends BaseCoursewareNativePager {
    /**
     * Live session data; it supplies the plan id, the student, class and team ids, the start time
     * and the endpoint URLs read through getProperties(127, ...).
     */
    LiveGetInfo mGetInfo;
    int packageId;
    int coursewareId;
    String interactId;
    int time;
    String pageIds;
    AiCourseWareBll.AiCourseWareBack aiCourseWareBack;

    /**
     * True when newCourseCache.loadCourseWareUrl returned 0 or 1, meaning the courseware is served
     * from the local cache; it is reported through loadCourseWareSuccess once a page finishes
     * loading.
     */
    private boolean ispreload;
    private NewCourseCache newCourseCache;
    private RelativeLayout rlCourseContent;
    private StaticWeb staticWeb;
    /**
     * Set when the bridge script request is intercepted, and cleared together with addJs before
     * every reload or page change.
     */
    private boolean loadJs = false;
    /**
     * Index into pageListInfo of the page on screen; almost every read is range-checked because it
     * can be set from noAnswerIndex or changed by navigation.
     */
    private int currentIndex = 0;
    /**
     * One loading-state entity shared by both HTTP calls and by DataLoadManager, so a success on
     * either call clears the same loading indicator.
     */
    DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
    /**
     * Becomes true only when the final submit succeeds; submitData checks it so a forced submit is
     * not sent twice.
     */
    boolean isSubmit = false;
    /**
     * Comes from the courseware entity; when it is 1 and a forced live submit fails, the failure
     * is shown as the teacher ending the question and the page is closed.
     */
    int isAnswer = 0;

    private ImageView ivWebViewBck;
    private ImageView ivWebViewRefresh;
    private RelativeLayout rlWebViewLoad;
    List<CourseWarePageEntity.PageListBean> pageListInfo;
    /**
     * 是否显示底部控件
     */
    private boolean showControl = false;
    /**
     * Allows one automatic retry of the AI judging request on a network failure; it is never set
     * back to true, so later failures only show a toast.
     */
    private boolean isFirstAI = true;
    private ScrollView svSubjectWeb;
    private boolean isPlayBack;
    /**
     * Makes sure only the first ".html" request of a load goes through the cache's index
     * interception; it is cleared on refresh and on page changes so the next load's index is
     * intercepted again.
     */
    private boolean addJs = false;

    public AiCourseWareNativePager(Context context, LiveGetInfo courseWareInfoEntity, int packageId, String pageIds, int coursewareId,
                                   int time, String interactId, AiCourseWareBll.AiCourseWareBack aiCourseWareBack, Boolean isPlayBack) {
        // initView must run before initData, because initData uses wvSubjectWeb and the buttons
        // found here and also looks up the keyboard panel inside mView during playback.
        super(context);
        this.packageId = packageId;
        this.pageIds = pageIds;
        this.coursewareId = coursewareId;
        this.time = time;
        this.interactId = interactId;
        this.mGetInfo = courseWareInfoEntity;
        this.aiCourseWareBack = aiCourseWareBack;
        this.isPlayBack = isPlayBack;
        mView = initView();
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.page_livevideo_h5_future_courseware_ai, null);
        rlCourseContent = (RelativeLayout) view.findViewById(R.id.rl_livevideo_subject_web);
        wvSubjectWeb = (WebView) view.findViewById(R.id.wv_livevideo_subject_web);
        ivWebViewBck = (ImageView) view.findViewById(R.id.live_business_future_course_back);
        ivWebViewRefresh = (ImageView) view.findViewById(R.id.iv_livevideo_subject_refresh);
        rlCourseControl = (RelativeLayout) view.findViewById(R.id.rl_livevideo_new_course_control);
        rlWebViewLoad = (RelativeLayout) view.findViewById(R.id.live_business_rl_webView_loading_container);
        svSubjectWeb = (ScrollView) view.findViewById(R.id.sv_livevideo_web);
        // The control bar is inflated into rlCourseControl before the button lookups below, so
        // findViewById on the root view can reach those buttons.
        LayoutInflater.from(mContext).inflate(R.layout.page_livevideo_h5_future_courseware_control, rlCourseControl);

        tvCourseNum = (TextView) view.findViewById(R.id.tv_livevideo_new_course_num);
        tvCourseTimeText = (TextView) view.findViewById(R.id.tv_livevideo_new_course_time_text);
        btCoursePre = (Button) view.findViewById(R.id.bt_livevideo_new_course_pre);
        btCourseNext = (Button) view.findViewById(R.id.bt_livevideo_new_course_next);
        btCourseSubmit = (Button) view.findViewById(R.id.bt_livevideo_new_course_submit);
        // Records when the view is attached and logs how long it stayed on screen when it is
        // detached.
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
        return view;
    }

    private LiveHttpAction liveHttpAction;

    /**
     * Must be called before any submit: submitAi and submitFutureCourseWare call liveHttpAction
     * directly.
     */
    public void setLiveHttpAction(LiveHttpAction liveHttpAction) {
        this.liveHttpAction = liveHttpAction;
    }

    /**
     * 加载课件数据
     */
    public void loadCourseWare(CourseWarePageEntity entity) {
        //如果是公共课下加载H5课件，宽高比是4/3考虑底部栏而不是右边栏的遮挡。需要修改起始位置
        boolean isCourseSize4_3 = BusinessLiveUtil.isCourseSize4_3(entity.getPageList().get(0).getRatio());
        // The page list must not be empty, because the ratio is read from element 0; with a 4:3
        // ratio the content gets a right margin instead of the default layout.
        if (isCourseSize4_3) {  //返回课件宽高比进行判断来改变课件占位大小
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            relParams.rightMargin = BusinessLiveUtil.getRightMargin(mGetInfo);
            rlCourseContent.setLayoutParams(relParams);
        }
        // Stores the pages and the answer mode; source 1 turns the bottom control bar on, and any
        // other source leaves showControl as it was (false by default).
        List<CourseWarePageEntity.PageListBean> pageList = entity.getPageList();
        isAnswer = entity.getIsAnswer();
        pageListInfo = pageList;
        if (entity.getSource() == 1) {
            showControl = true;
        }
        showControl();
        // Starts on the first page, so the counter reads "1 / n"; setTimeSec also sets
        // startDoTime, which the submit uses to compute the answer duration.
        currentIndex = 0;
        setNum(currentIndex + 1);
        setTimeSec(time);
        mLogtf.addCommon("loadUrl", "" + pageListInfo.get(currentIndex).getPreviewPath());
        // The callbacks bracket the WebView load: getCourseWareSuccess before loadUrl and
        // beginLoadCourseWare after it, the same order used for every page change.
        aiCourseWareBack.getCourseWareSuccess();
        loadUrl(pageListInfo.get(currentIndex).getPreviewPath());
        aiCourseWareBack.beginLoadCourseWare();
        // Codes 0 and 1 both count as a local preload and any other code counts as network
        // loading; the result only affects the debug toast and the later loadCourseWareSuccess
        // report.
        int code = newCourseCache.loadCourseWareUrl(pageListInfo.get(currentIndex).getPreviewPath());
        if (code == 0) {
            ispreload = true;
        } else if (code == 1) {
            ispreload = true;
        } else {
            ispreload = false;
        }
        QuestionCacheConfig.debugToast(ispreload ? "课件资源：走本地缓存" : "课件资源：走网络");
        staticWeb.setLoadUrl(pageListInfo.get(currentIndex).getPreviewPath());
        // The loading overlay stays visible until onProgressChanged reports 100.
        rlWebViewLoad.setVisibility(View.VISIBLE);
    }

    long startDoTime;

    /**
     * Sends the AI-judged result together with the ids of this interaction; isforce is 1 for a
     * forced submit and 0 for one the student chose. The answer is first saved locally as answered
     * but not submitted, and is marked submitted only when the server succeeds.
     */
    public void submitFutureCourseWare(final int isforce, JsonObject json) {
        aiCourseWareBack.submitScore();
        HashMap<String, Object> data = new HashMap<>();
        data.put("sourceId", 1);
        data.put("bizId", mGetInfo.getBizId());
        data.put("planId", Integer.valueOf(mGetInfo.getId()));
        data.put("packageId", packageId);
        data.put("pageIds", pageIds);
        data.put("courseWareId", coursewareId);
        data.put("classId", Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        data.put("teamId", Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));
        data.put("stuId", Integer.valueOf(mGetInfo.getStuId()));
        data.put("interactionId", interactId);
        data.put("isForce", isforce);
        data.put("result", json);

        if (isPlayBack) {
            data.put("isPlayback", 1);
        } else {
            data.put("isPlayback", 0);
        }
        // Duration in seconds since the countdown started; for example startDoTime 1000 and a
        // current time of 1090 seconds gives 90.
        data.put("answerTimeDuration", System.currentTimeMillis() / 1000 - startDoTime);
        // The submit URL comes from the properties under key 127 and "submit"; the same URL is
        // stored with the cached answer state.
        String properties = mGetInfo.getProperties(127, "submit");
        AnswerStateEntity answerStateEntity = new AnswerStateEntity();
        answerStateEntity.setInterectionId(interactId);
        answerStateEntity.setIsAnswer(1);
        answerStateEntity.setAnswerData(new JSONObject(data).toString());
        answerStateEntity.setSubmitUrl(properties);
        answerStateEntity.setPlanId(mGetInfo.getId());
        // sTime is in seconds, so it is multiplied by 1000 for Date and formatted as yyyyMMdd to
        // key the saved answer by plan date.
        answerStateEntity.setPlanDate(new SimpleDateFormat("yyyyMMdd").format(new Date(mGetInfo.getsTime() * 1000L)));
        answerStateEntity.setTestType(119);
        QuestionManager.getInstance().saveAnswerState(answerStateEntity);
        String questionId = interactId;
        // Start time of the request, used to pass the round-trip latency in milliseconds to
        // submitSuccess.
        long before = System.currentTimeMillis();
        liveHttpAction.sendJsonPost(properties, data,
                new HttpCallBack(dataLoadEntity, false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // The cached answer state is looked up again by interaction id, and
                        // isSubmit is set to 1 only when that state still exists.
                        isSubmit = true;
                        DataLoadManager.newInstance().loadDataStyle((Activity) mContext, dataLoadEntity.webDataSuccess());
                        aiCourseWareBack.submitSuccess((JSONObject) responseEntity.getJsonObject(), isforce, System.currentTimeMillis() - before);
                        AnswerStateEntity answerStateEntity = QuestionManager.getInstance().getAnswerState(questionId);
                        if (answerStateEntity != null) {
                            answerStateEntity.setIsSubmit(1);
                            QuestionManager.getInstance().saveAnswerState(answerStateEntity);
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        // A failed forced submit in live answer mode is taken as the teacher
                        // ending the question: the courseware closes. Any other failure only shows
                        // the error message.
                        if (isforce == 1 && isAnswer == 1 && !isPlayBack) {
                            aiCourseWareBack.onH5ResultClose();
                            XESToastUtils.showToast(mContext, "老师结束答题");
                        } else {
                            XESToastUtils.showToast(mContext, msg);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        // Same rule as the network failure above, but the toast shows the server's
                        // error text.
                        if (isforce == 1 && isAnswer == 1 && !isPlayBack) {
                            aiCourseWareBack.onH5ResultClose();
                            XESToastUtils.showToast(mContext, "老师结束答题");
                        } else {
                            XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        pageListInfo = new ArrayList<>();
        // The cache is keyed by plan and interaction id; the session start time is passed only in
        // playback and is 0 in live mode.
        newCourseCache = new NewCourseCache(mContext, mGetInfo.getId(), interactId, isPlayBack ? mGetInfo.getsTime() : 0);
        addJavascriptInterface();
        wvSubjectWeb.getSettings().setLoadWithOverviewMode(false);
        wvSubjectWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Kept in a field so destroy can unregister it. In playback a separate listener is
        // attached to the panel instead, so this one is registered only in live mode.
        mKeyboardListener = new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                AiCourseWareNativePager.this.onKeyboardShowing(isShowing);
            }
        };
        if (isPlayBack) {
            KPSwitchFSPanelLinearLayout panelContent = (KPSwitchFSPanelLinearLayout) mView.findViewById(
                    com.evrirex.parentsmeeting.modules.livevideo.R.id.v_livevideo_question_content_bord);
            KeyboardUtilR.attach((Activity) mContext, panelContent, new KeyboardUtil.OnKeyboardShowingListener() {
                @Override
                public void onKeyboardShowing(boolean isShowing) {
                    AiCourseWareNativePager.this.onKeyboardShowing(isShowing);
                }
            });
        } else {
            KeyboardUtilR.registKeyboardShowingListener(mKeyboardListener);
        }
        wvSubjectWeb.setWebChromeClient(new MyWebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String msg = "" + consoleMessage.message();
                // Once the page has loaded, any console line containing "sendToCourseware" is
                // reported to the crash reporter.
                if (isLoadComplete && msg.contains("sendToCourseware")) {
                    LiveCrashReport.postCatchedException(new Exception());
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            protected File getLocalFile(ConsoleMessage consoleMessage) {
                // Local files for console-driven resource requests are resolved through the
                // courseware cache.
                return newCourseCache.onConsoleMessage(wvSubjectWeb, consoleMessage);
            }
        });
        CourseWebViewClient courseWebViewClient = new CourseWebViewClient();
        // The same client serves as the cache's HTTP-code receiver, so cache load errors end up in
        // onReceivedHttpError.
        newCourseCache.setOnHttpCode(courseWebViewClient);
        wvSubjectWeb.setWebViewClient(courseWebViewClient);
        // The bridge sends "answer" messages to onAnswer and "loadComplete" messages to
        // onLoadComplete and ignores other types; a message without "type" throws a JSONException,
        // which is logged and reported.
        staticWeb = new StaticWeb(mContext, wvSubjectWeb, interactId, creattime, new StaticWeb.OnMessage() {
            @Override
            public void postMessage(final String where, final JSONObject message, String extra) {
                try {
                    String type = message.getString("type");
                    if ("answer".equals(type)) {
                        onAnswer(message);
                    } else if ("loadComplete".equals(type)) {
                        onLoadComplete(where, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LiveCrashReport.postCatchedException(TAG, e);
                }
            }
        });
        // Exposed to page scripts under the name "xesApp".
        wvSubjectWeb.addJavascriptInterface(staticWeb, "xesApp");
        /**
         * 答题页按钮
         */
        btCoursePre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previous and next disable both buttons until the page replies; they are enabled
                // again by setViewEnable, either after the new page loads or when the target index
                // is out of range.
                getAnswerType = 1;
                btCoursePre.setEnabled(false);
                btCourseNext.setEnabled(false);
                sendAnswer();
            }
        });
        btCourseNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAnswerType = 2;
                btCoursePre.setEnabled(false);
                btCourseNext.setEnabled(false);
                sendAnswer();
            }
        });
        // Clicks within 1000 ms are ignored; kind 3 makes onAnswer check every page for gaps
        // before judging.
        btCourseSubmit.setOnClickListener(new OnUnDoubleClickListener(1000) {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                getAnswerType = 3;
                aiCourseWareBack.submit();
                sendAnswer();
            }
        });
        /**
         * 回退按钮
         */
        ivWebViewBck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
        ivWebViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both flags lets the reloaded index and bridge script go through cache
                // interception again.
                addJs = false;
                loadJs = false;
                wvSubjectWeb.reload();
                rlWebViewLoad.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Asks the page for its current answer with {"type":"getAnswer","data":{}}, adding
     * "is_judge":1 for judge pages; the reply comes back as an "answer" message whose handling
     * depends on getAnswerType.
     */
    private void sendAnswer() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "getAnswer");
            JSONObject data = new JSONObject();
            if (currentIndex >= 0 && currentIndex < pageListInfo.size()) {
                if (pageListInfo.get(currentIndex).getIsJudge() == 1) {
                    data.put("is_judge", 1);
                }
            }
            jsonObject.put("data", data);
            staticWeb.sendToCourseware(jsonObject, "*", getProtocal());
        } catch (JSONException e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            mLogtf.e("sendAnswer" + getAnswerType, e);
        }
    }

    /**
     * 关闭返回按钮
     */
    public void onBack() {
        showBackDialog();
    }

    /**
     * Closes any open dialog, destroys the WebView and unregisters the live-mode keyboard
     * listener; the playback panel listener is not unregistered here.
     */
    public void destroy() {
        mLogtf.d("destroy:isSubmit=" + isSubmit);
        if (alertDialog != null && alertDialog.isDialogShow()) {
            alertDialog.cancelDialog();
        }
        wvSubjectWeb.destroy();
        KeyboardUtilR.unRegistKeyboardShowingListener(mKeyboardListener);
    }

    /**
     * Forced submit (kind 4): once the page replies, onAnswer calls submitAi(1) without checking
     * for gaps; nothing is sent if a submit already succeeded.
     */
    public void submitData() {
        getAnswerType = 4;
        if (alertDialog != null && alertDialog.isDialogShow()) {
            alertDialog.cancelDialog();
        }
        if (!isSubmit) {
            aiCourseWareBack.submit();
            sendAnswer();
        }
    }

    @Override
    protected void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The cache is told about every progress step; at 100 the page counts as loaded and the
        // overlay is hidden.
        newCourseCache.onProgressChanged(newProgress);
        if (newProgress == 100) {
            isLoadComplete = true;
            rlWebViewLoad.setVisibility(View.GONE);
        }
    }

    /**
     * 课件页面是否加载完成
     */
    private boolean isLoadComplete = false;
    /**
     * 和H5交互(1 上一页,2 下一页,3 最终提交,4 主动获取答案)
     */
    private int getAnswerType = 0;
    /**
     * Runs on the main handler because it changes views and shared state. The answer array is
     * stored on the current page before the requested action runs, so the answer survives
     * navigation.
     */
    private void onAnswer(final JSONObject message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (currentIndex >= 0 && currentIndex < pageListInfo.size()) {
                        JSONArray userAnswerContent = message.getJSONArray("data");
                        CourseWarePageEntity.PageListBean pageListBean = pageListInfo.get(currentIndex);
                        pageListBean.setUserAnswerContent(userAnswerContent);
                    }
                } catch (Exception e) {
                    LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                    mLogtf.e("onAnswer", e);
                }
                if (getAnswerType == 1 || getAnswerType == 2) {
                    // Kind 1 moves back and kind 2 moves forward; for example, pressing previous
                    // on index 0 gives -1, which is out of range, so the buttons are only enabled
                    // again.
                    int newIndex = getAnswerType == 1 ? currentIndex - 1 : currentIndex + 1;
                    if (newIndex >= 0 && newIndex < pageListInfo.size()) {
                        currentIndex = newIndex;
                        setNum(currentIndex + 1);
                        addJs = false;
                        loadJs = false;
                        aiCourseWareBack.getCourseWareSuccess();
                        loadUrl(pageListInfo.get(currentIndex).getPreviewPath());
                        aiCourseWareBack.beginLoadCourseWare();
                        rlWebViewLoad.setVisibility(View.VISIBLE);
                    } else {
                        setViewEnable("onAnswer");
                    }
                } else if (getAnswerType == 4) {
                    submitAi(1);
                } else {
                    // Kind 3 (and 0) scans all pages. A page counts as unanswered if it has no
                    // stored answer, if any sub-question has an empty userAnswerContent array, or
                    // if any entry has empty "text"; the first such page is kept in noAnswerIndex.
                    // A JSON error on one sub-question is logged and the scan continues.
                    noAnswerIndex = 0;
                    boolean isempty = false;
                    outer:
                    for (int i = 0; i < pageListInfo.size(); i++) {
                        CourseWarePageEntity.PageListBean pageListBean = pageListInfo.get(i);
                        JSONArray userAnswerContent = pageListBean.getUserAnswerContent();
                        if (userAnswerContent == null) {
                            isempty = true;
                            noAnswerIndex = i;
                            break;
                        } else {
                            for (int j = 0; j < userAnswerContent.length(); j++) {
                                try {
                                    JSONObject jsonObject = userAnswerContent.getJSONObject(j);
                                    JSONArray jsonArray = jsonObject.getJSONArray("userAnswerContent");
                                    if (jsonArray.length() == 0) {
                                        isempty = true;
                                        noAnswerIndex = i;
                                        break outer;
                                    } else {
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            JSONObject answer = jsonArray.getJSONObject(k);
                                            String userAnswerContentStr = answer.optString("text");
                                            if (StringUtils.isEmpty(userAnswerContentStr)) {
                                                isempty = true;
                                                noAnswerIndex = i;
                                                break outer;
                                            }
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
                    // Any gap opens the confirmation dialog; otherwise the answers are judged with
                    // hasAnswer 0.
                    if (isempty) {
                        showVerifyDialog();
                    } else {
                        submitAi(0);
                    }
                }
            }
        });
    }

    /**
     * Builds testInfos keyed by the first page's id from that page's first sub-question only; type
     * becomes hasAnswer and the AI callback's isforce. If the first page has no answer, an empty
     * object "{}" is still posted.
     */
    private void submitAi(int type) {
        JSONObject js = new JSONObject();
        JSONObject js2 = new JSONObject();
        if (pageListInfo.size() > 0) {
            CourseWarePageEntity.PageListBean pageListBean = pageListInfo.get(0);
            JSONArray userAnswerContent = pageListBean.getUserAnswerContent();
            if (userAnswerContent != null && userAnswerContent.length() > 0) {
                try {
                    //只取第一个小题
                    JSONObject jsonObjectAll = userAnswerContent.getJSONObject(0);
                    JSONArray jsonObjectAnswer = jsonObjectAll.getJSONArray("userAnswerContent");
                    JSONArray rightAnswerContent = jsonObjectAll.getJSONArray("rightAnswerContent");
                    // An empty answer is replaced by one placeholder entry with empty id, text,
                    // score and scoreKey, so the judging request always carries an answer array.
                    if (jsonObjectAnswer == null || jsonObjectAnswer.length() == 0) {
                        jsonObjectAnswer = new JSONArray();
                        JSONObject userAnswer = new JSONObject();
                        userAnswer.put("id", "");
                        userAnswer.put("text", "");
                        userAnswer.put("score", "");
                        userAnswer.put("scoreKey", "");
                        jsonObjectAnswer.put(userAnswer);
                    } else {
                        for (int k = 0; k < jsonObjectAnswer.length(); k++) {
                            JSONObject userAnswerOne = jsonObjectAnswer.getJSONObject(k);
                            String userAnswerContentStr = userAnswerOne.optString("text");
                            if (userAnswerContentStr != null) {
                                // All spaces are removed from each answer text before judging; for
                                // example "1 2" becomes "12".
                                userAnswerContentStr = userAnswerContentStr.replaceAll(" ", "");
                                userAnswerOne.remove("text");
                                userAnswerOne.put("text", userAnswerContentStr);
                            }
                        }
                    }
                    // A missing right answer also gets a placeholder with empty text, score and
                    // scoreKey.
                    if (rightAnswerContent == null || rightAnswerContent.length() == 0) {
                        rightAnswerContent = new JSONArray();
                        JSONObject rightAnswer = new JSONObject();
                        rightAnswer.put("text", "");
                        rightAnswer.put("score", "");
                        rightAnswer.put("scoreKey", "");
                        rightAnswerContent.put(rightAnswer);
                    }

                    js2.put("userid", LiveAppUserInfo.getInstance().getStuId());
                    js2.put("hasAnswer", type);
                    js2.put("liveId", "" + mGetInfo.getId());
                    // The grade code is parsed as an int; a non-numeric code throws
                    // NumberFormatException, which the JSONException catch does not handle.
                    js2.put("gradeType", Integer.parseInt(LiveAppUserInfo.getInstance().getGradeCode()));
                    js2.put("deviceid", 8);
                    js2.put("totalScore", 0);
                    js2.put("maxScore", jsonObjectAll.optInt("maxScore"));
                    js2.put("lostReason", "");
                    js2.put("rightAnswerContent", rightAnswerContent);
                    js2.put("userAnswerContent", jsonObjectAnswer);
                    js.put(String.valueOf(pageListInfo.get(0).getId()), js2);
                } catch (JSONException e) {
                    LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                    mLogtf.e("submit", e);
                }
            }
        }
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("testInfos", js.toString());
        // The judging URL is read from properties 127 under "aiJudge"; the loading indicator is
        // shown before the request and is cleared by the final submit's success or by an error
        // response.
        String properties = mGetInfo.getProperties(127, "aiJudge");
        DataLoadManager.newInstance().loadDataStyle(((Activity) mContext), dataLoadEntity.beginLoading());
        aiCourseWareBack.submitRequest();
        liveHttpAction.sendPostDefault(properties,
                httpRequestParams, new AiHttpCallBack(type));
    }

    /**
     * Carries the submit kind from submitAi to submitFutureCourseWare, and retries the judging
     * once on a network failure.
     */
    class AiHttpCallBack extends HttpCallBack {
        private int isforce;

        AiHttpCallBack(int type) {
            super(false);
            this.isforce = type;
        }

        @Override
        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
            // The result for the first page id is taken from the response (an empty object if it
            // is missing) and converted to a Gson JsonObject for the submit map; with no pages,
            // nothing is submitted.
            JSONObject json = (JSONObject) responseEntity.getJsonObject();
            JSONObject js = new JSONObject();
            if (pageListInfo.size() > 0) {
                String pageId = String.valueOf(pageListInfo.get(0).getId());
                if (json.has(pageId)) {
                    js = json.getJSONObject(pageId);
                }
                JsonObject jsonObject = new Gson().fromJson(js.toString(), JsonObject.class);
                submitFutureCourseWare(isforce, jsonObject);
            }
        }

        @Override
        public void onPmFailure(Throwable error, String msg) {
            super.onPmFailure(error, msg);
            // The first failure retries the request with the same kind; later failures only show
            // the message.
            if (isFirstAI) {
                isFirstAI = false;
                submitAi(isforce);
            } else {
                XESToastUtils.showToast(mContext, msg);
            }
        }

        @Override
        public void onPmError(ResponseEntity responseEntity) {
            super.onPmError(responseEntity);
            // The loading indicator is cleared and a fixed error code 10001 is shown; this path
            // never retries.
            DataLoadManager.newInstance().loadDataStyle(((Activity) mContext), dataLoadEntity.webDataSuccess());
            XESToastUtils.showToast(mContext, "答题结果提交失败，请刷新后重新作答！（10001）");
        }
    }

    /**
     * Only a load signalled through "postMessage" reports the load and replays stored answers to
     * the page; every load, whatever its source, sends courseInfo and updates the buttons.
     */
    private void onLoadComplete(final String where, final JSONObject message) {
        mLogtf.d("onLoadComplete:where=" + where + ",currentIndex=" + currentIndex);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("postMessage".equals(where)) {
                    aiCourseWareBack.loadCourseWareSuccess(ispreload);
                    JSONObject jsonObject = new JSONObject();
                    //发送已作答内容给课件
                    if (currentIndex >= 0 && currentIndex < pageListInfo.size()) {
                        //  判断单选多选和填空的规则
                        int isJudge = pageListInfo.get(currentIndex).getIsJudge();
                        //单选多选规则
                        if (isJudge == 1) {
                            // Judge pages get every stored sub-question back, each entry rebuilt
                            // with its answer array, testId and type, in a "lookAnswerStatus"
                            // message marked is_judge 1 and isCanAnswer 1.
                            JSONArray userAnswerContent = pageListInfo.get(currentIndex).getUserAnswerContent();
                            if (userAnswerContent != null) {
                                try {
                                    JSONArray jsonArray = new JSONArray();
                                    for (int i = 0; i < userAnswerContent.length(); i++) {
                                        JSONObject anw = userAnswerContent.getJSONObject(i);
                                        anw.put("userAnswerContent", anw.getJSONArray("userAnswerContent"));
                                        anw.put("testId", anw.opt("testId"));
                                        anw.put("type", anw.opt("type"));
                                        jsonArray.put(anw);
                                    }
                                    if (jsonArray.length() > 0) {
                                        jsonObject.put("type", "lookAnswerStatus");
                                        JSONObject json = new JSONObject();
                                        json.put("isCanAnswer", 1);
                                        json.put("is_judge", 1);
                                        json.put("userAnswerContent", jsonArray);
                                        jsonObject.put("data", json);
                                        staticWeb.sendToCourseware(jsonObject, "*", getProtocal());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    LiveCrashReport.postCatchedException(TAG, e);
                                    mLogtf.e("onLoadComplete", e);
                                }
                            }
                        }
                        //填空和综合主观的情况
                        else {
                            // Fill-in and subjective pages resend only the first sub-question's
                            // answer array, and only when it is not empty.
                            JSONArray userAnswerContent = pageListInfo.get(currentIndex).getUserAnswerContent();
                            if (userAnswerContent != null) {
                                try {
                                    JSONArray jsonArray = userAnswerContent.getJSONObject(0).getJSONArray("userAnswerContent");
                                    if (jsonArray.length() > 0) {
                                        jsonObject.put("type", "lookAnswerStatus");
                                        JSONObject json = new JSONObject();
                                        json.put("isCanAnswer", 1);
                                        json.put("userAnswerContent", jsonArray);
                                        jsonObject.put("data", json);
                                        staticWeb.sendToCourseware(jsonObject, "*", getProtocal());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    LiveCrashReport.postCatchedException(TAG, e);
                                    mLogtf.e("onLoadComplete", e);
                                }
                            }
                        }
                    }
                }
                try {
                    // courseInfo passes the live id and the student id to the page on every load.
                    JSONObject courseInfo = new JSONObject();
                    courseInfo.put("type", "courseInfo");
                    JSONObject data = new JSONObject();
                    data.put("liveId", mGetInfo.getId());
                    data.put("userId", LiveAppUserInfo.getInstance().getStuId());
                    courseInfo.put("data", data);
                    staticWeb.sendToCourseware(courseInfo, "*", getProtocal());
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveCrashReport.postCatchedException(TAG, e);
                    mLogtf.e("onLoadComplete", e);
                }
                // Buttons are enabled again only here or when navigation goes out of range, which
                // ties the control state to page loads.
                setViewEnable("onLoadComplete");
            }
        });
    }

    /**
     * 底部控件数量，具体页数，按钮是否可点击
     */
    private RelativeLayout rlCourseControl;
    private TextView tvCourseNum;
    private TextView tvCourseTimeText;
    private Button btCoursePre;
    private Button btCourseNext;
    private Button btCourseSubmit;


    /**
     * 显示底部控件，和具体页数
     */
    private void showControl() {
        // When the bar is shown and there is only one page, previous and next are hidden and
        // submit is shown; with several pages the initial submit state comes from the layout.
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
     * 设置当前页数和总页数
     */
    private void setNum(int num) {
        // Shows the one-based page against the total, for example "2 / 5".
        tvCourseNum.setText(num + " / " + pageListInfo.size());
    }

    /**
     * 设置控件是否显示
     */
    private void setViewEnable(String from) {
        mLogtf.d("setViewEnable:currentIndex=" + currentIndex + ",showControl=" + showControl);
        // The first page disables previous and enables next when there are more pages; the last
        // page hides next and shows submit; middle pages enable both. With a single page the first
        // branch matches, so submit stays as showControl set it. Moving back (kind 1) hides submit
        // before these rules apply.
        if (showControl) {
            if (getAnswerType == 1) {
                btCourseSubmit.setVisibility(View.GONE);
            }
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
     * 倒计时
     */
    private void setTimeSec(final long releaseTime) {
        // Sets startDoTime, which is the start of both the countdown and the submitted answer
        // duration. negative goes from 0 (counting down) to 1 (just ran out, turn red) to 2
        // (already red), so the colour is set only once.
        startDoTime = System.currentTimeMillis() / 1000;
        final AtomicInteger negative = new AtomicInteger(0);
        String time1 = getTimeNegativePrimary(releaseTime, startDoTime, negative);
        tvCourseTimeText.setText(time1);
        if (negative.get() == 1) {
            negative.getAndIncrement();
            tvCourseTimeText.setTextColor(Color.RED);
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String time = getTimeNegativePrimary(releaseTime, startDoTime, negative);
                // The loop stops by not reposting itself once the view has no parent; before that
                // it ticks every 1000 ms.
                if (mView.getParent() == null) {
                    return;
                }
                if (negative.get() == 1) {
                    negative.getAndIncrement();
                    tvCourseTimeText.setTextColor(Color.RED);
                }
                tvCourseTimeText.setText(time);
                mainHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /**
     * 正数第一个 计时结束，变红变正数
     *
     * @param releaseTime
     * @param startTime
     * @param negative
     * @return
     */
    private String getTimeNegativePrimary(long releaseTime, long startTime, AtomicInteger negative) {
        // Elapsed time is now minus start, in seconds, and remaining time is releaseTime minus
        // elapsed. For example, releaseTime 90 and elapsed 30 leave 60, shown as "01:00"; elapsed
        // 100 is 10 seconds over, shown as "00:10", and negative moves from 0 to 1. Minutes are
        // not capped, so 125 minutes shows as "125:00".
        long nowtime = System.currentTimeMillis() / 1000 - startTime;
        long timeSec = releaseTime - nowtime;
        long sec = timeSec % 60;
        long min = timeSec / 60;
        if (timeSec < 0) {
            //负数,变向正数
            long timeSec1 = nowtime - releaseTime;
            long sec1 = timeSec1 % 60;
            long min1 = timeSec1 / 60;
            String minStr = "";
            if (min1 < 10) {
                minStr = "0" + min1;
            } else {
                minStr = "" + min1;
            }
            String secStr = "";
            if (sec1 < 10) {
                secStr = "0" + sec1;
            } else {
                secStr = "" + sec1;
            }
            if (negative.get() == 0) {
                negative.getAndIncrement();
            }
            return minStr + ":" + secStr;
        } else {
            String minStr = "";
            if (min < 10) {
                minStr = "0" + min;
            } else {
                minStr = "" + min;
            }
            String secStr = "";
            if (sec < 10) {
                secStr = "0" + sec;
            } else {
                secStr = "" + sec;
            }
            return minStr + ":" + secStr;
        }
    }

    /**
     * 确认弹框
     */
    ConfirmAlertDialog alertDialog;

    /**
     * 第一个未作答页面的序号
     */
    int noAnswerIndex = 0;

    /**
     * Shares one dialog with showBackDialog, so both listeners are set again on every show.
     * "Confirm submit" judges with hasAnswer 0; "continue answering" closes the dialog and jumps
     * to the first unanswered page.
     */
    private void showVerifyDialog() {
        if (alertDialog == null) {
            alertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false,
                    1);
            alertDialog.setDarkStyle();
        }
        alertDialog.initInfo("你还有题目没有作答？");
        alertDialog.setVerifyShowText("继续作答");
        alertDialog.setCancelShowText("确认提交");
        alertDialog.showDialog();
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAi(0);
            }
        });
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancelDialog();
                // Already on the unanswered page, so nothing is reloaded.
                if (currentIndex == noAnswerIndex) {
                    return;
                }
                currentIndex = noAnswerIndex;
                // Submit is hidden while jumping; setViewEnable shows it again after the load if
                // the target is the last page.
                btCourseSubmit.setVisibility(View.GONE);
                //跳转到未作答的页面
                if (currentIndex >= 0 && currentIndex < pageListInfo.size()) {
                    setNum(currentIndex + 1);
                    addJs = false;
                    loadJs = false;
                    aiCourseWareBack.getCourseWareSuccess();
                    loadUrl(pageListInfo.get(currentIndex).getPreviewPath());
                    aiCourseWareBack.beginLoadCourseWare();
                    rlWebViewLoad.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 退出课件的确认弹框
     */
    private void showBackDialog() {
        // "Exit" closes the courseware through onH5ResultClose, and "cancel" only closes the
        // dialog.
        if (alertDialog == null) {
            alertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false,
                    1);
            alertDialog.setDarkStyle();
        }
        alertDialog.initInfo("确认退出课件？");
        alertDialog.setVerifyShowText("退出");
        alertDialog.setCancelShowText("取消");
        alertDialog.showDialog();
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aiCourseWareBack.onH5ResultClose();
            }
        });
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancelDialog();
            }
        });
    }


    /**
     * Pages whose protocol version is not empty, "0" or "1" get cw_platform=android appended with
     * "&" or "?"; for example "a.html?x=1" becomes "a.html?x=1&cw_platform=android". Older
     * protocols load the URL as it is and are handled by request interception.
     */
    private void loadUrl(String url) {
        if (!TextUtils.isEmpty(getProtocal()) && !TextUtils.equals("0", getProtocal())
                && !TextUtils.equals("1", getProtocal())) {
            if (url.contains("?")) {
                wvSubjectWeb.loadUrl(url + "&cw_platform=android");
            } else {
                wvSubjectWeb.loadUrl(url + "?cw_platform=android");
            }
        } else {
            wvSubjectWeb.loadUrl(url);
        }
    }


    interface PreLoad {
        void onStart();

        void onStop();

        void onError();
    }

    /**
     * For protocol empty, "0" or "1" pages, the first ".html" request is served by the cache's
     * index interception and the bridge script URL by its script interception. A null result stops
     * loading on the main thread and shows a toast, then falls through. Every request is finally
     * offered to the general cache, with the default handler as the last fallback.
     */
    class CourseWebViewClient extends MyWebViewClient implements OnHttpCode {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl() + "";
            if (TextUtils.isEmpty(getProtocal())
                    || TextUtils.equals("0", getProtocal())
                    || TextUtils.equals("1", getProtocal())) {
                if (url.contains(".html")) {
                    if (!addJs) {
                        addJs = true;
                        WebResourceResponse webResourceResponse = newCourseCache.interceptIndexRequest(view, url);
                        try {
                            mLogtf.d("shouldInterceptRequest:index:url=" + url + ",response=null?" + (webResourceResponse == null));
                        } catch (Exception e) {
                            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                        }
                        if (webResourceResponse != null) {
                            return webResourceResponse;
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
                    WebResourceResponse webResourceResponse = newCourseCache.interceptJsRequest(view, url);
                    try {
                        mLogtf.d("shouldInterceptRequest:js:url=" + url + ",response=null?" + (webResourceResponse == null));
                    } catch (Exception e) {
                        LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                    }
                    if (webResourceResponse != null) {
                        return webResourceResponse;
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
            WebResourceResponse webResourceResponse;
            webResourceResponse = newCourseCache.shouldInterceptRequest(view, url);
            if (webResourceResponse != null) {
                logger.d("shouldInterceptRequest:url=" + url);
                return webResourceResponse;
            }

            // Requests the cache does not serve go to the base client.
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        protected void otherMsg(StableLogHashMap logHashMap, String msg) {

        }

        /**
         * HTTP codes reported by the cache are handled like WebView HTTP errors for the current
         * WebView.
         */
        @Override
        public void onHttpCode(String url, int code) {
            onReceivedHttpError(wvSubjectWeb, url, code, "");
        }
    }

    /**
     * 当前页课件的协议版本，没有当前页时为"1"
     */
    private String getProtocal() {
        // The version is returned as text, for example version 2 gives "2", and decides both the
        // URL parameter in loadUrl and which requests are intercepted.
        if (currentIndex >= 0 && currentIndex < pageListInfo.size()) {
            return String.valueOf(pageListInfo.get(currentIndex).getVersion());
        } else {
            return "1";
        }
    }

    /**
     * 键盘监听
     */
    private KeyboardUtil.OnKeyboardShowingListener mKeyboardListener;


    /**
     * 键盘显示状态变化时调整滚动区域的底部边距
     */
    public void onKeyboardShowing(boolean isWebSoftInputFlag) {
        // The scroll view is scrolled to the bottom after layout, and its bottom margin is set to
        // the keyboard panel height while the keyboard shows and to 0 when it hides; the layout
        // params are applied only when the margin actually changes.
        ViewGroup.MarginLayoutParams mRlGoodsCheckParams = (ViewGroup.MarginLayoutParams) svSubjectWeb.getLayoutParams();
        svSubjectWeb.post(new Runnable() {
            @Override
            public void run() {
                svSubjectWeb.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        int bottomMargin = 0;
        int validPanelHeight;
        if (isWebSoftInputFlag) {
            validPanelHeight = KeyboardUtil.getValidPanelHeight(mContext);
        } else {
            validPanelHeight = 0;
        }
        if (validPanelHeight != mRlGoodsCheckParams.bottomMargin) {
            bottomMargin = validPanelHeight;
            mRlGoodsCheckParams.bottomMargin = bottomMargin;
            mRlGoodsCheckParams.setMargins(0, 0, 0, bottomMargin);
            LayoutParamsUtil.setViewLayoutParams(svSubjectWeb, mRlGoodsCheckParams);
        }
    }
}
