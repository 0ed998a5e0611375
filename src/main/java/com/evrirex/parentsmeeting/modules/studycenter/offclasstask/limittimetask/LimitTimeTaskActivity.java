/*
 * Runs a landscape, screen-on timed practice session built from two web layers: a main page and an
 * optional courseware page that is created when the main page asks for it. Both pages are
 * connected to native helpers for camera preview, screen recording, speech recognition, speech
 * scoring, syllable scoring and file download. Main-page messages arrive through
 * limitTimeTaskWebCallBack and are switched on their type. Courseware messages arrive through
 * limitCourseWebCallBack into courseToWeb, which either starts a native helper or forwards the
 * message to the main page. Results, volume, permission, network and foreground changes go back
 * through the ToCourse overloads. Each helper is created lazily, nulled when stopped, and released
 * when the courseware closes or the activity is destroyed.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.midatec.omni.RTCEngine;
import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SyllableScoreEntity;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.speechonlinerecognizer.SpeechonlinerecognizerUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.task.LimitTime;
import com.evrirex.common.download.task.LimitTimeTask;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.browser.Utils.FileDown;
import com.evrirex.parentsmeeting.module.browser.Utils.FileDownListener;
import com.evrirex.parentsmeeting.module.browser.Utils.rtc.RTCHttpConfig;
import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.bll.AudioSpeechAsrBll;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.bll.CameraPreviewBll;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.bll.RecordScreenBll;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.bll.SpeechEvalBll;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.bll.SyllableEvalBll;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.entity.EvalParam;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.entity.WebPreloadEntity;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.event.LimitTimeTaskH5Event;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.http.LimitTimeHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log.LimitTimeLog;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log.LimitTimeSnoLog;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.pager.LimitTransV2Page;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.webview.courseweb.LimitCourseWebView;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.webview.limittimeweb.LimitTimeTaskWebView;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The inherited mContext is set to the application context in onCreate before any helper is built.
 * The HTTP manager, permission checks and network checks in this class all run against that
 * context, not against the activity.
 */
public class LimitTimeTaskActivity extends XesBaseActivity {
    private static final Logger log = LoggerFactory.getLogger(LimitTimeTaskActivity.class);
    private final String TAG = "LimitTimeTaskActivity";
    private LimitTimeTaskWebView limittimeWeb;
    private LinearLayout limitcourseParents;
    private ConstraintLayout contentParents;
    private LimitCourseWebView limitcourseWeb;
    private LimitTransV2Page transPages;
    private String h5Url;
    private String linkType = "";
    private DataLoadView dataloadView;
    /**
     * Last stage recorded by updatePageState and mirrored into LimitTimeLog. The values are 1
     * while the transition page shows, 2 on load complete, 3 while courseware loads, 4 shown, 5
     * hidden, 6 closed, 7 load failure and 8 permission request.
     */
    private int pageState = 0;//页面加载状态
    RecordScreenBll recordScreenBll;
    AudioSpeechAsrBll audioSpeechAsrBll;
    SpeechEvalBll speechEvalBll;
    CameraPreviewBll cameraPreviewBll;
    SyllableEvalBll syllableEvalBll;
    private LimitTimeHttpManager httpManager;
    private JSONObject planDetailJson;
    private JSONObject loadingJson;
    /**
     * Set only by courseToWeb's startTranslate case, so a later stopTranslate message stops the
     * same engine that was started. While it is still -1, a stopTranslate message matches neither
     * case and does nothing.
     */
    private int isSpeechEval = -1;//0 语音测评，1 纠音测评
    private ImageView ivMainBack;
    private AreaWebView evalWebView;
    AreaWebView syllableEvalWebView;
    /**
     * These ids are filled by parseIntent from the intent JSON and then passed to both web views,
     * the recorder and the log helpers. classId and previewPlanId fall back to planId when absent,
     * and bizId defaults to 3.
     */
    private int planId;
    private int originPlanId;
    private int stuCouId;
    private int courseId;
    private int bizId;
    private int classId;
    /**
     * Taken from the logged-in user's info rather than from the intent. It stays 0 when there is
     * no user info or the id is empty or not numeric. sendHotSpotInfo compares it against
     * studentConfig ids.
     */
    private int stuId;
    private int previewPlanId;
    private String stuHead;
    private ConstraintLayout camreaParentBg;
    private ConstraintLayout camreaParent;
    private ConstraintLayout headParent;
    private ImageView ivHead;
    /**
     * A null event is logged and dropped. Otherwise the payload goes to courseToWeb, which
     * switches on the payload's own "type" field; the outer type is only used when the message is
     * forwarded unchanged to the main page.
     */
    private LimitCourseWebView.LimitCourseWebCallBack limitCourseWebCallBack = new LimitCourseWebView.LimitCourseWebCallBack() {
        @Override
        public void postMessage(LimitTimeTaskH5Event limitTimeTaskH5Event) {
            if (limitTimeTaskH5Event == null) {
                addLogToFile("limitTimeTaskH5Event is null，不能正常回调流程");
                return;
            }
            String type = limitTimeTaskH5Event.getType();
            JSONObject data = limitTimeTaskH5Event.getData();
            courseToWeb(type, data);
        }
    };
    /**
     * Main-page messages are dispatched by type. Any type not listed in the switch is ignored, and
     * a null event is logged and dropped before the switch.
     */
    private LimitTimeTaskWebView.LimitTimeTaskWebCallBack limitTimeTaskWebCallBack = new LimitTimeTaskWebView.LimitTimeTaskWebCallBack() {
        @Override
        public void postMessage(LimitTimeTaskH5Event limitTimeTaskH5Event) {
            if (limitTimeTaskH5Event == null) {
                addLogToFile("limitTimeTaskH5Event is null，不能正常回调流程");
                return;
            }
            String type = limitTimeTaskH5Event.getType();

            JSONObject data = limitTimeTaskH5Event.getData();
            if (AppConfig.DEBUG) {
                Log.d("cccTAG", "limitTimeTaskWebCallBack: " + type + "---" + data);
            }
            switch (type) {
                case "closeWebview":
                    finish();
                    break;
                case "loadComplete":
                    loadComplete();
                    break;
                case "loadCourseware":
                    loadCourseware(data);
                    break;
                case "closeCourseware":
                    closeCourseware();
                    break;
                case "showCourseware":
                    showCourseware();
                    break;
                case "hideCourseware":
                    hideCourseware();
                    break;
                case "webToCourse":
                    webToCourse(data);
                    break;
                case "saveOnlineFile":
                    // The download always uses the main page's browser view, even when courseware
                    // is loaded.
                    saveOnlingFile(limittimeWeb.getWvBrowser(), data);
                    break;
            }
        }
    };
    /**
     * Texts to score from the most recent startTranslate. The speech result handler uses the first
     * entry by default and the entry at the result's idx otherwise.
     */
    private String[] curStrings;
    /**
     * onActivityResult forwards only this request code to recordScreenBll; results for any other
     * code are only logged.
     */
    private static final int RECORD_REQUEST_CODE = 8642;
    /**
     * Recomputed on every startRecordScreen call. It is true only when isUseMultiModeScreenshot is
     * set and the device runs API 26 (Android 8.0) or higher. It is then passed to the recorder
     * together with the target view.
     */
    private boolean isUsePixelCopy = true;//是否使用多模式截屏,Android8.0以上多模式流程
    private boolean isUseMultiModeScreenshot = true;//用来控制Android8.0以上是否走多模式流程
    private int catalogMaterialType;
    private String catalogMaterialId;
    /**
     * 页面最大加载时长
     */
    private static final int LOAD_COMPLETE_TIME_OUT = 15000;

    /**
     * Passed to the recorder along with the target web view each time recording starts.
     */
    private View rootView;

