/*
 * Shows one H5 exam question in an X5 web view and relays messages between the page and native
 * answer handling. The constructor takes the first test's H5 URL, tags it with the Android
 * platform parameter and runs initData. initData wires the web view clients, the local course
 * cache and the "xesApp" bridge. Page "answer" messages are scored on the main thread and passed
 * to the question operation listener. "loadComplete" replies with course info and can replay a
 * stored answer. When insertJs is set, the first .html request and the bridge script are served
 * from the cache. Pausing or hiding a courseware question asks the page for its current answer.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.ScreenShot;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.interfaces.H5ExamSpeechListener;
import com.evrirex.parentsmeeting.modules.chinesepreview.utils.ChiPreviewUtil;
import com.evrirex.parentsmeeting.share.business.practice.entity.AudioAnswer;
import com.evrirex.parentsmeeting.share.business.practice.entity.StuAnswer;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.ui.dataload.DataLoadView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamCoursewarePager extends BaseExamCoursewarePager {
    /**
     * Set by requestAnswer and cleared by the next onAnswer; while set, that answer is only
     * reported and never submitted.
     */
    private boolean isRequestAnswer;
    /**
     * Fixed live id, used both to build the course cache and in the courseInfo message sent on
     * load complete.
     */
    private final String liveId = "1";
    /** 是否需要注入js代码 */
    private final boolean insertJs;
    /**
     * Lets only the first .html request under insertJs go through interceptIndexRequest; reFresh
     * resets it so a reload is intercepted again.
     */
    private boolean addJs = false;
    private ExamNewCourseCache newCourseCache;
    private RelativeLayout rlSubjectLoading;
    private PreLoad preLoad;
    /**
     * Main-looper handler that shouldInterceptRequest uses to post stopLoading instead of calling
     * it in that callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private H5ExamSpeechPagerProvider mH5ExamSpeechPagerProvider;
    private String url;

    /**
     * Only the first TestInfo's URL is loaded. If the URL is empty, a toast is shown and initData
     * is skipped, so the web view is never set up or registered with EventBus.
     */
    public ExamCoursewarePager(Context context, List<TestInfo> list, boolean isShowAnswer, TestRecord answerEntity, boolean insertJs) {
        super(context, list, isShowAnswer, answerEntity);
        url = list.get(0).getH5Url();
        this.insertJs = insertJs;
        if (TextUtils.isEmpty(url)) {
            XesToastUtils.showToast("链接地址异常");
            return;
        }
        // A URL that already has a query gets "&cw_platform=android" added; any other URL gets
        // "?cw_platform=android".
        if (url.contains("?")) {
            url = url + "&cw_platform=android";
        } else {
            url = url + "?cw_platform=android";
        }
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.page_exam_h5_courseware_native, null);
        wvSubjectWeb = (XesWebView) view.findViewById(R.id.wv_exam_subject_web);
        rlSubjectLoading = (RelativeLayout) view.findViewById(R.id.rl_exam_subject_loading);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        preLoad = new SimpleLoadView();
        newCourseCache = new ExamNewCourseCache(mContext, liveId);
        addJavascriptInterface();
        wvSubjectWeb.setWebChromeClient(new MyWebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                logger.i(consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        CourseWebViewClient courseWebViewClient = new CourseWebViewClient();
        // The same client instance is both the web view client and the cache's HTTP code callback,
        // so cache failures reach onReceivedHttpError.
        newCourseCache.setOnHttpCode(courseWebViewClient);
        wvSubjectWeb.setWebViewClient(courseWebViewClient);
        // Every bridge message is first forwarded to the speech provider, if one exists, before it
        // is dispatched by type. "answer" is posted to mHandler, and any exception is logged and
        // sent to the crash report rather than thrown. "loadComplete" is handled in this callback,
        // which posts its own reply.
        ExamStaticWeb examStaticWeb = new ExamStaticWeb(mContext, wvSubjectWeb, (where, json, origin) -> {
            logger.i(String.format("onMessage where:%s   message:%s   origin:%s", where, json.toString(), origin) + Thread.currentThread().getName());
            if (mH5ExamSpeechPagerProvider != null) {
                mH5ExamSpeechPagerProvider.processInterceptEvent(json);
            }
            String type = json.optString("type");
            switch (type) {
                case "answer":
                    mHandler.post(() -> {
                        try {
                            onAnswer(json);
                        } catch (Exception e) {
                            String message = "courseware on answer:" + e.getMessage();
                            logger.i(message);
                            XesCrashReport.postCatchedException(e);
                        }
                    });
                    break;
                case "loadComplete":
                    onLoadComplete();
                    break;
                default:
                    break;
            }
        });
        wvSubjectWeb.addJavascriptInterface(examStaticWeb, "xesApp");
        preLoad.onStart();
        // A zoom of 100 stops the system font scale from resizing the page text.
        wvSubjectWeb.getSettings().setTextZoom(100);
        ExamUtil.debugLog(mQuestionList.get(0).getId() + ":url:" + url + "  x5:" + (wvSubjectWeb.getX5WebViewExtension() != null));
        wvSubjectWeb.loadUrl(url);
    }

    /**
     * Type "2" puts the speech provider in oral mode. Speech results come back through
     * sendSpeechProvider and are pushed into the page by transmitToCourseware.
     */
    public void initSpeechPager(String type) {
        boolean isOral = "2".equals(type);
        mH5ExamSpeechPagerProvider = new H5ExamSpeechPagerProvider(mContext, isOral, "H5Game", new H5ExamSpeechListener() {

            @Override
            public void sendSpeechProvider(String answer) {
                transmitToCourseware(answer);
            }

            @Override
            public void uploadAudio(int testerId, int testId, String audioUrl) {
            }
        });
    }

    private void onAnswer(JSONObject json) {
        // initAnswer runs before parsing. A message without a "data" array is logged and dropped,
        // and the listener is not called. The result uses "0" for right and "1" for wrong.
        ExamUtil.debugLog(mQuestionList.get(0).getId() + ":onAnswer:" + json.toString());
        initAnswer();
        JSONArray array = json.optJSONArray("data");
        if (array == null) {
            logger.i("courseware onanswer:null");
            return;
        }
        mAnswerEntity.setRawStuAnswer(json.toString());
        String result = "0";
        // Type "104" is a voice question. The answers from the whole array are joined with commas,
        // so ["a","b"] is stored as "a,b". An empty array leaves the content and result unchanged.
        if ("104".equals(mQuestionList.get(0).getType())) {
            if (array.length() > 0) {
                List<String> userAnswer = ExamUtil.getMuiltyH5Answer(array.toString());
                boolean isRight = checkVoiceAnswer(userAnswer);
                if (!userAnswer.isEmpty()) {
                    StringBuilder answer = new StringBuilder();
                    for (int i = 0; i < userAnswer.size(); i++) {
                        if (i != userAnswer.size() - 1) {
                            answer.append(userAnswer.get(i));
                            answer.append(",");
                        } else {
                            answer.append(userAnswer.get(i));
                        }
                    }
                    mAnswerEntity.getStuAnswer().setContent(answer.toString());
                }
                mAnswerEntity.setResult(isRight ? result : "1");
            }
        } else if (mQuestionList.get(0).isCourseWare()) {
            if (array.length() > 0) {
                mAnswerEntity.getStuAnswer().setContent(array.optJSONObject(0).toString());
                List<String> userAnswer = ExamUtil.getH5Answer(array.optJSONObject(0).toString());
                boolean isRight = checkAnswer(userAnswer);
                mAnswerEntity.setResult(isRight ? result : "1");
            }
        } else {
            // For any other question, the page's wrong count decides the result: 0 gives "0",
            // anything else gives "1". With no answers and no wrong items, the content becomes
            // "已完成" and a web view screenshot is attached.
            List<String> userAnswer = ExamUtil.getMuiltyH5Answer(array.toString());
            int wrongNumber = ExamUtil.getMuiltyH5wrongNumber(array.toString());
            if (!userAnswer.isEmpty()) {
                StringBuilder answer = new StringBuilder();
                for (int i = 0; i < userAnswer.size(); i++) {
                    if (i != userAnswer.size() - 1) {
                        answer.append(userAnswer.get(i));
                        answer.append(",");
                    } else {
                        answer.append(userAnswer.get(i));
                    }
                }
                mAnswerEntity.getStuAnswer().setContent(answer.toString());
            } else {
                String answer = "";
                if (wrongNumber == 0) {
                    answer = "已完成";
                }
                if (!TextUtils.isEmpty(answer)) {
                    mAnswerEntity.getStuAnswer().setContent(answer);
                    String shotPath = ScreenShot.saveWebViewScreenShotPath(mContext, wvSubjectWeb);
                    if (!TextUtils.isEmpty(shotPath) && new File(shotPath).exists()) {
                        // If an image path already exists, the old file is deleted and the new
                        // shot is renamed to that path, so the list keeps a single entry. If that
                        // file is still missing afterwards, the list is cleared.
                        if (!mAnswerEntity.getStuAnswer().getImgUrl().isEmpty()) {
                            String oldPath = mAnswerEntity.getStuAnswer().getImgUrl().get(0);
                            new File(oldPath).delete();
                            new File(shotPath).renameTo(new File(oldPath));
                        } else {
                            mAnswerEntity.getStuAnswer().getImgUrl().add(shotPath);
                        }
                        if (!new File(mAnswerEntity.getStuAnswer().getImgUrl().get(0)).exists()) {
                            logger.i("shot error=======");
                            mAnswerEntity.getStuAnswer().getImgUrl().clear();
                        }
                    } else {
                        logger.e("course screen shot not exist:" + shotPath);
                    }
                }
            }

            mAnswerEntity.setResult(wrongNumber == 0 ? result : "1");
        }
        // The listener hears about every parsed answer. onSubmit is called only for an unrequested
        // answer to a question that is neither courseware nor type "104".
        if (mOnQuestionOperation != null) {
            mOnQuestionOperation.onAnswer(mAnswerEntity);
            if (isRequestAnswer) {
                isRequestAnswer = false;
            } else {
                if (!mQuestionList.get(0).isCourseWare()) {
                    if (!"104".equals(mQuestionList.get(0).getType())) {
                        mOnQuestionOperation.onSubmit(mAnswerEntity);
                    }
                }
            }
        }
    }

    private void onLoadComplete() {
        // A stored answer is replayed only in show-answer mode for courseware. courseInfo then
        // sends the fixed live id and the student id, posted through mHandler; any failure is only
        // printed.
        ChiPreviewUtil.uploadLog(mQuestionList.get(0).getId() + ":LoadComplete");
        if (mAnswerEntity != null && isShowAnswer && mQuestionList.get(0).isCourseWare()) {
            if (mAnswerEntity.getStuAnswer() != null) {
                showAnswer();
            }
        }
        try {
            JSONObject data = new JSONObject();
            data.put("type", "courseInfo");
            JSONObject info = new JSONObject();
            info.put("liveId", liveId);
            info.put("userId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            data.put("data", info);
            mHandler.post(() -> ExamStaticWeb.sendToCourseware(wvSubjectWeb, data, "*"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wvSubjectWeb.destroy();
        EventBus.getDefault().unregister(this);
        if (mH5ExamSpeechPagerProvider != null) {
            mH5ExamSpeechPagerProvider.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (mQuestionList.get(0).isCourseWare()) {
            requestAnswer();
        }
        if (mH5ExamSpeechPagerProvider != null) {
            mH5ExamSpeechPagerProvider.audioPause(true);
        }
        wvSubjectWeb.onPause();
    }

    @Override
    public void onHide() {
        super.onHide();
        wvSubjectWeb.onPause();
        if (mQuestionList.get(0).isCourseWare()) {
            requestAnswer();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (wvSubjectWeb != null) {
            wvSubjectWeb.onResume();
        }
    }

    @Override
    public void onResume() {
        wvSubjectWeb.onResume();
        wvSubjectWeb.resumeTimers();

        if (mH5ExamSpeechPagerProvider != null) {
            mH5ExamSpeechPagerProvider.audioPause(false);
        }
    }

    @Override
    protected void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    protected void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        preLoad.onProgressChanged(webView, i);
        if (i == 100) {
            rlSubjectLoading.setVisibility(View.GONE);
            preLoad.onStop();
        }
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Implements ExamOnHttpCode so that HTTP status codes reported by the course cache are logged
     * like web view HTTP errors.
     */
    class CourseWebViewClient extends MyWebViewClient implements ExamOnHttpCode {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response;
            if (!insertJs) {
                return super.shouldInterceptRequest(view, url);
            } else {
                if (url.contains(".html")) {
                    if (!addJs) {
                        addJs = true;
                        response = newCourseCache.interceptIndexRequest(view, url);
                        logger.d("shouldInterceptRequest:index:url=" + url + ",response=null?" + (response == null));
                        if (response != null) {
                            return response;
                        }
                        handler.post(() -> {
                            wvSubjectWeb.stopLoading();
                        });
                        XesToastUtils.showToast("主文件加载失败，请刷新");
                    }
                } else if (url.contains(ExamWebInstertJs.indexStr())) {
                    response = newCourseCache.interceptJsRequest(view, url);
                    logger.d("shouldInterceptRequest:js:url=" + url + ",response=null?" + (response == null));
                    if (response != null) {
                        return response;
                    }
                    handler.post(() -> {
                        wvSubjectWeb.stopLoading();
                    });
                    XesToastUtils.showToast("通信文件加载失败，请刷新");
                }
            }
            response = newCourseCache.shouldInterceptRequest(view, url);
            if (response != null) {
                logger.d("shouldInterceptRequest:url=" + url);
                return response;
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl() + "";
            return shouldInterceptRequest(view, url);
        }

        @Override
        public void onHttpCode(String url, int code) {
            onReceivedHttpError(wvSubjectWeb, url, code, "");
        }
    }

    /**
     * Sends getAnswer with empty data. The page's reply comes back as an "answer" message to
     * onAnswer, which consumes the flag set here.
     */
    public void requestAnswer() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", "getAnswer");
            obj.put("data", new JSONObject());
            ExamStaticWeb.sendToCourseware(wvSubjectWeb, obj, "*");
            ChiPreviewUtil.uploadLog(mQuestionList.get(0).getId() + ":requestAnswer:" + obj.toString());
        } catch (JSONException e) {
            logger.e("btCourseSubmit", e);
        }
        isRequestAnswer = true;
    }

    @Override
    public void showAnswer() {
        if (mAnswerEntity.getStuAnswer() == null) {
            mAnswerEntity.setStuAnswer(new StuAnswer());
        }
        if (mAnswerEntity.getStuAnswer().getContent() == null) {
            logger.i("write answer error:null");
            return;
        }
        logger.i("write answer:" + mAnswerEntity.getStuAnswer().getContent());
        try {
            JSONObject json = new JSONObject();
            json.put("type", "lookAnswerStatus");
            JSONObject data = new JSONObject(mAnswerEntity.getStuAnswer().getContent());
            data.put("isCanAnswer", 1);
            json.put("data", data);
            wvSubjectWeb.post(() -> ExamStaticWeb.sendToCourseware(wvSubjectWeb, json, "*"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The answer is put into the JavaScript call as raw source, so it must be a valid JS
     * expression. For example, {"a":1} runs transmitToCourseware({"a":1}), and an empty answer
     * calls the function with no argument.
     */
    public void transmitToCourseware(final String answer) {
        wvSubjectWeb.post(() -> {
            if (TextUtils.isEmpty(answer)) {
                wvSubjectWeb.loadUrl("javascript:transmitToCourseware()");
            } else {
                wvSubjectWeb.loadUrl("javascript:transmitToCourseware(" + answer + ")");
            }
        });
    }

    /**
     * An empty list counts as wrong, and a question without audioAnswer counts as right. Type "1"
     * compares against the answer list, and other types compare against the first content of each
     * option. An index with no expected answer counts as right, and the later entries are still
     * checked. Example: expected ["a","b"] and user ["a","c"] gives false.
     */
    private boolean checkVoiceAnswer(List<String> userAnswer) {
        if (XesEmptyUtils.isEmpty(userAnswer)) {
            return false;
        }
        for (int i = 0; i < userAnswer.size(); i++) {
            AudioAnswer audioAnswer = mQuestionList.get(0).getAudioAnswer();
            if (audioAnswer == null) {
                return true;
            }
            String answer = null;
            if ("1".equals(audioAnswer.getType())) {
                if (audioAnswer.getAnswer().size() > i) {
                    answer = audioAnswer.getAnswer().get(i);
                }
            } else {
                if (audioAnswer.getOptions().size() > i) {
                    answer = audioAnswer.getOptions().get(i).getContent().get(0);
                }
            }
            if (TextUtils.isEmpty(answer)) {
                continue;
            }
            if (!TextUtils.equals(answer, userAnswer.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断答案是否正确
     */
    private boolean checkAnswer(List<String> userAnswer) {
        if (userAnswer == null) {
            return false;
        }
        // Fewer user answers than expected fails at once. Extra user answers can pass only where
        // answer2 has entries for those positions.
        if (userAnswer.size() < mQuestionList.get(0).getAnswer().size()) {
            return false;
        }
        for (int i = 0; i < userAnswer.size(); i++) {
            // answer2 holds the accepted alternatives for each position, and any match passes. For
            // example, alternatives ["猫","cat"] accept "cat".
            if (mQuestionList.get(0).getAnswer2() != null && mQuestionList.get(0).getAnswer2().size() > i) {
                boolean isRight = false;
                for (int j = 0; j < mQuestionList.get(0).getAnswer2().get(i).size(); j++) {
                    if (mQuestionList.get(0).getAnswer2().get(i).get(j).getContent().getContent()
                            .equals(userAnswer.get(i))) {
                        isRight = true;
                        break;
                    }
                }
                if (!isRight) {
                    return false;
                }
            } else if (i >= mQuestionList.get(0).getAnswer().size()
                    || !mQuestionList.get(0).getAnswer().get(i).getContent().getContent().equals(userAnswer.get(i))) {
                return false;
            }
        }
        return true;
    }

    public void reFresh() {
        // Resets addJs so the reloaded index page is intercepted again. It stops the current load,
        // then shows the loading indicator and reloads after 200 ms.
        addJs = false;
        wvSubjectWeb.stopLoading();
        wvSubjectWeb.postDelayed(() -> {
            preLoad.onStart();
            rlSubjectLoading.setVisibility(View.VISIBLE);
            wvSubjectWeb.reload();
        }, 200);
    }

    /**
     * An EventBus Message with what 100 refreshes only while this pager is visible; it runs on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        if (msg.what == 100 && isVisible) {
            reFresh();
        }
    }

    /**
     * Finds the DataLoadView in onStart; onStop assumes onStart has already found it. Progress
     * updates are ignored.
     */
    private class SimpleLoadView implements PreLoad {
        private DataLoadView mDataLoadView;

        @Override
        public void onStart() {
            rlSubjectLoading.setVisibility(View.VISIBLE);
            mDataLoadView = (DataLoadView) mView.findViewById(R.id.dlv_exam_subject_loadingl);
            mDataLoadView.setShowLoadingBackground(false);
            mDataLoadView.showLoadingView();
        }

        @Override
        public void onStop() {
            mDataLoadView.hideLoadingView();
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {

        }
    }

    /**
     * Hooks for the loading indicator: start before loading, stop at full progress, plus progress
     * updates.
     */
    interface PreLoad {
        void onStart();

        void onStop();

        void onProgressChanged(WebView webView, int i);
    }
}
