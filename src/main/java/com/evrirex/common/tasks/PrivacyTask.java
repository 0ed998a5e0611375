/*
 * Gates SDK startup behind a stored privacy flag through a static, once-per-process init, and
 * forwards reading SDK callbacks to EventBus as DianEvent posts. run() passes the task's
 * main-process flag to init, which is public and can also be called directly. Once any call passes
 * the gate, later calls return early. Within init the order is study config, then the book SDK
 * with its stages and phone login, then the reading SDK, then the patch check in the main process
 * only. checkEnPhone logs into the same BookSdk, and initBookSdk calls it only after BookSdk.init.
 */
package com.evrirex.common.tasks;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.renvatec.sdk.callback.PdpSDKCallback;
import com.renvatec.sdk.data.BuyDialogStyleConfig;
import com.renvatec.sdk.data.PdpSDKBookInfo;
import com.renvatec.sdk.data.PdpSDKButton;
import com.renvatec.sdk.data.PdpSDKConfig;
import com.renvatec.sdk.data.SimpleEvaluationResult;
import com.renvatec.sdk.init.manager.IBookController;
import com.renvatec.sdk.init.manager.PdpSDKManager;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.hostAbility.stage.IPBStageLocalEvalModelPath;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkJump;
import com.garrora.publish.sdk.BookSdk;
import com.garrora.publish.sdk.BookSdkOption;
import com.taobao.sophix.SophixManager;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.speechonlinerecognizer.SpeechonlinerecognizerUtils;
import com.evrirex.common.business.studycenter.StudyConfigBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.DianEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesdebug.asprofiler.no.op.AsProfilerManager;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts study config, the book SDK, the reading SDK and the hotfix patch check, but only once the
 * privacy agreement is accepted. Declared to run after InitEvriRexRunningTask.
 */
public class PrivacyTask extends Task {
    private static String TAG = "PrivacyTask";

