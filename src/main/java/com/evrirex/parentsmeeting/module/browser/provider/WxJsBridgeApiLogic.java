/*
 * Handles a web page's native bridge calls. Each public method reads the page's JSON arguments,
 * usually from a TalJsNativeParam, and answers through that param's callBack with complete,
 * progress or error, or through the callback object passed in. Most handlers stand alone, but some
 * share fields. Speech evaluation keeps its file path, last result and a fallback upload Runnable
 * across translateVoice and stopTranslateVoice. openPracticeCamera, uploadImage and
 * onActivityResult all report through openPracticeCameraParam. The host must forward
 * onActivityResult for share and camera results, and call onDestroy to release the PDF, recording
 * and gyroscope helpers.
 */
package com.evrirex.parentsmeeting.module.browser.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.PhoneScoreDelegate;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.download.task.PdfDownloadTask;
import com.evrirex.common.entity.XpadCPSEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.provider.xpadcps.XpadCPSdHelper;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.util.jumpAppletHintDialogUtil;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.AndroidFileUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XhsH5VideoEntity;
import com.evrirex.lib.share.entity.XhsImageEntity;
import com.evrirex.lib.share.entity.XhsVideoEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.xespermission.PermissionItem;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.Utils.FileDown;
import com.evrirex.parentsmeeting.module.browser.Utils.GyroscopeManager;
import com.evrirex.parentsmeeting.module.browser.Utils.SensorCallback;
import com.evrirex.parentsmeeting.module.browser.Utils.ShowWebImage;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserCaptureActivity;
import com.evrirex.parentsmeeting.module.browser.business.XesWebViewCookieUtils;
import com.evrirex.parentsmeeting.module.browser.http.BrowserHttpManager;
import com.evrirex.parentsmeeting.module.browser.parrot.DefaultEncoder;
import com.evrirex.parentsmeeting.module.browser.parrot.DefaultRecorder;
import com.evrirex.parentsmeeting.module.browser.parrot.Parrot;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseReceiver;
import com.evrirex.parentsmeeting.module.browser.parrot.base.ParrotConfig;
import com.evrirex.parentsmeeting.module.browser.provider.businessbridge.logic.LearnMachineRecordLogic;
import com.evrirex.parentsmeeting.module.browser.provider.businessbridge.logic.PdfSharePrintLogic;
import com.evrirex.parentsmeeting.module.browser.provider.speech.SpeechAiUtils;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance serves one host page. Several handlers keep their caller's callback in a field, so
 * a second call of the same kind replaces the first caller as the receiver of later results.
 */
public class WxJsBridgeApiLogic {
    /**
     * Upper bound checked against num in payLocalSuccess. A chain started with retry 0 sends at
     * most four confirmation requests: num 1, 2 and 3 schedule another try, and num 4 gives up.
     */
    private static final int RETRY_ORDER_PAY_COUNT = 3;
    private final PdfSharePrintLogic pdfSharePrintLogic;
    private final LearnMachineRecordLogic learnMachineRecordLogic;
    /**
     * Used for broadcasts, starting activities and uploads; share only opens its dialog when this
     * context is itself a FragmentActivity.
     */
    private Context mContext;
    /**
     * Finished after a successful payment and used as the launching activity for the practice
     * camera.
     */
    private FragmentActivity mActivity;
    /**
     * Loading entity whose webDataSuccess event is posted when payment confirmation ends, on
     * success and on final failure alike.
     */
    private DataLoadEntity mPayLoadingLoadData;
    private BrowserHttpManager browserHttpManager;
    /**
     * 分享弹窗
     */
    private ShareFragment shareFragment;
    /**
     * Capture screen handed over by openCameraAndCorrect's confirm callback, kept so
     * closeScanActivity can finish it later; it is not cleared after the screen closes.
     */
    private BrowserCaptureActivity browserCaptureActivity;
    /**
     * Receiver for camera upload results in onActivityResult and for uploadImage; whichever of
     * openPracticeCamera or uploadImage ran last gets the next result.
     */
    private TalJsNativeParam openPracticeCameraParam;
    FileDown fileDown;
    /**
     * Current recorder; startRecord destroys any earlier one before building a new one, and
     * stopRecord destroys it and sets this to null.
     */
    private Parrot mParrot;
    /**
     * Set only when the latest startRecord asked for a saveLocation; stopRecord reports its file
     * path to the page.
     */
    private RecordFileReceiver mRecordFileReceiver;

    /**
     * Builds the helpers once per page. LearnMachineRecordLogic shares this instance's
     * BrowserHttpManager, and PdfSharePrintLogic receives both the context and the activity.
     */
    public WxJsBridgeApiLogic(final Context mContext, FragmentActivity activity) {
        this.mContext = mContext;
        this.mActivity = activity;
        browserHttpManager = new BrowserHttpManager(mContext);
        mPayLoadingLoadData = new DataLoadEntity(mContext).setLoadingTip(R.string.browser_loading_tip_pay);
        pdfSharePrintLogic = new PdfSharePrintLogic(mContext, mActivity);
        learnMachineRecordLogic = new LearnMachineRecordLogic(mContext, browserHttpManager);
    }

    // region 1、设备信息

