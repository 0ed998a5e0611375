package com.evrirex.parentsmeeting.module.examquestion.pager;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.ScreenShot;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.config.ExamConfig;
import com.evrirex.parentsmeeting.module.examquestion.config.ExamCourseMessage;
import com.evrirex.parentsmeeting.module.examquestion.util.ExamUtil;
import com.evrirex.parentsmeeting.modules.chinesepreview.courseware.ExamStaticWeb;
import com.evrirex.parentsmeeting.modules.chinesepreview.courseware.UnclickableRelativelayout;
import com.evrirex.parentsmeeting.share.business.practice.entity.StuAnswer;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.ui.dataload.DataLoadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * An H5 courseware question in a web view. The page talks to the app through the "xesApp" bridge
 * (answer, loadComplete); the app asks for the answer with getAnswer and replays a stored answer
 * with lookAnswerStatus. With setCanClick(false) taps on the page are swallowed, drags still pass.
 * The same pager as the chinesepreview courseware one, without the injected bridge JS and the speech
 * provider, which no caller of this version uses.
 */
public class ExamCoursewarePager extends BaseExamCoursewarePager {
    private boolean isRequestAnswer;
    private final String liveId = "1";
    private UnclickableRelativelayout rlRoot;
    private RelativeLayout rlSubjectLoading;
    private DataLoadView mDataLoadView;
    private String url;

    public ExamCoursewarePager(Context context, List<TestInfo> list) {
        super(context, list);
        start();
    }

    public ExamCoursewarePager(Context context, List<TestInfo> list, boolean isShowAnswer, TestRecord answerEntity) {
        super(context, list, isShowAnswer, answerEntity);
        start();
    }

    private void start() {
        url = mQuestionList.get(0).getH5Url();
        // With an empty URL only a toast is shown: no bridge, client or EventBus registration.
        if (TextUtils.isEmpty(url)) {
            XesToastUtils.showToast("链接地址异常");
            return;
        }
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
        wvSubjectWeb = (WebView) view.findViewById(R.id.wv_exam_subject_web);
        rlSubjectLoading = (RelativeLayout) view.findViewById(R.id.rl_exam_subject_loading);
        mDataLoadView = (DataLoadView) view.findViewById(R.id.dlv_exam_subject_loadingl);
        // The page sits in a layout that can turn taps into cancels (setCanClick).
        rlRoot = new UnclickableRelativelayout(mContext);
        rlRoot.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return rlRoot;
    }

