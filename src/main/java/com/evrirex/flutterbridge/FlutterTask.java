/*
 * Connects the app to FlutterBoost and to the Flutter event bridge. One lazily created instance is
 * used: start() calls run(), which makes a GuardianBll for the top activity, sets up FlutterBoost
 * with a delegate, and then initializes the event sender and the event receiver. stop() releases
 * the receiver and then the sender, and leaves FlutterBoost set up. When Flutter asks for a native
 * page, the delegate acts on the page name: "browser" opens a web page or plays a local mp4, and
 * "personal/settingJump" handles the settings actions. Some of those actions send events back to
 * Flutter through FlutterBridgeUtils so it can refresh its state. Flutter pages open in
 * FlutterBoostActivity on a cached engine.
 */
package com.evrirex.flutterbridge;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.AppInfoEntity;
import com.evrirex.common.manager.entity.GuardianConfigBean;
import com.evrirex.common.manager.guardian.GuardianBll;
import com.evrirex.contentcommon.R;
import com.evrirex.flutterbridge.bridge.FlutterEventReceiver;
import com.evrirex.flutterbridge.bridge.FlutterEventSender;
import com.evrirex.flutterbridge.http.SettingBll;
import com.evrirex.flutterbridge.utils.FlutterBridgeUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.frameutils.view.XesActivityUtils;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class FlutterTask extends Task {
    private static final String TAG = "FlutterTask";
    private GuardianBll guardianBll;
    /**
     * The holder class is initialized on first use of getInstance, start or stop, so INSTANCE is
     * created once and only when needed.
     */
    private static final class InstanceHolder{
        private static  final FlutterTask INSTANCE  = new FlutterTask();
    }

    public static FlutterTask getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static void start(){
        // Calls run on the caller's thread directly, so the caller has to be on the main thread.
        InstanceHolder.INSTANCE.run();
    }

    public static void stop(){
        // Releases only the event bridge; FlutterBoost stays set up.
        InstanceHolder.INSTANCE.destroy();
    }

    @Override
    public void run() {
        Log.d(TAG,"FlutterTask run method");
        // Captures whatever activity is on top when run is called; getUserContent does nothing
        // until this has happened.
        guardianBll = new GuardianBll(XesActivityUtils.getTopActivity());
        initFlutter();
        // The bridge is initialized after FlutterBoost is set up; destroy releases the two in the
        // reverse order.
        FlutterEventSender.getInstance().init();
        FlutterEventReceiver.getInstance().init();
    }

    @Override
    public boolean runOnMainThread() {
        // Marks this task as one to run on the main thread, where FlutterBoost setup and dialog
        // work take place.
        return true;
    }

    private void initFlutter() {
        // The application context is cast to Application; the final lambda is an empty engine
        // callback.
        FlutterBoost.instance().setup((Application) BaseApplication.getContext(), new FlutterBoostDelegate() {

            @Override
            public void pushNativeRoute(FlutterBoostRouteOptions options) {
                // An empty page name, or a name not matched below, does nothing.
                if (!TextUtils.isEmpty(options.pageName())) {
                    switch (options.pageName()) {
                        case "browser":
                            //混合栈webView
                            String url = (String) options.arguments().get("url");
                            String shareTitle = (String) options.arguments().get("title");
                            String shareUrl = (String) options.arguments().get("shareUrl");
                            boolean hideShareButton = false;
                            // hideShareButton defaults to false when the argument is missing; when
                            // present it is cast to boolean.
                            if(options.arguments().get("hideShareButton") != null) {
                                hideShareButton = (boolean) options.arguments().get("hideShareButton");
                            }
                            // Keys are added only when set, so the browser falls back to its own
                            // defaults for a missing title or flag.
                            Bundle bundle =new Bundle();
                            if (!TextUtils.isEmpty(shareTitle)) {
                                bundle.putString("shareFixedTitle", shareTitle);
                            }
                            if(hideShareButton) {
                                bundle.putBoolean("hideShareButton", true);
                            }
                            // A null or unparseable url throws MalformedURLException, which is
                            // caught; the original url is then passed to openBrowser unchanged.
                            try {
                                URL urlStr = new URL(url);
                                String host = urlStr.getHost();
                                // 本地文件地址去掉查询参数，mp4 走横屏视频页
                                if (!TextUtils.isEmpty(url) && url.startsWith("file://")) {
                                    // Rebuilding from protocol, host and path drops the query
                                    // string and the fragment of a local file URL.
                                    url = new URL(urlStr.getProtocol(), urlStr.getHost(), urlStr.getPath()).toString();
                                    String path = urlStr.getPath();
                                    // A local .mp4 opens the landscape video page and returns
                                    // before the browser; other local files open in the browser
                                    // with the trimmed url.
                                    if (path.endsWith(".mp4")) {
                                        startLandVideo(url, shareTitle);
                                        return;
                                    }
                                }
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            // Reached for non-file URLs, for local files that are not mp4, and
                            // after a parse failure.
                            BrowserActivity.openBrowser(XesActivityUtils.getTopActivity(), url, bundle);
                            break;
                        case "personal/settingJump":
                            // A missing type or an unmatched value does nothing.
                            String type = (String) options.arguments().get("type");
                            if (!TextUtils.isEmpty(type)) {
                                if(type.equals("parentType")) {
                                    // Fetches the guardian config and then opens the parental
                                    // supervision page that matches it.
                                    getUserContent();
                                }else if (type.equals("clearCacheType")){
                                    VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(XesActivityUtils.getTopActivity(),
                                            XesActivityUtils.getTopActivity().getApplication(),false,2);
                                    // The handler runs on the main looper, so the result that the
                                    // cache clearing posts is handled on the UI thread: 1 shows a
                                    // success toast, 2 a failure toast, and both send a
                                    // clearCacheSize event on CommonInfo so Flutter refreshes the
                                    // size it shows; any other value is ignored.
                                    Handler handler = new Handler(Looper.getMainLooper()){
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);
                                            switch (msg.what){
                                                case 1: XesToastUtils.showToast("图片语音清理成功！文字占用空间极小，不用担心哦~");
                                                    break;
                                                case 2: XesToastUtils.showToast("竟然清理失败了，请再试试");
                                                    break;
                                                default:
                                                    break;
                                            }
                                            // Flutter is told to refresh the cache size once the
                                            // clearing job has finished.
                                            if (msg.what == 1 || msg.what == 2) {
                                                Map<Object, Object> map = new HashMap<>();
                                                map.put("type","clearCacheSize");
                                                FlutterBridgeUtils.sendEventToFlutter("CommonInfo",map);
                                            }
                                            super.handleMessage(msg);
                                        }
                                    };
                                    verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Clearing starts only after the user confirms, runs
                                            // on the IO pool, and reports back through the
                                            // handler.
                                            ThreadPoolExecutorUtil.getIOThreadPoolExecutor().execute(new SettingBll.ClearRunnable(handler));
                                        }
                                    });
                                    verifyCancelAlertDialog.initInfo("清理聊天存储空间","聊天记录中的全部图片和语音将被清除，不可恢复，是否继续？",200).showDialog();
                                }else if(type.equals("anomalyLogType")){
                                    // The click is reported as soon as the option is chosen,
                                    // before the user confirms or cancels.
                                    XrsBury.clickBury(XesActivityUtils.getTopActivity().getResources().getString(R.string.me_click_05_02_009));
                                    VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(XesActivityUtils.getTopActivity(),
                                            XesActivityUtils.getTopActivity().getApplication(),false,2);
                                    verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The upload starts only on confirm, using a
                                            // SettingBll made for the activity on top at that
                                            // moment.
                                            new SettingBll(XesActivityUtils.getTopActivity()).uploadErrorFile();
                                        }
                                    });
                                    verifyCancelAlertDialog.initInfo("上传错误日志","您确认要上传错误日志吗？",200).showDialog();
                                }else if(type.equals("useWifiType")){
                                    //仅在Wi-Fi环境下使用流量提醒
                                    AppInfoEntity appInfoEntity = AppBll.getInstance().getAppInfoEntity();
                                    // Reports the state the user is switching to: "0" when
                                    // Wi-Fi-only is on and is being turned off, "1" when it is
                                    // being turned on.
                                    XrsBury.clickBury(XesActivityUtils.getTopActivity().getResources().getString(R.string.me_click_05_02_004),appInfoEntity.isNotificationOnlyWIFI() ? "0" : "1");
                                    // Turning Wi-Fi-only off takes effect at once; turning it on
                                    // needs confirmation, and the setting is saved only on
                                    // confirm.
                                    if(appInfoEntity.isNotificationOnlyWIFI()){
                                        AppBll.getInstance().saveNotificationOnlyWIFI(false);
                                    }else {
                                        VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(XesActivityUtils.getTopActivity(),
                                                XesActivityUtils.getTopActivity().getApplication(),false,1);
                                        verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                AppBll.getInstance().saveNotificationOnlyWIFI(true);
                                            }
                                        });
                                        //取消时通知Flutter刷新开关状态
                                        verifyCancelAlertDialog.setCancelBtnListener(view -> {
                                            Map<Object, Object> map = new HashMap<>();
                                            map.put("type","useWifiType");
                                            FlutterBridgeUtils.sendEventToFlutter("NetSettingInfo",map);
                                        });
                                        verifyCancelAlertDialog.setVerifyShowText("开启").
                                                initInfo("开启后您将只能在WI-FI环境下看课或者下载，是否开启？", 200)
                                                .showDialog();
                                    }
                                }else if(type.equals("changeTo4g")){
                                    //2G/3G/4G环境下使用流量提醒
                                    AppInfoEntity appInfoEntity = AppBll.getInstance().getAppInfoEntity();
                                    // Reports "0" when the mobile data alert is on and is being
                                    // turned off, and "1" when it is being turned on.
                                    XrsBury.clickBury(XesActivityUtils.getTopActivity().getResources().getString(R.string.me_click_05_02_005),appInfoEntity.isNotificationMobileAlert() ? "0" : "1");
                                    // This runs the other way round from the Wi-Fi option: turning
                                    // the alert off needs confirmation, and turning it on is saved
                                    // at once.
                                    if(appInfoEntity.isNotificationMobileAlert()){
                                        VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(XesActivityUtils.getTopActivity(),
                                                XesActivityUtils.getTopActivity().getApplication(),false,1);
                                        verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                AppBll.getInstance().saveNotificationMobileAlert(false);
                                            }
                                        });
                                        //取消时通知Flutter刷新开关状态
                                        verifyCancelAlertDialog.setCancelBtnListener(view -> {
                                            Map<Object, Object> map = new HashMap<>();
                                            map.put("type","changeTo4g");
                                            FlutterBridgeUtils.sendEventToFlutter("NetSettingInfo",map);
                                        });
                                        //关闭提醒
                                        verifyCancelAlertDialog.setVerifyShowText("关闭提醒").
                                                initInfo("在3G/4G环境下看课可能会产生巨额的数据流量费用，建议您开启提醒。", 200)
                                                .showDialog();
                                    }else {
                                        AppBll.getInstance().saveNotificationMobileAlert(true);
                                    }
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                // Opens the Flutter page on the cached engine with a transparent background;
                // because the engine is not destroyed with the activity, it stays available for
                // later pages. The page name is used as the url and the arguments as its
                // parameters.
                Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                        .destroyEngineWithActivity(false)
                        .uniqueId(options.uniqueId())
                        .url(options.pageName())
                        .urlParams(options.arguments())
                        .build(FlutterBoost.instance().currentActivity());
                // Both building and starting the intent use FlutterBoost's current activity, so a
                // foreground activity must exist.
                FlutterBoost.instance().currentActivity().startActivity(intent);
            }
        }, engine -> {
        });
    }

    private void getUserContent(){
        // Does nothing if run has not created guardianBll yet.
        if(guardianBll == null) return;
        guardianBll.getGuardianConfig(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Only the first callback value is read; a null config opens no page.
                GuardianConfigBean guardianConfigBean = (GuardianConfigBean) objData[0];
                if (guardianConfigBean != null) {
                    // When a password is already set, the password page opens with passwordType 2;
                    // otherwise the supervision model page opens.
                    if (guardianConfigBean.isIsSetPassword()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("passwordType", 2);
                        EvriRexRouter.startModule(XesActivityUtils.getTopActivity(), "/contentbase/ParentalSupervisionPasswordActivity/xrsmodule", bundle);
                    } else {
                        EvriRexRouter.startModule(XesActivityUtils.getTopActivity(), "/contentbase/ParentalSupervisionModelActivity/xrsmodule");
                    }
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // The failure message from the request is shown to the user as it is.
                XesToastUtils.showToast(failMsg);
            }
        });
    }

    private void startLandVideo(String videoUrl, String videoTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("videoTitle", videoTitle);
        // The path is opened without an activity, unlike the parental pages, which pass the top
        // activity.
        EvriRexRouter.startModule("/learningcenter/landvideo", bundle);
    }

    private void destroy() {
        // Releases in the reverse of the order used in run: receiver first, then sender.
        FlutterEventReceiver.getInstance().release();
        FlutterEventSender.getInstance().release();
    }
}