    /**
     * @param activity
     * @return appVersionNumber：应用版本号，用于判断是否需要升级， appVersion：应用版本 1.8.3，systemName：设备系统名称 iOS或者android，
     * systemVersion：系统版本号 4.4.3，deviceMemory：设备内存占用 单位MB
     */
    public Map<String, Object> deviceInformation(Activity activity) {
        // All lookups share one try block, so if one throws, the map still holds the keys stored
        // before it and lacks the rest.
        Map<String, Object> result = new HashMap<>();
        try {
            // The version code is sent as a string while the version name is passed as returned.
            result.put("appVersionNumber", AppUtils.getAppVersionCode(activity) + "");
            result.put("appVersion", AppUtils.getAppVersionName(activity));
            result.put("systemVersion", DeviceInfo.getOsVersion());
            result.put("systemName", "android");
            result.put("devicename", DeviceInfo.getDeviceName());
            result.put("identifierForClient", AppBll.getInstance().getAppInfoEntity().getAppUUID());
            // The memory entries that follow divide byte counts by 1048576 (1024 × 1024) to get
            // whole megabytes. Each term of availableMemory is truncated on its own, e.g. max 512,
            // total 200, free 50 gives 512 − 200 + 50 = 362.
            result.put("device", "8");
            // 获取内存
            result.put("deviceMemory", XesDeviceInfoUtils.getTotalMemory(ContextManager.getApplication()) / 1048576L);
            // 可用内存
            result.put("availableMemory", Runtime.getRuntime().maxMemory() / 1048576L - Runtime.getRuntime().totalMemory() / 1048576L + Runtime.getRuntime().freeMemory() / 1048576L);
            // Traced case by case: when the pad adapter rules report support for this activity the
            // answer is "Phone"; otherwise a tablet gives "Pad" and anything else "Phone".
            result.put("deviceType", WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)
                    ? "Phone" : DeviceUtils.isTablet(activity) ? "Pad" : "Phone");
        } catch (Exception e) {
            // Failures are only printed, so the page receives a partial map rather than an error.
            e.printStackTrace();
        }
        return result;
    }


    // endregion

    /**
     * 该方法主要作用：
     * 构建map的key值为常量
     *
     * @param k
     * @param v
     * @return
     */
    public Map<String, Object> buildSimpleMap(String k, Object v) {
        // A new mutable map on every call, so callback payloads built here never share state; used
        // for the single-key answers throughout this class.
        Map<String, Object> result = new HashMap<>();
        result.put(k, v);
        return result;
    }

    // region 图片处理逻辑

    /**
     * @param json     "base64":"",                                    //图片base64编码 必填
     *                 "name":"1.png",                                 //命名，必填
     *                 "callback":"function",                          //回调函数，必填
     *                 "mode":0                                        //保存类型 必填
     *                 0：保存到相册
     *                 1：保存成海报
     * @param callBack boolean                                  //是否成功 true: 成功，false: 失败，必填
     *                 payload                                    // 保存的本地地址 成功失败是null
     */
    public void saveImageWithBase64(final JSONObject json, final AbstractBusinessDataCallBack callBack) {
        // Both fields default to an empty string when absent; an empty base64 goes straight to the
        // failure branch at the end.
        String base64 = json.optString("base64");
        String name = json.optString("name");
        if (!TextUtils.isEmpty(base64)) {//裸base64和H5的base64都需要转码
            if (base64.contains(",")) {//base64 data:image/png;base64,iVBORw0KGgoAAAAN
                // Keeps only the segment after the first comma, which strips a data URI prefix
                // such as "data:image/png;base64,".
                base64 = base64.split(",")[1];
            }
            // Android's Base64.decode throws IllegalArgumentException on malformed input, and
            // nothing here catches it, so it reaches the caller.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0,
                    bytes.length, new BitmapFactory.Options());
            String savePath = ContextManager.getApplication().getExternalCacheDir() + "/websaveimg/share/";
            String filepath = savePath + name;
            // 缓存超过10张，清空share文件夹
            File initFile = new File(savePath);
            // Cache rule: when the share folder already holds more than 10 entries, every file in
            // it and then the folder itself are deleted before the new image is written.
            if (initFile.exists() && initFile.isDirectory() && initFile.list() != null && initFile.list().length > 10) {
                File files[] = initFile.listFiles();
                for (File file : files) {
                    file.delete();
                }
                initFile.delete();
            }
            // The extension check ignores case, so "poster" becomes "poster.jpg" while "a.PNG" is
            // kept as is.
            if (!filepath.toLowerCase().endsWith(".jpg") && !filepath.toLowerCase().endsWith(".png")) {
                filepath = filepath + ".jpg";
            }
            // Rejects names that resolve outside the share folder, e.g. "../x.jpg", before
            // anything is written.
            if (!isInsideDir(new File(savePath), new File(filepath))) {
                callBack.onDataFail(0, "save fail");
                return;
            }

            // The format check is case-sensitive: "a.png" is written as PNG, but "a.PNG" and every
            // other name are written as JPEG.
            boolean status = XesImageUtils.save(bmp, filepath, name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
            if (status) {
                callBack.onDataSucess(filepath);
            } else {
                callBack.onDataFail(0, "save fail");
            }
        } else {
            callBack.onDataFail(0, "save fail");
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * If resolving a path fails, the file is treated as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator keeps a sibling folder with a longer name, such as
            // ".../share2/x.jpg", from matching the prefix ".../share".
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * @param json     "url":"",                                    //图片url 和base64 二选一
     *                 "base64":"",                                 //图片base64
     *                 "callback":"function",                       //回调函数
     *                 "mode":0                                     //保存类型
     *                 0：保存到相册
     *                 1：保存成海报
     * @param callBack
     */
    public void saveImage(final JSONObject json, final AbstractBusinessDataCallBack callBack) {
        // The url key wins; base64 is used only when url is absent or empty, and either string is
        // handed to the image loader as its load source.
        String urlJson = json.optString("url");
        if (TextUtils.isEmpty(urlJson)) {
            urlJson = json.optString("base64");
        }
        if (TextUtils.isEmpty(urlJson)) {
            callBack.onDataFail(0, "no url");
            return;
        }
        // Skipping the memory cache makes the loader fetch the image again instead of reusing an
        // earlier decoded copy.
        ImageLoader.with(ContextManager.getContext()).load(urlJson).skipMemoryCache(true).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                Bitmap bmp = XesImageUtils.drawable2Bitmap(drawable);
                json.optInt("mode");
                boolean saveImageSuccess = false;
                File savePath = null;
                // If the image folder can't be created, savePath stays null and the check below
                // reports "save fail".
                File transferDir = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir);
                if (transferDir != null && transferDir.exists()) {
                    // The file is named after the current millisecond, so an existing file with
                    // the same name is deleted first rather than appended to.
                    String imgName = System.currentTimeMillis() + ".jpg";
                    savePath = XesFileUtils.getFileByPath(transferDir.getPath() +
                            File.separator + imgName);


                    if (savePath != null) {
                        if (savePath.exists()) {
                            savePath.delete();
                        }
                        try {
                            // An exception while writing ends the callback with "save fail" and
                            // skips the gallery steps.
                            saveImageSuccess = XesImageUtils.save(bmp, savePath, Bitmap.CompressFormat.JPEG, true);
                        } catch (Exception e) {
                            callBack.onDataFail(0, "save fail");
                            return;
                        }
                    }
                }
                // Fails unless the file was written, the save call returned true, and the file now
                // exists.
                if (savePath == null || !saveImageSuccess || !savePath.exists()) {
                    callBack.onDataFail(0, "save fail");
                } else {
                    try {
                        // Copies the file into the media store and broadcasts a scan request for
                        // it. OutOfMemoryError is caught as well, because a large bitmap can
                        // exhaust memory here.
                        MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                                String.valueOf(savePath), new File(String.valueOf(savePath)).getName(), "");
                        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", AndroidFileUtils.fromFile(savePath));
                        mContext.sendBroadcast(localIntent);
                    } catch (Exception | OutOfMemoryError e) {
                        callBack.onDataFail(0, "save fail");
                        e.printStackTrace();
                        return;
                    }
                    // The page receives the local file path, not a media store address.
                    callBack.onDataSucess(savePath.getPath());
                }
            }

            @Override
            public void onFail() {
                callBack.onDataFail(0, "load img fail");
            }
        });
    }


    /**
     * 图片浏览：
     * {"urls":["图片地址"],"index":0}
     *
     * @param json
     */
    public void showImage(JSONObject json,Activity activity) {
        // Passes the urls array as a list of strings and the starting index, which defaults to 0
        // when absent.
        ShowWebImage.openHomeWorkPaperTestImageDetailActivity(activity,JsonUtil.fromJsonList(json.optJSONArray("urls").toString(), String.class), json.optInt("index"));
    }

    /**
     * 功能：前端调用native唤起登录框
     * H5参数： {
     * "path": "/openLogin" // 跳转登陆页 (必须)
     * }
     */
    public void toLogin(final Context context, final String url) {
        try {
            // The page URL travels to the login screen under source_url.
            Bundle bundle = new Bundle();
            bundle.putString("source_url", url);
            LoginEnter.openLogin(context, false, bundle);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // When the activity is embedded in a parent, the slide-up animation must be
                // applied to the parent for it to take effect. Any failure is reported to crash
                // reporting rather than to the page.
                if (activity.getParent() != null) {
                    activity.getParent().overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login, 0);
                } else {
                    activity.overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login, 0);
                }
            }
        } catch (final Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * 描述： 打开小程序
     * "appletId" : "", 必传，小程序id
     * "path" : "", 必传，小程序落地页url
     * "isShowAlert" : 0 必传，用于判断是否要弹出 提示弹窗
     * "programType " 0是打开正式版软件 1是测试版 2是体验版 传零类型即可
     * 调用示例： {
     * "appletId" : "",
     * "path" : "",
     * "isShowAlert" : 1
     * }
     *
     * @param json
     */
    public void openWxMiniProgram(JSONObject json, final Activity activity) {
        // programType defaults to 0 when the page omits it.
        final ShareEntity shareEntity = new ShareEntity();
        shareEntity.setWxMiniId(json.optString("appletId"));
        shareEntity.setWxMiniPath(json.optString("path"));
        shareEntity.setWxMiniProgramType(json.optInt("programType"));
        // With isShowAlert equal to 1, the mini program opens only after the user taps in the hint
        // dialog; any other value opens it at once.
        if (json.optInt("isShowAlert") == 1) {
            jumpAppletHintDialogUtil.jumpAppletHintDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XesShare.openWXLaunchMiniProgram(activity, shareEntity, AppSDkInfo.getWxAppId(),
                            AppSDkInfo.getQQAppId());
                }
            });
        } else {
            XesShare.openWXLaunchMiniProgram(activity, shareEntity,
                    AppSDkInfo.getWxAppId(),
                    AppSDkInfo.getQQAppId());
        }
    }

    /**
     * 描述： 获取状态栏高度/底部栏高度
     */
    public Map<String, Integer> getBarInfo() {
        int topHeight = 0;
        Map<String, Integer> barInfoMap = new HashMap<>();
        try {
            // The status bar height is converted from pixels to dp.
            topHeight = XesDensityUtils.px2dp(XesBarUtils.getStatusBarHeight(ContextManager.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A zero height, including one left by a failed lookup, falls back to 20.
        if (topHeight == 0) {
            topHeight = 20;
        }
        barInfoMap.put("stautsBarHeight", topHeight);
        // 底部高度默认给定为50dp
        int bottomHeight = XesDensityUtils.dp2px(50.0F);
        barInfoMap.put("height", bottomHeight);
        return barInfoMap;
    }

    /**
     * 描述： 获取当前web页面历史栈
     */
    public List<String> getHistory(WebView webView) {
        // Reads a snapshot of the back/forward list and returns each entry's URL in list order
        // from index 0.
        WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
        int size = copyBackForwardList.getSize();
        List<String> historyList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(i);
            String url = itemAtIndex.getUrl();
            historyList.add(url);
        }
        return historyList;
    }

    /**
     * 描述：获取应用用户信息
     */
    public Map<String, String> getUserInfo() {
        Map<String, String> userInfoEntity = new HashMap<>();
        // userId is filled with the same stuId value as stuId; grade and region come from the
        // cookie helper.
        userInfoEntity.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        userInfoEntity.put("userId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        userInfoEntity.put("gradeId", XesWebViewCookieUtils.syncGrade());
        userInfoEntity.put("provinceId", XesWebViewCookieUtils.synncRegion());
        return userInfoEntity;
    }

    /**
     * 描述： 分享 str
     * "title" : "分享内容的标题",
     * "describe" : "分享内容的描述",
     * "shareURL" : "分享内容的地址",
     * "imageURL" : "分享图标地址", 展示出来的壳
     * "sharePageUrl" : "分享的API的page页面地址"
     * "needPreView" : 当等于1时，调到分享前面去，不传默认为1
     * "iconUrl : ""
     * "imageLocalPath": 本地分享路径
     * "scence": 分享场景，不传或传0时为31
     * "businessId":
     * "businessType":
     * "agentKey":
     * "saveImageTitle":
     * "imageScroll":
     * "isOneKeyShare":"是否是一键分享"
     * "type": "分享类型，默认1"
     */
    public void share(final Activity activity, final JSONObject json, final XesShareListener listener) {
        ShareEntity shareEntity = new ShareEntity();
        try {
            // Each setter reads one page key; missing strings become "" and missing ints 0, except
            // where a default is given.
            shareEntity.setCommImgUrl(json.optString("sharePageUrl"));
            shareEntity.setShareType(json.optInt("type", 1));// 分享类型 默认1
            shareEntity.setTitle(json.optString("title"));     //标题
            shareEntity.setDescription(json.optString("describe"));     //描述
            shareEntity.setUrl(json.optString("shareURL"));     //地址
            shareEntity.setImgUrl(json.optString("imageURL"));     //落地页分享图标地址
            shareEntity.setIsNeedPreView(json.optInt("needPreView", 1));//是否需要跳到分享前面，默认跳转
            shareEntity.setImageLocalPath(json.optString("imageLocalPath"));
            shareEntity.setIconUrl(json.optString("iconUrl"));
            // Both an absent scence and an explicit 0 end up as 31; any other value is used as
            // sent.
            int scence = json.optInt("scence", 31);
            if (scence == 0) {
                scence = 31;
            }
            shareEntity.setShareScene(scence);     //分享场景
            shareEntity.setBusinessId(json.optInt("businessId"));
            shareEntity.setBusinessType(json.optString("businessType"));
            shareEntity.setSaveImageTitle(json.optString("saveImageTitle"));
            shareEntity.setImageScroll(json.optBoolean("imageScroll"));
            shareEntity.setOneKeyShare(json.optBoolean("isOneKeyShare"));
            shareEntity.setWxMiniId(json.optString("appletsId"));
            shareEntity.setWxMiniPath(json.optString("appletsPath"));
            shareEntity.setAgentKey(json.optString("agentKey"));
            shareEntity.setWxMiniProgramType(json.optInt("appletsType", 0));
            shareEntity.setWxMiniPageThumbImageUrl(json.optString("thumbImageURL"));
            // shareSort, douyinFiles and douyinTopic are each parsed with fastjson only when
            // present, so an absent array leaves the entity's default untouched.
            if (json.optJSONArray("shareSort") != null) {
                JSONArray array = json.optJSONArray("shareSort");
                shareEntity.setSortShare(JSON.parseArray(Objects.requireNonNull(array).toString(), Integer.class));
            }
            if (json.optJSONArray("douyinFiles") != null) {
                JSONArray array = json.optJSONArray("douyinFiles");
                shareEntity.setDouYinFiles(JSON.parseArray(Objects.requireNonNull(array).toString(), String.class));
            }
            if (json.optJSONArray("douyinTopic") != null) {
                JSONArray array = json.optJSONArray("douyinTopic");
                shareEntity.setDouYinTopic(JSON.parseArray(Objects.requireNonNull(array).toString(), String.class));
            }
            shareEntity.setXhsTopic(json.optString("xhsTopic"));
            // 小红书多张图片
            if (json.optJSONArray("xhsImageFiles") != null) {
                JSONArray array = json.optJSONArray("xhsImageFiles");
                List<String> image = JSON.parseArray(Objects.requireNonNull(array).toString(), String.class);
                List<XhsImageEntity> entities = new ArrayList<>();
                // Every image path is wrapped in an XhsImageEntity built with 3.
                for (String h5 : image) {
                    XhsImageEntity entity = new XhsImageEntity(3);
                    entity.setImagePath(h5);
                    entities.add(entity);
                }
                shareEntity.setXhsImageList(entities);
            }
            // 小红书分享视频
            if (json.optJSONArray("xhsVideoFiles") != null) {
                JSONArray arrray = json.optJSONArray("xhsVideoFiles");
                // 只取一个视频
                List<XhsH5VideoEntity> videoEntities = JSON.parseArray(Objects.requireNonNull(arrray).toString(), XhsH5VideoEntity.class);
                if (!videoEntities.isEmpty()) {
                    XhsH5VideoEntity h5Entity = videoEntities.get(0);
                    XhsVideoEntity entity = new XhsVideoEntity(3);
                    entity.setVideoPath(h5Entity.getVideoUrl());
                    if (!TextUtils.isEmpty(h5Entity.getCoverUrl())) {
                        XhsImageEntity imageEntity = new XhsImageEntity(3);
                        imageEntity.setImagePath(h5Entity.getCoverUrl());
                        entity.setCover(imageEntity);
                    }
                    shareEntity.setXhsVideoEntity(entity);
                }
            }
        } catch (Exception e) {
            // Any parsing failure reports code 3 to the listener and stops before a share dialog
            // is created.
            listener.onFailed(3);
            addLog("分享失败", "----");
            e.printStackTrace();
            return;
        }

        // When mContext is not a FragmentActivity, this returns without calling the listener at
        // all.
        if (!(mContext instanceof FragmentActivity)) {
            return;
        }
        // The fragment is kept so onActivityResult can pass results from the share targets back to
        // it.
        shareFragment = ShareFragment.openXesShare((FragmentActivity) mContext, shareEntity, AppSDkInfo.getWxAppId(),
                AppSDkInfo.getQQAppId(), AppSDkInfo.getXhsAppKey(), listener);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share fragment receives only one result, then the reference is dropped.
        if (shareFragment != null) {
            shareFragment.onActivityResult(requestCode, resultCode, data);
            shareFragment = null;
        }
        // A result for request code 11 with a path extra is uploaded, and the file's URL, or an
        // upload error, goes to openPracticeCameraParam.
        if (requestCode == 11) {
            if (data != null && data.getStringExtra("path") != null) {
                String path = data.getStringExtra("path");
                XesCloudUploadBusiness business = new XesCloudUploadBusiness(mContext);
                CloudUploadEntity entity = new CloudUploadEntity();
                entity.setFilePath(path);
                entity.setType(1);
                entity.setCloudPath(CloudDir.PASS_ONLINE);
                business.asyncUpload(entity, new XesStsUploadListener() {

                    @Override
                    public void onSuccess(XesCloudResult result) {
                        Map<String, Object> res = new HashMap<>();
                        res.put("url", result.getHttpPath());
                        openPracticeCameraParam.callBack.complete(res);
                    }

                    @Override
                    public void onError(XesCloudResult result) {
                        openPracticeCameraParam.callBack.error(0, "upload fail");
                    }

                    @Override
                    public void onProgress(XesCloudResult result, int progress) {
                    }
                });
            }
        }
    }

    // 弹窗
    public void showDialog(Activity activity, final TalJsNativeParam param) {
        // Builds a one- or two-button dialog from title, message and items; each button click
        // completes the call with that item's index.
        String title = param.data.optString("title");
        String content = param.data.optString("message");
        JSONArray array = param.data.optJSONArray("items");
        int index1 = 0;
        int index2 = 0;
        int buttonStyle = 0;
        String showText1 = "";
        String showText2 = "";
        // With two items, the second item drives the verify button and the first the cancel
        // button. Style 2 needs both title and message; if either is empty the style becomes 1.
        if (array != null && array.length() == 2) {
            buttonStyle = 2;
            // Example: items [{"title":"Cancel","index":0},{"title":"OK","index":1}] make "OK" the
            // verify button, which answers {"index":1}.
            showText1 = array.optJSONObject(1).optString("title");
            index1 = array.optJSONObject(1).optInt("index");
            showText2 = array.optJSONObject(0).optString("title");
            index2 = array.optJSONObject(0).optInt("index");
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                buttonStyle = 1;
            }
        } else if (array != null && array.length() == 1) {
            // With one item, the cancel text stays empty and its index 0. Style 3 is used unless
            // both title and message are present, which gives style 4.
            showText1 = array.optJSONObject(0).optString("title");
            index1 = array.optJSONObject(0).optInt("index");
            buttonStyle = 3;
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                buttonStyle = 4;
            }
        } else {
            // Any other item count, including a missing array, fails the call and shows no dialog.
            param.callBack.error(0, "param error");
            buttonStyle = 0;
        }
        if (buttonStyle != 0) {
            VerifyCancelAlertDialog mVerifyAlertDialog = new VerifyCancelAlertDialog(activity, activity.getApplication(), false, buttonStyle);
            mVerifyAlertDialog.initInfo(title, content);
            mVerifyAlertDialog.setVerifyShowText(showText1);
            // The indexes are copied into final locals so the click listeners can capture them.
            final int finalIndex = index1;
            mVerifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    param.callBack.complete(buildSimpleMap("index", finalIndex));
                }
            });
            mVerifyAlertDialog.setCancelShowText(showText2);
            final int finalIndex1 = index2;
            mVerifyAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    param.callBack.complete(buildSimpleMap("index", finalIndex1));
                }
            });
            mVerifyAlertDialog.showDialog();
        }
    }

    // region 语音合成朗读
    public void playVoice(final TalJsNativeParam param) {
        // Playback events map to status codes: 2 while playing and with timing data, 5 on pause, 4
        // on error, and 3 on stop. Only completion uses complete; every other event is sent as
        // progress.
        String url = param.data.optString("url");// 语音地址
        AudioPlayerManager.get(ContextManager.getContext()).start(url, new PlayerCallback() {
            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager ap) {
                param.callBack.complete(buildSimpleMap("status", 3));
            }

            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager ap) {
                super.onPlaying(dataSource, ap);
                param.callBack.progress(buildSimpleMap("status", 2));
            }

            @Override
            public void onPause(Object dataSource, AudioPlayerManager ap) {
                super.onPause(dataSource, ap);
                param.callBack.progress(buildSimpleMap("status", 5));
            }

            @Override
            public void onStop(Object dataSource, AudioPlayerManager ap) {
                super.onStop(dataSource, ap);
                param.callBack.progress(buildSimpleMap("status", 3));
            }

            @Override
            public void onError(String error, Object dataSource, AudioPlayerManager ap) {
                super.onError(error, dataSource, ap);
                param.callBack.progress(buildSimpleMap("status", 4));
            }

            @Override
            public void onGetMaxDuration(int maxDuration) {
                super.onGetMaxDuration(maxDuration);
                Map<String, Object> result = new HashMap<>();
                // Durations arrive in milliseconds and are reported in whole seconds by integer
                // division, e.g. 2500 becomes 2.
                result.put("totalTime", maxDuration / 1000);
                result.put("status", 2);
                param.callBack.progress(result);
            }

            @Override
            public void onProgress(int processTime, Object dataSource, AudioPlayerManager ap) {
                super.onProgress(processTime, dataSource, ap);
                Map<String, Object> result = new HashMap<>();
                result.put("currentTime", processTime / 1000);
                result.put("status", 2);
                param.callBack.progress(result);
            }

        });
    }
    // endregion

    // region jsbrige暴露出的开发功能接口

    private String mp3Path;
    /**
     * Evaluation timeout in milliseconds, set by translateVoice; when it is zero,
     * stopTranslateVoice schedules no fallback upload.
     */
    private long timeOut;
    private long PRE_TIME = 3000;// 停止后多久尝试取结果
    /**
     * Marks that an evaluation has been answered, either by the final result or by the fallback
     * Runnable; it keeps the fallback and the error branch from answering a second time.
     */
    private boolean hasSuccess = false;
    /**
     * Fallback scheduling and upload callbacks run through this main-thread handler, so results
     * reach the page on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last raw result string from the evaluator, reset to "" when an evaluation starts; the
     * fallback parses it for scores.
     */
    private String mRecordFResult;
    /**
     * False once stop was requested; onBeginOfSpeech checks it to stop an evaluator that only
     * started after the stop call.
     */
    boolean isStart = false;
    long onBeginOfSpeechTime = 0;
    /**
     * Callback target of the current evaluation, shared by the listener and the fallback Runnable.
     */
    TalJsNativeParam param;
    /**
     * Text being evaluated, used in the fallback nbest entry.
     */
    private String mSource;
    /**
     * Fallback run after stopTranslateVoice's delay when no final result has arrived. It uploads
     * the recorded file and answers with whatever scores the last result holds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Returns at once when the final result or an earlier run already answered; it sets
            // the flag first so the final-result branch won't report an error afterward.
            if (hasSuccess) {
                return;
            }
            hasSuccess = true;
            addLog("测评log", "测评结束 走兜底的上传， 开始上传oss");
            XesCloudUploadBusiness business = new XesCloudUploadBusiness(mContext);
            CloudUploadEntity entity = new CloudUploadEntity();
            entity.setFilePath(mp3Path);
            entity.setType(2);
            entity.setCloudPath(CloudDir.PASS_ONLINE);
            // Parses the last stored result; the branch below covers the case where this yields
            // null.
            final ResultEntityDelegate resultEntity = JsonUtil.GsonToBean(mRecordFResult, ResultEntityDelegate.class);
            business.asyncUpload(entity, new XesStsUploadListener() {

                @Override
                public void onSuccess(final XesCloudResult result) {

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            addLog("测评log", "测评上传oss成功");
                            // Without a parsed result, every score is 0 and nbest holds one
                            // "text:0" entry.
                            if (resultEntity == null) { //兜底
                                Map<String, Object> res = new HashMap<>();
                                res.put("fileURL", result.getHttpPath());
                                List<String> nbest = new ArrayList<>();
                                nbest.add(mSource + ":" + 0);
                                res.put("nbest", nbest);
                                res.put("volume", 0);
                                res.put("speech_duration", 0);
                                res.put("integrity", 0);
                                res.put("pron_score", 0);
                                Map<String, Object> fluency = new HashMap<>();
                                fluency.put("overall", 0);
                                res.put("fluency", fluency);
                                addLog("测评log", "测评结束，兜底返回给前端回调 数据为空。评分都是0");
                                addLog("测评log", "测评结束，兜底返回给前端回调 " + result.getHttpPath() + " ,mRecordFResult = " + mRecordFResult);
                                param.callBack.progress(res);
                            } else {
                                Map<String, Object> res = new HashMap<>();
                                res.put("fileURL", result.getHttpPath());
                                res.put("volume", resultEntity.getVolume());
                                // speech_duration is the evaluator value multiplied by 1000; nbest
                                // entries are "word:score" strings built from the phoneme list.
                                res.put("speech_duration", resultEntity.getSpeechDuration() * 1000D);
                                res.put("integrity", resultEntity.getIntegrity());
                                res.put("pron_score", resultEntity.getPronScore());
                                List<String> nbest = new ArrayList<>();
                                for (PhoneScoreDelegate wordScoreDelegate : resultEntity.getLstPhonemeScore()) {
                                    nbest.add(wordScoreDelegate.getWord() + ":" + wordScoreDelegate.getScore());
                                }
                                res.put("nbest", nbest);
                                Map<String, Object> fluency = new HashMap<>();
                                fluency.put("overall", resultEntity.getFluencyScore());
                                res.put("fluency", fluency);
                                addLog("测评log", "测评结束，兜底返回给前端回调 " + result.getHttpPath() + " ,mRecordFResult = " + mRecordFResult);
                                param.callBack.progress(res);
                            }
                        }
                    });
                }

                @Override
                public void onError(final XesCloudResult result) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            addLog("测评log", "测评结束兜底也失败，上传失败");
                            // Uses the result's own code when one was parsed, otherwise 1102.
                            param.callBack.error(null != resultEntity ? resultEntity.getOriCode() : 1102, "评测出了点异常");
                        }
                    });
                }

                @Override
                public void onProgress(XesCloudResult result, int progress) {
                }
            });
        }
    };

    /**
     * 该方法主要作用：
     * 对语音进行翻译，实时返回音量，最后返回评测地址
     *
     * @param param
     */
    public void translateVoice(final TalJsNativeParam param) {
        // The scored result goes back as progress, not complete. A separate stop call may schedule
        // the fallback upload.
        addLog("测评log", "调用测评开始");
        this.param = param;
        String fileName = "voice" + System.currentTimeMillis();
        String source = param.data.optString("content");
        mSource = source;
        // Defaults: maxForeMuteTime 10, maxMuteTime 5, sourceType 1. Only sourceType 2 sets the
        // evaluator's flag.
        int maxForeMuteTime = param.data.optInt("maxForeMuteTime", 10);
        int maxMuteTime = param.data.optInt("maxMuteTime", 5);
        int language = param.data.optInt("sourceType", 1);
        timeOut = param.data.optInt("timeout", 0);
        // The page sends seconds, e.g. timeout 15 becomes 15000 ms.
        timeOut = timeOut * 1000;
        addLog("测评log", "调用测评开始 timeOut = " + timeOut + " ,language = " + language);
        Context context = ContextManager.getContext();
        // A missing network fails with 1132 before any permission check.
        if (!NetWorkHelper.isNetworkAvailable(context)) {
            param.callBack.error(1132, "网络连接失败");
        } else {
            // If permission 202 or 205 is not granted, the call fails with 1102 and recording
            // never starts.
            List<PermissionItem> unPerList = XesPermission.checkPermissionNoAlertUnPerList(context, null, 202, 205);
            if (unPerList != null && unPerList.size() > 0) {
                param.callBack.error(1102, "没有存储或麦克风权限");
            } else {
                File dir = XesFileUtils.createOrExistsSDCardDirForFile("parentsmeeting/speechFunction/");
                if (TextUtils.isEmpty(fileName)) {
                    fileName = "" + System.currentTimeMillis();
                }
                // Each evaluation writes its own voice<millis>.mp3 under the speechFunction
                // folder, and this path is also the fallback's upload source.
                File dir1 = new File(dir, fileName + ".mp3");
                mp3Path = dir1.getAbsolutePath();
                // State is reset and any pending fallback from an earlier evaluation is cancelled
                // before the evaluator starts, so an old Runnable can't answer this call.
                mRecordFResult = "";
                hasSuccess = false;
                isStart = true;
                onBeginOfSpeechTime = System.currentTimeMillis();
                mHandler.removeCallbacks(runnable);
                SpeechAiUtils.startEnglishEvaluator(context, source, language == 2, dir1.getAbsolutePath(), maxForeMuteTime, maxMuteTime, new EvaluatorDelegateListener() {
                    @Override
                    public void onVolumeUpdate(int volume) {
                    }

                    @Override
                    public void onBeginOfSpeech() {
                        addLog("测评log", "onBeginOfSpeech---- isStart = " + isStart);
                        onBeginOfSpeechTime = System.currentTimeMillis();
                        param.callBack.progress(buildSimpleMap("status", 1));
                        if (!isStart) {// 防止开始与结束之间 调用的stop 无效；
                            SpeechAiUtils.stop();
                        }
                    }

                    @Override
                    public void onResult(String resultStr) {
                        // Every result string is kept, so the fallback can use the last one seen.
                        mRecordFResult = resultStr;
                        ResultEntityDelegate resultEntity = JsonUtil.GsonToBean(resultStr, ResultEntityDelegate.class);
                        // Status 1 carries a live volume; status 0 is the final result; any other
                        // status is a failure.
                        if (resultEntity.getStatus() == 1) {
                            Map<String, Object> res = new HashMap<>();
                            res.put("volume", resultEntity.getVolume());
                            param.callBack.progress(res);
                        } else if (resultEntity.getStatus() == 0) {
                            // The flag is set before the upload begins, so a fallback that runs in
                            // the meantime does nothing.
                            hasSuccess = true;
                            addLog("测评log", "测评最终结果， 开始上传oss");
                            XesCloudUploadBusiness business = new XesCloudUploadBusiness(mContext);
                            CloudUploadEntity entity = new CloudUploadEntity();
                            entity.setFilePath(dir1.getAbsolutePath());
                            entity.setType(2);
                            entity.setCloudPath(CloudDir.PASS_ONLINE);
                            business.asyncUpload(entity, new XesStsUploadListener() {
                                @Override
                                public void onSuccess(final XesCloudResult result) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            addLog("测评log", "测评上传oss成功");

                                            Map<String, Object> res = new HashMap<>();
                                            res.put("fileURL", result.getHttpPath());
                                            res.put("volume", resultEntity.getVolume());
                                            res.put("speech_duration", resultEntity.getSpeechDuration() * 1000D);
                                            res.put("integrity", resultEntity.getIntegrity());
                                            res.put("pron_score", resultEntity.getPronScore());
                                            List<String> nbest = new ArrayList<>();
                                            for (PhoneScoreDelegate wordScoreDelegate : resultEntity.getLstPhonemeScore()) {
                                                nbest.add(wordScoreDelegate.getWord() + ":" + wordScoreDelegate.getScore());
                                            }
                                            res.put("nbest", nbest);
                                            Map<String, Object> fluency = new HashMap<>();
                                            fluency.put("overall", resultEntity.getFluencyScore());
                                            res.put("fluency", fluency);
                                            addLog("测评log", "测评结束，给前端回调 " + result.getHttpPath() + " ,mRecordFResult = " + mRecordFResult);
                                            // Cancels the pending fallback now that the final
                                            // answer is sent.
                                            mHandler.removeCallbacks(runnable);
                                            param.callBack.progress(res);
                                        }
                                    });
                                }

                                @Override
                                public void onError(final XesCloudResult result) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            addLog("测评log", "测评结束，上传失败");
                                            param.callBack.error(resultEntity.getOriCode(), "评测出了点异常");
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(XesCloudResult result, int progress) {
                                }
                            });
                        } else {
                            addLog("测评log", "失败 code is " + resultEntity.getOriCode() + " ,hasSuccess = " + hasSuccess);
                            // Once any answer has gone out, later failures are only logged.
                            if (!hasSuccess) {
                                param.callBack.error(resultEntity.getOriCode(), "评测出了点异常");
                            }
                        }
                    }
                });
            }
        }
    }

    public void stopTranslateVoice(final TalJsNativeParam param) {
        addLog("测评log", "调用停止测评 timeOut = " + timeOut);
        // Cancelling first means repeated stop calls leave at most one fallback scheduled.
        mHandler.removeCallbacks(runnable);
        isStart = false;
        SpeechAiUtils.stop();
        // A fallback is scheduled only when a timeout was given and param is non-null; it answers
        // through the param saved by translateVoice.
        if (timeOut != 0) {
            if (param != null) {
                long temp = timeOut;
                // Timeouts above 3 s are shortened by PRE_TIME, e.g. 10 s gives a 7000 ms delay; 2
                // s stays 2000 ms.
                if (timeOut > 3 * 1000) {
                    temp = timeOut - PRE_TIME;
                }
                this.postLastData(param, temp);
            }
        }
    }

    public void addLog(String tag, String msg) {
        // Sends the tag and message to the analytics agent's debug log.
        UmsAgentManager.umsAgentDebug(mContext, tag, msg);
    }

    public void postLastData(final TalJsNativeParam param, long delayTime) {
        // Schedules the shared fallback Runnable on the main handler after delayTime milliseconds.
        mHandler.postDelayed(runnable, delayTime);
    }

    public void startRecord(final TalJsNativeParam param) {
        // Any earlier recorder is destroyed first, so only one recorder is alive at a time.
        if (mParrot != null) {
            mParrot.destroy();
        }
        // Without permission 202 the call fails with 1101 and nothing is built.
        if (!XesPermission.checkPermission(ContextManager.getApplication(), new int[]{202})) {
            param.callBack.error(1101, "没有录音权限");
            return;
        }
        // format 0 streams raw PCM and format 1 streams encoded data; only the matching receiver
        // branch sends chunks. Android's Base64.DEFAULT adds line breaks into long output.
        final int type = param.data.optInt("format");
        Parrot.Builder builder = new Parrot.Builder().setConfig(new ParrotConfig.Builder().create()).setRecorder(new DefaultRecorder()).addReceiver(new BaseReceiver.Adapter() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                param.callBack.error(errorCode, errorMsg);
            }

            @Override
            public void onReceivePCMData(byte[] pcm) {
                super.onReceivePCMData(pcm);
                if (type == 0) {
                    String base64 = new String(Base64.encode(pcm, Base64.DEFAULT));
                    param.callBack.progress(buildSimpleMap("data", base64));
                }
            }

            @Override
            public void onReceiveEncodeData(byte[] encode) {
                super.onReceiveEncodeData(encode);
                if (type == 1) {
                    String base64 = new String(Base64.encode(encode, Base64.DEFAULT));
                    param.callBack.progress(buildSimpleMap("data", base64));
                }
            }
        });
        // A nonzero saveLocation also writes to record.pcm or record.mp3 in the browser_record
        // cache folder; the name is fixed, so each recording reuses the same path.
        if (param.data.optInt("saveLocation") != 0) {
            // 自定义存储路径
            String filePath = ContextManager.getApplication().getExternalCacheDir() + "/browser_record/" +
                    "record." +
                    (type == 0 ? "pcm" : "mp3");
            mRecordFileReceiver = new RecordFileReceiver(type, filePath);
            builder.addReceiver(mRecordFileReceiver);
        } else {
            // Without saveLocation, a receiver left from an earlier call is released so stopRecord
            // won't report its path.
            if (mRecordFileReceiver != null) {
                mRecordFileReceiver.release();
                mRecordFileReceiver = null;
            }
        }
        // The encoder is attached only for format 1, which is what produces encoded chunks.
        if (type == 1) { // mp3
            builder.setEncoder(new DefaultEncoder());
        }
        mParrot = builder.create();
        mParrot.startRecord();
    }

    public void stopRecord(TalJsNativeParam param) {
        if (mParrot != null) {
            mParrot.stopRecord();
            mParrot.destroy();
            mParrot = null;
        }
        // The saved-file path goes to the page only when a file receiver exists and a param is
        // given.
        if (mRecordFileReceiver != null && param != null) {
            param.callBack.complete(buildSimpleMap("path", mRecordFileReceiver.getFilePath()));
            mRecordFileReceiver.release();
        }
    }

    /**
     * 打开支付页面，H5参数透传给支付模块
     *
     * @param activity
     * @param param
     */
    public void openPaymentPage(final Activity activity, final TalJsNativeParam param) {
        // Posted to the main thread.
        XesMainHandlerUtils.post(new Runnable() {

            @Override
            public void run() {
                try {
                    if (param == null) {
                        return;
                    }
                    if (param.data != null) {
                        // Works on a copy of the page data, so param.data is not changed. The copy
                        // is tagged with the param's hashCode under broadcastMsgWhatId and routed
                        // to the order payment module.
                        JSONObject data = new JSONObject(param.data.toString());
                        data.put("broadcastMsgWhatId", param.hashCode());
                        StartPath.start(activity, "/xesmallOrderPay/xrsmodule", data.toString());
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void closeScanActivity() {
        // Only works after openCameraAndCorrect's confirm callback has stored the screen.
        if (browserCaptureActivity != null) {
            browserCaptureActivity.finish();
        }
    }

    /**
     * 该方法主要作用：
     * 调用扫描页面，进行下期相关作业的拍照批改。
     *
     * @param param
     */
    public void openCameraAndCorrect(TalJsNativeParam param, FragmentActivity activity) {
        // subjectId, useBorderCheck, businessType and sessionId default to 0 when missing.
        BrowserCaptureActivity.start(activity, param.data.optInt("subjectId"), param.data.optInt("useBorderCheck"), param.data.optInt("businessType"), param.data.optInt("sessionId"), new BrowserCaptureActivity.OnConfirmListener() {
            @Override
            public void onConf(final ArrayList<String> path, final HashMap<String, Object> custom, final BrowserCaptureActivity activity) {
                browserCaptureActivity = activity;
                //点击了完成按钮的点击事件 然后处理点击处理逻辑
                XesCloudUploadBusiness business = new XesCloudUploadBusiness(mContext);
                ArrayList<CloudUploadEntity> paths = new ArrayList<>();
                // Each file's list index becomes its fileId, so uploaded results can be put back
                // into capture order.
                for (int i = 0; i < path.size(); i++) {
                    CloudUploadEntity entity = new CloudUploadEntity();
                    entity.setFilePath(path.get(i));
                    entity.setFileId("" + i);
                    entity.setType(1);
                    entity.setCloudPath(CloudDir.HOMEWORK_TEST);
                    paths.add(entity);
                }
                business.asyncUpload(paths, new XesStsUploadListener() {

                    @Override
                    public void onSuccess(XesCloudResult result) {
                        List<String> paths = new ArrayList<>();
                        // List.sort exists from API 24 only; on older systems URLs are returned in
                        // the order the upload result lists them. Example: fileIds 2, 0, 1 sort to
                        // 0, 1, 2.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            result.getHttpPathList().sort(new Comparator<CloudUploadEntity>() {
                                @Override
                                public int compare(CloudUploadEntity o1, CloudUploadEntity o2) {
                                    return Integer.parseInt(o1.getFileId()) - Integer.parseInt(o2.getFileId());
                                }
                            });
                        }
                        for (int i = 0; i < result.getHttpPathList().size(); i++) {
                            paths.add(result.getHttpPathList().get(i).getHttpFilePath());
                        }
                        Map<String, Object> res = new HashMap<>();
                        Set<Map.Entry<String, Object>> entries = custom.entrySet();
                        for (Map.Entry<String, Object> entry : entries) {
                            // Whole-number values that arrive as Double are narrowed to int; the
                            // fraction is dropped, e.g. 3.0 becomes 3 and 2.7 becomes 2.
                            if (entry.getValue() instanceof Double) {
                                Double l = (Double) entry.getValue();
                                res.put(entry.getKey(), l.intValue());
                            } else {
                                res.put(entry.getKey(), entry.getValue());
                            }
                        }
                        res.put("path", paths);
                        Log.e("jiabinTest", "callBack msg is : " + JsonUtil.toJson(res).toString());
                        // The capture screen closes before the page receives the path list
                        // together with the custom fields.
                        activity.finish();
                        param.callBack.complete(res);
                    }

                    @Override
                    public void onError(XesCloudResult result) {
                        // Upload failures are shown to the user and the screen stays open for a
                        // retry; the page gets no answer.
                        XesToastUtils.showToast("上传图片失败，请重试");
                        activity.getDataLoadView().hideLoadingView();
                    }

                    @Override
                    public void onProgress(XesCloudResult result, int progress) {

                    }
                });
            }

            @Override
            public void onAiCallBack(final int sessionId, String path, final BrowserCaptureActivity activity) {
                XesCloudUploadBusiness business = new XesCloudUploadBusiness(mContext);
                ArrayList<CloudUploadEntity> paths = new ArrayList<>();
                CloudUploadEntity entity = new CloudUploadEntity();
                entity.setFilePath(path);
                // AI captures send a single file, so its fileId is fixed at "1".
                entity.setFileId("1");
                entity.setType(1);
                entity.setCloudPath(CloudDir.HOMEWORK_TEST);
                paths.add(entity);
                business.asyncUpload(paths, new XesStsUploadListener() {

                    @Override
                    public void onSuccess(XesCloudResult result) {
                        String cloudPath = result.getHttpPath();
                        List<String> paths = new ArrayList<>();
                        paths.add(cloudPath);
                        final Map<String, Object> res = new HashMap<>();
                        res.put("path", paths);
                        // Sends the uploaded URL with the session id; only an eligible answer
                        // completes the page call and closes the screen.
                        browserHttpManager.uploadAiImagePath(sessionId + "", cloudPath, new HttpCallBack() {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                                JSONObject object = (JSONObject) responseEntity.getJsonObject();
                                Boolean eligible = object.optBoolean("eligible");
                                if (eligible) {
                                    param.callBack.complete(res);
                                    activity.finish();
                                } else {
                                    // An ineligible image leaves the screen open so the user can
                                    // submit again.
                                    XesToastUtils.showToast("你的创作无法识别，请重新提交哦");
                                }
                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                XesToastUtils.showToast("上传图片失败，请重试");
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                XesToastUtils.showToast("上传图片失败，请重试");
                            }
                        });
                    }

                    @Override
                    public void onError(XesCloudResult result) {
                        XesToastUtils.showToast("上传图片失败，请重试");
                        activity.getDataLoadView().hideLoadingView();
                    }

                    @Override
                    public void onProgress(XesCloudResult result, int progress) {

                    }
                });
            }
        });
    }

    public void payLocalSuccess(final int retry, final String orderNumber) {
        // Counts this attempt; retry is the number of attempts already made.
        int num = retry + 1;
        browserHttpManager.requestOrderPaySuccess(orderNumber, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Ends the payment loading view before handling the confirmed order.
                BaseBll.postDataLoadEvent(mPayLoadingLoadData.webDataSuccess());

                paySuccess(responseEntity.getJsonObject());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Example starting from retry 0: attempts with num 1, 2 and 3 each schedule
                // another try 3 s later, and the attempt with num 4 logs, shows the error and
                // reports failure.
                if (num <= RETRY_ORDER_PAY_COUNT) {
                    // This handler uses the looper of the thread that runs the callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            payLocalSuccess(num, orderNumber);
                        }
                    }, 3000);
                } else {
                    // Final failure: logs order number, status and message under
                    // order_trade_confirm, then shows the server's message.
                    Map<String, String> umsParam = new HashMap<>();
                    umsParam.put("orderNum", orderNumber);
                    umsParam.put("ErrorStatus", responseEntity.getmStatus() + "");
                    umsParam.put("ErrorMsg", "支付验证失败_" + responseEntity.getErrorMsg());
                    UmsAgentManager.systemLog(mContext, "order_trade_confirm", umsParam);
                    XesToastUtils.showToast(responseEntity.getErrorMsg());
                    payFailed(orderNumber);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (num <= RETRY_ORDER_PAY_COUNT) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            payLocalSuccess(num, orderNumber);
                        }
                    }, 3000);
                } else {
                    Map<String, String> umsParam = new HashMap<>();
                    umsParam.put("orderNum", orderNumber);
                    umsParam.put("ErrorMsg", "支付验证失败_" + msg);
                    UmsAgentManager.systemLog(mContext, "order_trade_confirm", umsParam);
                    XesToastUtils.showToast(mContext, "支付验证失败");
                    payFailed(orderNumber);
                }
            }
        });

    }

    private void paySuccess(Object jsonObject) {
        JSONObject json = (JSONObject) jsonObject;
        // Without routeJumpRules, no screen is opened, but the broadcast and activity finish below
        // still happen.
        JSONObject routeJumpRules = json.optJSONObject("routeJumpRules");
        if (routeJumpRules != null) {
            int isOrigin = routeJumpRules.optInt("isOrigin", 1);
            JSONObject rulesObj = routeJumpRules.optJSONObject("rules");
            String url = "";
            if (rulesObj != null) {
                url = rulesObj.optString("url");
            }
            // isOrigin defaults to 1; only a different value with a non-empty rules URL opens that
            // URL in the browser module with a token.
            if (isOrigin != 1 && !TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putBoolean("token", true);
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
            } else {
                // Otherwise the success screen receives the whole response JSON and whereFrom
                // "h5".
                Intent intent = new Intent("com.evrirex.parentsmeeting.action.OrderPaySuccessActivity");
                intent.putExtra("orderSuccessEntityString", json.toString());
                intent.putExtra("whereFrom", "h5");
                mContext.startActivity(intent);
            }
        }
        // Every confirmed payment is broadcast as h5_pay_progress with event success and the
        // response JSON.
        Intent intent = new Intent();
        intent.setAction("h5_pay_progress");
        intent.putExtra("event", "success");
        intent.putExtra("entity", json.toString());
        mContext.sendBroadcast(intent);
        // Closes the hosting activity when one was given.
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    private void payFailed(String orderNumber) {
        // Dismisses the loading view the same way success does, then broadcasts h5_pay_progress
        // with event failed and the order number.
        BaseBll.postDataLoadEvent(mPayLoadingLoadData.webDataSuccess());
        Intent intent = new Intent();
        intent.setAction("h5_pay_progress");
        intent.putExtra("event", "failed");
        intent.putExtra("orderNum", orderNumber);
        mContext.sendBroadcast(intent);
    }

    public void openPracticeCamera(TalJsNativeParam param) {
        try {
            // Stores the caller so onActivityResult can report the uploaded photo URL to it.
            openPracticeCameraParam = param;
            JSONObject jsonObject = param.data.optJSONObject("buryParams");
            int maxResolution = param.data.optInt("maxResolution");
            int maxSize = param.data.optInt("maxSize");

            // A missing buryParams object becomes an empty one before being parsed into the target
            // class.
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // The capture screen is reached by reflection through class names; if a class or
            // method isn't found, the error goes to crash reporting and the page receives no
            // answer.
            Class clazz = Class.forName("com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkCaptureActivity");
            Class buryParamsClass = Class.forName("com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.BuryParams");
            Object buryParams = JSON.parseObject(jsonObject.toString(), buryParamsClass);
            // invoke with a null receiver calls openCapture as a static method; maxResolution and
            // maxSize default to 0.
            Method method = clazz.getDeclaredMethod("openCapture", Activity.class, buryParamsClass, int.class, int.class);
            method.invoke(null, mActivity, buryParams, maxResolution, maxSize);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    public void uploadImage(TalJsNativeParam param) {
        try {
            // Replaces openPracticeCameraParam, so a pending camera result will also report here.
            openPracticeCameraParam = param;
            String filePath = param.data.optString("path");
            XesCloudUploadBusiness business = new XesCloudUploadBusiness(mContext);
            CloudUploadEntity entity = new CloudUploadEntity();
            entity.setFilePath(filePath);
            entity.setType(1);
            entity.setCloudPath(CloudDir.PASS_ONLINE);
            business.asyncUpload(entity, new XesStsUploadListener() {

                @Override
                public void onSuccess(final XesCloudResult result) {
                    Map<String, Object> res = new HashMap<>();
                    res.put("url", result.getHttpPath());
                    openPracticeCameraParam.callBack.complete(res);
                }

                @Override
                public void onError(final XesCloudResult result) {
                    openPracticeCameraParam.callBack.error(0, "upload fail");
                }

                @Override
                public void onProgress(XesCloudResult result, int progress) {
                }
            });
        } catch (final Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    public void reciveH5Bury(TalJsNativeParam param) {
        // The PDF methods below hand the param straight to PdfSharePrintLogic, which owns their
        // state and is released in onDestroy.
        pdfSharePrintLogic.reciveH5Bury(param);
    }

    public void downloadFile(final TalJsNativeParam param, PdfDownloadTask.DownloadCompleteCallBack listener) {
        pdfSharePrintLogic.downloadFile(param, listener);
    }

    public void shareFile(TalJsNativeParam param) {
        pdfSharePrintLogic.shareFile(param);
    }

    public void printFile(TalJsNativeParam param) {
        pdfSharePrintLogic.printFile(param);
    }

    public void saveOnlineFile(TalJsNativeParam param) {
        // Null data only shows a toast; each valid call creates a new FileDown to run the
        // download.
        if (param.data == null) {
            XesToastUtils.showToast("下载文件内容不存在");
        } else {
            new FileDown().downLoad(param);
        }

    }

    public void learnMachineStartRecord(final TalJsNativeParam param) {
        // Learn-machine recording is fully handled by LearnMachineRecordLogic.
        learnMachineRecordLogic.learnMachineStartRecord(param);
    }

    public void learnMachineStopRecord(final TalJsNativeParam param) {
        learnMachineRecordLogic.learnMachineStopRecord(param);
    }

    public void showAaward(TalJsNativeParam param, WebView webView) {

    }

    // endregion

//  region 陀螺仪

    public void startGyroUpdate(final TalJsNativeParam param, final Context mContext) {
        // A manager is created only when none exists, so while updates run, a second call keeps
        // the first caller's callback; call stopGyroUpdate first to switch.
        if (mGyroscopeManager == null) {
            mGyroscopeManager = new GyroscopeManager(mContext, new SensorCallback() {
                @Override
                public void onGyroValues(float[] values) {
                    if (param.callBack != null) {
                        HashMap<String, Object> data = new HashMap<>();
                        // Values are taken as the x, y and z axes in array order.
                        data.put("x", values[0]);
                        data.put("y", values[1]);
                        data.put("z", values[2]);
                        param.callBack.progress(data);
                    }
                }

                @Override
                public void onSensorNotAvailable() {
                    // Reports -1 when the needed sensor is missing.
                    param.callBack.error(-1, "设备不支持必要传感器");
                }
            });
        }

    }

    /**
     * Live gyroscope listener; null means no updates are running.
     */
    GyroscopeManager mGyroscopeManager;

    public void stopGyroUpdate() {
        if (mGyroscopeManager != null) {
            // Unregisters the listener and clears the field so the next start builds a fresh
            // manager.
            mGyroscopeManager.unregister();
            mGyroscopeManager = null;
        }
    }

//     endregion

    /**
     * 获取xpadCPS数据
     *
     * @param param
     */
    public void getXpadCPSData(final TalJsNativeParam param) {
        // Without a param or callback there is nobody to answer, so it returns silently.
        if (param == null || param.callBack == null) {
            return;
        }
        XpadCPSEntity entity = XpadCPSdHelper.INSTANCE.getXpadCPS();
        String talDeviceSn = entity != null ? entity.getTalDeviceSn() : null;
        String talId = entity != null ? entity.getTalId() : null;
        // Both the device serial and the id must be non-empty; a missing entity or either empty
        // value fails with -1.
        if (TextUtils.isEmpty(talDeviceSn) || TextUtils.isEmpty(talId)) {
            param.callBack.error(-1, "xpadCPS数据不存在");
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("talDeviceSn", entity.getTalDeviceSn());
        data.put("talId", entity.getTalId());
        param.callBack.complete(data);
    }

    public void onDestroy() {
        // Releases the PDF and learn-machine helpers and stops gyroscope updates; the checks make
        // repeated calls harmless.
        if (pdfSharePrintLogic != null) {
            pdfSharePrintLogic.onDestroy();
        }
        if (learnMachineRecordLogic != null) {
            learnMachineRecordLogic.onDestroy();
        }
        if (mGyroscopeManager != null) {
            mGyroscopeManager.unregister();
            mGyroscopeManager = null;
        }
    }
}