    private String courseWareUrl;
    /**
     * Created on the first download and then reused. It is destroyed and nulled when the
     * courseware closes or the activity is destroyed.
     */
    FileDown fileDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session runs in landscape only, and the screen stays on for the whole task.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_limit_time_task);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Stored before parseIntent and initData because they need the context for user info,
        // logging, permission checks and the speech engine.
        mContext = getApplicationContext();
        // The order matters. parseIntent fills h5Url, the ids and planDetailJson; initView binds
        // the views that initData then loads into; and getPreloadResource needs planDetailJson.
        // The EventBus registration is undone in onDestroy.
        parseIntent();
        initView();
        initData();
        getPreloadResource();
        EventBus.getDefault().register(this);
    }

    /**
     * limitTimeTaskWebCallBack 加载完成前调用此接口进行资源提前下载
     */
    private void getPreloadResource() {
        // Asks the server for this plan's preload list and starts one zip download per template or
        // resource entry. It returns without any request when the intent carried no usable JSON,
        // leaving planDetailJson null.
        if (httpManager == null) {
            httpManager = new LimitTimeHttpManager(mContext);
        }
        if (planDetailJson == null) return;
        httpManager.getPreloadResourceV2(planDetailJson, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                WebPreloadEntity webPreloadEntity = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), WebPreloadEntity.class);
                // The child path is set before any task is created, so every download below goes
                // under it.
                LimitTime.getInstance().setChildPath("limit");
                //遍历下载
                for (WebPreloadEntity.ZipList zipList : webPreloadEntity.getList()) {
                    // An entry is queued only when both its MD5 and its URL are non-empty;
                    // otherwise that half of the entry is skipped.
                    if (!TextUtils.isEmpty(zipList.getTemplateZipMd5()) && !TextUtils.isEmpty(zipList.getTemplateZipUrl())) {
                        // Downloads are de-duplicated by MD5 across plans. For example, if two
                        // entries share template MD5 "m1", the first creates the task, registers
                        // it under both planId and "m1" and starts it. The second finds it by "m1"
                        // and only adds it to this planId's list, so it never starts twice.
                        LimitTimeTask taskExist = LimitTime.getInstance().getLimitTimeTasksMd5(zipList.getTemplateZipMd5());
                        if (taskExist != null) {
                            LimitTime.getInstance().addLimitTimeTask(planId + "", taskExist);
                        } else {
                            // The task's file name is the last path segment of the URL, from
                            // getLastPartOfUrl.
                            LimitTimeTask treeBuilderTask = new LimitTimeTask(getLastPartOfUrl(zipList.getTemplateZipUrl()), zipList.getTemplateZipUrl(), zipList.getTemplateZipMd5());
                            LimitTime.getInstance().addLimitTimeTask(planId + "", treeBuilderTask);
                            LimitTime.getInstance().addLimitTimeTaskMd5(zipList.getTemplateZipMd5(), treeBuilderTask);
                            treeBuilderTask.startTask();
                        }
                    }
                    // Same reuse-or-create logic as above, applied to the entry's resource zip.
                    if (!TextUtils.isEmpty(zipList.getResourceZipMd5()) && !TextUtils.isEmpty(zipList.getResourceZipUrl())) {
                        LimitTimeTask taskExist = LimitTime.getInstance().getLimitTimeTasksMd5(zipList.getResourceZipMd5());
                        if (taskExist != null) {
                            LimitTime.getInstance().addLimitTimeTask(planId + "", taskExist);
                        } else {
                            LimitTimeTask treeBuilderTask = new LimitTimeTask(getLastPartOfUrl(zipList.getResourceZipUrl()), zipList.getResourceZipUrl(), zipList.getResourceZipMd5());
                            LimitTime.getInstance().addLimitTimeTask(planId + "", treeBuilderTask);
                            LimitTime.getInstance().addLimitTimeTaskMd5(zipList.getResourceZipMd5(), treeBuilderTask);
                            treeBuilderTask.startTask();
                        }
                    }
                }
            }
        });
    }

    private String getLastPartOfUrl(String url) {
        // For example, "a/b/c.zip" gives "c.zip". Because split drops trailing empty strings,
        // "a/b/" gives "b". The input "/" splits to an empty array and returns "", and an empty
        // input gives [""] and also returns "".
        String[] parts = url.split("/");
        if (parts.length > 0) {
            return parts[parts.length - 1];
        }
        return "";
    }

    private void showTrans() {
        // Records stage 1 and shows the transition page with the loading JSON taken from the
        // intent. It is skipped when the layout has no transition view.
        if (transPages != null) {
            updatePageState(1);
            transPages.showTrans(loadingJson);
        }
    }

    private Spinner spinner;

    private void testPost() {
        // Debug builds only. A spinner injects the same events the web pages would send, so each
        // native path can be exercised without a page. Release builds return before touching the
        // view.
        if (!AppConfig.DEBUG) {
            return;
        }
        spinner = findViewById(R.id.spinner);
        spinner.setVisibility(View.VISIBLE);
        List<String> spinnerData = new ArrayList<>();
        spinnerData.add("加载完成");
        spinnerData.add("退出限时练");
        spinnerData.add("加载未来课件");
        spinnerData.add("关闭未来课件");
        spinnerData.add("显示未来课件");
        spinnerData.add("隐藏未来课件");
        spinnerData.add("添加视频窗口");
        spinnerData.add("移出视频窗口");
        spinnerData.add("开始录屏");
        spinnerData.add("结束录屏");
        spinnerData.add("开始测评");
        spinnerData.add("结束测评");
        spinnerData.add("开始语音识别ASR");
        spinnerData.add("结束语音识别ASR");
        spinnerData.add("下载文件");
        spinnerData.add("开始纠音");
        spinnerData.add("结束纠音");


        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = (String) parent.getItemAtPosition(position);
                switch (selectedItem) {
                    case "加载完成":
                        limitTimeTaskWebCallBack.postMessage(new LimitTimeTaskH5Event("loadComplete", new JSONObject()));
                        break;
                    case "退出限时练":
                        limitTimeTaskWebCallBack.postMessage(new LimitTimeTaskH5Event("closeWebview", new JSONObject()));
                        break;
                    case "加载未来课件":
                        limitTimeTaskWebCallBack.postMessage(new LimitTimeTaskH5Event("loadCourseware", new JSONObject()));
                        break;
                    case "关闭未来课件":
                        limitTimeTaskWebCallBack.postMessage(new LimitTimeTaskH5Event("closeCourseware", new JSONObject()));
                        break;
                    case "显示未来课件":
                        limitTimeTaskWebCallBack.postMessage(new LimitTimeTaskH5Event("showCourseware", new JSONObject()));
                        break;
                    case "隐藏未来课件":
                        limitTimeTaskWebCallBack.postMessage(new LimitTimeTaskH5Event("hideCourseware", new JSONObject()));
                        break;
                    case "添加视频窗口":
                        // Sample preview window: a 100x100 box at (100,100) in a 1280x720 base
                        // space, with shape 0.
                        JSONObject openVideo = new JSONObject();
                        try {
                            JSONObject openVideotemp = new JSONObject();

                            openVideotemp.put("baseWidth", 1280);
                            openVideotemp.put("baseHeight", 720);
                            openVideotemp.put("width", 100);
                            openVideotemp.put("height", 100);
                            openVideotemp.put("x", 100);
                            openVideotemp.put("y", 100);
                            openVideotemp.put("shape", 0);
                            openVideo.put("optionData", openVideotemp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        openCameraPreview(openVideo);
                        break;
                    case "移出视频窗口":
                        closeCameraPreview();
                        break;
                    case "开始录屏":
                        JSONObject startRecordScreen = new JSONObject();
                        try {
                            int sin = new Random().nextInt(1000);
                            startRecordScreen.put("linkType", Integer.parseInt("16"));
                            startRecordScreen.put("callbackId", "1111111" + sin);
                            startRecordScreen.put("maxIdleTime", 30);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This and the following debug actions target the courseware page when it
                        // is loaded and fall back to the main page otherwise, matching
                        // courseToWeb.
                        if (limitcourseWeb != null) {
                            startRecordScreen(limitcourseWeb, startRecordScreen);
                        } else {
                            startRecordScreen(limittimeWeb, startRecordScreen);
                        }
                        break;
                    case "结束录屏":
                        stopRecordScreen();
                        break;
                    case "开始测评":
                        JSONObject startTranslate = new JSONObject();
                        try {
                            JSONObject source = new JSONObject();
                            source.put("model", 102);
                            source.put("sourcetype", 1);
                            JSONArray curSource = new JSONArray();
                            curSource.put("in");
                            curSource.put("in front of");
                            source.put("source", curSource);
                            source.put("canRecord", 0);
                            source.put("passNum", 60);

                            startTranslate.put("data", source);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (limitcourseWeb != null) {
                            startTranslate(limitcourseWeb, startTranslate);
                        } else {
                            startTranslate(limittimeWeb, startTranslate);
                        }
                        break;
                    case "结束测评":
                        stopTranslate();
                        break;
                    case "开始纠音":
                        try {
                            JSONObject startSyllableTranslate = new JSONObject();

                            JSONObject source = new JSONObject();
                            source.put("model", 106);
                            source.put("sourcetype", 1);
                            JSONArray curSource = new JSONArray();
                            curSource.put("hello");
                            source.put("source", curSource);
                            source.put("canRecord", 0);
                            source.put("passNum", 60);

                            startSyllableTranslate.put("data", source);

                            if (limitcourseWeb != null) {
                                startSyllableEval(limitcourseWeb, startSyllableTranslate);
                            } else {
                                startSyllableEval(limittimeWeb, startSyllableTranslate);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case "结束纠音":
                        stopSyllableEval();
                        break;
                    case "开始语音识别ASR":

                        try {
                            String content = "{\"taskId\":\"87964d12febb4207ac1a4aec76a56e93\",\"akId\":\"YOUR_AK_ID\",\"domin\":\"wss:\\/\\/speech.example\\/v1\\/ws\",\"expire\":1745491177,\"payloadList\":[{\"cluster\":\"volcengine\",\"data_time\":100,\"extra\":{\"mode\":\"stream\",\"request\":{\"corpus\":{\"context\":\"{\\\"hotwords\\\":[{\\\"word\\\":\\\"小老师\\\"},{\\\"word\\\":\\\"卡皮巴拉\\\"},{\\\"word\\\":\\\"百分位\\\"},{\\\"word\\\":\\\"十分位\\\"},{\\\"word\\\":\\\"亿\\\"},{\\\"word\\\":\\\"亿位\\\"},{\\\"word\\\":\\\"十位\\\"},{\\\"word\\\":\\\"百位\\\"},{\\\"word\\\":\\\"千位\\\"},{\\\"word\\\":\\\"一点四九亿\\\"},{\\\"word\\\":\\\"1.49亿\\\"},{\\\"word\\\":\\\"百分位\\\"},{\\\"word\\\":\\\"十分位\\\"},{\\\"word\\\":\\\"一点五亿\\\"},{\\\"word\\\":\\\"1.5亿\\\"}]}\"},\"enable_ddc\":true,\"enable_itn\":true,\"enable_speaker_info\":true},\"resource_id\":\"volc.bigasr.sauc.duration\"},\"format\":\"pcm\",\"hot_words\":null,\"language\":\"zh-CN\",\"model\":\"bigmodel\",\"sample_rate\":16000},{\"cluster\":\"aliyun\",\"data_time\":100,\"extra\":null,\"format\":\"pcm\",\"hot_words\":[{\"weight\":1,\"word\":\"小老师\"},{\"weight\":1,\"word\":\"卡皮巴拉\"},{\"weight\":1,\"word\":\"百分位\"},{\"weight\":1,\"word\":\"十分位\"},{\"weight\":1,\"word\":\"亿\"},{\"weight\":1,\"word\":\"亿位\"},{\"weight\":1,\"word\":\"十位\"},{\"weight\":1,\"word\":\"百位\"},{\"weight\":1,\"word\":\"千位\"},{\"weight\":1,\"word\":\"一点四九亿\"},{\"weight\":1,\"word\":\"1.49亿\"},{\"weight\":1,\"word\":\"百分位\"},{\"weight\":1,\"word\":\"十分位\"},{\"weight\":1,\"word\":\"一点五亿\"},{\"weight\":1,\"word\":\"1.5亿\"}],\"language\":\"zh-CN\",\"model\":\"bigmodel\",\"sample_rate\":16000}],\"token\":\"YOUR_ASR_TOKEN\"}";
                            JSONObject asrInfo = new JSONObject(content);

                            // A random suffix replaces the end of taskId so repeated runs send
                            // different task ids.
                            int asrCountInfo = new Random().nextInt(100);
                            asrInfo.put("asrModle", "1");
                            asrInfo.put("taskId", "87964d12febb4207ac1a4aec76a56e" + asrCountInfo);
                            if (limitcourseWeb != null) {
                                openRecordAudioAsr(limitcourseWeb, asrInfo);
                            } else {
                                openRecordAudioAsr(limittimeWeb, asrInfo);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "结束语音识别ASR":
                        // Debug stop is a final call and does not remove pending messages, unlike
                        // onPause, which passes false as the final flag.
                        closeRecordAudioAsr(true, false);
                        break;
                    case "下载文件":
                        JSONObject downlowdInfo = new JSONObject();
                        try {
                            downlowdInfo.put("url", "https://vdept3.bdstatic.com/mda-rc7ez4vq065kccxt/sc/cae_h264/1741435829027177258/mda-rc7ez4vq065kccxt.mp4?v_from_s=hkapp-haokan-hbf&auth_key=YOUR_AUTH_KEY&bcevod_channel=searchbox_feed&pd=1&cr=2&cd=0&pt=3&logid=1466330655&vid=6735340789359137589&klogid=1466330655&abtest=");
                            downlowdInfo.put("name", "视频");

                            downlowdInfo.put("md5", "");
                            downlowdInfo.put("mode", 1);
                            downlowdInfo.put("fileType", 1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        saveOnlingFile(limittimeWeb.getWvBrowser(), downlowdInfo);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void parseIntent() {
        // The intent JSON is parsed twice. One copy, without "url" and "loading", becomes
        // planDetailJson, the preload request body. The other is read for the individual fields.
        String dataJson = getIntent().getStringExtra("extrakey_jsonparam");

        if (!TextUtils.isEmpty(dataJson)) {
            try {
                planDetailJson = new JSONObject(dataJson);
                // The page URL and loading config are removed so the preload request carries only
                // plan fields; stuId is added to it at the end of parsing.
                planDetailJson.remove("url");
                planDetailJson.remove("loading");

                JSONObject json = new JSONObject(dataJson);
                h5Url = json.optString("url");
                addLogToFile("parseIntent dataJson = " + dataJson);

                planId = json.optInt("planId");
                originPlanId = json.optInt("originPlanId");
                stuCouId = json.optInt("stuCouId");
                courseId = json.optInt("courseId");
                // For example, input {"planId":12} gives bizId 3, classId 12 and previewPlanId 12,
                // while originPlanId, stuCouId and courseId become 0.
                bizId = json.optInt("bizId", 3);
                classId = json.optInt("classId", planId);
                // The value is read as a string and parsed, so both 5 and "5" give 5; a missing or
                // non-numeric value gives 0.
                catalogMaterialType = XesConvertUtils.tryParseInt(json.optString("catalogMaterialType"), 0);
                catalogMaterialId = json.optString("catalogMaterialId");
                previewPlanId = json.optInt("previewPlanId", planId);
                loadingJson = json.optJSONObject("loading");
                LimitTimeLog.initPlanId(planId);

                // The student id and avatar come from the cached user info. The avatar is later
                // handed to the camera preview helper.
                MyUserInfoEntity myInfo = UserBll.getInstance().onlyGetMyUserInfoEntity();
                if (myInfo != null && !TextUtils.isEmpty(myInfo.getStuId())) {
                    stuId = XesConvertUtils.tryParseInt(myInfo.getStuId(), 0);
                    stuHead = myInfo.getHeadImg();
                }
                planDetailJson.put("stuId", stuId);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else {
            // An empty extra is only logged, and the fields keep their defaults.
            addLogToFile("parseIntent dataJson = " + dataJson);
        }
    }

    private void initView() {
        rootView = findViewById(R.id.activity_limit_time_task_root_view);
        limittimeWeb = findViewById(R.id.limittime_web);
        limitcourseParents = findViewById(R.id.limitcourse_parents);
        contentParents = findViewById(R.id.content_parents);
        transPages = findViewById(R.id.trans_pages);
        dataloadView = findViewById(R.id.dataload_view);
        ivMainBack = findViewById(R.id.iv_mainback);
        // The back button stays hidden until a load failure shows the error view.
        ivMainBack.setVisibility(View.INVISIBLE);
        limittimeWeb.setLimitTimeTaskWebCallBack(limitTimeTaskWebCallBack);


        camreaParentBg = findViewById(R.id.camera_parent_bg);
        camreaParent = findViewById(R.id.camera_parent);
        headParent = findViewById(R.id.head_parent);
        ivHead = findViewById(R.id.iv_head);

        transPages.setPagPagerListener(new LimitTransV2Page.PagPagerListener() {
            @Override
            public void onClose(boolean isLoadComplete) {
                addLogToFile("transPage onClose isLoadComplete = " + isLoadComplete);
                // The transition page reports whether loadComplete arrived. If it did, only the
                // loading view is hidden. If not, stage 7 is recorded, a failure is logged, and
                // the error view is shown with a back button that finishes the activity.
                if (isLoadComplete) {
                    dataloadView.hideLoadingView();
                } else {
                    LimitTimeSnoLog.sno_100_2("N");
                    updatePageState(7);
                    try {
                        dataloadView.setWebErrorTipResource("网页加载失败，请重试");
                        dataloadView.showErrorView();
                        ivMainBack.setVisibility(View.VISIBLE);
                        ivMainBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }

                }
            }

            @Override
            public void onFinish() {
                finish();
            }
        });
        dataloadView.setLayoutType(1);
        dataloadView.setShowLoadingBackground(true);
        dataloadView.setWebErrorTipResource("加载失败，重新试试");
        dataloadView.setBackGroundColor(R.color.white);
        // Retry reloads the main browser, hides the back button again and restarts the transition
        // page, so the load-complete or timeout flow runs once more.
        dataloadView.setErrorRefreshListener(v -> {
            if (limittimeWeb != null) {
                ((WebView) limittimeWeb.getWvBrowser()).reload();
                ivMainBack.setVisibility(View.INVISIBLE);
                transPages.invalidate();
                showTrans();
            }
        });
    }

    private void initData() {
        // Common log data must be set before the first sno log call below, which records the main
        // page URL being loaded.
        LimitTimeSnoLog.setCommonData(this, planId + "", stuId + "", courseId + "");
        showTrans();
        limittimeWeb.setInfo(stuId, previewPlanId, planId, courseId, stuCouId);
        limittimeWeb.loadUrl(h5Url);
        LimitTimeSnoLog.sno_100_1(h5Url);
        // If the permission is already held, checkPermission returns true and the speech engine
        // starts right away. Otherwise it starts in onGuarantee after the user grants it, and a
        // denial is only logged.
        if (XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {
                addLogToFile("用户拒绝存储权限");
            }

            @Override
            public void onGuarantee(String permission, int position) {
                //初始化语音识别流程。
                SpeechonlinerecognizerUtils.initStEngine(String.valueOf(stuId));
            }
        }, new int[]{205})) {
            //初始化语音识别流程。
            SpeechonlinerecognizerUtils.initStEngine(String.valueOf(stuId));
        }
    }

    private void courseToWeb(String type, JSONObject data) {
        // Courseware messages are dispatched on the payload's "type", with the inner "data" object
        // as arguments. Types not handled natively are wrapped as {type, data} and passed on to
        // the main page.
        if (AppConfig.DEBUG) {
            Log.d("cccTAG", "courseToWeb: " + data);
        }
        JSONObject optData = data.optJSONObject("data");
        switch (data.optString("type")) {
            case "sendHotSpotInfo":
                JSONObject optionData = new JSONObject();
                JSONObject openVideo2 = new JSONObject();
                try {
                    // The loop scans studentConfig for the entry whose id equals stuId, and the
                    // last match wins. For example, [{id:7},{id:9}] with stuId 9 gives showIndex
                    // 1. That entry's box, measured against the courseware size, opens the camera
                    // preview; with no match, any preview is closed.
                    JSONArray studentConfigs = optData.optJSONArray("studentConfig");
                    boolean needShow = false;
                    int showIndex = 0;
                    for (int i = 0; i < studentConfigs.length(); i++) {
                        if (((JSONObject) studentConfigs.get(i)).optInt("id") == stuId) {
                            needShow = true;
                            showIndex = i;
                        }
                    }
                    if (needShow) {
                        optionData.put("baseWidth", optData.optJSONObject("coursewareSize").optDouble("width"));
                        optionData.put("baseHeight", optData.optJSONObject("coursewareSize").optDouble("height"));
                        JSONObject studentConfig = (JSONObject) optData.optJSONArray("studentConfig").get(showIndex);

                        optionData.put("width", studentConfig.optDouble("w"));
                        optionData.put("height", studentConfig.optDouble("h"));
                        optionData.put("x", studentConfig.optDouble("x"));
                        optionData.put("y", studentConfig.optDouble("y"));
                        optionData.put("shape", studentConfig.optInt("shape"));
                        openVideo2.put("optionData", optionData);
                        openCameraPreview(openVideo2);
                    } else {
                        closeCameraPreview();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    addLogToFile("开启相机失败，dataObject：" + data);
                }
                break;
            case "startRecordScreen":
                // Recording is refused with a toast when the network state reads 0.
                if (NetWorkHelper.getNetWorkState(mContext) == 0) {
                    XesToastUtils.showToast("好像没网了，快检查一下!");
                    return;
                }
                JSONObject startRecordScreenData = new JSONObject();
                try {

                    String linkType = optData.optString("linkType");
                    String callBackId = optData.optString("callBackId");
                    // A non-numeric linkType throws NumberFormatException, which the catch below
                    // swallows, so recording does not start.
                    startRecordScreenData.put("linkType", Integer.parseInt(linkType));
                    startRecordScreenData.put("callBackId", callBackId);
                    startRecordScreenData.put("maxIdleTime", optData.optInt("maxIdleTime"));
                    // The RTC base URL is taken from the payload's "domin" with a "/" appended,
                    // and it is set before recording starts.
                    RTCHttpConfig.setBaseUrl(optData.optString("domin") + "/");
                    LimitTimeSnoLog.sno_104_1();
                    startRecordScreen(limitcourseWeb == null ? limittimeWeb : limitcourseWeb, startRecordScreenData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "stopRecordScreen":
                stopRecordScreen();
                break;
            case "startTranslate":
                // With no network, status 0 is reported to the courseware as a network change
                // instead of starting scoring.
                if (!NetWorkHelper.isNetworkAvailable(mContext)) {
                    netWordStatus(0);
                    return;
                }
                JSONObject source = new JSONObject();
                try {
                    JSONObject starttemp = new JSONObject();

                    starttemp.put("model", optData.optInt("model"));
                    starttemp.put("sourcetype", optData.optInt("sourcetype"));
                    JSONArray sourceO = optData.optJSONArray("source");
                    String[] curSource2 = new String[sourceO.length()];
                    for (int i = 0; i < sourceO.length(); i++) {
                        curSource2[i] = sourceO.getString(i);
                    }
                    starttemp.put("source", sourceO);
                    starttemp.put("canRecord", optData.optInt("canRecord"));
                    starttemp.put("passNum", optData.optInt("passNum"));
                    source.put("data", starttemp);
                    LimitTimeSnoLog.sno_103_1(String.valueOf(optData.optInt("model")));
                    // Model 106 goes to syllable scoring and every other model goes to speech
                    // scoring. isSpeechEval records which path was taken so stopTranslate can
                    // match it.
                    if (optData.optInt("model") == 106) {
                        isSpeechEval = 1;
                        startSyllableEval(limitcourseWeb == null ? limittimeWeb : limitcourseWeb, source);
                    } else {
                        isSpeechEval = 0;
                        startTranslate(limitcourseWeb == null ? limittimeWeb : limitcourseWeb, source);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "stopTranslate":
                // The stop goes to whichever engine this class last started through a courseware
                // startTranslate message.
                switch (isSpeechEval) {
                    case 0:
                        stopTranslate();
                        break;
                    case 1:
                        stopSyllableEval();
                        break;
                }
                break;
            case "requestPermission":
                goToSetPermission(optData);
                break;
            default:
                // Unhandled courseware messages are re-wrapped with the outer type and sent to the
                // main page.
                JSONObject source2 = new JSONObject();
                try {
                    source2.put("type", type);
                    source2.put("data", data);
                    limittimeWeb.getWebFunctionProvider().transmitToCourseware(source2.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void webToCourse(JSONObject data) {
        // Main-page data is forwarded to the courseware unchanged, and it is dropped when no
        // courseware page exists.
        if (AppConfig.DEBUG) {
            Log.d("cccTAG", "webToCourse: " + data);
        }
        if (limitcourseWeb != null) {
            limitcourseWeb.getWebFunctionProvider().transmitToCourseware(data.toString());
        }
    }

    private void ToCourse(String type, JSONObject data) {
        // Wraps the data as {type, data} and sends it to the current courseware page. It is
        // dropped silently when none is loaded, so network, foreground and permission reports only
        // reach a live courseware.
        JSONObject source = new JSONObject();
        try {
            source.put("type", type);
            source.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
            addLogToFile("ToCourse 端上发送课件的信息解析异常");
        }
        if (AppConfig.DEBUG) {
            Log.d("cccTAG", "ToCourse: " + source);
        }
        if (limitcourseWeb != null) {
            limitcourseWeb.getWebFunctionProvider().transmitToCourseware(source.toString());
        }
    }

    private void ToCourse(AreaWebView webView, String type, JSONObject data) {
        // Same wrapping as the other overload, but sent to the given page. Syllable results and
        // volume use this so they reach the page that started scoring.
        JSONObject source = new JSONObject();
        try {
            source.put("type", type);
            source.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
            addLogToFile("ToCourse 端上发送课件的信息解析异常");
        }
        if (AppConfig.DEBUG) {
            Log.d("cccTAG", "ToCourse: " + source);
        }
        if (webView != null) {
            webView.getWebFunctionProvider().transmitToCourseware(source.toString());
        }
    }

    private void loadComplete() {
        // Records stage 2 and hides the loading view. It also marks the transition page as
        // complete so its onClose later receives true and does not show the error view.
        updatePageState(2);
        LimitTimeSnoLog.sno_100_2("Y");
        dataloadView.hideLoadingView();
        if (transPages != null) {
            transPages.setLoadComplete(true);
        }
    }

    private void loadCourseware(JSONObject data) {
        // An existing courseware is replaced. closeCourseware records stage 6 and releases every
        // helper, so stage 3 has to be set again afterwards.
        updatePageState(3);
        if (limitcourseWeb != null) {
            closeCourseware();
            updatePageState(3);
        }
        // Each load builds a fresh courseware view with its own callback and the same ids as the
        // main page.
        limitcourseWeb = new LimitCourseWebView(this);
        limitcourseParents.addView(limitcourseWeb);
        limitcourseWeb.setLimitCourseWebCallBack(limitCourseWebCallBack);
        limitcourseWeb.setInfo(stuId, previewPlanId, planId, courseId, stuCouId);
        limitcourseWeb.loadUrl(data.optString("url"));
        LimitTimeSnoLog.sno_101_1(data.optString("url"));
        // When "hide" is 1 the page loads invisibly; any other or missing value shows it and logs
        // it as shown.
        if (data.optInt("hide") == 1) {
            limitcourseParents.setVisibility(View.INVISIBLE);
        } else {
            limitcourseParents.setVisibility(View.VISIBLE);
            LimitTimeSnoLog.sno_101_2("Y");
        }
    }

    private void closeCourseware() {
        // The courseware view is closed and dropped before its container is emptied. All helpers
        // are then released because they were bound to this page.
        updatePageState(6);
        if (limitcourseWeb != null) {
            limitcourseWeb.onClose(false);
            limitcourseWeb = null;
        }
        limitcourseParents.removeAllViews();
        releaseCoursewareBusinessBll();
    }

    private void showCourseware() {
        // The stage is recorded even when there is no courseware, but visibility changes only when
        // a courseware page exists.
        updatePageState(4);
        if (limitcourseWeb != null) {
            limitcourseParents.setVisibility(View.VISIBLE);
            LimitTimeSnoLog.sno_101_2("Y");
        }
    }

    private void hideCourseware() {
        // Like showCourseware, only the visibility change depends on a courseware page existing.
        updatePageState(5);
        if (limitcourseWeb != null) {
            limitcourseParents.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 关闭课件对应的业务，业务对象置空
     */
    private void releaseCoursewareBusinessBll() {
        //关闭asr
        isUseAsr = false;
        //关闭测评
        startTranslate = false;
        //关闭摄像头
        closeCameraPreview();
        // The ASR and scoring flags are cleared first, then the camera is closed, so recorder
        // audio callbacks stop feeding the helpers. Each helper is then destroyed and nulled so
        // the next courseware creates fresh ones. This is the same teardown as onDestroy, minus
        // the transition page and EventBus.
        if (recordScreenBll != null) {
            recordScreenBll.onDestroy();
            recordScreenBll = null;
        }
        if (audioSpeechAsrBll != null) {
            audioSpeechAsrBll.onDestroy();
            audioSpeechAsrBll = null;
        }
        if (speechEvalBll != null) {
            speechEvalBll.onDestroy();
            speechEvalBll = null;
        }
        if (fileDown != null) {
            fileDown.destroy();
            fileDown = null;
        }
        if (syllableEvalBll != null) {
            syllableEvalBll.onDestroy();
            syllableEvalBll = null;
        }
    }

    private void openCameraPreview(JSONObject data) {
        // A running preview is closed and a new helper is built from the courseware container's
        // current size. Each call therefore picks up the latest layout; before the first layout
        // pass that size is 0.
        if (cameraPreviewBll != null) {
            closeCameraPreview();
        }
        if (cameraPreviewBll == null) {
            cameraPreviewBll = new CameraPreviewBll(this, limitcourseParents.getWidth(), limitcourseParents.getHeight(), stuHead, camreaParentBg, camreaParent, headParent, ivHead);
        }
        cameraPreviewBll.openCameraPreview(data);
        addLogToFile("openCameraPreview 开始预览视频");
    }

    private void closeCameraPreview() {
        // The helper is dropped after closing; the log line is written even when nothing was open.
        if (cameraPreviewBll != null) {
            cameraPreviewBll.closeCameraPreview();
            cameraPreviewBll = null;
        }
        addLogToFile("closeCameraPreview 关闭预览视频");
    }

    /**
     * Checked in the recorder's audio callback. openRecordAudioAsr sets it, while
     * closeRecordAudioAsr, courseware release and onDestroy clear it.
     */
    private boolean isUseAsr = true;

    /**
     * 开始录屏
     */
    private void startRecordScreen(AreaWebView webView, JSONObject data) {
        // Without a target page, the request is only logged.
        if (webView == null) {
            addLogToFile("startRecordScreen webView is null");
            return;
        }
        if (isUseMultiModeScreenshot && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isUsePixelCopy = true;
        } else {
            isUsePixelCopy = false;
        }
        // The recorder is created once and reused until stopRecordScreen or a release nulls it.
        // Its audio listener is installed only when it is created.
        if (recordScreenBll == null) {
            recordScreenBll = new RecordScreenBll(this, stuId, planId, courseId, stuCouId, bizId, classId);

            recordScreenBll.setRecordScreenListener(new RecordScreenBll.RecordScreenListener() {
                @Override
                public void onDidCapturedAuidoData(RTCEngine.RTCAudioData rtcAudioData) {
                    // Each captured buffer goes to ASR when ASR is on and the helper can accept
                    // data. It also goes to speech scoring once onBeginOfSpeech has enabled
                    // forwarding, which happens only when the recorder's RTC succeeded.
                    if (isUseAsr && audioSpeechAsrBll != null) {
                        if (audioSpeechAsrBll.isCanTransferData()) {
                            audioSpeechAsrBll.transferData(rtcAudioData.buffer, rtcAudioData.bufferLength);
                        }
                    }
                    if (startTranslate && canTransferDataToEval) {
                        if (speechEvalBll != null) {
                            speechEvalBll.transferData(rtcAudioData.buffer, rtcAudioData.bufferLength);
                        }
                    }
                }

                @Override
                public void onAudioVolume(long uid, int volume) {

                }
            });
        }
        // Target view, options and capture mode are refreshed on every start, even when the
        // recorder is reused.
        recordScreenBll.setData(rootView, webView, data, isUsePixelCopy);
        recordScreenBll.startRecord();
        addLogToFile("startRecordScreen 开始录屏");
    }

    /**
     * 结束录屏
     */
    private void stopRecordScreen() {
        if (recordScreenBll != null) {
            // The recorder is dropped after stopping, so the next start builds a new one with a
            // fresh listener.
            recordScreenBll.stopRecord();
            recordScreenBll = null;
        }
        addLogToFile("stopRecordScreen 结束录屏");
    }

    private void openRecordAudioAsr(AreaWebView webView, JSONObject data) {
        // The helper is bound to the first web view passed in; later calls reuse it even if a
        // different page is given.
        if (audioSpeechAsrBll == null) {
            audioSpeechAsrBll = new AudioSpeechAsrBll(this, webView);
        }
        isUseAsr = true;
        audioSpeechAsrBll.setPlanId(String.valueOf(planId));
        boolean isRtcFaile = true;
        if (recordScreenBll != null) {
            // The second argument to startSpeechAsr is true when no recorder exists or its RTC did
            // not succeed.
            isRtcFaile = !recordScreenBll.isRtcSuccess();
        }
        audioSpeechAsrBll.startSpeechAsr(data, isRtcFaile);
        addLogToFile("openRecordAudioAsr 开始ASR语音识别");
    }

    private void closeRecordAudioAsr(boolean isFinalCall, boolean isRemoveMsg) {
        // Clearing the flag first stops recorder audio from reaching ASR even while the helper is
        // still stopping.
        isUseAsr = false;
        if (audioSpeechAsrBll != null) {
            audioSpeechAsrBll.stopSpeechAsr(isFinalCall, isRemoveMsg);
        }
        addLogToFile("closeRecordAudioAsr 结束ASR语音识别");
    }

    /**
     * 语音测评回调监听
     */
    private EvaluatorOnlineListener evaluationListener = new EvaluatorOnlineListener() {
        long startTime;

        /**
         * 开始测评回调
         */
        @Override
        public void onBeginOfSpeech() {
            // When the scoring engine records audio itself, recorder audio must not be forwarded.
            // Forwarding is enabled here only for the case where the recorder supplies the audio.
            if (!isNeedRecordToEval) {
                canTransferDataToEval = true;
            }
            //ToH5 开始测评
            ToCourse("onBeginOfSpeech", new JSONObject());
            startTime = SystemClock.elapsedRealtime();
        }

        /**
         * 测评结果回调
         */
        @Override
        public void onResult(ResultOnlineEntity result) {
            Log.d("LimitTimeTaskActivity", "onResult: " + result.getResultOnlineString());
            // The result is filled with curStrings[0], and replaced by curStrings[idx] when idx is
            // not zero. For example, source ["in","in front of"] with idx 1 gives text "in front
            // of".
            JSONObject resilt = speechEvalBll.onResultProcess(result, pageIds);
            if (resilt != null) {
                try {
                    resilt.put("text", curStrings[0]);
                    if (resilt.optInt("idx") != 0) {
                        resilt.put("text", curStrings[resilt.optInt("idx")]);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Status 0 is the final result: it is logged and sent, and the volume target is
                // dropped when scoring has already stopped. Status 1 is intermediate and only
                // sent. Status -100 records a failure and sends nothing to the page.
                if (result.getStatus() == 0) {
                    addLogToFile("语音测评结果 onResult result = " + resilt.toString());
                    try {
                        LimitTimeSnoLog.sno_103_2(resilt.optString("score"), String.join(" ", curStrings), "Y");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToCourse("onResult", resilt);
                    if (!startTranslate) {
                        if (evalWebView != null) {
                            evalWebView = null;
                        }
                    }
                } else if (result.getStatus() == 1) {
                    ToCourse("onResult", resilt);
                } else if (result.getStatus() == -100) {
                    try {
                        LimitTimeSnoLog.sno_103_2("0", String.join(" ", curStrings), "N");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        /**
         * 音量回调
         * @param volume
         */
        @Override
        public void onVolumeUpdate(int volume) {
            // Volume is multiplied by 4 and capped at 100, so 20 becomes 80 and 30 becomes 100. It
            // is then throttled by isIntercept.
            int volumeConvert = Math.min(volume * 4, 100);
            if (!isIntercept()) {
                onVolumeUpdated(volumeConvert);
            }
        }
    };

    /**
     * Timestamps for separate 400 ms throttles. lastTime is wall-clock time for speech volume;
     * onVolumeLastTime and evIngLastTime use elapsedRealtime for syllable volume and intermediate
     * syllable results.
     */
    private long lastTime = 0;
    private long onVolumeLastTime = 0;
    private static final long intervalTime = 400;
    private long evIngLastTime = 0;
    /**
     * Passed to the speech result processing with every result.
     */
    String pageIds = "0";
    private boolean isUploadAudio = false;
    /**
     * True when the scoring engine must record its own audio because no recorder exists or the
     * recorder's RTC did not succeed.
     */
    boolean isNeedRecordToEval = false;//是否需要录音到测评
    /**
     * True from a successful startAIEval until stop, courseware release or destroy. Together with
     * canTransferDataToEval it gates recorder audio into scoring.
     */
    private boolean startTranslate = false;
    boolean canTransferDataToEval = false;

    private void startTranslate(AreaWebView webView, JSONObject data) {
        // The helper is created lazily and kept across runs. evalWebView becomes the volume
        // target, and forwarding is disabled until onBeginOfSpeech fires.
        if (speechEvalBll == null) {
            speechEvalBll = new SpeechEvalBll(this);
        }
        try {
            evalWebView = webView;
            canTransferDataToEval = false;
            isUploadAudio = false;
            JSONObject source = data.optJSONObject("data");
            EvalParam evalParam = GsonUtils.fromJson(source.toString(), EvalParam.class);
            curStrings = evalParam.getSource();
            isNeedRecordToEval = true;
            if (recordScreenBll != null) {
                isNeedRecordToEval = !recordScreenBll.isRtcSuccess();
            }
            // The flag is set only after startAIEval returns. A parse or start exception is logged
            // and leaves scoring marked as not running, though the start log line below is still
            // written.
            speechEvalBll.startAIEval(evalParam, evaluationListener, isNeedRecordToEval);
            startTranslate = true;
        } catch (Exception e) {
            addLogToFile("startTranslate error:" + e.getMessage());
        }
        addLogToFile("startTranslate 开始语音测评");
    }

    private boolean isIntercept() {
        // Wall-clock throttle. A call returns true (drop) when less than 400 ms have passed since
        // the last accepted call. For example, with one accepted at 1000, a call at 1300 is
        // dropped and a call at 1400 is accepted and becomes the new reference.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastTime < intervalTime) {
            return true;
        }
        lastTime = nowTime;
        return false;
    }

    public void onVolumeUpdated(int volume) {
        // Sends {type:"volumeUpdate", data:{volume}} with target "*" to the page that started
        // speech scoring; nothing is sent once that reference is cleared.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "volumeUpdate");
            JSONObject data = new JSONObject();
            data.put("volume", volume);
            jsonObject.put("data", data);
            if (evalWebView != null) {
                evalWebView.getWebFunctionProvider().transmitToCourseware(jsonObject, "*");
            }
        } catch (Exception e) {
            addLogToFile("onVolumeChanged error:" + e.getMessage());
        }
    }

    private void stopTranslate() {
        // Flags are cleared before stopping so no further recorder buffers reach the engine. The
        // helper is kept for the next start.
        startTranslate = false;
        canTransferDataToEval = false;
        if (speechEvalBll != null) {
            speechEvalBll.stopAIEval();
            if (isUploadAudio) {
                isUploadAudio = false;
            }
        }
        addLogToFile("stopTranslate 结束语音测评");
    }

    private void saveOnlingFile(WebView webview, JSONObject data) {
        // The downloader is reused, but its listener is replaced on each call. The loading view is
        // shown on start only if hidden, and hidden on stop only if shown.
        if (fileDown == null) {
            fileDown = new FileDown();
        }

        fileDown.setFileDownListener(new FileDownListener() {
            @Override
            public void onStart() {
                if (dataloadView != null && !dataloadView.isShown()) {
                    dataloadView.showLoadingView();
                }
            }

            @Override
            public void onStop() {
                if (dataloadView != null && dataloadView.isShown()) {
                    dataloadView.hideLoadingView();
                }
            }
        });
        fileDown.downLoad(this, webview, data);
        addLogToFile("saveOnlingFile 开始下载文件");
    }

    private void addLogToFile(String message) {
        // All log lines from this activity share the class tag.
        LimitTimeLog.addLog(TAG, message);
    }
    private void updatePageState(int pageState) {
        // Both the field and LimitTimeLog hold the latest stage, so later log entries report where
        // the session stood.
        this.pageState = pageState;
        LimitTimeLog.setPageState(this.pageState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        addLogToFile("onActivityResult requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // Only the recording request code is forwarded, and only while a recorder exists.
        if (requestCode == RECORD_REQUEST_CODE) {
            if (recordScreenBll != null) {
                recordScreenBll.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void goToSetPermission(JSONObject data) {
        // Stage 8 is recorded even when data is null. Types 203, 202 and 201 each run a permission
        // check; any other type is only logged.
        updatePageState(8);
        if (data != null) {
            try {
                int permission = data.optInt("permissionType");
                LimitTimeSnoLog.sno_102_1(String.valueOf(data.optInt("permissionType")));
                if (permission == 203) {
                    // When checkPermission returns true the grant is reported as 1 right away.
                    // Otherwise onFinish reads RECORD_AUDIO after the prompt and reports 1 or 0.
                    // onDeny and onGuarantee are empty, so onFinish is the only reply path.
                    if (XesPermission.checkPermission(mContext, new PermissionCallback() {
                        @Override
                        public void onFinish() {
                            int isGranted = 0;
                            if (XesPermission.hasSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                                isGranted = 1;
                            }
                            checkPermissionToH5(permission, isGranted);
                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    }, new int[]{201, 202})) {
                        checkPermissionToH5(permission, 1);
                    }
                } else if (permission == 202) {
                    // Same pattern as type 203, except that onFinish reads the CAMERA permission
                    // to decide between 1 and 0.
                    if (XesPermission.checkPermission(mContext, new PermissionCallback() {
                        @Override
                        public void onFinish() {
                            int isGranted = 0;
                            if (XesPermission.hasSelfPermission(mContext, Manifest.permission.CAMERA)) {
                                isGranted = 1;
                            }
                            checkPermissionToH5(permission, isGranted);
                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    }, new int[]{201})) {
                        checkPermissionToH5(permission, 1);
                    }
                } else if (permission == 201) {
                    // Same pattern again: a true return reports 1 at once, otherwise onFinish
                    // checks RECORD_AUDIO and reports 1 or 0.
                    if (XesPermission.checkPermission(mContext, new PermissionCallback() {
                        @Override
                        public void onFinish() {
                            int isGranted = 0;
                            if (XesPermission.hasSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                                isGranted = 1;
                            }
                            checkPermissionToH5(permission, isGranted);
                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    }, new int[]{202})) {
                        checkPermissionToH5(permission, 1);
                    }
                }
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    private void checkPermissionToH5(int permission, int flag) {
        // Replies to the courseware as onRequestPermissionResult with {permissionType, status},
        // where status is 1 for granted and 0 otherwise.
        JSONObject tempData = new JSONObject();
        try {
            tempData.put("permissionType", permission);
            tempData.put("status", flag);
            LimitTimeSnoLog.sno_102_2(String.valueOf(permission), String.valueOf(flag));
        } catch (Exception e) {
            e.printStackTrace();
            addLogToFile("checkPermissionToH5 数据解析异常");
        }
        ToCourse("onRequestPermissionResult", tempData);
    }

    /**
     * 纠音测评文本
     */
    String mSpeechContent = "";

    private void startSyllableEval(AreaWebView webView, JSONObject data) {
        // A null request is ignored. The helper is created lazily and kept, and results and volume
        // go to the page stored as syllableEvalWebView.
        if (data == null) {
            return;
        }
        if (syllableEvalBll == null) {
            syllableEvalBll = new SyllableEvalBll(this);
        }
        try {
            syllableEvalWebView = webView;
            isUploadAudio = false;

            JSONObject source = data.optJSONObject("data");
            // A missing sourcetype defaults to 1, which selects Chinese; any other value selects
            // non-Chinese.
            boolean isChinese = source.optInt("sourcetype", 1) == 1 ? true : false;

            StringBuffer curStr = new StringBuffer();
            JSONArray sourceTypeJson = source.optJSONArray("source");
            if (sourceTypeJson != null && sourceTypeJson.length() > 0) {
                // Source strings are joined with no separator, so ["hel","lo"] becomes "hello"; a
                // missing or empty array yields "".
                for (int i = 0; i < sourceTypeJson.length(); i++) {
                    curStr.append(sourceTypeJson.optString(i));
                }
            }
            mSpeechContent = curStr.toString();
            // Recording is capped at 2 × 60 × 1000 = 120000 ms, which is two minutes.
            long audioMaxLength = 2 * 60 * 1000;
            syllableEvalBll.startSyllableEval(mSpeechContent, isChinese, audioMaxLength, evaluatorDelegateListener);
        } catch (Exception e) {
            addLogToFile("startSyllableEval error:" + e.getMessage());
        }
        addLogToFile("startSyllableEval 开始纠音测评");
    }

    private void stopSyllableEval() {
        // Stops scoring but keeps the helper for reuse; the final result still arrives through the
        // listener.
        if (syllableEvalBll != null) {
            syllableEvalBll.stopSyllableEval();
        }
        addLogToFile("stopSyllableEval 结束纠音测评");
    }

    private EvaluatorDelegateListener evaluatorDelegateListener = new EvaluatorDelegateListener() {
        @Override
        public void onBeginOfSpeech() {
            addLogToFile("evaluatorDelegateListener 开始测评回调 onBeginOfSpeech");
        }

        @Override
        public void onResult(final String errorStr) {
            // The engine's JSON is parsed and branched on status. 0 sends a full final result,
            // -100 sends a final result with status 1 and zero scores, and 1 sends a throttled
            // intermediate result with isFinal 0.
            ResultEntityDelegate ee = JsonUtil.GsonToBean(errorStr, ResultEntityDelegate.class);
            if (AppConfig.DEBUG) {
                android.util.Log.d("cccTAG", "onResult: " + errorStr);
            }

            // The final result carries overall scores plus a words array. Each word holds pron and
            // score and, when present, a phonics array of syllables, each with spell, score and an
            // optional phoneme list.
            if (ee.getStatus() == 0) {
                addLogToFile("onResult: " + errorStr);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("status", 0);
                    obj.put("isFinal", 1);
                    obj.put("text", mSpeechContent);
                    obj.put("pageId", 1);
                    obj.put("pron", ee.getPronScore());
                    obj.put("score", ee.getScore());
                    obj.put("voiceTime", ee.getSpeechDuration());
                    obj.put("fluency", ee.getFluencyScore());
                    obj.put("integrity", ee.getIntegrity());
                    JSONArray word_array = new JSONArray();
                    List<SyllableScoreEntity> wordList = ee.getSyllableScoreEntity();
                    if (wordList != null && wordList.size() > 0) {
                        for (SyllableScoreEntity word : wordList) {
                            JSONObject word_json = new JSONObject();
                            word_json.put("word", word.getWord());
                            word_json.put("pron", word.getScore());
                            word_json.put("score", word.getTotalScore());
                            List<SyllableScoreEntity> syllableList = word.getSyllableScoreList();
                            if (syllableList != null && syllableList.size() > 0) {
                                JSONArray syllableArray = new JSONArray();
                                for (SyllableScoreEntity syllable : syllableList) {
                                    if (syllable != null) {
                                        JSONObject syJson = new JSONObject();
                                        syJson.put("spell", syllable.getWord());
                                        syJson.put("score", syllable.getScore());
                                        //处理Phoneme 音素
                                        List<String> phoneme = syllable.getPhonemeList();
                                        if (phoneme != null && !phoneme.isEmpty()) {
                                            JSONArray phonemeJson = new JSONArray();
                                            for (String p : phoneme) {
                                                phonemeJson.put(p);
                                            }
                                            syJson.put("phoneme", phonemeJson);
                                        }
                                        syllableArray.put(syJson);
                                    }
                                }
                                word_json.put("phonics", syllableArray);
                            }
                            word_array.put(word_json);
                        }
                    }
                    obj.put("words", word_array);
                    LimitTimeSnoLog.sno_103_2(ee.getScore() + "", mSpeechContent, "Y");
                    ToCourse(syllableEvalWebView, "onResult", obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ee.getStatus() == -100) {
                // A failed run still gives the page a final reply, with status 1, zero pron and
                // score and the expected text, so it is not left waiting.
                addLogToFile("result error = " + ee.getErrorNo() + " sid=" + ee.getSid());
                JSONObject obj = new JSONObject();
                try {
                    obj.put("status", 1);
                    obj.put("isFinal", 1);
                    obj.put("text", mSpeechContent);
                    obj.put("pageId", 1);
                    obj.put("pron", 0);
                    obj.put("score", 0);
                    LimitTimeSnoLog.sno_103_2("0", mSpeechContent, "N");
                    ToCourse(syllableEvalWebView, "onResult", obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ee.getStatus() == 1) {
                long nowTime = SystemClock.elapsedRealtime();
                // Intermediate results are throttled to one per 400 ms. For example, results at 0,
                // 250 and 450 ms send only the first and the third.
                if (nowTime - evIngLastTime < intervalTime) {
                    return;
                }
                evIngLastTime = nowTime;
                JSONObject obj = new JSONObject();
                try {
                    obj.put("status", 0);
                    obj.put("isFinal", 0);
                    obj.put("text", mSpeechContent);
                    obj.put("pageId", 1);
                    obj.put("pron", ee.getPronScore());
                    obj.put("score", ee.getScore());
                    JSONArray word_array = new JSONArray();
                    List<SyllableScoreEntity> wordList = ee.getSyllableScoreEntity();
                    if (wordList != null && wordList.size() > 0) {
                        for (SyllableScoreEntity word : wordList) {
                            JSONObject word_json = new JSONObject();
                            word_json.put("word", word.getWord());
                            word_json.put("pron", word.getScore());
                            word_json.put("score", word.getTotalScore());
                            List<SyllableScoreEntity> syllableList = word.getSyllableScoreList();
                            if (syllableList != null && syllableList.size() > 0) {
                                JSONArray syllableArray = new JSONArray();
                                for (SyllableScoreEntity syllable : syllableList) {
                                    if (syllable != null) {
                                        JSONObject syJson = new JSONObject();
                                        syJson.put("spell", syllable.getWord());
                                        syJson.put("score", syllable.getScore());
                                        //处理Phoneme 音素
                                        List<String> phoneme = syllable.getPhonemeList();
                                        if (phoneme != null && !phoneme.isEmpty()) {
                                            JSONArray phonemeJson = new JSONArray();
                                            for (String p : phoneme) {
                                                phonemeJson.put(p);
                                            }
                                            syJson.put("phoneme", phonemeJson);
                                        }
                                        syllableArray.put(syJson);
                                    }
                                }
                                word_json.put("phonics", syllableArray);
                            }
                            word_array.put(word_json);
                        }
                    }
                    obj.put("words", word_array);
                    ToCourse(syllableEvalWebView, "onResult", obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
            // Volume uses its own 400 ms timestamp, separate from intermediate results. It is sent
            // as {type:"volumeUpdate", data:{volume}} through ToCourse to the syllable page.
            long nowTime = SystemClock.elapsedRealtime();
            if (nowTime - onVolumeLastTime < intervalTime) {
                return;
            }
            onVolumeLastTime = nowTime;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("volume", volume);
                ToCourse(syllableEvalWebView, "volumeUpdate", jsonObject);
            } catch (Exception e) {
                addLogToFile("onVolumeChanged error:" + e.getMessage());
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // The recorder is resumed and the courseware is told the app is in the foreground, along
        // with the student id.
        if (recordScreenBll != null) {
            recordScreenBll.onResume();
        }
        if (limitcourseWeb != null) {
            try {
                JSONObject forkbackGround = new JSONObject();
                forkbackGround.put("isForeground", 1);
                forkbackGround.put("userId", stuId);
                ToCourse("isFrontBack", forkbackGround);
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Besides pausing the recorder and reporting background (0), ASR is stopped as a non-final
        // call, so recognition does not continue while the activity is paused.
        if (recordScreenBll != null) {
            recordScreenBll.onPause();
        }
        closeRecordAudioAsr(false, false);
        if (limitcourseWeb != null) {
            try {
                JSONObject forkbackGround = new JSONObject();
                forkbackGround.put("isForeground", 0);
                forkbackGround.put("userId", stuId);
                ToCourse("isFrontBack", forkbackGround);
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flags are cleared before teardown so late recorder audio callbacks stop feeding helpers.
        // The transition page is closed, every helper is destroyed as in
        // releaseCoursewareBusinessBll, and the onCreate EventBus registration is undone.
        isUseAsr = false;
        startTranslate = false;
        if (transPages != null) {
            transPages.closePage();
        }
        closeCameraPreview();

        if (recordScreenBll != null) {
            recordScreenBll.onDestroy();
            recordScreenBll = null;
        }
        if (audioSpeechAsrBll != null) {
            audioSpeechAsrBll.onDestroy();
            audioSpeechAsrBll = null;
        }
        if (speechEvalBll != null) {
            speechEvalBll.onDestroy();
            speechEvalBll = null;
        }
        if (fileDown != null) {
            fileDown.destroy();
            fileDown = null;
        }
        if (syllableEvalBll != null) {
            syllableEvalBll.onDestroy();
            syllableEvalBll = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        // The exact-class check ignores subclasses of AppEvent. The network type is reported to
        // the courseware, and a toast is shown when it is 0.
        if (event == null || event.getClass() != AppEvent.class) {
            return;
        }
        int netWorkStatus = event.netWorkType;
        netWordStatus(netWorkStatus);
        if (netWorkStatus == 0) {
            XesToastUtils.showToast("好像没网了，快检查一下!");
        }
    }

    public void netWordStatus(int status) {
        // Reports {status} to the courseware as onNetworkStatusChange; the report is dropped when
        // no courseware page is loaded.
        try {
            JSONObject forkbackGround = new JSONObject();
            forkbackGround.put("status", status);
            ToCourse("onNetworkStatusChange", forkbackGround);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The override has an empty body with no super call, so the system back key does nothing. The
     * session ends through closeWebview, the transition page's onFinish or the error view's back
     * button.
     */
    @Override
    public void onBackPressed() {
        //不允许物理返回
    }

}
