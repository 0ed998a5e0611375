/*
 * Exposes native features to pages in a WebView: each @JavascriptInterface method receives a
 * TalJsNativeParam, usually reads its JSON data, does native work such as permissions, dialogs,
 * sharing, speech, recording, payment or broadcasts, and answers through param.callBack with
 * complete, progress or error. Much of the work goes to WxJsBridgeApiLogic or is posted to the UI
 * thread. Calls answered later keep their param in a field, and public callback methods that the
 * host invokes answer that stored param. The host must forward onResume, onActivityResult and
 * onDestroy; onDestroy stops speech, recording and camera, unregisters listeners and clears stored
 * state.
 */
package com.evrirex.parentsmeeting.module.browser.provider;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListenerWithPCM;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.push.utils.NotificationEnableUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.CalendarUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.ScreenShot;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.cache.util.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.writerlog.XesWriterLog;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.texttospeech.microsoft.MicrosoftTextSpeechManager;
import com.evrirex.lib.texttospeech.microsoft.callback.MicrosoftTtsListener;
import com.evrirex.lib.texttospeech.xunfei.XunfeiTextSpeechManager;
import com.evrirex.lib.texttospeech.xunfei.callback.XunfeiTtsListener;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.local.webrtc.camera.core.LocalWebRtcClient;
import com.evrirex.local.webrtc.camera.core.open.LocalWebRtcControl;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.Utils.AiFileUtils;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.module.browser.business.BrowserBll;
import com.evrirex.parentsmeeting.module.browser.business.XesWebViewCookieUtils;
import com.evrirex.parentsmeeting.module.browser.dialog.H5RewardDialog;
import com.evrirex.parentsmeeting.module.browser.dialog.recorder.RecorderDialog;
import com.evrirex.parentsmeeting.module.browser.dialog.recorder.ShowRecorderEntity;
import com.evrirex.parentsmeeting.module.browser.entity.CalendarNoteBean;
import com.evrirex.parentsmeeting.module.browser.entity.VideoStatusBean;
import com.evrirex.parentsmeeting.module.browser.event.PreTestEvent;
import com.evrirex.parentsmeeting.module.browser.nativevideo.bean.ValuableSdkBean;
import com.evrirex.parentsmeeting.module.browser.readgame.RewardItem;
import com.evrirex.parentsmeeting.widget.XesGrowthToast;
import com.evrirex.unitybridge.bean.FurnitureDialogBean;
import com.evrirex.unitybridge.dialog.FurnitureDialog;
import com.evrirex.unitybridge.util.MediaPlayerManager;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WxJsBridgeApi {
    private String TAG = "WxJsBridgeApi";

    private Context mContext;
    /**
     * Same object as mContext, cast once. Many methods rely on it for UI-thread posting,
     * broadcasts and finishing the page.
     */
    private FragmentActivity mActivity;
    /**
     * Helper that does most of the work behind the bridge; many calls hand it the whole param, or
     * the param together with the activity.
     */
    private WxJsBridgeApiLogic mJsBridgeLogic;
    /**
     * Used for screenshots, history navigation, reloading after login, and the URL check in
     * removeAiFiles.
     */
    private WebView mWebView;
    private BrowserTitleControl mTitleControl;    //设置header的接口
    /**
     * Holds the pending openLoginPage call until loginHandle answers it and clears it.
     */
    private TalJsNativeParam loginParam;
    /**
     * Set by the host through setWxBusinessEntity. getWebviewRequestParam reads it directly, so it
     * must be set before a page calls that method.
     */
    private WxBusinessEntity wxBusinessEntity;

    /**
     * Created in the constructor by installing a LocalWebRtcClient on the WebView. It is started
     * and stopped by the local RTC camera calls and stopped again in onDestroy.
     */
    private LocalWebRtcControl mLocalWebRtcControl;

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException. The logic
     * helper gets the WebView's context plus the activity. init then clears the AI file folder
     * when the current URL is https.
     */
    public WxJsBridgeApi(Context context, WebView webView) {
        mContext = context;
        mActivity = (FragmentActivity) context;
        mWebView = webView;
        mJsBridgeLogic = new WxJsBridgeApiLogic(webView.getContext(), mActivity);
        mLocalWebRtcControl = new LocalWebRtcClient(webView).install();

        init();
    }

    /**
     * Runs once, from the constructor; removeAiFiles decides whether anything is actually deleted.
     */
    private void init() {
        removeAiFiles();
    }

    /**
     * Stores the business data that getWebviewRequestParam returns to the page; call it before the
     * page asks for that data.
     */
    public void setWxBusinessEntity(WxBusinessEntity wxBusinessEntity) {
        this.wxBusinessEntity = wxBusinessEntity;
    }

    /**
     * 获取设备信息，直接返回resolve。
     */
    @JavascriptInterface
    public void deviceInformation(TalJsNativeParam param) {
        // The result map is built synchronously, so the call is answered before the method
        // returns.
        Map<String, Object> resultMap = mJsBridgeLogic.deviceInformation(mActivity);
        param.callBack.complete(resultMap);
    }

    /**
     * 获取设备权限
     */
    @JavascriptInterface
    public void deviceAuthorization(final TalJsNativeParam param) {
        // Id 209 is answered with status 1 at once, without going through the permission
        // framework.
        int type = param.data.optInt("type");
        if (type == 209) {
            param.callBack.complete(mJsBridgeLogic.buildSimpleMap("status", 1));
            return;
        }
        // Outcome of a prompt: status 2 on denial, status 1 on grant. onFinish sends nothing.
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onDeny(String permission, int position) {
                param.callBack.complete(mJsBridgeLogic.buildSimpleMap("status", 2));
            }

            @Override
            public void onGuarantee(String permission, int position) {
                param.callBack.complete(mJsBridgeLogic.buildSimpleMap("status", 1));
            }

            @Override
            public void onFinish() {

            }
        };
        // A true return is treated as already granted and answered with status 1 here; otherwise
        // the answer comes from the callback above. The page sees 1 for granted and 2 for denied.
        if (XesPermission.checkPermissionNoAlert(mActivity, permissionCallback, new int[]{type})) {
            param.callBack.complete(mJsBridgeLogic.buildSimpleMap("status", 1));
        }
    }

    /**
     * 调用原生录音的方法
     */
    @JavascriptInterface
    public void openRecordPage(final TalJsNativeParam param) {
        // Without an activity no dialog can be shown, so the call returns and the page gets no
        // answer.
        if (mActivity == null) {
            return;
        }
        // A denial sends nothing back, so in that case the page's call stays unanswered.
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {
                showRecorderDialog(param);
            }

            @Override
            public void onFinish() {

            }
        };
        // Permission id 202 is checked with an alert. When it is already held the dialog opens at
        // once; otherwise it opens from onGuarantee.
        if (XesPermission.checkPermission(mActivity, permissionCallback, new int[]{202})) {
            showRecorderDialog(param);
        }

    }

    /**
     * Maps the page JSON onto ShowRecorderEntity with Gson and configures the builder from it.
     * Times arrive in seconds and are multiplied by 1000, so maxRecordTime 60 gives a 60000 ms
     * limit; zero or negative values keep the builder defaults. Any exception, including a parse
     * failure, is only logged as a warning, and the page then gets no answer.
     */
    private void showRecorderDialog(final TalJsNativeParam param) {
        RecorderDialog.Builder builder = new RecorderDialog.Builder(mActivity);
        try {

            ShowRecorderEntity recorderEntity = GSONUtil.fromJson(param.data.toString(), ShowRecorderEntity.class);
            if (recorderEntity.getMaxRecordTime() > 0) {
                builder.setMaxDuration(recorderEntity.getMaxRecordTime() * 1000);
            }
            if (recorderEntity.getMinRecordTime() > 0) {
                builder.setMinDuration(recorderEntity.getMinRecordTime() * 1000);
            }
            if (!TextUtils.isEmpty(recorderEntity.getCompleteMessage())) {
                builder.setCompleteMsg(recorderEntity.getCompleteMessage());
            }
            builder.setBuryIds(recorderEntity.getBuryIds());
            builder.setBuryParams(recorderEntity.getBuryParams());
            // The dismiss listener is the only place the page is answered. It returns the temp
            // file name as url together with the reported duration.
            final RecorderDialog dialog = builder.setDismissListener(new RecorderDialog.RecordDialogDismissListener() {
                @Override
                public void onDismiss(String tempFileName, long duration) {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("url", tempFileName);
                    resultMap.put("duration", duration);
                    param.callBack.complete(resultMap);
                }
            }).create();
            // Showing is posted to the main handler, so it happens on the main thread whichever
            // thread built the dialog.
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        } catch (Exception e) {
            UmsAgentManager.warningLog("RecorderDialog", e.toString());
        }
    }

    /**
     * 检查微信是否安装，返回检查结果。
     */
    @JavascriptInterface
    public void wechatHasInstall(TalJsNativeParam param) {
        // Answers status 1 when XesShare reports the app for the configured app id as available,
        // otherwise 0.
        boolean wxAvailable = XesShare.isWXAvailable(mActivity, AppSDkInfo.getWxAppId());
        int result = wxAvailable ? 1 : 0;
        param.callBack.complete(mJsBridgeLogic.buildSimpleMap("status", result));
    }

    /**
     * 获取网络连接状态，返回连接状态。
     */
    @JavascriptInterface
    public void netWorkStatus(TalJsNativeParam param) {
        // The status is whatever NetWorkHelper.getNetWorkState returns, passed on unchanged.
        param.callBack.complete(mJsBridgeLogic.buildSimpleMap("status", NetWorkHelper.getNetWorkState(ContextManager.getContext())));
    }

    /**
     * 获取当前经纬度，返回经纬度
     */
    @JavascriptInterface
    public void latitudeAndLongitude(TalJsNativeParam param) {
        // Both values come from XesDeviceInfoUtils with the application context; this method
        // requests no location permission itself.
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("latitude", XesDeviceInfoUtils.getLatitude(ContextManager.getContext()));
        resultMap.put("longitude", XesDeviceInfoUtils.getLongitude(ContextManager.getContext()));
        param.callBack.complete(resultMap);
    }

    /**
     * mode：截屏模式(0:只截取WebView区域,1:截取全屏)
     */
    @JavascriptInterface
    public void screenShot(TalJsNativeParam param) {
        // Any non-zero mode captures the full screen. Mode 0 saves only the WebView and answers
        // status 0; mode 1 or 2 saves the whole screen and answers status 1. An empty path from
        // ScreenShot is reported as error code 0.
        int mode = param.data.optInt("mode");
        String url = ScreenShot.saveWebViewScreenShotPath(mActivity, mWebView, mode != 0);

        if (TextUtils.isEmpty(url)) {
            param.callBack.error(0, "保存图片失败");
        } else {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("status", mode == 0 ? 0 : 1);
            resultMap.put("path", url);
            param.callBack.complete(resultMap);
        }
    }

    /**
     * Optional host listener. When set, it receives an action name plus a JSON object for
     * saveImage results, gesture settings outside BrowserActivity, page load completion and
     * courseware evaluation starts.
     */
    private JsBridgeDataCallback mJsBridgeDataCallback;

    /**
     * 保存图片
     *
     * @param param
     */
    @JavascriptInterface
    public void saveImage(final TalJsNativeParam param) {
        XesWriterLog.d("调用saveimage", "----");
        // Mode 1 goes to WxJsBridgeApiLogic.saveImage and mode 0 to saveImageWithBase64. Any other
        // mode, including a missing one read as 0 only if the key is absent, is handled as above;
        // values other than 0 and 1 do nothing and get no answer.
        final int mode = param.data.optInt("mode");
        if (mode == 1) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On success objData[0] is returned as path with status 1. After the page is
                    // answered, the host listener gets the mode with state 1, or state 2 on
                    // failure.
                    mJsBridgeLogic.saveImage(param.data, new AbstractBusinessDataCallBack() {

                        @Override
                        public void onDataSucess(Object... objData) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("status", 1);
                            resultMap.put("path", objData[0]);
                            param.callBack.complete(resultMap);
                            if (mJsBridgeDataCallback != null) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("mode", mode);
                                    jsonObject.put("state", 1);
                                    mJsBridgeDataCallback.onJsDataCallback("saveImage", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg) {
                            // A failure passes the helper's own error code and message through
                            // unchanged.
                            param.callBack.error(errStatus, failMsg);
                            if (mJsBridgeDataCallback != null) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("mode", mode);
                                    jsonObject.put("state", 2);
                                    mJsBridgeDataCallback.onJsDataCallback("saveImage", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    });
                }
            });
        } else if (mode == 0) {
            XesWriterLog.d("缓存到本地", "----");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reports results the same way as mode 1, but the image data goes through the
                    // helper's base64 path.
                    mJsBridgeLogic.saveImageWithBase64(param.data, new AbstractBusinessDataCallBack() {

                        @Override
                        public void onDataSucess(Object... objData) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("status", 1);
                            resultMap.put("path", objData[0]);
                            XesWriterLog.d("缓存到本地成功", "----");
                            param.callBack.complete(resultMap);
                            if (mJsBridgeDataCallback != null) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("mode", mode);
                                    jsonObject.put("state", 1);
                                    mJsBridgeDataCallback.onJsDataCallback("saveImage", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg) {
                            XesWriterLog.d("缓存到本地失败", "----");
                            param.callBack.error(errStatus, failMsg);
                            if (mJsBridgeDataCallback != null) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("mode", mode);
                                    jsonObject.put("state", 2);
                                    mJsBridgeDataCallback.onJsDataCallback("saveImage", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    });
                }
            });
        }
    }

    /**
     * Passes the page data and the activity to the logic helper; nothing is sent back.
     */
    @JavascriptInterface
    public void previewImage(TalJsNativeParam param) {
        mJsBridgeLogic.showImage(param.data, mActivity);
    }

    @JavascriptInterface
    public void openLoginPage(final TalJsNativeParam param) {
        // The param is stored before anything else so that, if the login screen opens, the later
        // onResume can still answer it. When already logged in, loginHandle answers at once on the
        // main thread; otherwise the login page opens with the current URL.
        this.loginParam = param;
        XesMainHandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (AppBll.getInstance().isAlreadyLogin()) {
                    loginHandle(mWebView.getUrl());
                } else {
                    mJsBridgeLogic.toLogin(mActivity, mWebView.getUrl());
                }
            }
        });
    }

    /**
     * 打开微信小程序
     *
     * @param param
     */
    @JavascriptInterface
    public void openWechatApplet(TalJsNativeParam param) {
        // Delegates to the logic helper with the raw data; no answer is sent.
        mJsBridgeLogic.openWxMiniProgram(param.data, mActivity);
    }

    @JavascriptInterface
    public void openSystemSettingsPage(TalJsNativeParam param) {
        // Calls NotificationEnableUtil.startNotificationNoChannel with the application context.
        // Exceptions are printed and swallowed, and no answer is sent.
        try {
            NotificationEnableUtil.startNotificationNoChannel(ContextManager.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开微信扫码界面
     */
    @JavascriptInterface
    public void openWechatScanCodePage(TalJsNativeParam param) {
        try {
            // Starts a fixed component with NEW_TASK and CLEAR_TOP plus a shortcut extra. If that
            // component is not installed startActivity throws; the exception is only printed, and
            // the page gets no answer.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            ComponentName cn = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setComponent(cn);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示一个系统对话框，返回用户选择结果。
     */
    @JavascriptInterface
    public void alertBySystemWithItems(final TalJsNativeParam param) {
        // The dialog is built on the UI thread. Answering the page is left to the logic helper,
        // which receives the param.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsBridgeLogic.showDialog(mActivity, param);
            }
        });
    }

    /**
     * 打开扫描页面。
     */
    @JavascriptInterface
    public void openScanCamera(final TalJsNativeParam param) {
        // Both ids are requested. When checkPermission returns true the camera opens at once.
        // Otherwise onFinish runs after the prompt and opens it only if checkPermissionHave
        // returns true for the pair; the grant and deny callbacks do nothing.
        int[] ids = {205, 201};
        if (XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {

            }

            @Override
            public void onFinish() {
                if (XesPermission.checkPermissionHave(mContext, ids)) {
                    mJsBridgeLogic.openCameraAndCorrect(param, mActivity);
                }
            }
        }, ids)) {
            mJsBridgeLogic.openCameraAndCorrect(param, mActivity);
        }

    }

    /**
     * Shows the message as a short centred toast; a missing message becomes the empty string
     * through optString. Exceptions are swallowed and no answer is sent.
     */
    @JavascriptInterface
    public void alert(final TalJsNativeParam param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String message = param.data.optString("message");
                    XesToastUtils.showToastCenterWithDuration(message, R.drawable.browser_shape_mid_toast_bg, Toast.LENGTH_SHORT);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 获取导航栏信息
     */
    @JavascriptInterface
    public void navigationBarInfo(TalJsNativeParam param) {
        // Answers with whatever map getBarInfo builds.
        param.callBack.complete(mJsBridgeLogic.getBarInfo());
    }

    /**
     * 关闭当前web页面
     *
     * @param param
     */
    @JavascriptInterface
    public void closeWebView(TalJsNativeParam param) {
        // Finishes the hosting activity directly; no answer is sent.
        mActivity.finish();
    }

    /**
     * 返回上一页
     *
     * @param param
     */
    @JavascriptInterface
    public void goBack(final TalJsNativeParam param) {
        // Runs on the UI thread because WebView history calls need it. With an index the page
        // moves that many entries when canGoBackOrForward allows it, for example -1 for one step
        // back. A missing index, or an out-of-range one such as -5 with two entries, falls back to
        // backClick on the activity's web area, which requires the activity to be a
        // BrowserActivity.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (param.data.has("index") && mWebView.canGoBackOrForward(param.data.optInt("index"))) {
                    mWebView.goBackOrForward(param.data.optInt("index"));
                } else {
                    ((BrowserActivity) mActivity).areaWebView.backClick();
                }
            }
        });
    }

    /**
     * 获取当前webview 历史记录
     *
     * @param param
     */
    @JavascriptInterface
    public void webViewHistoryList(TalJsNativeParam param) {
        // Answers with the history list under the key history.
        List<String> history = mJsBridgeLogic.getHistory(mWebView);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("history", history);
        param.callBack.complete(resultMap);
    }

    /**
     * 调用分享弹板
     *
     * @param param
     */
    @JavascriptInterface
    public void share(final TalJsNativeParam param) {
        // Outcome comes from XesShareListener. Success answers status 1 plus the channel code;
        // failure and cancel both send an error with the listener's code and differ only in the
        // message.
        XesWriterLog.d("调用分享面板", "----");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsBridgeLogic.share(mActivity, param.data, new XesShareListener() {
                    @Override
                    public void onSuccess(int shareChannel) {
                        XesWriterLog.d("分享成功", "----");
                        Map<String, Object> resultMap = mJsBridgeLogic.buildSimpleMap("status", 1);
                        resultMap.put("channel", shareChannel);

                        param.callBack.complete(resultMap);
                    }

                    @Override
                    public void onFailed(int errCode) {
                        XesWriterLog.d("分享失败", "----");
                        param.callBack.error(errCode, "分享失败");
                    }

                    @Override
                    public void onCancel(int errCode) {
                        XesWriterLog.d("分享取消", "----");
                        param.callBack.error(errCode, "分享取消");
                    }
                });
            }
        });
    }

    /**
     * Must be forwarded by the host activity so the logic helper receives the results of screens
     * it started; the arguments are passed on unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mJsBridgeLogic != null) {
            mJsBridgeLogic.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 获取用户信息
     *
     * @param param
     */
    @JavascriptInterface
    public void userInformation(TalJsNativeParam param) {
        // Answers with the map getUserInfo returns.
        param.callBack.complete(mJsBridgeLogic.getUserInfo());
    }


    @JavascriptInterface
    public void openNativeScheme(TalJsNativeParam param) {
        // Type 1 finishes the current page after the scheme starts, so the new screen replaces it;
        // any other value keeps the page open. No answer is sent.
        int flag = param.data.optInt("type");

        StartPath.start(mActivity, param.data.optString("scheme"));
        if (flag == 1) {
            mActivity.finish();
        }
    }

    /**
     * 设置导航栏
     *
     * @param param
     */
    @JavascriptInterface
    public void setNavigationBar(final TalJsNativeParam param) {
        // Ignored when setTitleControl was never called. The data JSON is passed on whole.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTitleControl != null) {
                    mTitleControl.setTitleBar(param.data);
                }
            }
        });
    }

    /**
     * Pending playAdvertVideo call, answered by getPlayAdvertVideoCallBack when the host reports
     * the result. A new call replaces it.
     */
    private TalJsNativeParam playAdvertVideoParam;

    @JavascriptInterface
    public void playAdvertVideo(final TalJsNativeParam param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null param or null data is ignored, so nothing is stored or played. The
                // activity is cast to BrowserActivity without a type check.
                if (param != null && param.data != null) {
                    playAdvertVideoParam = param;
                    ((BrowserActivity) mActivity).areaWebView.playAdvertVideo(param.data);
                }
            }
        });

    }

    /**
     * Pending reader-record call. setH5ReadersCallBack answers it with a result, and
     * setH5ReadersCloseCallBack answers it with an error.
     */
    private TalJsNativeParam openReaderRecordParam;

    @JavascriptInterface
    public void openReaderRecordPage(final TalJsNativeParam param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (param != null && param.data != null) {
                    try {
                        openReaderRecordParam = param;
                        JSONObject params = param.data;
                        // Invokes ReaderUtils.openReaderDialog by reflection. parameterTypes must
                        // match that method's signature exactly, and values must follow the same
                        // order: activity, title, author, three ints, content. Missing numbers
                        // arrive as 0 and missing strings as empty text through optInt and
                        // optString.
                        String path = "com.evrirex.contentcommon.readers.ReaderUtils";
                        String method = "openReaderDialog";
                        Class<?>[] parameterTypes = new Class<?>[]{Context.class, String.class, String.class, int.class, int.class, int.class, String.class};
                        String title = params.optString("title");
                        String author = params.optString("author");
                        int audioType = params.optInt("audioType");
                        int showContent = params.optInt("showContent");
                        int cornerRadius = params.optInt("cornerRadius");
                        String content = params.optString("content");
                        Object[] values = new Object[]{mActivity, title, author, audioType, showContent, cornerRadius, content};
                        ReflexCenter.invokeMethodWithParams(path, method, parameterTypes, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Pending uploadRecordData call. getReaderHttpPath answers it with a url, and getReaderError
     * answers it with an error.
     */
    private TalJsNativeParam openReaderMp3File;

    @JavascriptInterface
    public void uploadRecordData(final TalJsNativeParam param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (param != null && param.data != null) {
                    try {
                        openReaderMp3File = param;
                        JSONObject params = param.data;
                        String path = params.optString("path");
                        // Reflection call to ReaderUtils.uploadFile with the activity and the
                        // local path from the page. Reflection failures are printed and leave the
                        // call unanswered.
                        String scoreName = "com.evrirex.contentcommon.readers.ReaderUtils";
                        String method = "uploadFile";
                        Class<?>[] parameterTypes = new Class<?>[]{Context.class, String.class};
                        Object[] values = new Object[]{mActivity, path};
                        ReflexCenter.invokeMethodWithParams(scoreName, method, parameterTypes, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 调用领取成功的系统动画
     *
     * @param param
     */
    @JavascriptInterface
    public void showRibbonAnimation(final TalJsNativeParam param) {
        XesMainHandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // Shows the growth toast with empty text on the main thread; no answer is sent.
                XesGrowthToast.showGrowthToast("");
            }
        });

    }

    /**
     * Parses the data into CalendarNoteBean on the main thread and asks for permission id 208
     * without an alert. If the permission is already held, the calendar is edited and answered at
     * once. Otherwise onGuarantee edits and onFinish answers, so a denial answers status 0. A
     * parse failure is printed and the page gets no answer.
     */
    @JavascriptInterface
    public void calendarReminder(final TalJsNativeParam param) {
        XesMainHandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (param != null && param.data != null) {
                    try {
                        final ArrayList<CalendarNoteBean.ActivityBean> activityList = GSONUtil.fromJson(param.data.toString(), CalendarNoteBean.class).getActivityList();
                        // A one-element array, so the anonymous callback can update the value it
                        // shares with this method.
                        final long[] status = {0L};
                        PermissionCallback permissionCallback = new PermissionCallback() {
                            @Override
                            public void onDeny(String permission, int position) {

                            }

                            @Override
                            public void onGuarantee(String permission, int position) {
                                status[0] = editCalendar(activityList, status[0]);
                            }

                            @Override
                            public void onFinish() {
                                param.callBack.complete(mJsBridgeLogic.buildSimpleMap("status", status[0]));
                            }
                        };
                        if (XesPermission.checkPermissionNoAlert(mActivity, permissionCallback, new int[]{208})) {
                            status[0] = editCalendar(activityList, status[0]);
                            param.callBack.complete(mJsBridgeLogic.buildSimpleMap("status", status[0]));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Applies each reminder in order and keeps only the last result. Each add (on API 24 and up
     * only) or remove overwrites status, and other types leave it alone. Afterwards any positive
     * value becomes 1. Example: add returns 37 and then remove returns 0, giving 0; a single add
     * returning 37 gives 1. With an empty or null list the incoming status is returned unchanged.
     */
    private long editCalendar(ArrayList<CalendarNoteBean.ActivityBean> activityList, long status) {
        if (activityList != null && activityList.size() > 0) {
            for (CalendarNoteBean.ActivityBean activityBean : activityList) {
                ArrayList<CalendarNoteBean.ReminderBean> reminderList = activityBean.getReminderList();
                if (reminderList != null && reminderList.size() > 0) {
                    for (CalendarNoteBean.ReminderBean reminderBean : reminderList) {
                        if ("add".equals(reminderBean.getType())) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                status = CalendarUtil.addCalendarEvent(mContext, reminderBean.getUniqueValue(), activityBean.getTitle(), reminderBean.getUrl(), reminderBean.getStartTime(), reminderBean.getEndTime(), reminderBean.getBeforeTime());
                            }
                        } else if ("remove".equals(reminderBean.getType())) {
                            status = CalendarUtil.deleteCalendarEvent(mContext, reminderBean.getUniqueValue());
                        }

                    }
                }
            }
            if (status > 0) {
                status = 1L;
            }
        }
        return status;
    }

    /**
     * 购买成功回调(课程下单完成)
     *
     * @param param
     */
    @JavascriptInterface
    public void openPaySuccessPage(TalJsNativeParam param) {
        // Only a non-empty orderNum triggers anything, and no answer is sent either way.
        if (param != null && param.data != null) {

            final String source = param.data.optString("orderNum");
            if (!TextUtils.isEmpty(source)) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payLoadSuccess(source);
                    }
                });
            }
        }
    }

    /**
     * Records the local pay-success analytics event, then reports to the logic helper with code 0
     * and the order number.
     */
    private void payLoadSuccess(String source) {
        XesMobAgent.xesmallPayLocalSuccessEvent();
        mJsBridgeLogic.payLocalSuccess(0, source);
    }


    /**
     * 拼团支付取消
     *
     * @param param
     */
    @JavascriptInterface
    public void cancelGroupPay(TalJsNativeParam param) {
        // data must be non-null, although only the fixed cancel event is broadcast. The action
        // string h5_pay_progress is the contract with any receiver that listens for it.
        if (param != null && param.data != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction("h5_pay_progress");
                    intent.putExtra("event", "cancel");
                    mActivity.sendBroadcast(intent);
                }
            });

        }
    }

    /**
     * 禁止侧划返回(左侧返回)
     *
     * @param param
     */
    @JavascriptInterface
    public void setNavigationPopGesture(final TalJsNativeParam param) {
        if (param != null && param.data != null) {
            mActivity.runOnUiThread(()->{
                // disable 1 turns off the back gesture in a BrowserActivity, and any other value
                // turns it back on. In other hosts the raw data goes to the host listener under
                // setNavigationPopGesture, or is dropped when no listener is set.
                int disabled = param.data.optInt("disable");

                if (mActivity instanceof BrowserActivity) {
                    ((BrowserActivity) mActivity).areaWebView.setDisableBack(disabled == 1);
                } else if (mJsBridgeDataCallback != null) {
                    mJsBridgeDataCallback.onJsDataCallback("setNavigationPopGesture", param.data);
                }
            });

        }
    }



    /**
     * Pending expression-keyboard call, answered by getKeyboardCallBack and
     * getKeyboardErrorCallBack.
     */
    private TalJsNativeParam keyboardParam;

    /**
     * 打开表情键盘
     *
     * @param param
     */
    @JavascriptInterface
    public void openExpressionKeyboard(final TalJsNativeParam param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (param != null && param.data != null) {
                    try {
                        keyboardParam = param;
                        // Reflection call to WriteCommentUtils.openComment with mContext and the
                        // raw data JSON.
                        String path = "com.evrirex.contentcommon.Utils.WriteCommentUtils";
                        String method = "openComment";
                        Class<?>[] parameterTypes = new Class<?>[]{Context.class, JSONObject.class};
                        Object[] values = new Object[]{mContext, param.data};
                        ReflexCenter.invokeMethodWithParams(path, method, parameterTypes, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * callback
     *
     * @param filePath
     * @param commentId
     * @param content
     * @param type
     */
    public void getKeyboardCallBack(String filePath, String commentId, String content, String type, int isRichContent) {
        // Sent as progress rather than complete, and each call reuses the same stored param.
        // faceId carries the type argument and startRecord carries the isRichContent flag.
        if (keyboardParam != null && keyboardParam.callBack != null) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("voicePath", filePath);
            resultMap.put("commentId", commentId);
            resultMap.put("content", content);
            resultMap.put("faceId", type);
            resultMap.put("startRecord", isRichContent);
            keyboardParam.callBack.progress(resultMap);
        }
    }

    /**
     * Reports a keyboard failure with the given code and a fixed message.
     */
    public void getKeyboardErrorCallBack(final int errorCode) {
        if (keyboardParam != null && keyboardParam.callBack != null) {
            keyboardParam.callBack.error(errorCode, "调起键盘失败");
        }
    }

    /**
     * 完成eval,获取videoid和type
     *
     * @param param
     */
    @JavascriptInterface
    public void completePreTest(final TalJsNativeParam param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (param != null && param.data != null) {
                    try {
                        JSONObject params = param.data;
                        params.optString("videoId");
                        params.optInt("type");
                        params.optInt("status");
                        // Wraps the whole data object in a PreTestEvent.DoneTestEvent and posts it
                        // on the default EventBus; no answer goes back to the page.
                        PreTestEvent.DoneTestEvent doneTestEvent = new PreTestEvent.DoneTestEvent(params);
                        EventBus.getDefault().post(doneTestEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Pending playCourseVideo call, answered by getNativeVideoCallBack.
     */
    private TalJsNativeParam valuableSdkParam;

    @JavascriptInterface
    public void playCourseVideo(final TalJsNativeParam param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (param != null && param.data != null) {
                    // Copies page fields into ValuableSdkBean. A missing startTime becomes 0,
                    // while a missing pauseRateTime or videoRate becomes NaN, because optDouble
                    // returns NaN before the float cast. Only cutRate gets an explicit default of
                    // 1 when the key is absent. The bean is played only when the host is a
                    // BrowserActivity.
                    ValuableSdkBean valuableSdkBean = new ValuableSdkBean();
                    try {
                        valuableSdkParam = param;
                        JSONObject params = param.data;
                        valuableSdkBean.title = params.optString("title");
                        valuableSdkBean.url = params.optString("url");
                        valuableSdkBean.fid = params.optString("fid");
                        valuableSdkBean.startTime = params.optInt("startTime");
                        valuableSdkBean.pauseRateTime = (float) params.optDouble("pauseRateTime");
                        if (params.has("cutRate")) {
                            valuableSdkBean.cutRate = (float) params.optDouble("cutRate");
                        } else {
                            valuableSdkBean.cutRate = 1;
                        }
                        valuableSdkBean.videoRate = (float) params.optDouble("videoRate");
                        valuableSdkBean.onlyBuyOnceText = params.optString("onlyBuyOnceText");
                        valuableSdkBean.minPriceText = params.optString("minPriceText");
                        valuableSdkBean.toastStatus = params.optInt("toastStatus");
                        if (mActivity instanceof BrowserActivity) {
                            ((BrowserActivity) mActivity).playCourseVideo(valuableSdkBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Answers the stored course-video call with the current time and status reported by the host.
     * With no pending call it does nothing.
     */
    public void getNativeVideoCallBack(int currentTime, int status) {
        if (valuableSdkParam != null && valuableSdkParam.callBack != null) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("currentTime", currentTime);
            resultMap.put("status", status);
            valuableSdkParam.callBack.complete(resultMap);
        }
    }

    /**
     * Status 1 means success and 0 means failure.
     */
    public void getPlayAdvertVideoCallBack(boolean isSuccess) {
        if (playAdvertVideoParam != null && playAdvertVideoParam.callBack != null) {
            playAdvertVideoParam.callBack.complete(mJsBridgeLogic.buildSimpleMap("status", isSuccess ? 1 : 0));
        }
    }

    /**
     * 更新发音评测数据
     *
     * @param score
     */
    public void setH5ReadersCallBack(long duration, int score, String mp3FilePath) {
        // Answers the stored reader call with duration, mp3 path and score.
        if (openReaderRecordParam != null && openReaderRecordParam.callBack != null) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("duration", duration);
            resultMap.put("path", mp3FilePath);
            resultMap.put("score", score);
            openReaderRecordParam.callBack.complete(resultMap);
        }
    }

    /**
     * Closing the reader panel answers the stored call with error -1.
     */
    public void setH5ReadersCloseCallBack() {
        if (openReaderRecordParam != null && openReaderRecordParam.callBack != null) {
            openReaderRecordParam.callBack.error(-1, "朗读者面板取消");
        }
    }

    /**
     * Answers the stored upload call with the remote url.
     */
    public void getReaderHttpPath(final String httpPath) {
        if (openReaderMp3File != null && openReaderMp3File.callBack != null) {
            openReaderMp3File.callBack.complete(mJsBridgeLogic.buildSimpleMap("url", httpPath));
        }
    }

    /**
     * status arrives as text and is parsed into the int error code. A non-numeric status throws
     * NumberFormatException, which is printed, and the page gets no answer.
     */
    public void getReaderError(final String status, final String msg) {
        if (openReaderMp3File != null && openReaderMp3File.callBack != null) {
            try {
                openReaderMp3File.callBack.error(Integer.parseInt(status), msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放语音
     */
    @JavascriptInterface
    public void playVoice(final TalJsNativeParam param) {
        mJsBridgeLogic.playVoice(param);
    }

    /**
     * 暂停播放
     */
    @JavascriptInterface
    public void pauseVoice(final TalJsNativeParam param) {
        // Pauses the AudioPlayerManager for this activity directly; no answer is sent.
        AudioPlayerManager.get(mActivity).pause();
    }

    /**
     * 语音评测开始
     */
    @JavascriptInterface
    public void startVoiceEvaluation(final TalJsNativeParam param) {
        // Voice evaluation start and stop are delegated. onDestroy calls stopTranslateVoice with
        // null, so the helper receives a null param there.
        mJsBridgeLogic.translateVoice(param);
    }

    /**
     * 语音评测结束
     */
    @JavascriptInterface
    public void stopVoiceEvaluation(final TalJsNativeParam param) {
        mJsBridgeLogic.stopTranslateVoice(param);
    }

    /**
     * 开始录音
     */
    @JavascriptInterface
    public void startRecord(final TalJsNativeParam param) {
        // Recording is delegated. onDestroy also calls stopRecord with null.
        mJsBridgeLogic.startRecord(param);
    }

    /**
     * 停止录音
     */
    @JavascriptInterface
    public void stopRecord(final TalJsNativeParam param) {
        mJsBridgeLogic.stopRecord(param);
    }

    /**
     * 调起支付
     */
    private boolean isRegisterEventBus;
    /**
     * Shared by openPaymentPage, openCameraPage and openVideoRecordPage. The latest of those calls
     * owns it, and StudycenterReceiver answers whichever param it holds when the broadcast
     * arrives.
     */
    private TalJsNativeParam talJsNativeParam;
    /**
     * Payment calls keyed by param.hashCode(). Entries stay until onDestroy clears the map, so
     * every payment call made on this page can still receive progress.
     */
    private Map<Integer, TalJsNativeParam> talJsNativeParamMap;

    @JavascriptInterface
    public void openPaymentPage(final TalJsNativeParam param) {
        if (null != param && null != param.data) {
            talJsNativeParam = param;
            // Registers this object on EventBus only once, at the first payment, so
            // subBroadcastMsg can relay payment messages. isRegisterEventBus records that
            // registration so onDestroy unregisters only in that case.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
                isRegisterEventBus = true;
            }
            if (null == talJsNativeParamMap) {
                talJsNativeParamMap = new HashMap<>();
            }
            // This hash code is the key that a payment Message must carry in its what field to
            // reach this param.
            talJsNativeParamMap.put(param.hashCode(), param);
            mJsBridgeLogic.openPaymentPage(mActivity, param);
        }
    }

    /**
     * 进入练习拍照
     */
    @JavascriptInterface
    public void openPracticeCamera(final TalJsNativeParam param) {
        mJsBridgeLogic.openPracticeCamera(param);
    }


    /**
     * 上传图片
     */
    @JavascriptInterface
    public void uploadImage(final TalJsNativeParam param) {
        // Image upload and practice camera pass the whole param to the logic helper.
        mJsBridgeLogic.uploadImage(param);
    }


    /**
     * 支付通知
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subBroadcastMsg(Message message) {
        // Runs on the main thread for every Message posted to EventBus. The param is looked up by
        // message.what, so a message whose what equals a stored payment param's hash code has its
        // obj sent as progress, and other messages match nothing. Callback exceptions are printed
        // and swallowed.
        if (isRegisterEventBus && null != talJsNativeParamMap) {
            try {
                TalJsNativeParam jsNativeParam = talJsNativeParamMap.get(message.what);
                if (jsNativeParam != null) {
                    jsNativeParam.callBack.progress(message.obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Called by the host on resume; answers a pending login call after the user returns from the
     * login screen.
     */
    public void onResume(String url) {
        loginHandle(url);
    }

    public void onPause() {

    }

    /**
     * Releases what this bridge started, in this order: recording and voice evaluation, the
     * EventBus registration, stored payment params, the capture receiver, the local RTC camera,
     * the logic helper, TTS, speech recognition, and finally the AI file folder. stopTTS goes
     * through runOnUiThread, so off the UI thread it runs later. stopSTTInternal still answers a
     * pending recognition call with the text gathered so far.
     */
    public void onDestroy() {
        mJsBridgeLogic.stopRecord(null);
        mJsBridgeLogic.stopTranslateVoice(null);

        if (isRegisterEventBus) {
            EventBus.getDefault().unregister(this);
        }
        isRegisterEventBus = false;
        if (null != talJsNativeParamMap) {
            talJsNativeParamMap.clear();
            talJsNativeParamMap = null;
        }
        if (null != studycenterReceiver) {
            mActivity.unregisterReceiver(studycenterReceiver);
            studycenterReceiver = null;
        }

        if (mLocalWebRtcControl != null) {
            mLocalWebRtcControl.stopLocalRtcCamera();
        }
        if (mJsBridgeLogic != null) {
            mJsBridgeLogic.onDestroy();
        }
        stopTTS(null);
        stopSTTInternal();
        removeAiFiles();
    }


    /**
     * Header control used by setNavigationBar. Without it, navigation bar calls are ignored.
     */
    public void setTitleControl(BrowserTitleControl titleControl) {
        mTitleControl = titleControl;
    }

    /**
     * Answers the stored login call at most once and then clears it, so only the first onResume
     * after openLoginPage acts. When logged in, cookies are synced for the URL first. autoReload
     * defaults to 1, in which case the page reloads instead of getting an answer; autoReload 0
     * answers with the user's code_type as status. When not logged in the status is 0 whatever
     * autoReload says.
     */
    private void loginHandle(String url) {
        if (loginParam != null) {
            if (AppBll.getInstance().isAlreadyLogin()) {
                XesWebViewCookieUtils.syncWebLogin(url, BrowserBll.isAutoLogin(mWebView.getOriginalUrl()));
                if (loginParam.data.optInt("autoReload", 1) == 1) {
                    mWebView.reload();
                } else {
                    loginParam.callBack.complete(mJsBridgeLogic.buildSimpleMap("status", UserBll.getInstance().getMyUserInfoEntity().getCode_type()));
                }
            } else {
                if (loginParam.data.optInt("autoReload", 1) == 1) {
                    loginParam.callBack.complete(mJsBridgeLogic.buildSimpleMap("status", 0));
                } else {
                    loginParam.callBack.complete(mJsBridgeLogic.buildSimpleMap("status", 0));
                }
            }
            loginParam = null;
        }
    }

    /**
     * WebView体测获取Param
     */
    @JavascriptInterface
    public void getWebviewRequestParam(final TalJsNativeParam param) {


        Map<String, Object> map = new HashMap<>();
        // Reads wxBusinessEntity directly, so setWxBusinessEntity must already have run.
        // createTime goes back as common and the stored param as extraParam, and the map is logged
        // as fastjson text.
        map.put("common", wxBusinessEntity.getCreateTime());
        map.put("extraParam", wxBusinessEntity.getParam());
        param.callBack.complete(map);
        Log.d("getWebviewRequestParam", com.alibaba.fastjson.JSONObject.toJSONString(map));
    }

    /**
     * 开心校源添加桌面组件
     *
     * @param param
     */
    @JavascriptInterface
    public void addDeskWidget(final TalJsNativeParam param) {
        // Calls the static no-argument AddWidgetFast.addWidget by reflection. If the class or
        // method is absent, the exception is printed and nothing happens; no answer is sent.
        try {
            Class<?> clz = Class.forName("com.evrirex.parentsmeeting.modules.contentcenter.deskwidget.util.AddWidgetFast");
            Method method = clz.getMethod("addWidget");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开心校园H5拍照
     *
     * @param jsonParam
     */
    @JavascriptInterface
    public void openCameraPage(TalJsNativeParam jsonParam) {
        XesLog.dt(TAG, "openCameraPage:jsonParam" + jsonParam);
        // Only one capture receiver exists at a time: an earlier one is unregistered first, and
        // failures there are ignored. The page data is wrapped as an object under key p, appended
        // to the capture route and started through StartPath. A new StudycenterReceiver then
        // listens for the upload action, answers talJsNativeParam once and unregisters itself.
        if (null != studycenterReceiver) {
            try {
                mActivity.unregisterReceiver(studycenterReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            studycenterReceiver = null;
        }
        talJsNativeParam = jsonParam;
        JSONObject data = jsonParam.data;
        JSONObject d = new JSONObject();
        try {
            d.put("p", data);
            String url = "xeswangxiao://xrsApp?m=studycenter/captureRecord&l=1&st=1&d=" + d;
            StartPath.start(mActivity, url);
            studycenterReceiver = new StudycenterReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.evrirex.parentsmeeting.modules.happyexplore.Upload");
            mActivity.registerReceiver(studycenterReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开心校园H5录像
     *
     * @param jsonParam
     */
    @JavascriptInterface
    public void openVideoRecordPage(TalJsNativeParam jsonParam) {
        XesLog.dt(TAG, "openVideoRecordPage:jsonParam" + jsonParam);
        // Same flow as openCameraPage, but starts the video-record route. The receiver then also
        // returns duration and cover when the broadcast carries request code 11.
        if (null != studycenterReceiver) {
            try {
                mActivity.unregisterReceiver(studycenterReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            studycenterReceiver = null;
        }
        talJsNativeParam = jsonParam;
        JSONObject data = jsonParam.data;
        JSONObject d = new JSONObject();
        try {
            d.put("p", data);
            String url = "xeswangxiao://xrsApp?m=studycenter/videoRecord&l=1&st=1&d=" + d;
            StartPath.start(mActivity, url);
            studycenterReceiver = new StudycenterReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.evrirex.parentsmeeting.modules.happyexplore.Upload");
            mActivity.registerReceiver(studycenterReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records which engine is running so stopTTS calls the matching stop method; NONE means there
     * is nothing to stop.
     */
    private static final int TTS_ENGINE_NONE = -1;
    private static final int TTS_ENGINE_XUNFEI = 1; // 讯飞
    private static final int TTS_ENGINE_MICROSOFT = 2; // 微软
    /**
     * Set by initializeTTSConfig. It stays false until a config with engine xunfei arrives, so
     * startTTS uses the MicrosoftTextSpeechManager path by default.
     */
    private boolean isXunFei = false;
    /**
     * Output wav path for the current synthesis. A new timestamped path is made on each xunfei
     * config and on every start, and the listeners report it as audioPath.
     */
    private String ttsPath = "";
    /**
     * Latest TTS call; every listener event and every stop or pause answer goes to it.
     */
    private TalJsNativeParam ttsParam;
    private int ttsRunningEngine = TTS_ENGINE_NONE;

    /**
     * Engine xunfei selects XunfeiTextSpeechManager and presets its voice, speed, pitch, volume
     * and a fresh path. Engine azure selects the other manager, and any other value keeps the
     * previous choice. No answer is sent, but the param becomes the target of later TTS events.
     */
    @JavascriptInterface
    public void initializeTTSConfig(final TalJsNativeParam param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != param && null != param.data) {
                    ttsParam = param;

                    String engine = param.data.optString("engine");
                    String speed = param.data.optString("speed");
                    String volume = param.data.optString("volume");
                    String vcnName = param.data.optString("vcnName");
                    String pitch = param.data.optString("pitch");

                    if ("xunfei".equals(engine)) {
                        isXunFei = true;
                        ttsPath = AiFileUtils.getAiFilePath("tts_" + System.currentTimeMillis() + ".wav");
                        XunfeiTextSpeechManager.getInstance().setParam(vcnName, speed, pitch, volume, ttsPath);
                    } else if ("azure".equals(engine)) {
                        isXunFei = false;
                    }
                }

            }
        });
    }

    /**
     * Speaks text with the engine chosen earlier, passing the voice settings again with a new
     * timestamped wav path, and records which engine is running. The listener is attached after
     * the start call. Progress, completion and init failures reach the page through ttsParam.
     */
    @JavascriptInterface
    public void startTTS(final TalJsNativeParam param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != param && null != param.data) {
                    ttsParam = param;
                    String speed = param.data.optString("speed");
                    String volume = param.data.optString("volume");
                    String vcnName = param.data.optString("vcnName");
                    String pitch = param.data.optString("pitch");
                    String text = param.data.optString("text");

                    ttsPath = AiFileUtils.getAiFilePath("tts_" + System.currentTimeMillis() + ".wav");
                    if (isXunFei) {
                        ttsRunningEngine = TTS_ENGINE_XUNFEI;
                        XunfeiTextSpeechManager.getInstance().setParam(vcnName, speed, pitch, volume, ttsPath);
                        XunfeiTextSpeechManager.getInstance().startPlay(text);
                        XunfeiTextSpeechManager.getInstance().setListener(xunfeiTtsListener);
                    } else {
                        ttsRunningEngine = TTS_ENGINE_MICROSOFT;
                        MicrosoftTextSpeechManager.getInstance().setParam(vcnName, speed, pitch, volume, ttsPath);
                        MicrosoftTextSpeechManager.getInstance().startVoice(text);
                        MicrosoftTextSpeechManager.getInstance().setListener(microsoftTtsListener);
                    }
                }

            }
        });
    }

    /**
     * Stops only the engine recorded in ttsRunningEngine, then answers the current TTS call with a
     * plain completion string. The engine is reset to NONE even if stopping threw. The param
     * argument is not read, which lets onDestroy pass null.
     */
    @JavascriptInterface
    public void stopTTS(final TalJsNativeParam param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ttsRunningEngine == TTS_ENGINE_XUNFEI) {
                        XunfeiTextSpeechManager.getInstance().stopSpeaking();
                    } else if (ttsRunningEngine == TTS_ENGINE_MICROSOFT) {
                        MicrosoftTextSpeechManager.getInstance().stopSynthesizing();
                    }
                    if (ttsParam != null && ttsParam.callBack != null) {
                        ttsParam.callBack.complete("停止文转音");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ttsRunningEngine = TTS_ENGINE_NONE;
            }
        });
    }

    @JavascriptInterface
    public void pauseTTS(final TalJsNativeParam param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Pausing is only requested from the xunfei engine. In every case the stored call
                // receives error code 0 with a pause message.
                if (isXunFei) {
                    XunfeiTextSpeechManager.getInstance().pauseSpeaking();
                }
                if (ttsParam != null && ttsParam.callBack != null) {
                    ttsParam.callBack.error(0, "暂停文转音");
                }
            }
        });
    }

    /**
     * Maps engine events onto the stored call. Init success becomes progress with status start and
     * speak begin becomes progress with play. Completion sends a complete with status end,
     * followed by a complete with success and the audio path. Init failure becomes an error with
     * the engine's code; pause, resume, progress, buffer and generic events are ignored.
     */
    XunfeiTtsListener xunfeiTtsListener = new XunfeiTtsListener() {
        @Override
        public void onSpeakBegin() {
            if (null != ttsParam && null != ttsParam.callBack) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("audioPath", ttsPath);
                resultMap.put("status", "play");

                ttsParam.callBack.progress(resultMap);
            }
        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(int code, String description) {
            if (null != ttsParam && null != ttsParam.callBack) {
                if (null != ttsParam && null != ttsParam.callBack) {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("status", "end");
                    ttsParam.callBack.complete(resultMap);
                }

                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("audioPath", ttsPath);
                resultMap.put("status", "success");
                ttsParam.callBack.complete(resultMap);
            }

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onInitSuccess() {
            if (null != ttsParam && null != ttsParam.callBack) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("audioPath", ttsPath);
                resultMap.put("status", "start");

                ttsParam.callBack.progress(resultMap);
            }
        }

        @Override
        public void onInitFail(int code) {
            if (null != ttsParam && null != ttsParam.callBack) {
                ttsParam.callBack.error(code, "初始化失败");
            }
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

    };


    /**
     * Same mapping for the other engine: synthesis start gives progress start, each synthesizing
     * event gives progress play, and completion gives end and then success with the path.
     * Connection and cancel events only call the base class.
     */
    MicrosoftTtsListener microsoftTtsListener = new MicrosoftTtsListener() {
        @Override
        public void connected() {
            super.connected();
        }

        @Override
        public void disconnected() {

        }

        @Override
        public void onSynthesisStarted() {
            if (null != ttsParam && null != ttsParam.callBack) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("audioPath", ttsPath);
                resultMap.put("status", "start");

                ttsParam.callBack.progress(resultMap);
            }
        }

        @Override
        public void synthesizing() {
            if (null != ttsParam && null != ttsParam.callBack) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("audioPath", ttsPath);
                resultMap.put("status", "play");

                ttsParam.callBack.progress(resultMap);
            }
        }

        @Override
        public void onSynthesisCanceled() {
            super.onSynthesisCanceled();
        }

        @Override
        public void onSynthesisCompleted() {
            if (null != ttsParam && null != ttsParam.callBack) {
                if (null != ttsParam && null != ttsParam.callBack) {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("status", "end");
                    ttsParam.callBack.complete(resultMap);
                }

                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("audioPath", ttsPath);
                resultMap.put("status", "success");
                ttsParam.callBack.complete(resultMap);
            }
        }
    };


    /**
     * Recognition limit in seconds. It stays 10 unless initializeSTT supplies a parsable
     * maxDuration, and the timeout waits maxDur * 1000 ms.
     */
    private int maxDur = 10;
    /**
     * True while recognition restarts after a finished sentence; it suppresses the start event and
     * a second timeout.
     */
    private boolean isContinue = false;
    /**
     * Kept so a later start can rebuild the engine after stopSTTInternal has released it.
     */
    private TalJsNativeParam sttInitParam;
    /**
     * Call that receives recognition progress, errors and the final end result.
     */
    private TalJsNativeParam sttParam;
    private SpeechManager2 speechManager;
    private SpeechOnlineParamEntity mSpeechOnlineParamEntity;
    /**
     * mp3 path set by each initSTTInternal and reported as audioPath.
     */
    private String sttPath = "";
    /**
     * True from a start until stopSTTInternal. While it is true, a finished sentence restarts
     * recognition.
     */
    private boolean isSpeaking = false;
    /**
     * Text of the sentences already finished in this session; new partial text is appended to it.
     */
    private String recognizeStrCache = "";
    /**
     * Cache plus the latest partial text. stopSTTInternal sends it as the final text and then
     * clears it.
     */
    String currentText = "";

    // 达到最大识别时长后停止识别
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            stopSTTInternal();
        }
    };

    /**
     * Receives recognizer callbacks; PCM buffers and volume updates are ignored.
     */
    EvaluatorOnlineListenerWithPCM evaluatorOnlineListener = new EvaluatorOnlineListenerWithPCM() {
        @Override
        public void onRecordPCMData(short[] pcmBuffer, int length) {
        }

        @Override
        public void onBeginOfSpeech() {
            XesLog.d(TAG, "STT onBeginOfSpeech");
            // The start event goes out only for a fresh start, not for the automatic restart after
            // each sentence.
            if (sttParam != null && sttParam.callBack != null && !isContinue) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("text", "");
                resultMap.put("status", "start");
                resultMap.put("audioPath", sttPath);
                sttParam.callBack.progress(resultMap);
            }
        }

        @Override
        public void onResult(ResultOnlineEntity resultEntity) {
            // Status 0 is a sentence result. Its text is appended to the cache, so cache "good "
            // plus "morning" gives "good morning", and sent with status ing. While the session is
            // active the cache takes the combined text and recognition restarts in continue mode,
            // so the next sentence builds on it. Empty text is dropped.
            if (resultEntity.getStatus() == 0) {
                if (sttParam != null && sttParam.callBack != null) {
                    String curString = resultEntity.getCurString();
                    if (TextUtils.isEmpty(curString)) {
                        return;
                    }
                    currentText = recognizeStrCache + curString;
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("text", currentText);
                    resultMap.put("status", "ing");
                    resultMap.put("audioPath", sttPath);
                    sttParam.callBack.progress(resultMap);
                    if (isSpeaking) {
                        // 一句识别结束但仍在说话，累计结果后继续识别
                        XesLog.d(TAG, "STT 识别一句，继续识别");
                        recognizeStrCache = currentText;
                        startSTTInternal(sttParam, true);
                    }
                }
            } else if (resultEntity.getStatus() == -100) {
                // -100 is reported to the page as an error with that code; session state is left
                // as it is.
                if (sttParam != null && sttParam.callBack != null) {
                    sttParam.callBack.error(resultEntity.getStatus(), "语音识别失败");
                }
                XesLog.d(TAG, "STT 识别失败");
            } else if (resultEntity.getStatus() == 1 && sttParam != null && sttParam.callBack != null) {
                // Status 1 sends the combined text as progress without touching the cache, so
                // later results still build only on finished sentences.
                String curString = resultEntity.getCurString();
                if (TextUtils.isEmpty(curString)) {
                    return;
                }
                currentText = recognizeStrCache + curString;
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("text", currentText);
                resultMap.put("status", "ing");
                resultMap.put("audioPath", sttPath);
                sttParam.callBack.progress(resultMap);
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
        }
    };

    @JavascriptInterface
    public void initializeSTT(final TalJsNativeParam param) {
        XesLog.d(TAG, "STT initializeSTT");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stores the param for later rebuilds and configures the engine on the UI thread;
                // nothing is sent to the page.
                sttInitParam = param;
                initSTTInternal(sttInitParam);
            }
        });
    }

    @JavascriptInterface
    public void startSTT(final TalJsNativeParam param) {
        XesLog.d(TAG, "STT startSTT");
        // A fresh start, so the start event is sent and the maxDur timeout is armed.
        mActivity.runOnUiThread(() -> startSTTInternal(param, false));
    }

    /**
     * Gets the SpeechManager2 instance, creates a new timestamped mp3 path and builds the
     * recognition settings. maxDuration is parsed as whole seconds: "15" sets maxDur to 15 and
     * passes "15" on. A missing or non-numeric value such as "abc" keeps the previous maxDur (10
     * at first) and passes that number as text instead. A null param or null data leaves
     * everything unchanged.
     */
    private void initSTTInternal(final TalJsNativeParam param) {
        if (param != null && param.data != null) {
            speechManager = SpeechManager2.getInstance(mContext.getApplicationContext());
            SpeechManager2.setAllowUseHwAsr(true);
            sttPath = AiFileUtils.getAiFilePath("stt_" + System.currentTimeMillis() + ".mp3");
            String maxDuration = param.data.optString("maxDuration");
            mSpeechOnlineParamEntity = new SpeechOnlineParamEntity();
            mSpeechOnlineParamEntity.setRecogType(3);
            mSpeechOnlineParamEntity.setIsNeedRecord(0);
            mSpeechOnlineParamEntity.setLocalSavePath(sttPath);
            mSpeechOnlineParamEntity.setVad_st_sil_sec("5");
            mSpeechOnlineParamEntity.setVad_pause_sec("5");
            try {
                maxDur = Integer.parseInt(maxDuration);
                XesLog.d(TAG, "initSTTInternal maxDur: " + maxDur);
            } catch (Exception e) {
                XesLog.et(TAG, "initSTTInternal: " + e);
                maxDuration = "" + maxDur;
            }
            mSpeechOnlineParamEntity.setVad_max_sec(maxDuration);
            mSpeechOnlineParamEntity.setAllowUseHwAsr(true);
            mSpeechOnlineParamEntity.setMult("1");
        }
    }

    /**
     * Rebuilds the engine from sttInitParam when it was released; otherwise it cancels any running
     * recognition before starting again. If initializeSTT was never called, sttInitParam is null,
     * the engine stays null, and nothing starts or is answered. Only a fresh start arms the
     * timeout, and continued restarts rely on the one already pending.
     */
    private void startSTTInternal(final TalJsNativeParam param, boolean isContinue) {
        XesLog.d(TAG, "STT startSTTInternal isContinue:" + isContinue);
        this.isContinue = isContinue;
        if (speechManager == null) {
            initSTTInternal(sttInitParam);
        } else {
            speechManager.cancel();
        }
        sttParam = param;
        if (mSpeechOnlineParamEntity != null && speechManager != null) {
            isSpeaking = true;
            speechManager.startRecog(mSpeechOnlineParamEntity, evaluatorOnlineListener);
            if (!isContinue) {
                // When the timeout fires it calls stopSTTInternal, which ends the session and
                // answers the page just as stopSTT does.
                AppMainHandler.postDelayed(runnable, maxDur * 1000L);
            }
        }
    }

    /**
     * Ends the session. It clears the flags and the sentence cache, then cancels, releases and
     * drops the engine, so the next start rebuilds it with a fresh mp3 path. It then completes
     * sttParam with status end, the accumulated text and the audio path. sttParam is kept, so a
     * repeated call completes it again with empty text.
     */
    private void stopSTTInternal() {
        XesLog.d(TAG, "STT stopSTTInternal");
        isSpeaking = false;
        isContinue = false;
        recognizeStrCache = "";
        if (speechManager != null) {
            speechManager.cancel();
            speechManager.release();
            speechManager = null;
        }
        if (sttParam != null && sttParam.callBack != null) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("text", currentText);
            resultMap.put("status", "end");
            resultMap.put("audioPath", sttPath);
            sttParam.callBack.complete(resultMap);
        }
        currentText = "";
    }

    @JavascriptInterface
    public void stopSTT(final TalJsNativeParam param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (runnable != null) {
                    // The pending timeout is removed first so it cannot fire later and end a newer
                    // session.
                    AppMainHandler.getHandler().removeCallbacks(runnable);
                }
                stopSTTInternal();
            }
        });
    }

    /**
     * Deletes the folder returned by AiFileUtils.getAiFile, from which the TTS and STT paths here
     * are requested. This happens only when the WebView currently shows an https URL; an empty URL
     * or any other scheme keeps the files.
     */
    private void removeAiFiles() {
        String url = mWebView.getUrl();
        if (!TextUtils.isEmpty(url) && url.startsWith("https://")) {
            XesFileUtils.deleteDir(AiFileUtils.getAiFile());
        }
    }

    @JavascriptInterface
    public void readGameSelectBook(TalJsNativeParam param) {
        // Broadcasts read_game_select_book_event with bookId, which is 0 when absent. A null param
        // or null data sends nothing, and no answer goes back.
        if (param == null || param.data == null) {
            return;
        }
        try {
            int bookId = param.data.optInt("bookId", 0);
            Intent intent = new Intent();
            intent.setAction("read_game_select_book_event");
            intent.putExtra("bookId", bookId);
            mActivity.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void readGameHideLoading(TalJsNativeParam param) {
        // Signals the end of loading in two ways: a plain string event on EventBus and a
        // broadcast. param is not read.
        EventBus.getDefault().post("readGameHideLoading");
        Intent intent = new Intent();
        intent.setAction("read_game_readGameHideLoading");
        mActivity.sendBroadcast(intent);
    }

    /**
     * Pending reward call, answered by completeReceivedReward when the last dialog closes.
     */
    private TalJsNativeParam receivedRewardParam;

    @JavascriptInterface
    public void readGameReceivedReward(TalJsNativeParam param) {
        // Parses the reward and extraReward arrays into RewardItem lists, then shows
        // H5RewardDialog on the main thread. Closing the dialog answers the page at once when
        // there are no extra rewards. Otherwise a FurnitureDialog shows the big icons of the first
        // two extra rewards and answers when it closes. An element that is not a JSON object makes
        // optJSONObject return null and toString throw; the exception is printed and nothing is
        // shown.
        try {
            receivedRewardParam = param;
            JSONArray rewardArray = param.data.optJSONArray("reward");
            JSONArray extraRewardArray = receivedRewardParam.data.optJSONArray("extraReward");
            final ArrayList<RewardItem> rewards = new ArrayList<>();
            boolean hasExtra = false;
            if (rewardArray != null) {
                for (int i = 0; i < rewardArray.length(); i++) {
                    JSONObject rewardItemJson = rewardArray.optJSONObject(i);
                    RewardItem rewardItem = JsonUtil.jsonToObject(rewardItemJson.toString(), RewardItem.class);
                    rewards.add(rewardItem);
                }
            }
            final ArrayList<RewardItem> extraRewards = new ArrayList<>();
            if (extraRewardArray != null) {
                for (int i = 0; i < extraRewardArray.length(); i++) {
                    JSONObject rewardItemJson = extraRewardArray.optJSONObject(i);
                    RewardItem rewardItem = JsonUtil.jsonToObject(rewardItemJson.toString(), RewardItem.class);
                    extraRewards.add(rewardItem);

                }
            }
            if (extraRewards.size() > 0) {
                hasExtra = true;
            }
            final boolean finalHasExtra = hasExtra;
            AppMainHandler.post(() -> {
                H5RewardDialog rewardDialog = new H5RewardDialog(mActivity, finalHasExtra, () -> {
                    if (!finalHasExtra) {
                        completeReceivedReward();
                        return;
                    }

                    FurnitureDialogBean furnitureDialogBean = new FurnitureDialogBean();
                    furnitureDialogBean.isLive = true;
                    FurnitureDialog furnitureDialog = new FurnitureDialog(mActivity);
                    if (extraRewards.size() > 0) {
                        furnitureDialogBean.stageFurniture1 = extraRewards.get(0).rewardBigIcon;
                    }
                    if (extraRewards.size() > 1) {
                        furnitureDialogBean.stageFurniture2 = extraRewards.get(1).rewardBigIcon;
                    }
                    furnitureDialog.initData(furnitureDialogBean, () -> completeReceivedReward());
                });
                String rewardPanelType = receivedRewardParam.data.optString("rewardPanelType");
                // The dialog and sound are skipped when the activity is finishing or destroyed,
                // and the page is then never answered.
                if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                    rewardDialog.showData(rewardPanelType, rewards);
                    MediaPlayerManager.getInstance().playAudio("rewardFinish", R.raw.audio_award_success, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers with result "1", sent as a string.
     */
    private void completeReceivedReward() {
        if (receivedRewardParam != null && receivedRewardParam.callBack != null) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("result", "1");
            receivedRewardParam.callBack.complete(resultMap);
        }
    }

    @JavascriptInterface
    public void readGameOrientationCard(TalJsNativeParam param) {
        if (param == null || param.data == null) {
            return;
        }
        // Broadcasts read_game_orientation_card with book id, task type, task id and plan id,
        // which default to 0 or empty text, then answers with an empty map.
        try {
            int bookId = param.data.optInt("bookId", 0);
            int taskType = param.data.optInt("taskType", 0);
            String taskUniqId = param.data.optString("taskUniqId", "");
            String planId = param.data.optString("planId", "");

            Intent intent = new Intent();
            intent.setAction("read_game_orientation_card");
            intent.putExtra("bookId", bookId);
            intent.putExtra("taskType", taskType);
            intent.putExtra("taskUniqId", taskUniqId);
            intent.putExtra("planId", planId);

            mActivity.sendBroadcast(intent);

            if (param != null && param.callBack != null) {
                Map<String, Object> resultMap = new HashMap<>();
                param.callBack.complete(resultMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void readGamePlayTime(TalJsNativeParam param) {
        // Reads today's values from ShareDataManager under keys made from the formatted date: date
        // text plus _max (default 60) and plus _current (default 0). maxIndulge is maxTime divided
        // by 60 with integer division, so 60 gives 1, 90 gives 1 and 30 gives 0.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dateFormat = new SimpleDateFormat("YYYY-MM-dd");
        }
        int maxTime = ShareDataManager.getInstance().getInt(dateFormat.format(date) + "_max", 60, 2);
        int currentTime = ShareDataManager.getInstance().getInt(dateFormat.format(date) + "_current", 0, 2);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("maxTime", maxTime);
        resultMap.put("currentTime", currentTime);
        resultMap.put("maxIndulge", maxTime / 60);
        param.callBack.complete(resultMap);
    }

    /**
     * 设置视频隐藏显示
     *
     * @param param
     */
    @JavascriptInterface
    public void homeVideoSetViewAlpha(final TalJsNativeParam param) {
        // Posts a VideoStatusBean with the page status (0 when absent) on EventBus; no answer is
        // sent.
        int status = param.data.optInt("status");
        VideoStatusBean videoStatusBean = new VideoStatusBean(status);
        EventBus.getDefault().post(videoStatusBean);
    }

    @JavascriptInterface
    public void downloadFile(final TalJsNativeParam param) {
        // File actions pass the whole param to the logic helper; downloadFile also passes null as
        // its second argument.
        mJsBridgeLogic.downloadFile(param,null);
    }
    @JavascriptInterface
    public void reciveH5Bury(final TalJsNativeParam param) {
        mJsBridgeLogic.reciveH5Bury(param);
    }

    @JavascriptInterface
    public void printFile(final TalJsNativeParam param) {
        mJsBridgeLogic.printFile(param);
    }

    @JavascriptInterface
    public void shareFile(final TalJsNativeParam param) {
        mJsBridgeLogic.shareFile(param);
    }

    @JavascriptInterface
    public void saveOnlineFile(final TalJsNativeParam param) {
        mJsBridgeLogic.saveOnlineFile(param);
    }

    @JavascriptInterface
    public void webviewLoadComplete(TalJsNativeParam param) {
        // Posted to the main handler so the host listener runs on the main thread. A missing param
        // or missing data is replaced by an empty JSON object, so the listener never receives null
        // from this path.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mJsBridgeDataCallback != null) {
                    JSONObject jsonObject = param != null && param.data != null ? param.data : new JSONObject();
                    mJsBridgeDataCallback.onJsDataCallback("webviewLoadComplete", jsonObject);
                }
            }
        });
    }

    @JavascriptInterface
    public void startCoursewareEvaluation(TalJsNativeParam param) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Forwards to the host listener on the main thread; unlike webviewLoadComplete,
                // data can arrive here as null.
                if (mJsBridgeDataCallback != null && param != null) {
                    mJsBridgeDataCallback.onJsDataCallback("startCoursewareEvaluation", param.data);
                }
            }
        });
    }

    /**
     * Host-side listener for events the bridge passes out instead of handling itself; action is
     * the name of the bridge method or event.
     */
    public interface JsBridgeDataCallback {
        void onJsDataCallback(String action, JSONObject param);
    }

    public void setJsBridgeDataCallback(JsBridgeDataCallback jsBridgeDataCallback) {
        this.mJsBridgeDataCallback = jsBridgeDataCallback;
    }

    /**
     * 学习机开始录音
     */
    @JavascriptInterface
    public void learnMachineStartRecord(final TalJsNativeParam param) {
        mJsBridgeLogic.learnMachineStartRecord(param);
    }

    @JavascriptInterface
    public void learnMachineStopRecord(final TalJsNativeParam param) {
        mJsBridgeLogic.learnMachineStopRecord(param);
    }

    /**
     * Gyro updates are handled by the logic helper; the start call also passes mContext.
     */
    @JavascriptInterface
    public void startGyroUpdate(final TalJsNativeParam param) {
        mJsBridgeLogic.startGyroUpdate(param, mContext);
    }

    @JavascriptInterface
    public void stopGyroUpdate(final TalJsNativeParam param) {
        mJsBridgeLogic.stopGyroUpdate();
    }

    @JavascriptInterface
    public void webViewBouncesEnable(final TalJsNativeParam param) {

    }

    @JavascriptInterface
    public void copyText(final TalJsNativeParam param) {
        // Puts the text on the clipboard as a plain-text clip with no label; missing text copies
        // an empty string. No answer is sent.
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, param.data.optString("text"));
        cm.setPrimaryClip(clipData);
    }

    /**
     * 打开摄像头，webrtc本地输出
     * @param param
     */
    @JavascriptInterface
    public void startLocalRtcCamera(final TalJsNativeParam param) {
        // Starts the camera only when permission id 201 is already held at call time. Otherwise
        // the page gets error -1 right away. The prompt's callbacks are empty, so a grant made in
        // that prompt does not start the camera.
        int[] ids = {201};
        if (XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {

            }

            @Override
            public void onFinish() {

            }
        }, ids)) {
            if (mLocalWebRtcControl != null) {
                mLocalWebRtcControl.startLocalRtcCamera(mContext);
            }
        } else {
            param.callBack.error(-1, "摄像头没有权限");
        }
    }

    /**
     * 停止本地RTC
     * @param param
     */
    @JavascriptInterface
    public void stopLocalRtcCamera(final TalJsNativeParam param) {
        // Stops the local RTC camera without answering the page; onDestroy makes the same call.
        if (mLocalWebRtcControl != null) {
            mLocalWebRtcControl.stopLocalRtcCamera();
        }
    }

    /**
     * 获取Xpad CPS数据
     * @param param
     */
    @JavascriptInterface
    public void getXpadCPSData(final TalJsNativeParam param) {
        mJsBridgeLogic.getXpadCPSData(param);
    }


    /**
     * One-shot listener for the capture upload broadcast. It answers talJsNativeParam with url,
     * adding duration and cover when requestCode is 11. It then unregisters the current receiver
     * and clears the field, so a later capture call registers a fresh one. With no stored param
     * the broadcast is only logged before unregistering.
     */
    private class StudycenterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // requestCode is 0 when the extra is missing, which leaves out duration and cover.
            int requestCode = intent.getIntExtra("requestCode", 0);
            XesLog.dt(TAG, "StudycenterReceiver:request=" + requestCode);
            if (null != talJsNativeParam) {
                Map<String, Object> resultMap = new HashMap<>();
                try {
                    String url = intent.getStringExtra("url");
                    int duration = intent.getIntExtra("duration", 0);
                    XesLog.dt(TAG, "StudycenterReceiver:rq=" + requestCode + ",du=" + duration + ",url=" + url);
                    resultMap.put("url", url);
                    if (requestCode == 11) {
                        resultMap.put("duration", duration);
                        resultMap.put("cover", intent.getStringExtra("cover"));
                    }
                    talJsNativeParam.callBack.complete(resultMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null != studycenterReceiver) {
                try {
                    mActivity.unregisterReceiver(studycenterReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                studycenterReceiver = null;
            }
        }
    }

    /**
     * The registered capture receiver, or null. openCameraPage, openVideoRecordPage, the receiver
     * itself and onDestroy all unregister it and set it to null.
     */
    StudycenterReceiver studycenterReceiver;

}
