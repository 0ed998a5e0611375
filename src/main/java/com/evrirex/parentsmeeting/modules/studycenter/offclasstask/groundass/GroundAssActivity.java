/*
 * Hosts a landscape web view that moves between a background page, a courseware assessment page
 * and a result page, with assStatus recording which one is showing (0, 1 or 2). Pages drive the
 * flow by posting typed JSON messages to groundAssWebCallBack: they start the courseware, submit
 * each round's answer, ask for microphone permission and start or stop speech evaluation. The
 * activity replies through transmitToCourseware with speech results, volume, uploaded audio URLs
 * and permission results. Answers are tracked per round in two maps keyed "index_count" so the
 * last round can resend any unacknowledged ones. Two main-thread runnables act as fallbacks: one
 * shows the error view if a page never reports loading, the other resends the last speech result
 * after a stop.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.speech.delegate.PhoneScoreDelegate;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.entity.GroundAssH5Entity;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.http.GroundAssHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.log.GroundAssLog;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.speech.AssSpeechProvider;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.webview.GroundAssAlertDialog;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.webview.GroundAssWebview;
import com.evrirex.ui.dataload.DataLoadView;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未来课件Activity
 *
 */
public class GroundAssActivity extends XesBaseActivity {
    /**
     * Tag passed with every message written by addLogToFile.
     */
    private final String TAG = "GroundAssActivity";
    /**
     * Set in onCreate before anything else runs; used for resources, permission checks, dialogs
     * and the upload SDK.
     */
    private Context mContext;//getApplicationContext
    private ImageView ivGoback;//返回按钮
    private GroundAssWebview groundAssWebview;//显示web页面
    private DataLoadView loadView;//加载页面
    private ConstraintLayout rootview;
    private ConstraintLayout contentParent;

    /**
     * Filled in parseIntent from the logged-in user's info and sent with every submission; stays 0
     * when no user info or student id is available.
     */
    private int stuId; //学生ID
    /**
     * Reset to 0 on each startCoursewareEvaluation, then taken from its "evaluationId"; a
     * non-numeric id leaves it at 0. Sent with submissions and tracking events.
     */
    private int evaunationId = 0;//测评ID
    /**
     * Taken from the intent's "url"; it is the first page loaded and the fallback whenever
     * gobackUrl or myEvaluationUrl is empty.
     */
    private String webUrl;//背景地址页面
    private String gobackUrl;//返回按钮跳转地址
    private String myEvaluationUrl;//返回我的测评地址
    private String courseWareUrl;//课件测评地址
    private String courseWareId;//课件Id
    private String resultUrl;//课件测评结果地址
    private String teacherId;//老师Id
    private String subjectType;//subjectType

    /**
     * Both round fields come from each "answer" message; when they are equal, the answer is
     * treated as the last round.
     */
    private int globalCompetencyIndex = 0;//当前第几轮
    private int globalCompetencyCount = 0;//总多少轮
    /**
     * Never changed here, so every speech message to the page carries pageId 1 after
     * valueOfInteger.
     */
    private String pageIds = "1";//课件页码
    private GroundAssHttpManager httpManager;//网络请求类
    private XesCloudUploadBusiness mXesCloudUploadBusiness;//音频上传 SDK
    /**
     * elapsedRealtime mark for the current round, reset on start, loadComplete, startTranslate and
     * after each answer; the answer duration is measured from it in whole seconds.
     */
    private long globalCompetencyAnswerTime; //当前一轮作答的开始时间

    /**
     * Milliseconds h5LoadTimeoutRunnable waits before showing the error view.
     */
    private static final int LOAD_COMPLETE_TIME_OUT = 15 * 1000;//15S超时
    private GroundAssAlertDialog leftReturnTipDialog;//返回按钮提示语弹窗
    private GroundAssAlertDialog noNetWorkDialog;//未来课件页面掉网弹窗
    /**
     * True once the latest answer was the final round; it gates navigation after a successful
     * submit and the retry dialog after a failed one.
     */
    boolean isAssComplete = false;//课件是否作答完成
    //提交作答数据映射关系，提交失败的任务点需要重新尝试提交
    Map<String, JSONObject> submitDataMap = new HashMap<>();
    /**
     * Same keys as submitDataMap; 0 means submitted and not yet acknowledged, 1 means the server
     * accepted it.
     */
    Map<String, Integer> submitStateMap = new HashMap<>();
    /**
     * Decides what back press, network changes, refresh and the timeout tip do.
     */
    private int assStatus = 0;//0 背景页面 1 未来课件 2 测评结果
    /**
     * Set by the background page's "webviewLoadComplete"; back press is handed to the web view
     * only while this is true and assStatus is 0.
     */
    private boolean h5WebviewLoadComplete = false;//背景页面是否加载完成
    private boolean coursewareLoadComplete = false;//课件是否加载完成
    /**
     * True from startToTranslate until stop, pause or leaving the courseware; onError only uploads
     * a late recording when this is false.
     */
    private boolean isCoursewareTranslate = false;//课件是否开启答题

    /**
     * Measured content width in dp divided by 640, set on "webviewLoadComplete"; scales the back
     * button and every dialog layout.
     */
    private float mRadio = 1.0f;//屏幕宽度的比例

    /**
     * Set from the page's "canRecord" flag (1 means upload) each time initSpeechLib runs.
     */
    boolean canRecordToUpload = false;//录音是否需要上传
    /**
     * Cleared on every answer, loadComplete and exit so that an upload finishing later for an old
     * round is not reported to the page.
     */
    boolean canSendAudioToH5 = false;//录音云存储上传成功之后，是否可以发送消息给H5（false时不需要发送）
    /**
     * Becomes true after the first onResult of an evaluation; after that onError neither toasts
     * nor forwards its zeroed result.
     */
    boolean hasAssSpeechCallbackToH5 = false;//判断模块是否回调给H5
    /**
     * Kept at least 1; with mLocalAudioPath, mScore and resultEntityJson it caches the latest
     * result for stopTimeOutRunnable.
     */
    private int mVoiceTime = 1;//上传语音时长
    private String mLocalAudioPath = "";//上传语音URL
    private int mScore;//上传语音时评测分数
    private String resultEntityJson = "";