    public void setCanClick(boolean canClick) {
        rlRoot.setCanClick(canClick);
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        addJavascriptInterface();
        wvSubjectWeb.setWebChromeClient(new MyWebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                logger.i(consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        wvSubjectWeb.setWebViewClient(new MyWebViewClient());
        ExamStaticWeb examStaticWeb = new ExamStaticWeb(mContext, wvSubjectWeb, (where, json, origin) -> {
            logger.i("onMessage where:" + where + "   message:" + json + "   origin:" + origin);
            String type = json.optString("type");
            if (ExamCourseMessage.REC_answer.equals(type)) {
                mHandler.post(() -> {
                    try {
                        onAnswer(json);
                    } catch (Exception e) {
                        logger.i("courseware on answer:" + e.getMessage());
                        XesCrashReport.postCatchedException(e);
                    }
                });
            } else if (ExamCourseMessage.REC_loadComplete.equals(type)) {
                onLoadComplete();
            }
        });
        wvSubjectWeb.addJavascriptInterface(examStaticWeb, "xesApp");
        showLoading();
        // Fixed text zoom, so the system font size does not resize the courseware.
        wvSubjectWeb.getSettings().setTextZoom(100);
        ExamUtil.debugLog(mQuestionList.get(0).getId() + ":url:" + url);
        wvSubjectWeb.loadUrl(url);
    }

    private void showLoading() {
        rlSubjectLoading.setVisibility(View.VISIBLE);
        mDataLoadView.setShowLoadingBackground(false);
        mDataLoadView.showLoadingView();
    }

    private void onAnswer(JSONObject json) {
        ExamUtil.debugLog(mQuestionList.get(0).getId() + ":onAnswer:" + json);
        initAnswer();
        JSONArray array = json.optJSONArray("data");
        if (array == null) {
            logger.i("courseware onanswer:null");
            return;
        }
        mAnswerEntity.setRawStuAnswer(json.toString());
        String result = "0";
        if (mQuestionList.get(0).isCourseWare()) {
            if (array.length() > 0) {
                mAnswerEntity.getStuAnswer().setContent(array.optJSONObject(0).toString());
                List<String> userAnswer = ExamUtil.getH5Answer(array.optJSONObject(0).toString());
                mAnswerEntity.setResult(checkAnswer(userAnswer) ? result : "1");
            }
        } else {
            // The page's wrong count decides the result: 0 gives "0", any other count "1".
            List<String> userAnswer = ExamUtil.getMuiltyH5Answer(array.toString());
            int wrongNumber = ExamUtil.getMuiltyH5wrongNumber(array.toString());
            if (!userAnswer.isEmpty()) {
                mAnswerEntity.getStuAnswer().setContent(TextUtils.join(",", userAnswer));
            } else if (wrongNumber == 0) {
                // Nothing typed and nothing wrong: the work is done; a shot of the page is kept.
                mAnswerEntity.getStuAnswer().setContent("已完成");
                String shotPath = ScreenShot.saveWebViewScreenShotPath(mContext, wvSubjectWeb);
                if (!TextUtils.isEmpty(shotPath) && new File(shotPath).exists()) {
                    List<String> imgUrl = mAnswerEntity.getStuAnswer().getImgUrl();
                    if (!imgUrl.isEmpty()) {
                        String oldPath = imgUrl.get(0);
                        new File(oldPath).delete();
                        new File(shotPath).renameTo(new File(oldPath));
                    } else {
                        imgUrl.add(shotPath);
                    }
                    if (!new File(imgUrl.get(0)).exists()) {
                        imgUrl.clear();
                    }
                } else {
                    logger.e("course screen shot not exist:" + shotPath);
                }
            }
            mAnswerEntity.setResult(wrongNumber == 0 ? result : "1");
        }
        if (mOnQuestionOperation != null) {
            mOnQuestionOperation.onAnswer(mAnswerEntity);
            // The first answer after a getAnswer request is only reported; answers the page sends
            // on its own are submitted too, except for courseware and type "104" questions.
            if (isRequestAnswer) {
                isRequestAnswer = false;
            } else if (!mQuestionList.get(0).isCourseWare() && !"104".equals(mQuestionList.get(0).getType())) {
                mOnQuestionOperation.onSubmit(mAnswerEntity);
            }
        }
    }

    private void onLoadComplete() {
        ExamUtil.debugLog(mQuestionList.get(0).getId() + ":LoadComplete");
        if (mAnswerEntity != null && isShowAnswer && mQuestionList.get(0).isCourseWare()
                && mAnswerEntity.getStuAnswer() != null) {
            showAnswer();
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

    public void requestAnswer() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", ExamCourseMessage.SEND_getAnswer);
            obj.put("data", new JSONObject());
            ExamStaticWeb.sendToCourseware(wvSubjectWeb, obj, "*");
            ExamUtil.debugLog(mQuestionList.get(0).getId() + ":requestAnswer:" + obj);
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
        // The stored content is the JSON object the page gave; isCanAnswer=1 is added before it
        // goes back as lookAnswerStatus.
        if (mAnswerEntity.getStuAnswer().getContent() == null) {
            logger.i("write answer error:null");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("type", ExamCourseMessage.SEND_lookAnswerStatus);
            JSONObject data = new JSONObject(mAnswerEntity.getStuAnswer().getContent());
            data.put("isCanAnswer", 1);
            json.put("data", data);
            wvSubjectWeb.post(() -> ExamStaticWeb.sendToCourseware(wvSubjectWeb, json, "*"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fewer answers than expected is wrong; where answer2 has alternatives for an index, any one of
     * them matches, otherwise the answer must equal getAnswer at that index.
     */
    private boolean checkAnswer(List<String> userAnswer) {
        if (userAnswer == null) {
            return false;
        }
        TestInfo info = mQuestionList.get(0);
        if (userAnswer.size() < info.getAnswer().size()) {
            return false;
        }
        for (int i = 0; i < userAnswer.size(); i++) {
            if (info.getAnswer2() != null && info.getAnswer2().size() > i) {
                boolean isRight = false;
                for (int j = 0; j < info.getAnswer2().get(i).size(); j++) {
                    if (info.getAnswer2().get(i).get(j).getContent().getContent().equals(userAnswer.get(i))) {
                        isRight = true;
                        break;
                    }
                }
                if (!isRight) {
                    return false;
                }
            } else if (i >= info.getAnswer().size()
                    || !info.getAnswer().get(i).getContent().getContent().equals(userAnswer.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (i == 100) {
            rlSubjectLoading.setVisibility(View.GONE);
            mDataLoadView.hideLoadingView();
        }
    }

    public void reFresh() {
        wvSubjectWeb.stopLoading();
        wvSubjectWeb.postDelayed(() -> {
            showLoading();
            wvSubjectWeb.reload();
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        if (msg.what == ExamConfig.EVENT_REFRESH && isVisible) {
            reFresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wvSubjectWeb != null) {
            wvSubjectWeb.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // Courseware is asked for its current answer before it goes to the background.
        if (mQuestionList.get(0).isCourseWare()) {
            requestAnswer();
        }
        wvSubjectWeb.onPause();
    }

    @Override
    public void onResume() {
        wvSubjectWeb.onResume();
        wvSubjectWeb.resumeTimers();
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
}