    /**
     * Static, so it is shared by every PrivacyTask instance and every direct init caller in the
     * process.
     */
    private static boolean hasinit = false;

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> tasks = new ArrayList<>();
        tasks.add(InitEvriRexRunningTask.class);
        return tasks;
    }

    @Override
    public void run() {
        // Delegates to the static init so the task and outside callers share one once-only path.
        init(mIsMainProcess);
    }


    /**
     * 隐私协议已同意或非主进程时，只初始化一次各 SDK
     */
    public static void init(boolean mIsMainProcess) {
        // This key is separate from the one InitEvriRexRunningTask reads. The main process goes on
        // only when it holds 2, while other processes skip the check entirely.
        int privacy = ShareDataManager.getInstance().getInt("sp_has_privacy_show_click_2", 0, 2);
        Log.d(TAG, "init:privacy=" + privacy + ",hasinit=" + hasinit + "," + mIsMainProcess + ",pid=" + android.os.Process.myPid());
        // Example: a main process with privacy 0 returns without touching hasinit, so a later call
        // made after the value becomes 2 still initializes. A non-main process initializes on its
        // first call whatever the value.
        if ((privacy == 2) || (!mIsMainProcess)) {
            if (hasinit) {
                return;
            }
            // Set before the SDK calls, so an exception from any of them still leaves hasinit
            // true, and later calls return early without retrying.
            hasinit = true;
            initStudyConfig(mIsMainProcess);
            initBookSdk(mIsMainProcess);
            initDianDuSdk();
            if (mIsMainProcess) {
                queryAndLoadNewPatch();
            }
        }
    }

    /**
     * Loads a hotfix patch only when the remote "sophixVersion" config, parsed as a JSON string
     * array, contains exactly AppConfig.APP_SUB_VERSION_CODE. A config that parses to null returns
     * early, and any parse or SDK exception is only logged, so startup goes on.
     */
    private static void queryAndLoadNewPatch() {
        try {
            String filterStr = PzcenterBll.getInstance().getConfigure("sophixVersion");
            List<String> list = JSONObject.parseArray(filterStr, String.class);
            if(list == null){
                return;
            }
            boolean contains = list.contains(AppConfig.APP_SUB_VERSION_CODE);
            XesLog.dt(TAG, "queryAndLoadNewPatch:list=" + list + ",contains=" +contains);
            if(contains){
                SophixManager.getInstance().queryAndLoadNewPatch();
            }
        } catch (Exception e){
            Log.d(TAG, "queryAndLoadNewPatch", e);
        }
    }

    private static void initBookSdk(boolean mIsMainProcess) {
        // The default mode is 4, and it switches to 2 only when both AppConfig.DEBUG and the
        // debug-login flag are set.
        int envMode = 4;
        if (AppConfig.DEBUG && AsProfilerManager.getInstance().isDebugLogin()) {
            envMode = 2;//测试
        }

        BookSdkOption option = new BookSdkOption.Builder()
                .setEnvMode(envMode)
                .setDebug(AppConfig.DEBUG)//打印调试信息
                .setChannel(SdkChannel.WX)
                .build();
        BookSdk.INSTANCE.init(ContextManager.getApplication(), option);

        // External URLs opened by the book SDK go to the in-app /module/Browser module, with the
        // URL under the "url" bundle key.
        BookSdk.INSTANCE.registerStage(IPBStageSdkJump.class, new IPBStageSdkJump() {
            @Override
            public void openExternalUrl(String s) {
                Log.d(TAG, "openExternalUrl:s=" + s);
                Bundle bundle = new Bundle();
                bundle.putString("url", s);
                EvriRexRouter.startModule(ContextManager.getContext(), "/module/Browser", bundle);
            }
        });
        try {
            // The local evaluation model stage is registered only when both the English and the
            // Chinese config files exist under speech_ai_sdk/AiSpeechModel_2.13.2. Otherwise the
            // SDK gets no local model path. Any exception here is caught, so phone login below
            // still runs.
            String cache = ContextManager.getContext().getExternalFilesDir("speech_ai_sdk").getAbsolutePath();
            final String english_path = cache + File.separator + "AiSpeechModel_2.13.2" + File.separator + "cfg_en.json";
            final String chinese_path = cache + File.separator + "AiSpeechModel_2.13.2" + File.separator + "cfg_cn.json";
            File file = new File(english_path);
            File file1 = new File(chinese_path);
            if (file.exists() && file1.exists()) {
                BookSdk.INSTANCE.registerStage(IPBStageLocalEvalModelPath.class, new IPBStageLocalEvalModelPath() {
                    @Override
                    public String getLocalEvalModelPathEn() {
                        return english_path;
                    }

                    @Override
                    public String getLocalEvalModelPathCn() {
                        return chinese_path;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Phone login runs only for an already logged-in user, and only after init and stage
        // registration.
        if (AppBll.getInstance().isAlreadyLogin()) {
            checkEnPhone();
        }
    }

    private static void initDianDuSdk() {
        // Uses the same rule as the book SDK's test mode: DEBUG together with debug login.
        boolean debug = AppConfig.DEBUG && AsProfilerManager.getInstance().isDebugLogin();//是否是debug模式。
        PdpSDKConfig pdpSDKConfig = new PdpSDKConfig.Builder("YOUR_PDP_APP_ID").isDebug(debug)
                .sdkCallback(new PdpSDKCallback() {
                    @Override
                    public void onReaderLoadSuccess(PdpSDKBookInfo bookInfo) {

                    }

                    @Override
                    public void onReaderLoadFail(Throwable throwable) {

                    }

                    @Override
                    public void bookOpened(PdpSDKBookInfo bookInfo) {

                    }

                    @Override
                    public void bookControllerCallback(PdpSDKBookInfo bookInfo, IBookController iBookController) {
                        DianEvent iDianEvent = new DianEvent(3);
                        iDianEvent.setiBookController(iBookController);
                        EventBus.getDefault().post(iDianEvent);
                    }

                    @Override
                    public void bookClosed(PdpSDKBookInfo pdpSDKBookInfo) {
                        DianEvent iDianEvent = new DianEvent(0);
                        EventBus.getDefault().post(iDianEvent);
                    }

                    @Override
                    public boolean showBuyAlert(Context context, PdpSDKBookInfo bookInfo) {
                        DianEvent iDianEvent = new DianEvent(2);
                        iDianEvent.setContext(context);
                        iDianEvent.setPdpSDKBookInfo(bookInfo);
                        EventBus.getDefault().post(iDianEvent);
                        // Returns true as soon as the event is posted, regardless of what
                        // subscribers do with it.
                        return true;
                    }

                    @Override
                    public BuyDialogStyleConfig defaultBuyAlertStyle(PdpSDKBookInfo bookInfo) {
                        return null;
                    }

                    @Override
                    public void onOrientationChanged(boolean isLandScape, PdpSDKBookInfo bookInfo) {

                    }

                    @Override
                    public void onButtonPress(PdpSDKButton sdkButton, PdpSDKBookInfo bookInfo) {
                        DianEvent iDianEvent = new DianEvent(1);
                        iDianEvent.setButtonName(sdkButton.getValue());
                        EventBus.getDefault().post(iDianEvent);
                    }

                    @Override
                    public void onBookPageChanged(PdpSDKBookInfo bookInfo) {

                    }

                    @Override
                    public void onEvalResult(PdpSDKBookInfo pdpSDKBookInfo, SimpleEvaluationResult evaluationResult) {

                    }

                    @Override
                    public void onWholePageEvalResult(PdpSDKBookInfo bookInfo, List<SimpleEvaluationResult> evaluationResult) {

                    }

                    @Override
                    public boolean onBackPress(PdpSDKBookInfo bookInfo) {
                        return false;
                    }


                }).build();
        //注册
        PdpSDKManager.INSTANCE.init(ContextManager.getApplication(), pdpSDKConfig);
    }

    /**
     * A minimal HTTP helper for checkEnPhone. getAppInfo POSTs empty params to the account host's
     * /Apps/info and passes the response to the given callback.
     */
    public static class BookSdkHttpManager extends BaseHttpBusiness {
        public BookSdkHttpManager(Context context) {
            super(context);
        }

        public void getAppInfo(HttpCallBack httpCallBack) {
            String url = AppConfig.HTTP_HOST_ACCOUNT + "/Apps/info";
            HttpRequestParams httpRequestParams = new HttpRequestParams();
            sendPost(url, httpRequestParams, httpCallBack);
        }
    }

    /**
     * With no cached en_phone, it fetches one from /Apps/info, caches it when non-empty and logs
     * into the book SDK. Otherwise, a phone already held by BookSdk takes precedence over the
     * cached one. Runs at start for a logged-in user, and from the home on each sign-in.
     */
    public static void checkEnPhone() {
        String en_phone = ShareDataManager.getInstance().getString("user_en_phone", "", 1);
        // An empty or missing cached value selects the network branch, and the else branch uses
        // the cache.
        if (TextUtils.isEmpty(en_phone)) {
            BookSdkHttpManager httpManager = new BookSdkHttpManager(ContextManager.getContext());
            // The request is asynchronous, so checkEnPhone returns before any login. Login happens
            // later in onPmSuccess, and only if the response carries a non-empty en_phone.
            httpManager.getAppInfo(new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    if (responseEntity != null && responseEntity.getJsonObject() != null) {
                        XesLog.dt(TAG, "checkEnPhone:onPmSuccess:" + responseEntity.getJsonObject());
                        String jsonString = responseEntity.getJsonObject().toString();
                        // The response is re-parsed with org.json so optString gives an empty
                        // string, not null, when en_phone is absent, and the empty check then
                        // skips caching and login.
                        org.json.JSONObject object = new org.json.JSONObject(jsonString);
                        String phone = object.optString("en_phone");
                        if (!TextUtils.isEmpty(phone)) {
                            ShareDataManager.getInstance().put("user_en_phone", phone, 1);
                            BookSdk.INSTANCE.loginUserInfo(phone);
                        }
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    XesLog.dt(TAG, "checkEnPhone:onPmError:" + responseEntity.getErrorMsg());
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    XesLog.dt(TAG, "checkEnPhone:onPmFailure:" + msg);
                }
            });
        } else {
            // Example: with "A" cached and BookSdk returning "B", login uses B. If BookSdk returns
            // an empty value, login uses A.
            String userPhoneEntity = BookSdk.INSTANCE.getUserPhone();
            if (!TextUtils.isEmpty(userPhoneEntity)) {
                BookSdk.INSTANCE.loginUserInfo(userPhoneEntity);
            } else {
                BookSdk.INSTANCE.loginUserInfo(en_phone);
            }
        }
    }


    private static void initStudyConfig(boolean mIsMainProcess) {
        // Non-main processes can pass the privacy gate but skip study config, which loads with a
        // null argument.
        if (mIsMainProcess) {
            StudyConfigBll.getInstance().loadStudyConfig(null);
        }
    }

    private static void initStEngine() {
        String openId = AppBll.getInstance().isAlreadyLogin() && UserBll.getInstance().onlyGetMyUserInfoEntity() != null ? UserBll.getInstance().onlyGetMyUserInfoEntity().getStuId() : "";
        SpeechonlinerecognizerUtils.initStEngine(openId);
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