    /**
     * Whether setSpeechParam has been applied for the current model; cleared on each answer,
     * loadComplete and model change so the next init reapplies it.
     */
    private boolean isInitSpeech = false;//判断是否初始化语音过
    /**
     * Posted for 15 s whenever a page load starts and removed by "loadComplete" or
     * "webviewLoadComplete"; if it fires, the error view is shown with a courseware tip when
     * assStatus is 1 and a web page tip otherwise.
     */
    private Runnable h5LoadTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                String tipstr = assStatus == 1 ? "课件加载失败，请重试" : "网页加载失败，请重试";
                loadView.setWebErrorTipResource(tipstr);
                loadView.showErrorView();
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    };

    /**
     * Js 回调自定义回调接口
     */
    private GroundAssWebview.GroundAssWebCallBack groundAssWebCallBack = new GroundAssWebview.GroundAssWebCallBack() {
        // Dispatches page messages by type; types not listed below are ignored, and a null entity
        // is only logged.
        @Override
        public void postMessage(GroundAssH5Entity groundAssH5Entity) {
            if (groundAssH5Entity == null) {
                addLogToFile("groundAssH5Entity is null,不能走正常的消息出来");
                return;
            }
            String type = groundAssH5Entity.getType();
            JSONObject data = groundAssH5Entity.getData();
            switch (type) {
                // Stops recording and arms a 3 s fallback; removing first keeps only one fallback
                // pending, and uploadAudio cancels it if the provider reports the recording in
                // time.
                case "stopTranslate":
                    addLogToFile("结束语音测评");
                    isCoursewareTranslate = false;
                    if (mAssSpeechProvider != null) {
                        mAssSpeechProvider.stopSpeech();
                    }
                    AppMainHandler.getHandler().removeCallbacks(stopTimeOutRunnable);
                    AppMainHandler.postDelayed(stopTimeOutRunnable, 3 * 1000);
                    break;
                // Switches from the background page to the courseware, but only when a courseware
                // URL is present; with an empty URL the fields are updated and the current page
                // stays.
                case "startCoursewareEvaluation":
                    if (data != null) {
                        evaunationId = 0;
                        addLogToFile("开始加载课件测评 data = " + data.toString());
                        gobackUrl = data.optString("gobackUrl");
                        myEvaluationUrl = data.optString("myEvaluationUrl");
                        courseWareUrl = data.optString("courseWareUrl");
                        courseWareId = data.optString("coursewareId", "0");
                        // Defaults to "0"; a value that fails to parse leaves evaunationId at the
                        // 0 set above.
                        String evaunationIdStr = data.optString("evaluationId", "0");
                        if (!TextUtils.isEmpty(evaunationIdStr)) {
                            try {
                                evaunationId = Integer.valueOf(evaunationIdStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        globalCompetencyAnswerTime = SystemClock.elapsedRealtime();
                        resultUrl = data.optString("resultUrl");
                        teacherId = data.optString("teacherId", "0");
                        subjectType = data.optString("subjectType", "0");
                        if (!TextUtils.isEmpty(courseWareUrl)) {
                            // Rearm the load timeout before loading so the courseware's
                            // "loadComplete" must arrive within 15 s.
                            AppMainHandler.getHandler().removeCallbacks(h5LoadTimeoutRunnable);
                            AppMainHandler.postDelayed(h5LoadTimeoutRunnable, LOAD_COMPLETE_TIME_OUT);
                            showLoadingView();
                            groundAssWebview.loadUrl(courseWareUrl);
                            assStatus = 1;
                            if (!TextUtils.isEmpty(gobackUrl)) {
                                ivGoback.setVisibility(View.VISIBLE);
                            }
                            // A new evaluation starts with empty submission state, so rounds from
                            // a previous run are never resent.
                            h5WebviewLoadComplete = false;
                            submitDataMap.clear();
                            submitStateMap.clear();
                            isAssComplete = false;
                        }
                    } else {
                        addLogToFile("开始课件测评 测评数据为空");
                    }
                    break;
                // Submits one round's answer, adding its duration, and on the final round bundles
                // every unacknowledged earlier round with it.
                case "answer":
                    isInitSpeech = false;
                    if (data != null) {
                        addLogToFile("未来课件提交答案 data = " + data.toString());
                        try {
                            globalCompetencyIndex = data.optInt("globalCompetencyIndex");
                            globalCompetencyCount = data.optInt("globalCompetencyCount");
                            // For example index 5 of count 5 marks completion, so the submit's
                            // success path navigates away.
                            isAssComplete = (globalCompetencyIndex == globalCompetencyCount);  //通过这个变量控制提交返回页面触发跳转动作
                            long answerDuring = (SystemClock.elapsedRealtime() - globalCompetencyAnswerTime) / 1000;
                            // Whole seconds floored at 1: 400 ms gives 0, which is sent as 1; 12.9
                            // s gives 12.
                            data.put("globalCompetencyAnswerTime", (answerDuring <= 0) ? 1 : answerDuring);
                            JSONArray submitArray = new JSONArray();
                            submitArray.put(data);
                            JSONObject clickObject = new JSONObject();
                            clickObject.put("evaluation_answer", data.toString());
                            clickObject.put("evaluation_id", evaunationId + "");
                            XrsBury.clickBury4id("click_dOaSwCvt", clickObject.toString());
                            //作答完成时需要把未提交成功的答案重新提交上去
                            if (isAssComplete) {
                                // Runs before the current key is stored, so only earlier rounds
                                // whose state is not 1 are appended after the current answer.
                                for (Map.Entry<String, Integer> stringStringEntry : submitStateMap.entrySet()) {
                                    if (stringStringEntry.getValue() != 1) {
                                        JSONObject failData = submitDataMap.get(stringStringEntry.getKey());
                                        if (failData != null) {
                                            submitArray.put(failData);
                                        }
                                    }
                                }
                            }
                            String key = globalCompetencyIndex + "_" + globalCompetencyCount;
                            // Recorded as pending before the request so a failure leaves it
                            // resendable; a repeated round with the same key overwrites the old
                            // entry.
                            submitStateMap.put(key, 0);
                            submitDataMap.put(key, data);
                            submitAssCourseWareData(globalCompetencyIndex, globalCompetencyCount, submitArray);
                            // Any upload still in flight for this round will no longer be
                            // forwarded to the page.
                            canSendAudioToH5 = false;
                            globalCompetencyAnswerTime = SystemClock.elapsedRealtime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        addLogToFile("未来课件提交的答案为空！！！");
                    }
                    break;
                // Sent by the courseware page: cancels the timeout, hides loading, logs a show
                // event and starts timing the first round.
                case "loadComplete":
                    AppMainHandler.getHandler().removeCallbacks(h5LoadTimeoutRunnable);
                    coursewareLoadComplete = true;
                    canSendAudioToH5 = false;
                    hideLoadingView();
                    addLogToFile("未来课件加载完成");
                    Map<String, String> showBuruyDatas = new HashMap<>();
                    showBuruyDatas.put("evaluation_id", evaunationId + "");
                    XrsBury.showBury4id("show_on3GHxkb", showBuruyDatas);
                    isInitSpeech = false;
                    globalCompetencyAnswerTime = SystemClock.elapsedRealtime();
                    break;
                // Applies speech parameters for the coming question without starting recording.
                case "startTranslatePre":
                    if (data != null) {
                        addLogToFile("语音测评页面加载完成 data = " + data.toString());
                        initSpeechLib(data, false);
                    }
                    break;
                case "startTranslate":
                    // Clears the cached result first so stopTimeOutRunnable cannot resend the
                    // previous question's data, and cancels any pending fallback.
                    mLocalAudioPath = "";
                    mScore = 0;
                    resultEntityJson = "";
                    AppMainHandler.getHandler().removeCallbacks(stopTimeOutRunnable);
                    if (data != null) {
                        addLogToFile("未来课件开启语音测评 data = " + data.toString());
                        receciveStartTranslateMessage(data);
                    } else {
                        addLogToFile("未来课件开启语音测评的数据为空！！！");
                    }
                    break;
                // Sent by the background page: cancels the timeout, scales the back button and
                // dismisses any network dialog.
                case "webviewLoadComplete":
                    AppMainHandler.getHandler().removeCallbacks(h5LoadTimeoutRunnable);
                    hideLoadingView();
                    h5WebviewLoadComplete = true;
                    addLogToFile("前端H5页面加载完成");
                    float mDensity = mContext.getResources().getDisplayMetrics().density;
                    // For example a 1920 px wide container at density 2 is 960 dp, giving a ratio
                    // of 1.5 and a 69 dp back button; 1280 px at density 2 gives 1.0 and no
                    // change.
                    float mWidth = contentParent.getMeasuredWidth() / mDensity / 640;
                    mRadio = 1.0F * mWidth;
                    // A width of 0, as before layout, gives a ratio of 0 and leaves the button
                    // untouched.
                    if (mRadio > 0 && mRadio != 1.0F) {
                        ViewGroup.LayoutParams params = ivGoback.getLayoutParams();
                        params.width = XesDensityUtils.dp2px(mContext, 46 * mRadio);
                        params.height = XesDensityUtils.dp2px(mContext, 46 * mRadio);
                        ivGoback.setLayoutParams(params);
                    }
                    if (noNetWorkDialog != null && noNetWorkDialog.isDialogShow()) {
                        noNetWorkDialog.cancelDialog();
                    }
                    noNetWorkDialog = null;
                    break;
                // Only permissionType 201 gets an answer from requestPermissionByType; other
                // values get no reply.
                case "requestPermission":
                    if (data != null) {
                        int permissionType = data.optInt("permissionType");
                        requestPermissionByType(permissionType);
                    }
                    break;

            }
        }

        // Acts only on the courseware page: while offline it shows the dialog at most once per 10
        // s, and reconnecting resets the timer and closes the dialog.
        @Override
        public void onNetWorkChange(NetWorkChangeEvent event) {
            if (assStatus == 1) {
                if (event != null) {
                    if (event.netWorkType == 0 && (System.currentTimeMillis() - noNetWorkTime) > 10 * 1000) {
                        showNoNetWorkDialog();
                        noNetWorkTime = System.currentTimeMillis();
                    } else if (event.netWorkType != 0) {
                        noNetWorkTime = 0;
                        if (noNetWorkDialog != null && noNetWorkDialog.isDialogShow()) {
                            noNetWorkDialog.cancelDialog();
                        }
                        noNetWorkDialog = null;
                    }
                }
            }
        }
    };
    /**
     * Created lazily in initSpeechLib and set to null whenever the courseware is left, so the next
     * evaluation builds a fresh provider with its parameters.
     */
    AssSpeechProvider mAssSpeechProvider;
    /**
     * Model of the last initSpeechLib call; a different model forces the parameters to be set
     * again.
     */
    private int preModel = 0;
    /**
     * 语音测评回调接口
     */
    private AssSpeechProvider.AssSpeechCallback assSpeechCallback = new AssSpeechProvider.AssSpeechCallback() {
        // Time of the last logged interim result, so type 1 results are logged at most once per 10
        // s; reset when speech begins.
        long sendEvaluatoringTime = 0;

        @Override
        public void uploadAudio(int totalScore, int duration, String path) {
            addLogToFile("uploadAudioFile score = " + totalScore + " ,duration = " + duration + " ,path = " + path
                    + " ,canRecordToUpload = " + canRecordToUpload);
            AppMainHandler.getHandler().removeCallbacks(stopTimeOutRunnable);
            try {
                if (canRecordToUpload) {
                    uploadAudioFile(totalScore, duration, path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResult(int type, ResultEntityDelegate entity, String path) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONObject datajson = new JSONObject();
                jsonObject.put("type", "onResult");
                datajson.put("status", type);
                datajson.put("pageId", valueOfInteger(pageIds));
                if (type == 0) {
                    uploadAudio(entity.getScore(), (int) entity.getSpeechDuration(), path);
                }
                if (type == 0 || type == 1) {
                    // The sentence index is incremented on the entity itself and sent as at least
                    // 1, so 0 becomes 1.
                    entity.setNewSenIdx(entity.getNewSenIdx() + 1);
                    datajson.put("sentenceNo", entity.getNewSenIdx() < 1 ? 1 : entity.getNewSenIdx());//答题句子序号或者第几句
                    datajson.put("text", entity.getCurString());
                    datajson.put("accurateScore", entity.getPronScore());
                    datajson.put("fluencyScore", entity.getFluencyScore());
                    datajson.put("score", entity.getScore());
                    datajson.put("volumeScore", entity.getVolume());
                    datajson.put("integrityScore", (int) entity.getIntegrity());
                    // Duration is rounded half up and floored at 1: 2.5 becomes 3, 0.4 becomes 0
                    // and is sent as 1.
                    mVoiceTime = (getInt(entity.getSpeechDuration()) < 1) ? 1 : getInt(entity.getSpeechDuration());
                    datajson.put("voiceTime", mVoiceTime);
                    mLocalAudioPath = path;
                    mScore = entity.getScore();
                }
                JSONArray jsonArray = new JSONArray();
                if (entity.getLstPhonemeScore() != null && entity.getLstPhonemeScore().size() > 0) {
                    for (int i = 0; i < entity.getLstPhonemeScore().size(); i++) {
                        PhoneScoreDelegate phoneScore = entity.getLstPhonemeScore().get(i);
                        JSONObject childObject = new JSONObject();
                        // Each phoneme score becomes a one-key object from word to score.
                        childObject.put(phoneScore.getWord(), phoneScore.getScore());
                        jsonArray.put(childObject);
                    }
                }
                datajson.put("termsScore", jsonArray);
                datajson.put("tone", getPinyinTone(entity));
                jsonObject.put("data", datajson);

                // Every result goes to the page, but only non-interim ones are logged here; type 1
                // is logged below under the 10 s throttle.
                transmitToCourseware(jsonObject.toString(), type != 1);
                // Cached so stopTimeOutRunnable can resend the latest result if no recording
                // callback follows a stop.
                resultEntityJson = jsonObject.toString();
                if (type == 1 && System.currentTimeMillis() - sendEvaluatoringTime >= 10 * 1000) {
                    sendEvaluatoringTime = System.currentTimeMillis();
                    addLogToFile("给网页发送的消息 message = " + resultEntityJson);
                }
                hasAssSpeechCallbackToH5 = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "volumeUpdate");
                JSONObject datajson = new JSONObject();
                datajson.put("volume", volume);
                jsonObject.put("data", datajson);
                transmitToCourseware(jsonObject.toString(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ResultEntityDelegate entity, int errorType, String path) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONObject datajson = new JSONObject();
                jsonObject.put("type", "onResult");
                datajson.put("pageId", valueOfInteger(pageIds));
                switch (errorType) {
                    case 1132:
                    case 1134:
                        if (!hasAssSpeechCallbackToH5) {
                            XesToastUtils.showToast("好像没网了，快检查一下!", false);
                        }
                        break;
                    case 1131:
                        if (!hasAssSpeechCallbackToH5) {
                            XesToastUtils.showToast("网络连接超时,请重新测评！", false);
                        }
                        break;
                }
                datajson.put("status", errorType);
                datajson.put("score", 0);
                datajson.put("sentenceNo", 1);//答题句子序号或者第几句
                datajson.put("voiceTime", 1);
                datajson.put("text", "解析失败");
                datajson.put("accurateScore", 0);
                datajson.put("fluencyScore", 0);
                datajson.put("volumeScore", 0.0);
                datajson.put("integrityScore", 0.0);
                JSONArray jsonArray = new JSONArray();
                if (entity != null && entity.getLstPhonemeScore() != null && entity.getLstPhonemeScore().size() > 0) {
                    for (int i = 0; i < entity.getLstPhonemeScore().size(); i++) {
                        PhoneScoreDelegate phoneScore = entity.getLstPhonemeScore().get(i);
                        JSONObject childObject = new JSONObject();
                        childObject.put(phoneScore.getWord(), phoneScore.getScore());
                        jsonArray.put(childObject);
                    }
                }
                datajson.put("termsScore", jsonArray);
                datajson.put("tone", getPinyinTone(entity));
                jsonObject.put("data", datajson);
                // Once a result has reached the page the error is only logged, and if evaluation
                // was already stopped the recording is still uploaded with the best score known;
                // otherwise the zeroed result is sent to the page.
                if (hasAssSpeechCallbackToH5) {
                    if (!isCoursewareTranslate && !TextUtils.isEmpty(path)) {
                        uploadAudio(entity != null ? entity.getScore() : mScore, mVoiceTime, path);
                    }
                    addLogToFile("识别报错 onError = " + jsonObject.toString());
                } else {
                    transmitToCourseware(jsonObject.toString(), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBeginOfSpeech() {
            try {
                sendEvaluatoringTime = 0;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "onBeginOfSpeech");
                transmitToCourseware(jsonObject.toString(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Fires 3 s after "stopTranslate" unless uploadAudio, a new "startTranslate" or onDestroy
     * removes it; it uploads the cached recording if requested and resends the cached result.
     */
    private Runnable stopTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            addLogToFile("stopTimeOutRunnable uploadAudioFile score = " + mScore
                    + " ,mVoiceTime = " + mVoiceTime + " ,mLocalAudioPath = " + mLocalAudioPath + " ,canRecordToUpload = " + canRecordToUpload);
            try {
                if (canRecordToUpload) {
                    uploadAudioFile(mScore, mVoiceTime, mLocalAudioPath);
                }
                if (!TextUtils.isEmpty(resultEntityJson)) {
                    transmitToCourseware(resultEntityJson, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_ground_ass);
        mContext = this.getApplicationContext();
        parseIntent();
        initView();
        initData();
    }

    /**
     * Looks up the views, registers the page callback, styles the load view and wires refresh and
     * back.
     */
    private void initView() {
        //全局根布局
        rootview = (ConstraintLayout) findViewById(R.id.ass_root_view);
        //前端页面container
        groundAssWebview = (GroundAssWebview) findViewById(R.id.ass_web);
        //全局页面Container （包含布局头部和WebView）
        contentParent = (ConstraintLayout) findViewById(R.id.content_parents);
        //浮层返回按钮
        ivGoback = (ImageView) findViewById(R.id.iv_back);
        //异常页面加载container
        loadView = (DataLoadView) findViewById(R.id.dataload_view);
        //设置页面之间交互回调
        groundAssWebview.setGroundAssWebCallBack(groundAssWebCallBack);
        //网页加载错误
        loadView.setLayoutType(1);
        loadView.setShowLoadingBackground(true);
        loadView.setWebErrorTipResource("加载失败，重新试试");
        loadView.setBackGroundColor(R.color.white);
        // Whatever the status, a refresh reloads the current page and rearms the 15 s timeout.
        loadView.setErrorRefreshListener(v -> {
            if (groundAssWebview != null) {
                addLogToFile("assStatus = " + assStatus + " ,coursewareLoadComplete = " + coursewareLoadComplete);
                switch (assStatus) {
                    case 0:
                    case 2:
                        AppMainHandler.getHandler().removeCallbacks(h5LoadTimeoutRunnable);
                        AppMainHandler.postDelayed(h5LoadTimeoutRunnable, LOAD_COMPLETE_TIME_OUT);
                        showLoadingView();
                        groundAssWebview.getWvBrowser().reload();
                        break;
                    case 1:
                        AppMainHandler.getHandler().removeCallbacks(h5LoadTimeoutRunnable);
                        AppMainHandler.postDelayed(h5LoadTimeoutRunnable, LOAD_COMPLETE_TIME_OUT);
                        showLoadingView();
                        groundAssWebview.getWvBrowser().reload();
                        break;
                }
            }
        });
        // Routes the back button through onBackPressed so it follows the same status rules as the
        // system back key.
        ivGoback.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads the JSON extra "extrakey_jsonparam" for the start URL and the student id; a parse
     * failure finishes the activity, and a missing extra is only logged.
     */
    private void parseIntent() {
        String dataJson = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(dataJson)) {
            try {
                JSONObject object = new JSONObject(dataJson);
                webUrl = object.optString("url");
                addLogToFile("parseIntent dataJson = " + dataJson);
                MyUserInfoEntity entity = UserBll.getInstance().onlyGetMyUserInfoEntity();
                if (entity != null && !TextUtils.isEmpty(entity.getStuId())) {
                    stuId = Integer.valueOf(entity.getStuId());
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else {
            addLogToFile("parseIntent dataJson = " + dataJson);
        }
    }

    /**
     * Starts on the background page with every load and evaluation flag cleared, under the 15 s
     * timeout.
     */
    private void initData() {
        assStatus = 0;
        coursewareLoadComplete = false;
        h5WebviewLoadComplete = false;
        isCoursewareTranslate = false;
        groundAssWebview.loadUrl(webUrl);
        showLoadingView();
        AppMainHandler.getHandler().removeCallbacks(h5LoadTimeoutRunnable);
        AppMainHandler.postDelayed(h5LoadTimeoutRunnable, LOAD_COMPLETE_TIME_OUT);
        addLogToFile("initData time = " + System.currentTimeMillis());
    }

    /**
     * For type 201, permission 202 is checked and, if missing, requested; the page then receives
     * "onRequestPermissionResult" with status 1 or 0. When the permission is already held, status
     * 1 is sent at once.
     */
    private void requestPermissionByType(int type) {
        if (type == 201) {
            if (!XesPermission.checkPermissionHave(mContext, 202)) {
                XesPermission.checkPermission(mContext, new PermissionCallback() {
                    @Override
                    public void onFinish() {
                        boolean audioPermission = XesPermission.checkPermissionHave(mContext, 202);
                        addLogToFile("requestPermissionByType audioPermission = " + audioPermission);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", "onRequestPermissionResult");
                            JSONObject datajson = new JSONObject();
                            datajson.put("permissionType", type);
                            datajson.put("status", audioPermission ? 1 : 0);
                            jsonObject.put("data", datajson);
                            transmitToCourseware(jsonObject.toString(),true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                }, new int[]{202});
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "onRequestPermissionResult");
                    JSONObject datajson = new JSONObject();
                    datajson.put("permissionType", type);
                    datajson.put("status", 1);
                    jsonObject.put("data", datajson);
                    transmitToCourseware(jsonObject.toString(),true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Without permission 202 the user sees a toast and the page receives no reply; with it the
     * round timer restarts and evaluation begins.
     */
    private void receciveStartTranslateMessage(JSONObject data) {
        if (!XesPermission.checkPermissionHave(mContext, 202)) {
            XesToastUtils.showToast("无麦克风权限，无法进行语音测评");
            addLogToFile("receciveStartTranslateMessage 无麦克风权限，无法进行语音测评");
        } else {
            globalCompetencyAnswerTime = SystemClock.elapsedRealtime();
            startToTranslate(data);
        }
    }

    /**
     * Resets the per-evaluation flags before initSpeechLib so results, uploads and errors for this
     * attempt are handled afresh.
     */
    private void startToTranslate(JSONObject data) {
        addLogToFile("startToTranslate 开始语音测评");
        isCoursewareTranslate = true;
        canSendAudioToH5 = true;
        hasAssSpeechCallbackToH5 = false;
        initSpeechLib(data, true);
    }

    /**
     * Model 1, 5 or 4 selects a scored core type; any other model uses "H5Game" without scoring.
     * "sourcetype" of 1 sets the first speech parameter.
     */
    private void initSpeechLib(JSONObject data, boolean isStartEvaluating) {
        int model = data.optInt("model");
        // Switching model forces the parameters to be set again.
        if (preModel != model) {
            isInitSpeech = false;
        }
        boolean supportScore = false;
        String mCoreType = "H5Game";
        switch (model) {
            case 1:
                mCoreType = "H5_YUYIN_SELECT";
                supportScore = true;
                break;
            case 5:
                mCoreType = "pred_score";
                supportScore = true;
                break;
            case 4:
                mCoreType = "H5PinYin";
                supportScore = true;
                break;

        }
        preModel = model;
        int sourceType = data.optInt("sourcetype");
        int type = data.optInt("type");

        JSONArray array = data.optJSONArray("source");
        // Stays null when "source" is missing or empty.
        String[] mReadWords = null;
        if (array != null && array.length() > 0) {
            mReadWords = new String[array.length()];
            for (int j = 0; j < array.length(); j++) {
                mReadWords[j] = array.optString(j);
            }
        }
        canRecordToUpload = data.optInt("canRecord", 0) == 1;//需要上传音频
        int passNum = data.optInt("passNum");
        // A new provider always receives parameters; an existing one only when isInitSpeech is
        // false. For example "startTranslatePre" then "startTranslate" with the same model sets
        // parameters once, while a different model sets them again.
        if (mAssSpeechProvider == null) {
            mAssSpeechProvider = new AssSpeechProvider(mContext, assSpeechCallback);
            mAssSpeechProvider.setSpeechParam(sourceType == 1, supportScore, mCoreType, true);
        } else {
            if (!isInitSpeech) {
                mAssSpeechProvider.setSpeechParam(sourceType == 1, supportScore, mCoreType, true);
            }
        }
        // Only "startTranslate" begins recording; "startTranslatePre" stops after setting
        // parameters.
        if (isStartEvaluating) {
            mAssSpeechProvider.startSpeechLib(mReadWords, passNum);
        }
        isInitSpeech = true;
    }

    /**
     * 给H5发送消息
     *
     * @param message 消息数据
     * @param showLog 是否打印
     */
    private void transmitToCourseware(String message, boolean showLog) {
        if (groundAssWebview != null && groundAssWebview.getWebFunctionProvider() != null) {
            if (showLog) {
                addLogToFile("给网页发送的消息 message = " + message);
            }
            groundAssWebview.getWebFunctionProvider().transmitToCourseware(message);
        }
    }

    /**
     * 返回拼音和对应拼音的 声调
     *
     * @param resultEntity
     * @return
     */
    private JSONArray getPinyinTone(ResultEntityDelegate resultEntity) {
        JSONArray jsonArray = new JSONArray();
        if (resultEntity != null && resultEntity.getLstPhonemeScore() != null && resultEntity.getLstPhonemeScore().size() > 0) {
            for (int i = 0; i < resultEntity.getLstPhonemeScore().size(); i++) {
                PhoneScoreDelegate phoneScore = resultEntity.getLstPhonemeScore().get(i);
                jsonArray.put("" + phoneScore.getWord() + ":" + phoneScore.getTone());
            }
        }
        return jsonArray;
    }

    /**
     * double to Int
     *
     * @param d
     * @return int 四舍五入去除小数点
     */
    private int getInt(double d) {
        BigDecimal bd = BigDecimal.valueOf(d);
        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(bd.toString());
    }

    /**
     * Null or non-numeric text gives 0 instead of an exception.
     */
    public int valueOfInteger(String value) {
        //有些String转Int会抛异常，在这里统一处理
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 上传文件方法
     *
     * @param path
     */
    private void uploadAudioFile(int score, int duration, String path) {
        if (mXesCloudUploadBusiness == null) {
            mXesCloudUploadBusiness = new XesCloudUploadBusiness(mContext);
        }
        CloudUploadEntity detail = new CloudUploadEntity();
        detail.setFilePath(path);
        detail.setCloudPath(CloudDir.LIVE_SPEECH_AND_VOICE);
        detail.setType(2);
        mXesCloudUploadBusiness.asyncUpload(detail, new XesStsUploadListener() {
            @Override
            public void onSuccess(XesCloudResult result) {
                final String httpPath = result.getHttpPath();
                addLogToFile("uploadAudioFile onSuccess httpPath = " + httpPath + " ,duration = " + duration
                        + " ,canSendAudioToH5 = " + canSendAudioToH5);
                if (canSendAudioToH5) {
                    // The reply is posted to the main thread because it touches the web view from
                    // the upload callback.
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("type", "uploadAudioFile");
                                JSONObject datajson = new JSONObject();

                                datajson.put("audioPath", httpPath);
                                datajson.put("audioTime", duration);
                                jsonObject.put("data", datajson);
                                transmitToCourseware(jsonObject.toString(),true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                try {
                    if (!TextUtils.isEmpty(path)) {
                        File oldFile = new File(path);
                        if (oldFile.exists()) {
                            oldFile.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(XesCloudResult result) {
                addLogToFile("uploadAudioFile onError = " + result.getErrorMsg() + " ,errorCode = " + result.getErrorCode());
                try {
                    if (!TextUtils.isEmpty(path)) {
                        File oldFile = new File(path);
                        if (oldFile.exists()) {
                            oldFile.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(XesCloudResult result, int currentSize) {

            }
        });
    }

    /**
     * 调用接口 获取测评ID
     */
    private void requestStartAssCourseWare() {
        if (httpManager == null) {
            httpManager = new GroundAssHttpManager(mContext);
        }
        showLoadingView();
        httpManager.startAss(stuId, teacherId, subjectType, courseWareUrl, courseWareId, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity.getJsonObject() != null) {
                    JSONObject object = (JSONObject) responseEntity.getJsonObject();
                    if (object != null) {
                        evaunationId = object.optInt("evaluation_id", 0);
                    }
                }
                if (loadView != null) {
                    // Posted through the view so hiding runs on the main thread.
                    loadView.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingView();
                        }
                    });
                }
                if (evaunationId == -1) {
                    XesToastUtils.showToast("今日已完成该学科测试，请联系门店老师");
                    AppMainHandler.getHandler().removeCallbacks(h5LoadTimeoutRunnable);
                    AppMainHandler.postDelayed(h5LoadTimeoutRunnable, LOAD_COMPLETE_TIME_OUT);
                    showLoadingView();
                    h5WebviewLoadComplete = false;
                    assStatus = 0;
                    String url = TextUtils.isEmpty(gobackUrl) ? webUrl : gobackUrl;
                    groundAssWebview.loadUrl(url);
                    ivGoback.setVisibility(View.GONE);
                    if (isCoursewareTranslate) {
                        isCoursewareTranslate = false;
                        if (mAssSpeechProvider != null) {
                            mAssSpeechProvider.stopSpeech();
                            mAssSpeechProvider.cancelSpeech();
                            mAssSpeechProvider = null;
                        }
                    }
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (loadView != null) {
                    loadView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadView.setWebErrorTipResource("网络异常，请重试");
                            loadView.showErrorView();
                        }
                    });
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (loadView != null) {
                    loadView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadView.setWebErrorTipResource("网络异常，请重试");
                            loadView.showErrorView();
                        }
                    });
                }
            }
        });
    }

    /**
     * 提交课件作答数据
     */
    private void submitAssCourseWareData(int currentNum, int totalNum, JSONArray data) {
        if (httpManager == null) {
            httpManager = new GroundAssHttpManager(mContext);
        }
        int completion = currentNum == totalNum ? 2 : 1;
        httpManager.submitAssResultData(stuId, evaunationId, completion, data, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                submitStateMap.put(currentNum + "_" + totalNum, 1);
                // Both conditions matter: a delayed success for an earlier round must not
                // navigate, even after the last round has been answered.
                if (isAssComplete && currentNum == totalNum) {
                    submitStateMap.clear();
                    submitDataMap.clear();
                    // An http resultUrl opens in the web view as status 2; an app scheme jumps to
                    // that module and finishes; otherwise gobackUrl is loaded, and with neither
                    // the activity closes.
                    if (!TextUtils.isEmpty(resultUrl) && resultUrl.startsWith("http")) {
                        AppMainHandler.getHandler().removeCallbacks(h5LoadTimeoutRunnable);
                        AppMainHandler.postDelayed(h5LoadTimeoutRunnable, LOAD_COMPLETE_TIME_OUT);
                        showLoadingView();
                        groundAssWebview.loadUrl(resultUrl);
                        ivGoback.setVisibility(View.GONE);
                        assStatus = 2;
                    } else if (!TextUtils.isEmpty(resultUrl) && AppSchemeInfo.isAppScheme(resultUrl)) {
                        Uri parse = Uri.parse(resultUrl);
                        JumpBll.getInstance(BaseApplication.getContext()).startMoudle(parse);
                        finish();
                    } else if (!TextUtils.isEmpty(gobackUrl)) {
                        AppMainHandler.getHandler().removeCallbacks(h5LoadTimeoutRunnable);
                        AppMainHandler.postDelayed(h5LoadTimeoutRunnable, LOAD_COMPLETE_TIME_OUT);
                        showLoadingView();
                        groundAssWebview.loadUrl(gobackUrl);
                        ivGoback.setVisibility(View.GONE);
                        assStatus = 0;
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Failures of intermediate rounds stay silent and are resent with the final round;
                // only a failure once the final round has been answered shows the retry dialog.
                if (isAssComplete) {
                    //提交失败时弹窗
                    showSubmitRetryDialog();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (isAssComplete) {
                    //提交失败时弹窗
                    showSubmitRetryDialog();
                }
            }
        });
    }

    /**
     * When the network dialog last showed; reset to 0 on reconnect so the next loss shows it at
     * once.
     */
    private long noNetWorkTime = 0;

    /**
     * 显示页面时网络异常弹窗提示
     */
    private void showNoNetWorkDialog() {
        if (noNetWorkDialog == null) {
            noNetWorkDialog = new GroundAssAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 3);
        }
        if (noNetWorkDialog.isDialogShow()) {
            return;
        }
        noNetWorkDialog.initInfo("网络断开连接，请检查网络后重新测评");
        noNetWorkDialog.setVerifyShowText("确定");
        noNetWorkDialog.setLayoutRadioMode(mRadio);
        noNetWorkDialog.showDialog();
        noNetWorkDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 提交测评数据 失败重新提交数据弹窗
     */
    private void showSubmitRetryDialog() {
        if (submitFailDialog == null) {
            submitFailDialog = new GroundAssAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
        }
        submitFailDialog.initInfo("提交测评接口网络异常，请检查网络后重试");
        submitFailDialog.setVerifyShowText("重试提交");
        submitFailDialog.setCancelShowText("暂时退出");
        submitFailDialog.setLayoutRadioMode(mRadio);
        submitFailDialog.showDialog();
        submitFailDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray submitArray = new JSONArray();
                for (Map.Entry<String, Integer> stringStringEntry : submitStateMap.entrySet()) {
                    if (stringStringEntry.getValue() != 1) {
                        JSONObject failData = submitDataMap.get(stringStringEntry.getKey());
                        if (failData != null) {
                            submitArray.put(failData);
                        }
                    }
                }
                submitAssCourseWareData(globalCompetencyCount, globalCompetencyCount, submitArray);
            }
        });
        submitFailDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMainHandler.getHandler().removeCallbacks(h5LoadTimeoutRunnable);
                AppMainHandler.postDelayed(h5LoadTimeoutRunnable, LOAD_COMPLETE_TIME_OUT);
                showLoadingView();
                h5WebviewLoadComplete = false;
                canSendAudioToH5 = false;
                assStatus = 0;
                String url = TextUtils.isEmpty(myEvaluationUrl) ? webUrl : myEvaluationUrl;
                groundAssWebview.loadUrl(url);
                ivGoback.setVisibility(View.GONE);
                if (isCoursewareTranslate) {
                    isCoursewareTranslate = false;
                }
                if (mAssSpeechProvider != null) {
                    mAssSpeechProvider.stopSpeech();
                    mAssSpeechProvider.cancelSpeech();
                    mAssSpeechProvider = null;
                }
            }
        });
    }

    /**
     * Created on the first submit failure and reused for later ones.
     */
    private GroundAssAlertDialog submitFailDialog;

    /**
     * 左上角返回提示 提示返回会重新测评的弹窗
     */
    private void showLeftGobackTipDialog() {
        if (leftReturnTipDialog == null) {
            leftReturnTipDialog = new GroundAssAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 2);
        }
        leftReturnTipDialog.initInfo("确定退出测评？", "退出后要重新测评哦，可以思考一下");
        leftReturnTipDialog.setVerifyShowText("确定");
        leftReturnTipDialog.setCancelShowText("取消");
        leftReturnTipDialog.setLayoutRadioMode(mRadio);
        leftReturnTipDialog.showDialog();
        leftReturnTipDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMainHandler.getHandler().removeCallbacks(h5LoadTimeoutRunnable);
                AppMainHandler.postDelayed(h5LoadTimeoutRunnable, LOAD_COMPLETE_TIME_OUT);
                showLoadingView();
                h5WebviewLoadComplete = false;
                canSendAudioToH5 = false;
                assStatus = 0;
                String url = TextUtils.isEmpty(gobackUrl) ? webUrl : gobackUrl;
                groundAssWebview.loadUrl(url);
                ivGoback.setVisibility(View.GONE);
                if (isCoursewareTranslate) {
                    isCoursewareTranslate = false;
                }

                if (mAssSpeechProvider != null) {
                    mAssSpeechProvider.stopSpeech();
                    mAssSpeechProvider.cancelSpeech();
                    mAssSpeechProvider = null;
                }
            }
        });
        leftReturnTipDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 显示加载塞入页面
     */
    private void showLoadingView() {
        if (loadView != null) {
            loadView.showLoadingView();
        }
    }

    /**
     * 隐藏加载塞入页面
     */
    private void hideLoadingView() {
        if (loadView != null) {
            loadView.hideLoadingView();
        }
    }

    /**
     * Sends every message to the module log under TAG.
     */
    private void addLogToFile(String message) {
        GroundAssLog.addLog(TAG, message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        addLogToFile("切后台了 isCoursewareTranslate = " + isCoursewareTranslate);
        if (isCoursewareTranslate) {
            isCoursewareTranslate = false;
            if (mAssSpeechProvider != null) {
                mAssSpeechProvider.stopSpeech();
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "stopTranslateCallBack");
                transmitToCourseware(jsonObject.toString(), true);
                hasAssSpeechCallbackToH5 = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addLogToFile("切到前台了");
    }

    @Override
    public void onBackPressed() {
        addLogToFile("onBackPressed assStatus = " + assStatus + " ,gobackUrl = " + gobackUrl);
        if (assStatus == 1) {
            showLeftGobackTipDialog();
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("evaluation_id", "" + evaunationId);
            XrsBury.clickBury4id("click_jncKBgK2", stringMap);
        } else if (groundAssWebview != null && h5WebviewLoadComplete && assStatus == 0) {
            groundAssWebview.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppMainHandler.getHandler().removeCallbacks(stopTimeOutRunnable);
        AppMainHandler.getHandler().removeCallbacks(h5LoadTimeoutRunnable);
        if (submitFailDialog != null && submitFailDialog.isDialogShow()) {
            submitFailDialog.cancelDialog();
        }
        submitFailDialog = null;

        if (leftReturnTipDialog != null && leftReturnTipDialog.isDialogShow()) {
            leftReturnTipDialog.cancelDialog();
        }
        leftReturnTipDialog = null;

        if (noNetWorkDialog != null && noNetWorkDialog.isDialogShow()) {
            noNetWorkDialog.cancelDialog();
        }
        noNetWorkDialog = null;
        if (mAssSpeechProvider != null) {
            mAssSpeechProvider.stopSpeech();
            mAssSpeechProvider.cancelSpeech();
            mAssSpeechProvider = null;
        }

    }

}
