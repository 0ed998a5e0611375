/*
 * Routes JSON messages sent from Unity to native handlers and sends replies back into Unity.
 * unity_call_native parses an envelope of Index, API and Data, stores the latest callback, and
 * switches on the API string. Some cases answer directly through nativeCallUnity or
 * downloadNativeCallUnity, and some are posted to the main thread. The rest go to the stored
 * UnityCallBack, the speech and permission managers, or the HTTP bridge. Replies reuse the
 * request's Index and API so Unity can pair them with its call, and the singleton keeps state
 * across calls: the business type, the pre-download flag and the last scene name.
 */
package com.evrirex.unitybridge.bridge;

import android.text.TextUtils;

import com.unity3d.player.UnityPlayer;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.performance.LauncherMonitor;
import com.evrirex.common.performance.LoadTimeMonitor;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.unitybridge.api.BaseBridge;
import com.evrirex.unitybridge.api.BridgeRequestParams;
import com.evrirex.unitybridge.api.HttpClientBridge;
import com.evrirex.unitybridge.bean.AppVersionModeBean;
import com.evrirex.unitybridge.bean.BuryBean;
import com.evrirex.unitybridge.bean.DownloadStatusBean;
import com.evrirex.unitybridge.bean.ModBaseInfoBean;
import com.evrirex.unitybridge.bean.ResourceImporterStatusBean;
import com.evrirex.unitybridge.callback.UnityCallBack;
import com.evrirex.unitybridge.config.UnityVersionConfig;
import com.evrirex.unitybridge.permission.PermissionManager;
import com.evrirex.unitybridge.speech.SpeechManager;
import com.evrirex.unitybridge.util.UnityFileUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

// Android与Unity通信桥梁
public class UnityApiBridge {
    private static final String TAG = "UnityApiBridge";
    /**
     * Created once when the class loads; it is public and not final, so getInstance returns
     * whatever the field holds at call time.
     */
    public static UnityApiBridge currentInstance = new UnityApiBridge();
    /**
     * Built with the application context when the singleton is created; every
     * "api.httpclient.request" message goes through its "request" method.
     */
    private BaseBridge httpClientBridge = new HttpClientBridge(ContextManager.getContext());
    /**
     * Replaced on every unity_call_native call, even when the JSON then fails to parse, because it
     * is assigned first; handlers posted to the main thread read it later and so see the most
     * recently stored callback.
     */
    private UnityCallBack mUnityCallBack;
    /**
     * Sent once in the lifeCycle.start reply and then cleared to an empty string, so a second
     * start sends "" unless setBusinessType runs again; if it was never set, JSONObject.put with
     * null leaves the key out.
     */
    private String businessType;
    /**
     * Cleared by startMonitor and set when a download status with step 4 arrives; sceneDidLoad
     * reads it to choose which timer to end.
     */
    private boolean isPreDownload;

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    //Unity回调外部 Api方法
    UnityCallBack callBack = new UnityCallBack() {
        @Override
        public void nativeCallUnity(int index, String api, String reallMethodResultJSON) {
            UnityApiBridge.this.nativeCallUnity(index, api, reallMethodResultJSON);
        }
    };

    private UnityApiBridge() {

    }

    public static UnityApiBridge getInstance() {
        return currentInstance;
    }

    /**
     * Call before launching Unity: it resets the pre-download flag and starts both the launch and
     * the preload timers, so sceneDidLoad can close whichever one applies.
     */
    public void startMonitor() {
        isPreDownload = false;
        LauncherMonitor.onUnityLaunchStart();
        LoadTimeMonitor.onUnityPreloadStart();
    }

    /**
     * Invalid JSON is reported to crash reporting and dropped, and an empty or missing API is
     * dropped silently. An API the switch does not list gets no reply, and a missing Index reads
     * as 0.
     */
    public void unity_call_native(String jsonString, UnityCallBack unityCallBack) {
        mUnityCallBack = unityCallBack;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            XrsCrashReport.postCatchedException(e);
            return;
        }
        String methodName;
        int index = jsonObject.optInt("Index");
        String api = jsonObject.optString("API");
        String datas = jsonObject.optString("Data");
        if (TextUtils.isEmpty(api)) {
            return;
        }
        if (AppConfig.DEBUG) {
            Loger.d(TAG + ":" + api + ":" + datas);
        }
        switch (api) {
            case "app.api.modBaseInfo"://获取资源路径
                getModBaseInfo(index, api, datas);
                break;
            case "app.api.download.status":
                // Download and importer status are handled on the main thread through
                // AppMainHandler, after this method has returned.
                AppMainHandler.post(() -> unityDownloadStatus(index, api, datas));
                break;
            case "app.api.remote.version":
                getRemoteVersion(index, api, datas);
                break;
            case "app.bus.voiceRecoginze"://语音识别
                SpeechManager.getInstance().getVoiceRecoginze(index, api, datas, callBack);
                break;
            case "app.bus.leaveChatSubRoom"://离开聊天子房间
            case "app.bus.joinChatSubRoom"://加入聊天子房间
            case "app.api.lifeCycle.mesPipelineLoaded"://资源加载完成
            case "app.sys.irc.like"://点赞
            case "app.sys.irc.chat"://聊天
            case "app.sys.irc.coin"://金币
            case "app.sys.irc.evalSuccess":
            case "app.sys.irc.frameSynchronize"://帧同步
            case "app.bus.api.sno":
                // Chat, sub-room, frame-sync and similar events are passed through unchanged;
                // without a stored callback they are dropped.
                if (mUnityCallBack != null) {
                    mUnityCallBack.commonBridgeUnity(index, api, datas);
                }
                break;
            case "app.api.lifeCycle.close.start":
                if (mUnityCallBack != null) {
                    mUnityCallBack.closeUnityStart(index, api, datas);
                }
                break;
            case "app.api.lifeCycle.close"://关闭游戏
                if (mUnityCallBack != null) {
                    mUnityCallBack.closeUnity(index, api, datas);
                }
                break;
            case "app.api.resImporter.status":
                AppMainHandler.post(() -> unityimporterStatus(index, api, datas));
                break;
            case "app.sys.permission"://权限检查
                PermissionManager.getInstance().checkPermission(index, api, datas, callBack);
                break;
            case "app.sys.kibana.log":
                if (mUnityCallBack != null) {
                    mUnityCallBack.updateKibanaLog(index, api, datas);
                }
                break;
            case "app.sys.huatuo.log":
                if (mUnityCallBack != null) {
                    mUnityCallBack.updateHuatuoLog(index, api, datas);
                }
                break;
            case "app.api.lifeCycle.start": //生命周期
                if (mUnityCallBack != null) {
                    mUnityCallBack.start(index, api, datas);
                }
                // The callback is told first, then the launch data is sent to Unity; that reply
                // goes out even when no callback is stored.
                getLifeCycleStart(index, api, datas);
                break;
            case "app.api.lifeCycle.sceneDidLoad":
                if (mUnityCallBack != null) {
                    mUnityCallBack.didLoadComplete(index, api, datas);
                }
                // If a step-4 download status arrived after startMonitor, the preload timer ends
                // here; otherwise the launch timer ends.
                if (isPreDownload) {
                    LoadTimeMonitor.onUnityPreloadEnd();
                } else {
                    LauncherMonitor.onUnityLaunchEnd();
                }
                break;
            case "app.sys.bus.scheme":
                if (mUnityCallBack != null) {
                    mUnityCallBack.scheme(index, api, datas);
                }
                break;
            case "api.httpclient.request":
                methodName = "request";
                // Index, API and the raw Data string are packed into the params object so the HTTP
                // bridge can answer the same request.
                BridgeRequestParams requestParams = new BridgeRequestParams();
                requestParams.api = api;
                requestParams.index = index;
                requestParams.datas = datas;
                httpClientBridge.call(methodName, requestParams);
                break;

            case "app.sys.bury.afterClass":
                unityCallBury(datas);
                break;
        }

    }

    /**
     * Overwritten by each start handshake and starts as "".
     */
    public static String sceneName = "";

    //游戏启动数据
    private void getLifeCycleStart(int index, String api, String datas) {
        // Collects user, grade and stored game values into the start reply. Missing numeric values
        // default to 0 and strings to "". If any put throws, no reply is sent, although
        // businessType may already be cleared.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessType", businessType);
            businessType = "";
            jsonObject.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            jsonObject.put("gradeId", XesGradeUtils.getSelectGradeId());
            jsonObject.put("courseId", ShareDataManager.getInstance().getString("readGameCourseId", "", 2));
            jsonObject.put("stuCouId", ShareDataManager.getInstance().getString("readGameStuCouId", "", 2));
            jsonObject.put("appVersion", AppUtils.getAppVersionName(ContextManager.getContext()));
            // Concatenating with "" sends the version code as a string, not a number.
            jsonObject.put("appVersionNumber", "" + AppUtils.getAppVersionCode(ContextManager.getContext()));
            jsonObject.put("systemName", "android");
            // The fallback scene is used both when the key is missing and when the stored value is
            // empty.
            sceneName = ShareDataManager.getInstance().getString("readGameScene", "PetCultivate", 2);
            if (TextUtils.isEmpty(sceneName)) {
                sceneName = "PetCultivate";
            }
            jsonObject.put("sceneName", sceneName);
            int bookId = ShareDataManager.getInstance().getInt("readGameBookId", 0, 2);
            jsonObject.put("bookId", bookId);
            jsonObject.put("tal_token", UserBll.getInstance().getTalToken());
            int planId = ShareDataManager.getInstance().getInt("readGamePlanId", 0, 2);
            jsonObject.put("planId", planId);
            jsonObject.put("classId", ShareDataManager.getInstance().getString("readGameClassId", "", 2));
            jsonObject.put("bizId", ShareDataManager.getInstance().getInt("readGameBizId", 0, 2));
            jsonObject.put("patchTime", ShareDataManager.getInstance().getLong("native_to_unity_server_time", 0L, 2));
            jsonObject.put("subjectId", ShareDataManager.getInstance().getInt("readGameSubjectId", 0, 2));
            nativeCallUnity(index, api, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The request data is ignored; the reply holds a fixed version string and the configured CDN
     * release, and it goes to the Boot target.
     */
    private void getRemoteVersion(int index, String api, String datas) {
        AppVersionModeBean bean = new AppVersionModeBean();
        bean.setAppVersion("10.03.00");
        bean.setRelease(UnityVersionConfig.CDN_RELEASE);
        downloadNativeCallUnity(index, api, JsonUtil.toJson(bean));
    }

    private void getModBaseInfo(int index, String api, String datas) {
        ModBaseInfoBean modBaseInfoBean = new ModBaseInfoBean();
        // Prefers the newer base resource directory when it exists on disk and otherwise uses the
        // default base path; the bundles and Yoo paths are always the standard ones.
        String baseResDir = UnityFileUtils.getBaseConfigFilePath("Android_Resource_base");
        File baseResource = new File(baseResDir);
        // 检查是否有新的基础资源，有新的使用新的基础资源
        if (!baseResource.exists()) {
            baseResDir = UnityFileUtils.getBaseConfigFilePath();
        }
        Loger.d("baseResDir:" + baseResDir);
        modBaseInfoBean.localBaseResDir = baseResDir;
        modBaseInfoBean.localBundlesDir = UnityFileUtils.getBundlesConfigFilePath();
        modBaseInfoBean.localYooDir = UnityFileUtils.getYooFilePath().getAbsolutePath();
        downloadNativeCallUnity(index, api, JsonUtil.toJson(modBaseInfoBean));
    }

    private void unityDownloadStatus(int index, String api, String data) {
        try {
            // Any parse or later exception is printed and the status is dropped. With no stored
            // callback the status is ignored and isPreDownload stays unchanged.
            DownloadStatusBean downloadStatusBean = GSONUtil.fromJson(data, DownloadStatusBean.class);
            if (mUnityCallBack != null) {
                // 预下载 4
                if (downloadStatusBean.step == 4) {
                    isPreDownload = true;
                }
                // Index and API are stamped onto the bean so the receiver can answer the
                // originating Unity request.
                downloadStatusBean.index = index;
                downloadStatusBean.api = api;
                mUnityCallBack.updateDownloadStatus(downloadStatusBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unityimporterStatus(int index, String api, String data) {
        try {
            // Follows the same pattern as unityDownloadStatus, but has no step check and uses the
            // importer callback.
            ResourceImporterStatusBean downloadStatusBean = GSONUtil.fromJson(data, ResourceImporterStatusBean.class);
            if (mUnityCallBack != null) {
                downloadStatusBean.index = index;
                downloadStatusBean.api = api;
                mUnityCallBack.unityResimporterStatus(downloadStatusBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Unity埋点
    private void unityCallBury(String data) {
        try {
            // A type of 1 records a click event and any other type records a show event; a null
            // bean or a parse failure records nothing.
            BuryBean buryBean = GSONUtil.fromJson(data, BuryBean.class);
            if (buryBean == null) {
                return;
            }
            if (buryBean.type == 1) {
                XrsBury.clickBury4id(buryBean.buryId, buryBean.info);
            } else {
                XrsBury.showBury4id(buryBean.buryId, buryBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void nativeCallUnity(int index, String api, String reallMethodResultJSON) {
        JSONObject jsonObject = buildJson(index, api, reallMethodResultJSON);
        UnityPlayer.UnitySendMessage("@NativeManager", "NativeMessage", jsonObject.toString());
    }

    public void downloadNativeCallUnity(int index, String api, String reallMethodResultJSON) {
        JSONObject jsonObject = buildJson(index, api, reallMethodResultJSON);
        UnityPlayer.UnitySendMessage("Boot", "NativeMessage", jsonObject.toString());
    }

    /**
     * Result is stored as a JSON string, not a nested object, so Unity must parse it a second
     * time. For example, index 3, api "x" and result {"a":1} give
     * {"Index":3,"API":"x","Result":"{\"a\":1}"}, and a null result becomes "{}".
     */
    private JSONObject buildJson(int index, String api, String reallMethodResultJSON) {
        JSONObject resultJSONObject = new JSONObject();
        if (null == reallMethodResultJSON) {
            reallMethodResultJSON = "{}";
        }
        try {
            resultJSONObject.put("Index", index);
            resultJSONObject.put("API", api);
            resultJSONObject.put("Result", reallMethodResultJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJSONObject;
    }

    public void onPause() {

    }

    /**
     * Forwards resume to the permission manager.
     */
    public void onResume() {
        PermissionManager.getInstance().onResume();
    }

    public void onDestroy() {
        // getInstanceObj is checked first so getInstance is only called when an instance already
        // exists.
        if (SpeechManager.getInstanceObj() != null)
            SpeechManager.getInstance().onDestroy();
        if (PermissionManager.getInstanceObj() != null)
            PermissionManager.getInstance().onDestroy();
    }
}
