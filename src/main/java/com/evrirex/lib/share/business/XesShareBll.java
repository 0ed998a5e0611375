/*
 * Runs one share action from an Android activity to WeChat, QQ, QZone, Douyin, Xiaohongshu, the
 * clipboard, the gallery or another app. The constructor creates each SDK client, subscribes to
 * EventBus and registers broadcast receivers. share() then dispatches on the target type. Per
 * share type it loads images, writes temporary files and sends the SDK request, mostly from
 * ImageLoader callbacks and a thread pool. Results arrive through the WeChat-back broadcast,
 * EventBus events and the QQ and Xiaohongshu callbacks. They end either in onDestroy(code), which
 * maps 1 to success, 2 to cancel and 3 to failure, or in direct XesShareListener calls.
 * setDefaultData builds the target list from a bitmask or an ordered list, and oneKeyShare shares
 * straight to the first entry.
 */
package com.evrirex.lib.share.business;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.TitleObject;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.core.XhsShareSdk;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;
import com.xingin.xhssharesdk.model.sharedata.XhsVideoInfo;
import com.xingin.xhssharesdk.model.sharedata.XhsVideoResourceBean;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.AndroidFileUtils;
import com.evrirex.lib.frameutils.file.XesFilePathProvider;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.share.R;
import com.evrirex.lib.share.ShareRecordManager;
import com.evrirex.lib.share.XesShareActivity;
import com.evrirex.lib.share.XesShareConfig;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.entity.XhsImageEntity;
import com.evrirex.lib.share.entity.XhsVideoEntity;
import com.evrirex.lib.share.event.XesShareEvent;
import com.evrirex.lib.share.listener.XesLoadImageListener;
import com.evrirex.lib.share.listener.XesShareInterceptorListener;
import com.evrirex.lib.share.listener.XesShareItemClickListener;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.share.process.BrowserProcessShareMessengerClient;
import com.evrirex.lib.share.utils.ProcessUtils;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XesShareBll {
    /**
     * Compile-time false, so registerXhsShare turns Xiaohongshu SDK logging off through
     * setEnableLog.
     */
    public final static boolean isTest = false;
    private final static String TAG = "XesShareBll";

    /**
     * Action of the broadcast whose int extra xesCode is passed to onDestroy. The constructor
     * registers its receiver on the application context. Both action fields are public static and
     * not final, so other code can change them before an instance is built.
     */
    public static String BROADCAST_WX_BACK = "android.intent.action.wxBack";
    /**
     * Action the constructor listens for when the host activity is an XesShareActivity; receiving
     * it runs release().
     */
    public static String ACTION_ACTIVITY_FINISH = "action_activity_finish";

    /**
     * Process-wide flag that only a successful Xiaohongshu registration sets.
     * xhsShareFromOtherProcessToMainProcess reads it to register lazily before sharing. Nothing in
     * this class sets it back to false.
     */
    private static boolean isXhsInited = false;
    /**
     * Activity that started the share. It supplies SDK calls, resources, toasts and the
     * application context the receivers are registered on.
     */
    protected Activity mContext;
    /**
     * Event names passed to UmsAgentManager.umsAgentDebug: umsShareAgent uses the first and
     * umsShareSuccess the second.
     */
    String SHARE_ANDROID = "xesShare_android";
    String SHARE_ANDROID_UMS = "xes_share_android_ums";
    /**
     * WeChat API client. It stays null when the constructor gets an empty WeChat id, and every
     * WeChat method dereferences it, so those paths need a WeChat id.
     */
    IWXAPI mApi;
    /**
     * QQ SDK instance, created only when AppSDkInfo returns a QQ app id. QQShare and QZoneShare
     * stop with code 3 when it is null.
     */
    Tencent mTencent;
    /**
     * Payload of the current share. share() or setShareEntity sets it, and later asynchronous
     * steps read it, such as loadImage, loadImageListener and onDouYinShare.
     */
    ShareEntity mShareEntity;
    /**
     * Target picked in the current share(). onDestroy reads its type to report which target
     * finished, and uses 0 while it is still null.
     */
    XesShareEntity mXesShareEntity;
    /**
     * Receiver for ACTION_ACTIVITY_FINISH, created only when the host is an XesShareActivity.
     * Otherwise it stays null, and onDestroy and release check for that before unregistering.
     */
    BroadcastReceiver broadcastReceiver;
    /**
     * Callback handed to the QQ SDK. A caller can supply one through setIUiListener; otherwise
     * qqShareListenerCheck creates a default one on the first QQ share.
     */
    IUiListener mIUiListener;
    /**
     * Loading-indicator state shown while loadImage fetches the share picture. Each callback path
     * marks it done before handing control on.
     */
    private DataLoadEntity dataLoadEntity;
    /**
     * Caller's result listener; its subtype changes the flow. An XesShareInterceptorListener can
     * veto WeChat and Xiaohongshu shares, and an XesShareItemClickListener is told which share
     * type is about to be sent.
     */
    XesShareListener xesShareListener;
    /**
     * Receiver for BROADCAST_WX_BACK. onDestroy unregisters it; release does not.
     */
    BroadcastReceiver wxBackReceiver;
    /**
     * Douyin client: either the one passed to the constructor or one built from AppSDkInfo's
     * Douyin app id.
     */
    private DouYinOpenApi douyinOpenApi;
    /**
     * Optional permission hook shared by all instances. When it is set, image saving and loading
     * first ask it for permission request 205 and stop if it refuses.
     */
    public static XesSharePermission sharePermission;

    /**
     * Creates every SDK client and teardown hook, so an instance must exist before share() and is
     * bound to the given activity. It registers with EventBus first, so onShareFinishEvent and
     * onDouYinShare can fire as soon as construction ends. Xiaohongshu is registered directly in
     * the main process and through BrowserProcessShareMessengerClient in any other process. The
     * instance releases itself when the host activity is destroyed, or, for an XesShareActivity
     * host, when the finish broadcast arrives.
     */
    public  XesShareBll(Activity context, String wxAppID, String qqAppID, String xhsAppKey,
                         DouYinOpenApi douYinOpenApi){
        mContext = context;
        String qqAppIdNew = AppSDkInfo.getQQAppId();
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(wxAppID)) {
            mApi = WXAPIFactory.createWXAPI(mContext, wxAppID);
            mApi.registerApp(wxAppID);
        }
        // The Tencent instance uses the package name plus .fileprovider as its FileProvider
        // authority, the same authority that getUri and shareFileToQQ build.
        if (!TextUtils.isEmpty(qqAppIdNew)) {
            mTencent = Tencent.createInstance(qqAppIdNew, mContext.getApplicationContext(), context.getApplicationContext()
                    .getPackageName() + ".fileprovider");
            Tencent.setIsPermissionGranted(true);
        }
        // A client passed in by the caller is reused as is. Otherwise the factory is first
        // initialised with AppSDkInfo's Douyin app id and then asked for a client.
        if (douYinOpenApi == null){
            DouYinOpenConfig config = new DouYinOpenConfig(AppSDkInfo.getDouyinAppId());
            DouYinOpenApiFactory.init(config);
            douyinOpenApi = DouYinOpenApiFactory.create(context);
        } else {
            douyinOpenApi = douYinOpenApi;
        }
        // 注册小红书
        if (!TextUtils.isEmpty(xhsAppKey)) {
            // Only the main process registers the Xiaohongshu SDK itself. Other processes send the
            // key to the main process through the messenger client, and xhsShare forwards their
            // shares the same way.
            if (ProcessUtils.isMainProcess(mContext)) {
                registerXhsShare(xhsAppKey, null);
            } else {
                BrowserProcessShareMessengerClient.sendRegisterMessage(xhsAppKey);
            }
        }
        // 注册销毁回调
        Application application = context.getApplication();
        // For an ordinary host, a lifecycle callback watches for that activity's destruction. An
        // XesShareActivity host relies on the finish broadcast instead.
        if (!(context instanceof XesShareActivity)){
            // The application holds this anonymous callback, and the callback holds this instance
            // through release(), until the host activity is destroyed.
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // The callback is told about every activity in the application, so it compares
                    // against the host. It unregisters itself before releasing, so no callback
                    // keeps referring to this instance afterwards.
                    if (context == activity){
                        application.unregisterActivityLifecycleCallbacks(this);
                        release();
                    }
                }
            });
        } else {
            IntentFilter intentFilter = new IntentFilter(ACTION_ACTIVITY_FINISH);
            // Any ACTION_ACTIVITY_FINISH broadcast releases this instance; nothing checks which
            // activity finished.
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    release();
                }
            };
            // Registered on the application context, so it is not removed along with the activity
            // and must be unregistered explicitly by onDestroy or release.
            mContext.getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
        }
        // Registered for every host. The WeChat-back broadcast carries the result in xesCode, and
        // a missing extra gives 0. onDestroy matches 0 to no listener callback but still logs the
        // result and tears down.
        IntentFilter filter = new IntentFilter(BROADCAST_WX_BACK);
        wxBackReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int xesCode = intent.getIntExtra("xesCode", 0);
                System.out.print("share_realesexesCode:"+xesCode);
                onDestroy(xesCode);
            }
        };
        //注册广播接收者
        mContext.getApplicationContext().registerReceiver(wxBackReceiver, filter);
    }

    /**
     * 初始化分享的准备设置
     *
     * @param context   上下文
     * @param wxAppID   微信的appId
     * @param qqAppID qq分享的id
     */
    public XesShareBll(final Activity context, String wxAppID, String qqAppID){
        // Delegates with no Xiaohongshu key and no Douyin client, so Xiaohongshu is not registered
        // and a Douyin client is built from configuration.
        this(context, wxAppID, qqAppID, null, null);
    }

    /**
     * 初始化分享的准备设置
     *
     * @param context   上下文
     * @param wxAppID   微信的appId
     * @param qqAppID qq分享的id
     * @param xhsAppKey 小红书分享的appKey
     */
    public XesShareBll(final Activity context, String wxAppID, String qqAppID, String xhsAppKey){
        // Delegates with no Douyin client, so one is built from AppSDkInfo's Douyin app id.
        this(context, wxAppID, qqAppID, xhsAppKey, null);
    }

    /**
     * 初始化分享的准备设置
     *
     * @param context   上下文
     * @param wxAppID   微信的appId
     * @param qqAppID qq分享的id
     * @param douYinOpenApi 抖音的OpenApi
     */
    public XesShareBll(final Activity context, String wxAppID, String qqAppID, DouYinOpenApi douYinOpenApi){
        // Delegates with no Xiaohongshu key, so this instance does not register the Xiaohongshu
        // SDK.
        this(context, wxAppID, qqAppID, null, douYinOpenApi);
    }

    /**
     * 注册小红书分享
     *
     * @param xhsAppKey 小红书分享的appKey
     */
    public static void registerXhsShare(String xhsAppKey, XhsShareRegisterCallback xhsShareRegisterCallback) {
        // Static, so it can run without an instance, as the cross-process path needs. The
        // FileProvider authority handed to the SDK has to match the app's declared FileProvider
        // for shared files to resolve.
        Application application = ContextManager.getApplication();
        String authority = application.getPackageName() + ".fileprovider";
        XhsShareSdk.registerApp(ContextManager.getContext(), xhsAppKey,
                new XhsShareGlobalConfig()
                        .setEnableLog(isTest)
                        .setFileProviderAuthority(authority)
                        .setCacheDirPath(XesFilePathProvider.getCachePath())
                        .setClearCacheWhenShareComplete(true)
                        .setClearCacheWhenShareComplete(true),
                new XhsShareRegisterCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "onSuccess: 小红书分享注册成功");
                        // The flag is set before the caller's callback runs, so that callback can
                        // share at once. Errors are logged and forwarded without touching the
                        // flag.
                        isXhsInited = true;
                        if (xhsShareRegisterCallback != null) {
                            xhsShareRegisterCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int i, String message, Exception e) {
                        Log.e(TAG, "onError: 小红书分享注册失败\n" + message);
                        if (xhsShareRegisterCallback != null) {
                            xhsShareRegisterCallback.onError(i, message, e);
                        }
                    }
                });
    }


    /**
     * Reports the final result and detaches this instance. xesCode 1 calls onSuccess, 2 onCancel
     * and 3 onFailed, each with the current target type, or 0 when no share() has run. Any other
     * code notifies no listener. The result is then logged through umsShareSuccess, and EventBus
     * and both receivers are unregistered, so this instance hears no further events or broadcasts.
     */
    public void onDestroy(int xesCode){
        int type = 0;
        if (mXesShareEntity != null){
            type =  mXesShareEntity.getType();
        }
        if(xesShareListener!=null){
            if (1 == xesCode) {
                xesShareListener.onSuccess(type);
            } else if (3 == xesCode) {
                xesShareListener.onFailed(type);
            } else if (2 == xesCode){
                xesShareListener.onCancel(type);
            }
        }
        // Logging comes after the listener branch, so it runs even with no listener and for codes
        // that notify nobody.
        umsShareSuccess(mXesShareEntity, mShareEntity, xesCode);
        EventBus.getDefault().unregister(this);
        // Unregistering a receiver that is not registered throws IllegalArgumentException. The
        // catch absorbs that when a receiver was already removed, for example by release or an
        // earlier onDestroy.
        try{
            if(broadcastReceiver != null){
                mContext.getApplicationContext().unregisterReceiver(broadcastReceiver);
            }
            if(wxBackReceiver != null){
                mContext.getApplicationContext().unregisterReceiver(wxBackReceiver);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Lighter teardown used when the host goes away. It drops the EventBus subscription and the
     * finish receiver, leaves wxBackReceiver registered and reports no result.
     */
    public void release(){
        EventBus.getDefault().unregister(this);
        try{
            if(broadcastReceiver != null){
                mContext.getApplicationContext().unregisterReceiver(broadcastReceiver);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 处理分享结束事件
     *
     * @param event 发起页面那边返回的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareFinishEvent(XesShareEvent.OnShareFinishEvent event) {
        // Same path as the WeChat-back broadcast: the event's code goes straight to onDestroy, on
        // the main thread because of ThreadMode.MAIN.
        int xesCode = event.getCode();
        System.out.print("share_realesexesCode:"+xesCode);
        onDestroy(xesCode);
    }

    /**
     * Receives the Douyin result over EventBus; openDouYin itself posts code 0 when it fails. Only
     * a one-key share reports here, using 2048, the value of the Douyin entry in setDefaultData,
     * so the caller can tell which target finished. Code 1 counts as success and any other code as
     * failure. mShareEntity must be set before such an event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDouYinShare(XesShareEvent.OnShareDouYin event) {
        int code = event.getCode();
        Log.e("douyinShare", "onDouYinShare:fragment "+code);
        if (xesShareListener != null && mShareEntity.isOneKeyShare()){
            if (code == 1){
                xesShareListener.onSuccess(2048);
            } else {
                xesShareListener.onFailed(2048);
            }

        }
    }

    /**
     * Lets a caller supply the payload for methods that read mShareEntity without going through
     * share(), such as loadImageToFileAndSave.
     */
    public void setShareEntity(ShareEntity shareEntity){
        this.mShareEntity = shareEntity;
    }

    /**
     * 分享到各个平台
     */
    public void share(XesShareEntity xesShareEntity, ShareEntity shareEntity){
        // Both entities are stored first because asynchronous callbacks and onDestroy read them
        // later.
        this.mXesShareEntity = xesShareEntity;
        this.mShareEntity = shareEntity;
        // The share count is recorded before dispatch, whether or not the share later succeeds.
        if (ShareRecordManager.getInstance().getShareRecord()!=null){
            ShareRecordManager.getInstance().getShareRecord().addShareCount(xesShareEntity, shareEntity);
        }
        // Dispatches on target type: 1 and 2 go to WeChat (1 to a chat, 2 to the timeline, by the
        // scene each WeChat method picks). 3 copies the link, 4 is QQ, 5 QZone, 6 saves an image
        // and 8 saves the business-card image. 9 opens the local file in another app, 12 is Douyin
        // and 13 Xiaohongshu. Every other type does nothing here, including 7, 10 and 11, which
        // setDefaultData creates.
        switch(xesShareEntity.getType()){
            case 1:
            case 2: {
                // The WeChat dispatch runs before the analytics event, and the event is still sent
                // when wxShare stops because WeChat is missing or an interceptor vetoed.
                wxShare(xesShareEntity, shareEntity);
                if (1 == xesShareEntity.getType()) {
                    // With extra parameters, the business-info object is built from the map. For
                    // example, {a=1, b=2} becomes "businessinfo$json":{"a":"1","b":"2"}. Each pair
                    // ends in a comma and the map is non-empty here, so deleteCharAt always has a
                    // trailing comma to drop before the braces close. Without the map, only the
                    // business id is sent.
                    if (shareEntity.getMapUmsParam() != null && shareEntity.getMapUmsParam().size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("{\"levelone\":\"099\",\"leveltwo\":\"03\",\"levelthree\":\"001\",\"businessinfo$json\":{");
                        for (Map.Entry<String, String> entry : shareEntity.getMapUmsParam().entrySet()) {
                            sb.append("\"").append(entry.getKey()).append("\":\"").append(entry.getValue()).append("\",");
                        }
                        sb.deleteCharAt(sb.length() - 1);
                        sb.append("}}");
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, sb.toString());
                    } else {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, "{\"levelone\":\"099\",\"leveltwo\":\"03\",\"levelthree\":\"001\",\"businessinfo$json\":{\"businesstype\":\"" + shareEntity.getBusinessId() + "\"}}");
                    }
                } else {
                    // Same event for the timeline target; only the levelthree value differs.
                    if (shareEntity.getMapUmsParam() != null && shareEntity.getMapUmsParam().size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("{\"levelone\":\"099\",\"leveltwo\":\"03\",\"levelthree\":\"002\",\"businessinfo$json\":{");
                        for (Map.Entry<String, String> entry : shareEntity.getMapUmsParam().entrySet()) {
                            sb.append("\"").append(entry.getKey()).append("\":\"").append(entry.getValue()).append("\",");
                        }
                        sb.deleteCharAt(sb.length() - 1);
                        sb.append("}}");
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, sb.toString());
                    } else {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, "{\"levelone\":\"099\",\"leveltwo\":\"03\",\"levelthree\":\"002\",\"businessinfo$json\":{\"businesstype\":\"" + shareEntity.getBusinessId() + "\"}}");
                    }
                }
                break;
            }
            case 3: {
                // sharePaste reports success through onDestroy before it copies to the clipboard,
                // and the analytics event follows both steps.
                sharePaste(shareEntity);
                UmsAgentManager.umsAgentCustomerBusiness(mContext, "{\"levelone\":\"099\",\"leveltwo\":\"03\",\"levelthree\":\"005\",\"businessinfo$json\":{\"businesstype\":\"" + shareEntity.getBusinessId() + "\"}}");
                break;
            }
            case 4: {
                // QQ image shares (types 2 and 5) need a local file. When none is set, loadImage
                // downloads and caches the picture, and loadImageListener then calls QQShare. Type
                // 8 sends a file through the system share sheet; every other type goes straight to
                // QQShare. The analytics event below is sent before any of these asynchronous
                // steps finish.
                if ((shareEntity.getShareType() == 2 || shareEntity.getShareType() == 5)
                        && TextUtils.isEmpty(shareEntity.getImageLocalPath())) {
                    loadImage(loadImageListener);
                } else {
                    if(shareEntity.getShareType() == 8){
                        shareFileToQQ(mContext, shareEntity.getFilePath(), shareEntity.getTitle());
                    } else {
                        QQShare(shareEntity);
                    }
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, "{\"levelone\":\"099\",\"leveltwo\":\"03\",\"levelthree\":\"003\",\"businessinfo$json\":{\"businesstype\":\"" + shareEntity.getBusinessId() + "\"}}");
                break;
            }
            case 5: {
                QZoneShare(shareEntity);
                UmsAgentManager.umsAgentCustomerBusiness(mContext, "{\"levelone\":\"099\",\"leveltwo\":\"03\",\"levelthree\":\"004\",\"businessinfo$json\":{\"businesstype\":\"" + shareEntity.getBusinessId() + "\"}}");
                break;
            }
            case 6: {
                // The gallery save reports through onDestroy; this target sends no analytics
                // event.
                saveImage(shareEntity);
                break;
            }
            case 9: {
                openWithExtractApp(shareEntity);
                break;
            }
            case 8: {
                // Saving the business card reuses the gallery-save flow with the card URL as the
                // image source.
                loadImageToFile(mContext, shareEntity.getBusinessCardUrl());
                break;
            }
            case 12:
                // openDouYin reports failures straight to the listener and through an
                // OnShareDouYin event; it never calls onDestroy.
                openDouYin(shareEntity);
                break;
            case 13: {
                xhsShare(xesShareEntity, shareEntity);
                break;
            }

            default:
                break;
        }
    }

    /**
     * 打开抖音分享选择页面
     * @param shareEntity 分享实体
     */
    private void openDouYin(ShareEntity shareEntity) {
        // Both failure exits report the same way: a toast, onFailed with the current target type,
        // and an OnShareDouYin(0) event that onDouYinShare turns into onFailed(2048) during a
        // one-key share.
        if (!douyinOpenApi.isAppInstalled()){
            XesToastUtils.showToast("分享失败");
            if (xesShareListener != null) {
                xesShareListener.onFailed(mXesShareEntity.getType());
            }
            // 此处用于一键分享辅助确定哪个类目分享失败,标记取值如下:分享失败0(抖音),分享成功1(抖音)
            EventBus.getDefault().post(new XesShareEvent.OnShareDouYin(0));
            return;
        }
        Share.Request request = new Share.Request();
        ArrayList<String> hashTag = new ArrayList<>();
        // getDouYinTopic must not return null; its items are copied into the request's hashtag
        // list.
        hashTag.addAll(shareEntity.getDouYinTopic());

        request.newShare = true;
        ShareParam shareParam = new ShareParam();
        TitleObject titleObject = new TitleObject();
        titleObject.title = shareEntity.getTitle();
        shareParam.titleObject = titleObject;
        request.shareParam  = shareParam;
        request.mHashTagList = hashTag;
        ArrayList<String> PathList = new ArrayList<>();
        // Passed to File2URIDouYin.uriPath for each file so it can report the media kind. Only the
        // value left after the loop is used, and it picks image or video for the whole list, so
        // all paths are sent as one kind.
        AtomicBoolean isImage = new AtomicBoolean();
        for (int i = 0; i < shareEntity.getDouYinFiles().size(); i++) {
            String uri = File2URIDouYin.uriPath(shareEntity.getDouYinFiles().get(i), mContext, isImage);
            Log.e("douyinShare", "openDouYinShare: uri "+uri+",image="+isImage);
            Log.e("douyinShare", "openDouYinShare: filepath "+shareEntity.getDouYinFiles().get(i));
            // Files that yield no URI are skipped, so the remaining files are still shared.
            if (!TextUtils.isEmpty(uri)) {
                PathList.add(uri);
            }
        }
        if (PathList.size() == 0){
            XesToastUtils.showToast("分享失败");
            if (xesShareListener != null) {
                xesShareListener.onFailed(mXesShareEntity.getType());
            }
            // 此处用于一键分享辅助确定哪个类目分享失败,标记取值如下:分享失败0(抖音),分享成功1(抖音)
            EventBus.getDefault().post(new XesShareEvent.OnShareDouYin(0));
            return;
        }
        // 判断当前抖音版本是否支持混合分享
        if (douyinOpenApi.isAppSupportMixShare()){
            MediaContent mediaContent = new MediaContent();
            if (isImage.get()){
                ImageObject imageObject = new ImageObject();
                imageObject.mImagePaths = PathList;
                mediaContent.mMediaObject = imageObject;
            }else {
                VideoObject vedioObject = new VideoObject();
                vedioObject.mVideoPaths = PathList;
                mediaContent.mMediaObject = vedioObject;
            }
            request.mMediaContent = mediaContent;
        }
        // Names the activity in this app that the Douyin app returns its result to.
        request.callerLocalEntry = "com.evrirex.lib.share.DouYinEntityActivity";
        request.shareToType = 1;
        if(douyinOpenApi != null){
            douyinOpenApi.share(request);
        }
    }

    /**
     * 其他应用程序打开。如：QQ、UC浏览器，下载等
     */
    private void openWithExtractApp(ShareEntity shareEntity){
        // Only an existing local file can be opened. A missing path or file is reported as failure
        // through the listener alone, without onDestroy.
        if(!TextUtils.isEmpty(shareEntity.getImageLocalPath()) && XesFileUtils.isFileExists(shareEntity.getImageLocalPath())){
            AndroidFileUtils.openFile(mContext, shareEntity.getImageLocalPath());
        }else{
            if(xesShareListener != null){
                xesShareListener.onFailed(mXesShareEntity.getType());
            }
        }
    }

    /**
     * 保存图片
     */

    private void saveImage(ShareEntity shareEntity){
        // An existing local copy is saved directly. Otherwise loadImageToFile downloads getImgUrl
        // and saves it.
        String path = shareEntity.getImageLocalPath();
        String url = shareEntity.getImgUrl();
        if(!TextUtils.isEmpty(path) && new File(path).exists()){
            saveImageResult(path);
        }else{
            loadImageToFile(mContext, url);
        }
    }

    /**
     * Downloads url as a bitmap, writes it as a JPEG at quality 100 into IMAGE_SAVE_DIR, then
     * hands the file to saveImageResult. The file name is url.hashCode() plus .jpg, so the same
     * URL overwrites the same file, and a negative hash gives a name such as -12345.jpg. A failed
     * download or write reports code 3 through onDestroy; a missing directory only shows a toast.
     */
    private void loadImageToFile(final Context context, final String url){

        // The optional hook is asked first. If it refuses, a toast is shown and the method stops
        // without any result callback.
        if(sharePermission != null){
            if (!sharePermission.checkAndRequestPermission(205,null)) {
                XesToastUtils.showToast("请检查存储权限");
                return;
            }
        }
        ImageLoader.with(context).load(url).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                File dir = XesFileUtils.createOrExistsSDCardDirForFile(XesShareConfig.IMAGE_SAVE_DIR);
                if(dir == null){
                    XesToastUtils.showToast(context, "保存失败，请重试");
                    return;
                }
                File file = new File(dir,url.hashCode() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        getBitmapFromDrawable(drawable).compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    saveImageResult(file.getPath());
                } catch (Exception e) {
                    // Write failures end the save with code 3. These include the
                    // ClassCastException that getBitmapFromDrawable throws for a drawable that is
                    // neither a GIF nor a bitmap.
                    onDestroy(3);
                    XesToastUtils.showToast(context, "保存失败，请重试");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                onDestroy(3);
                XesToastUtils.showToast(context, "保存失败，请重试");
            }
        });
    }

    /**
     * Last step of the gallery save. After both permission checks it moves the file into the
     * shareImg cache folder and reports success with code 1. It then inserts the image into
     * MediaStore and broadcasts a media scan. The success toast and callback come before the
     * insert, so they neither wait for it nor depend on it.
     */
    private void saveImageResult(String imagePath){
        if(sharePermission != null){
            if (!sharePermission.checkAndRequestPermission(205,null)) {
                XesToastUtils.showToast("请检查存储权限");
                return;
            }
        }
        // XesPermission gets empty callbacks, so only the return value matters. A missing
        // permission ends the save with no toast and no result.
        boolean isPermissin = XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onGuarantee(String permission, int position) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onDeny(String permission, int position) {
            }
        }, new int[]{205});
        if(!isPermissin){
            return;
        }
        // Moving into the shareImg folder can change the path; the returned path is the one
        // inserted and scanned.
        imagePath = assertImageName(imagePath);
        if(!TextUtils.isEmpty(imagePath)){
            onDestroy(1);
            XesToastUtils.showToast("已保存到相册");
            // Item-click listeners are told type 6, the gallery-save target, once the file is in
            // place.
            if(xesShareListener instanceof XesShareItemClickListener){
                ((XesShareItemClickListener) xesShareListener).onClickAndCanShare(6);
            }
            //保存到媒体数据库
            try{
                // Both exceptions and OutOfMemoryError from the insert are caught, so a failed
                // insert leaves the earlier success report standing.
                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), imagePath, new File(imagePath).getName(), "");
            }catch(Exception e){
                e.printStackTrace();
            }catch(OutOfMemoryError e){
                e.printStackTrace();
            }
            // The scan broadcast is sent whether or not the insert above succeeded.
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, AndroidFileUtils.fromFile(imagePath)));
        }else{
            // An empty path, from a missing file or a failed move, ends the save with failure code
            // 3.
            onDestroy(3);
            XesToastUtils.showToast("保存失败，请重试");
        }
    }

    /**
     * Returns the path to save from, or an empty string when there is none. A missing file gives
     * the empty string, and a file already under the external cache's shareImg folder is used as
     * is. If a file with the same name already sits there, that file is returned and the source is
     * left in place. Otherwise the file is moved there; for example /x/a.jpg becomes <external
     * cache>/shareImg/a.jpg, and a failed move gives the empty string.
     */
    private String assertImageName(String imagePath){
        File file = new File(imagePath);
        if(!file.exists()){
            return "";
        }
        String dir = mContext.getExternalCacheDir() + "/shareImg";
        // contains() is a substring test, so any path that includes the folder string counts as
        // already moved.
        if(imagePath.contains(dir)){
            return imagePath;
        }
        XesFileUtils.createOrExistsDir(dir);
        String newPicName = dir + "/" + file.getName();
        if(new File(newPicName).exists()){
            return newPicName;
        }
        if(XesFileUtils.moveFile(file, new File(newPicName))){
            return newPicName;
        }else{
            return "";
        }
    }

    /**
     * 分享图加载完成后进行QQ分享
     */
    XesLoadImageListener loadImageListener = new XesLoadImageListener(){
        @Override
        public void onSuccess(Drawable drawable){
            QQShare(mShareEntity);
        }

        @Override
        public void onFailed(int shareType){

        }
    };

    /**
     * Writes an already loaded drawable as a JPEG named url.hashCode() plus .jpg into
     * IMAGE_SAVE_DIR and records it as mShareEntity's local image path. A missing directory or a
     * write error leaves the path unchanged and reports nothing. mShareEntity must be set
     * beforehand.
     */
    public void loadImageToFileAndSave(final Context context, final String url, Drawable drawable){
        File dir = XesFileUtils.createOrExistsSDCardDirForFile(XesShareConfig.IMAGE_SAVE_DIR);
        if(dir == null){
            return;
        }
        File file = new File(dir,url.hashCode() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                getBitmapFromDrawable(drawable).compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            mShareEntity.setImageLocalPath(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制链接
     */
    private void sharePaste(ShareEntity shareEntity){
        // Success is reported first, which unregisters this instance. Only then is the URL copied,
        // with the entity's tip as the clip label.
        onDestroy(1);
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(shareEntity.getTip(), shareEntity.getUrl()));
        XesToastUtils.showToast(mContext, "复制链接成功，可以去分享了");
    }

    /**
     * 微信分享
     */

    private void wxShare(XesShareEntity xesShareEntity, ShareEntity shareEntity){
        // A missing WeChat ends the share with failure before the interceptor is asked. An
        // interceptor that returns true stops the share quietly, with no result reported, so it
        // takes over the flow from there.
        if(!isInstallWx()){
            onDestroy(3);
            XesToastUtils.showToast(mContext, "还未安装微信哦");
            return;
        }
        if (xesShareListener != null
                && xesShareListener instanceof XesShareInterceptorListener
                && ((XesShareInterceptorListener)xesShareListener).onInterceptor(xesShareEntity, shareEntity)) {
            return;
        }
        // Item-click listeners learn the share type only after the install check and the
        // interceptor have both let the share through.
        if(xesShareListener instanceof XesShareItemClickListener){
            ((XesShareItemClickListener) xesShareListener).onClickAndCanShare(shareEntity.getShareType());
        }
        // Dispatches on share type: 1 web page, 2 and 5 image, 3 mini program, 4 business card, 8
        // file, 6 video. Any other type sends nothing and reports nothing.
        if(shareEntity.getShareType() == 1){
            wxWebViewShare(xesShareEntity, shareEntity);
        }else if(shareEntity.getShareType() == 2 || shareEntity.getShareType() == 5){
            wxBigImageShare(xesShareEntity, shareEntity);
        }else if(shareEntity.getShareType() == 3){
            wxMiniShare(shareEntity);
        }else if(shareEntity.getShareType() == 4){
            wxBusinessCardShare(xesShareEntity, shareEntity);
        }else if(shareEntity.getShareType() == 8){
            shareFileToWeChat(shareEntity.getFilePath(), shareEntity.getTitle());
        }else if(shareEntity.getShareType() == 6){
            wxVideoShare(xesShareEntity, shareEntity);
        }
    }


    /**
     * 视频分享到微信
     */
    private void wxVideoShare(XesShareEntity xesShareEntity, ShareEntity shareEntity){
        // The app logo is decoded with inSampleSize 2, which halves each side (400x400 becomes
        // 200x200), and serves as the fallback thumbnail. When the icon URL loads, its bitmap is
        // compressed towards 64 KB and used instead. A null bitmap or a failed load falls back to
        // the logo.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        final Bitmap bit = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_share_evrirex_logo, options);
        if(!TextUtils.isEmpty(shareEntity.getIconUrl())){
            ImageLoader.with(mContext)
                    .load(shareEntity.getIconUrl())
                    .asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable resource) {
                            Bitmap bitmap;
                            if ((bitmap = getBitmapFromDrawable(resource)) != null) {
                                byte []b1=compressImageLimitSize(bitmap);
                                wxVideoShareCore(xesShareEntity.getType(), shareEntity, bit, b1);
                            } else {
                                wxVideoShareCore(xesShareEntity.getType(), shareEntity, bit, null);
                            }
                        }
                        @Override
                        public void onFail() {
                            wxVideoShareCore(xesShareEntity.getType(), shareEntity, bit, null);
                        }
                    });
        } else {
            wxVideoShareCore(xesShareEntity.getType(), shareEntity, bit, null);
        }
    }

    /**
     * Building and sending the request move to the thread pool, off the ImageLoader callback.
     */
    private void wxVideoShareCore(final int type, final ShareEntity shareEntity, final Bitmap bit, final byte[] b1) {
        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                wxVideoShareCoreThread(type, shareEntity, bit, b1);
            }
        });
    }

    /**
     * Without compressed icon bytes, bmpToByteArray PNG-encodes the logo and recycles it. Type 1
     * sends to a chat and any other type to the timeline. A false result from sendReq is posted to
     * the main thread, where the failure toast and onDestroy(3) run.
     */
    private void wxVideoShareCoreThread(int type, ShareEntity shareEntity, Bitmap bit, byte[] b1){
        WXVideoObject object = new WXVideoObject();
        object.videoUrl = shareEntity.getUrl();
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getDescription();
        if (b1 != null) {
            msg.thumbData = b1;
        } else {
            msg.thumbData = bmpToByteArray(bit, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("xesVideoShare");
        req.message = msg;
        if(1 == type){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        if (!mApi.sendReq(req)) {
            AppMainHandler.post(new Runnable() {
                public void run() {
                    onDestroy(3);
                    XesToastUtils.showToast(mContext, "微信分享失败!");
                }
            });
        }
    }


    /**
     * 微信图片分享
     */
    private void wxBigImageShare(final XesShareEntity xesShareEntity, final ShareEntity shareEntity){
        // Picks the image source: the local path wins over the network URL, and with neither, null
        // goes to ImageLoader.
        String url = null;
        if (!TextUtils.isEmpty(shareEntity.getImageLocalPath())) {
            url = shareEntity.getImageLocalPath();
        } else if(!TextUtils.isEmpty(shareEntity.getImgUrl())){
            url = shareEntity.getImgUrl();
        }

        ImageLoader.with(mContext)
                .load(url)
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(final Drawable drawable) {
                        // The loaded drawable is processed on the thread pool, because bitmap
                        // encoding and file writes happen on this path.
                        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                share(drawable);
                            }

                            private void share(Drawable drawable) {
                                Bitmap bmp;
                                WXImageObject imgObj;
                                bmp = getBitmapFromDrawable(drawable);
                                // 新版微信且Android 7.0及以上通过FileProvider路径分享图片，否则直接传入位图
                                if (mApi.getWXAppSupportAPI() >= 654314752 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    imgObj = new WXImageObject();
                                    Uri uri;
                                    // A local path that FileProvider can map is shared as a
                                    // content URI. Otherwise the bitmap is written as a PNG to
                                    // sharetmp.png in the external cache, then to
                                    // sharePic/share.png in the internal cache, and as a last
                                    // resort the original local path is used. The chosen path goes
                                    // through getUri. Both temporary names are fixed, so each
                                    // share overwrites the previous temporary file.
                                    if (!TextUtils.isEmpty(shareEntity.getImageLocalPath()) && (uri = getUri(shareEntity.getImageLocalPath())) != null) {
                                        imgObj.imagePath = uri.toString();
                                    } else {
                                        String saveImageFinalPath = mContext.getExternalCacheDir() + "/sharetmp.png";
                                        boolean result = false;
                                        try{
                                            result = XesShareBll.save(bmp, new File(saveImageFinalPath), Bitmap.CompressFormat.PNG, false);
                                        }catch(Exception e){
                                            UmsAgentManager.systemLog(ContextManager.getContext(), "shareImageError", e.toString());
                                        }
                                        if (!result) {
                                            try {
                                                File fileDir = new File(mContext.getCacheDir() + "/sharePic");
                                                XesFileUtils.createOrExistsDir(fileDir.getAbsolutePath());
                                                saveImageFinalPath = fileDir.getAbsolutePath() + "/share.png";
                                                result = XesShareBll.save(bmp, new File(saveImageFinalPath), Bitmap.CompressFormat.PNG, false);
                                            } catch (Exception e) {
                                                UmsAgentManager.systemLog(ContextManager.getContext(), "shareImageError", e.toString());
                                            }
                                        }
                                        // When both writes failed but a local path exists, that
                                        // path is used and the share goes on. Without one, the
                                        // failure is logged and the request is still sent with the
                                        // path that could not be written.
                                        if (!result && !TextUtils.isEmpty(shareEntity.getImageLocalPath())) {
                                            saveImageFinalPath = shareEntity.getImageLocalPath();
                                            result = true;
                                        }
                                        if(!result){
                                            UmsAgentManager.systemLog(ContextManager.getContext(), "shareImageError", "no specific reason");
                                        }
                                        Uri uri2 = getUri(saveImageFinalPath);
                                        // getUri returns null on failure, so WeChat then gets the
                                        // raw file path.
                                        if(uri2 == null){
                                            imgObj.imagePath = saveImageFinalPath;
                                        }else{
                                            imgObj.imagePath = uri2.toString();
                                        }
                                    }
                                } else {
                                    // On older WeChat or Android versions the bitmap travels
                                    // inside the message itself instead of as a path.
                                    imgObj = new WXImageObject(bmp);
                                }
                                WXMediaMessage msg = new WXMediaMessage();
                                msg.mediaObject = imgObj;
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inSampleSize = drawable.getIntrinsicWidth() / 144;
                                // The thumbnail is the bitmap or first frame scaled to 120x120 and
                                // compressed towards 64 KB. compressImageLimitSize recycles the
                                // scaled bitmap when it is done.
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(getBitmapFromDrawable(drawable), 120, 120, true);
                                msg.thumbData = XesShareBll.compressImageLimitSize(thumbBmp);
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransaction(null);
                                req.message = msg;
                                // Type 1 goes to a chat; any other type goes to the timeline.
                                if(1 == xesShareEntity.getType()){
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                }else{
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                }
                                if (!mApi.sendReq(req)) {
                                    AppMainHandler.post(new Runnable() {
                                        public void run() {
                                            onDestroy(3);
                                            XesToastUtils.showToast(mContext, "微信分享失败!");
                                        }
                                    });
                                }
                            }
                        });
                    }

                    // A failed image load ends the share with code 3.
                    @Override
                    public void onFail() {
                        onDestroy(3);
                        XesToastUtils.showToast(mContext, "图片加载失败，请重试");
                    }
                });
    }

    /**
     * 微信名片分享
     */
    private void wxBusinessCardShare(final XesShareEntity xesShareEntity, ShareEntity shareEntity) {
        // Here the card URL takes priority over the local path, the reverse of wxBigImageShare.
        // The bitmap is always embedded in the message rather than passed as a path, whatever the
        // WeChat or Android version.
        String url = null;
        if (!TextUtils.isEmpty(shareEntity.getBusinessCardUrl())) {
            url = shareEntity.getBusinessCardUrl();
        } else if(!TextUtils.isEmpty(shareEntity.getImageLocalPath())){
            url = shareEntity.getImageLocalPath();
        }
        ImageLoader.with(mContext)
                .load(url)
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(final Drawable drawable) {
                        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                share(drawable);
                            }

                            private void share(Drawable drawable) {
                                Bitmap bmp = getBitmapFromDrawable(drawable);
                                WXImageObject imgObj = new WXImageObject(bmp);
                                WXMediaMessage msg = new WXMediaMessage();
                                msg.mediaObject = imgObj;
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inSampleSize  = drawable.getIntrinsicWidth() / 144;
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(getBitmapFromDrawable(drawable), 120, 120, true);
                                msg.thumbData = XesShareBll.compressImageLimitSize(thumbBmp);
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransaction(null);
                                req.message = msg;
                                if (1 == xesShareEntity.getType()) {
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                } else {
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                }
                                if (!mApi.sendReq(req)) {
                                    AppMainHandler.post(new Runnable() {
                                        public void run() {
                                            onDestroy(3);
                                            XesToastUtils.showToast(mContext, "微信分享失败!");
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        onDestroy(3);
                        XesToastUtils.showToast(mContext, "图片加载失败，请重试");
                    }
                });
    }

    /**
     * 微信小程序分享
     */
    public void wxMiniShare(ShareEntity shareEntity){
        // With a thumbnail URL, the mini-program card uses that image compressed to 128 KB.
        // Without one, it uses the icon or a default drawable at the 64 KB limit.
        String thumbImgUrl = shareEntity.getWxMiniPageThumbImageUrl();
        if(!TextUtils.isEmpty(thumbImgUrl)){
            wxMiniShareOnline(shareEntity, thumbImgUrl);
        }else{
            wxMiniShareWithLogo(shareEntity);
        }
    }

    /**
     * Fallback card. It carries a fixed web page URL rather than the entity's URL, unlike
     * wxMiniShareOnline. The thumbnail is the downloaded icon. When there is no icon, or it fails
     * to load, the entity's default drawable id is decoded at half size, with
     * xes_share_mini_default standing in when that id is 0 or negative.
     */
    private void wxMiniShareWithLogo(final ShareEntity shareEntity){
        // 初始化一个WXMiniProgramObject对象
        final WXMiniProgramObject webpages = new WXMiniProgramObject();
        // 填写网页的url
        webpages.webpageUrl = "https://www.qq.com";
        webpages.miniprogramType = shareEntity.getWxMiniProgramType();
        webpages.userName = shareEntity.getWxMiniId();
        webpages.path = shareEntity.getWxMiniPath();
        final WXMediaMessage msg = new WXMediaMessage(webpages);
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getDescription();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;

        if(!TextUtils.isEmpty(shareEntity.getIconUrl())){
            ImageLoader.with(mContext)
                    .load(shareEntity.getIconUrl())
                    .asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable resource) {
                            Bitmap bitmap = getBitmapFromDrawable(resource);
                            wxMiniShareWithBitmap(msg, bitmap);
                        }
                        @Override
                        public void onFail() {
                            int defaultThumbDrawable = shareEntity.getDefaultThumbDrawableId();
                            if(defaultThumbDrawable <= 0){
                                defaultThumbDrawable = R.drawable.xes_share_mini_default;
                            }
                            Bitmap bit = BitmapFactory.decodeResource(mContext.getResources(), defaultThumbDrawable, options);
                            wxMiniShareWithBitmap(msg, bit);
                        }
                    });
        }else{
            int defaultThumbDrawable = shareEntity.getDefaultThumbDrawableId();
            if(defaultThumbDrawable <= 0){
                defaultThumbDrawable = R.drawable.xes_share_mini_default;
            }
            Bitmap bit = BitmapFactory.decodeResource(mContext.getResources(), defaultThumbDrawable, options);
            wxMiniShareWithBitmap(msg, bit);
        }
    }

    /**
     * Mini-program cards go to a chat scene only, and this method reports no result.
     */
    private void wxMiniShareWithBitmap(WXMediaMessage msg, Bitmap bit){
        msg.thumbData = compressImageLimitSize(bit);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("xesWxMiniShare");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mApi.sendReq(req);
    }

    /**
     * Every problem on the online path falls back to wxMiniShareWithLogo: a failed load, empty
     * compressed bytes, or an exception while building the request. Its 128 KB thumbnail limit is
     * twice the default used elsewhere.
     */
    private void wxMiniShareOnline(final ShareEntity shareEntity, String url){
        ImageLoader.with(mContext)
                .load(url)
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(final Drawable drawable) {
                        if(shareEntity == null){
                            return;
                        }
                        try{
                            byte[] thumbData = compressImageLimitSize(getBitmapFromDrawable(drawable), 128 * 1024);
                            if(thumbData == null || thumbData.length <= 0){
                                wxMiniShareWithLogo(shareEntity);
                                return;
                            }
                            WXMiniProgramObject webpages = new WXMiniProgramObject();
                            // 填写网页的url
                            webpages.webpageUrl = TextUtils.isEmpty(shareEntity.getUrl()) ? "https://www.qq.com" : shareEntity.getUrl();
                            webpages.miniprogramType = shareEntity.getWxMiniProgramType();
                            webpages.userName = shareEntity.getWxMiniId();
                            webpages.path = shareEntity.getWxMiniPath();
                            WXMediaMessage msg = new WXMediaMessage(webpages);
                            msg.title = shareEntity.getTitle();
                            msg.description = shareEntity.getDescription();
                            msg.thumbData = thumbData;

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("xesWxMiniShare");
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            mApi.sendReq(req);

                        }catch (Exception e){
                            wxMiniShareWithLogo(shareEntity);
                        }
                    }
                    @Override
                    public void onFail() {
                        // With a null entity, a failed load ends without sharing anything.
                        if(shareEntity != null){
                            wxMiniShareWithLogo(shareEntity);
                        }
                    }
                });
    }

    /**
     * 微信网页分享
     */
    private void wxWebViewShare(final XesShareEntity xesShareEntity, final ShareEntity shareEntity){
        // Same thumbnail strategy as wxVideoShare: the half-size logo is the fallback, and a
        // loaded icon compressed towards 64 KB replaces it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        final Bitmap bit = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_share_evrirex_logo, options);
        if(!TextUtils.isEmpty(shareEntity.getIconUrl())){
            ImageLoader.with(mContext)
                    .load(shareEntity.getIconUrl())
                    .asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable resource) {
                            Bitmap bitmap;
                            if ((bitmap = getBitmapFromDrawable(resource)) != null) {
                                byte []b1=compressImageLimitSize(bitmap);
                                wxWebViewShareCore(xesShareEntity.getType(), shareEntity, bit, b1);
                            } else {
                                wxWebViewShareCore(xesShareEntity.getType(), shareEntity, bit, null);
                            }
                        }
                        @Override
                        public void onFail() {
                            wxWebViewShareCore(xesShareEntity.getType(), shareEntity, bit, null);
                        }
                    });
        } else {
            wxWebViewShareCore(xesShareEntity.getType(), shareEntity, bit, null);
        }
    }

    /**
     * Hands request building to the thread pool, off the ImageLoader callback.
     */
    private void wxWebViewShareCore(final int type, final ShareEntity shareEntity, final Bitmap bit, final byte[] b1) {
        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                wxWebViewShareCoreThread(type, shareEntity, bit, b1);
            }
        });
    }

    /**
     * Builds a web-page message from the entity's URL, title and description. Type 1 sends to a
     * chat and any other type to the timeline. A false result from sendReq becomes code 3 on the
     * main thread.
     */
    private void wxWebViewShareCoreThread(int type, ShareEntity shareEntity, Bitmap bit, byte[] b1){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareEntity.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getDescription();
        if (b1 != null) {
            msg.thumbData = b1;
        } else {
            msg.thumbData = bmpToByteArray(bit, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("xesWebShare");
        req.message = msg;
        if(1 == type){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        if (!mApi.sendReq(req)) {
            AppMainHandler.post(new Runnable() {
                public void run() {
                    onDestroy(3);
                    XesToastUtils.showToast(mContext, "微信分享失败!");
                }
            });
        }
    }

    /**
     * 微信分享文件
     */
    private void shareFileToWeChat(String filePath, String fileName) {
        // 创建一个 WXFileObject 对象
        try {
            // A missing file fails with code 3 at once. On newer WeChat with Android 7.0 or later,
            // the path is replaced by a FileProvider content URI with read access granted to
            // WeChat; other combinations pass the raw path. Files go to a chat scene only. Any
            // exception, including one raised while building the path, is shown, logged and
            // reported as code 3.
            File file = new File(filePath);
            if (!file.exists()) {
                XesToastUtils.showToast("文件不存在");
                onDestroy(3);
                return;
            }
            String path = filePath;
            if (mApi.getWXAppSupportAPI() >= 654314752 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                path = getUri(filePath).toString();
            }
            WXFileObject fileObject = new WXFileObject();
            fileObject.setFilePath(path);

            // 创建 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage(fileObject);
            msg.title = fileName;
            msg.description = "请查看附件中的文件";

            // 创建 SendMessageToWX.Req 对象
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("xesFileShare");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession; // 分享至聊天界面

            // 发送分享请求
            if (!mApi.sendReq(req)) {
                XesToastUtils.showToast("文件分享至微信失败");
                onDestroy(3);
            }

        } catch (Exception e) {
            XesToastUtils.showToast("文件分享至微信失败");
            onDestroy(3);
            e.printStackTrace();
            UmsAgentManager.systemLog(ContextManager.getContext(), "文件分享至微信失败", e.toString());
        }
    }

    /**
     * QQ文件分享
     */
    public void shareFileToQQ(Context context, String filePath, String fileName) {
        // Shares a local file through the system share sheet, limited to the QQ package, using a
        // FileProvider URI. The MIME type is fixed to application/pdf for every file. Only a
        // missing file or a missing QQ reports a result here, as code 3.
        File file = new File(filePath);
        if (!file.exists()) {
            XesToastUtils.showToast("文件不存在");
            onDestroy(3);
            return;
        }
        // 创建一个 URI 对象，用于文件共享
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);

        // 创建分享意图
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "请查看附件中的文件");
        // The read grant travels with the intent, so the receiving app can open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // 使用 isQQInstalled 方法检查 QQ 是否安装
        if (isQQClientAvailable()) {
            shareIntent.setPackage("com.tencent.mobileqq");
            context.startActivity(Intent.createChooser(shareIntent, "分享文件到 QQ"));
        } else {
            onDestroy(3);
            XesToastUtils.showToast("还未安装QQ哦");
        }
    }

    /**
     * QQ分享
     */
    private void QQShare(ShareEntity shareEntity){
        // Needs the Tencent instance and an installed QQ; otherwise it reports code 3. Results
        // come back through mIUiListener, not onDestroy.
        if(mTencent == null || !isQQClientAvailable()){
            XesToastUtils.showToast(mContext, "还未安装QQ哦");
            onDestroy(3);
            return;
        }
        if(xesShareListener instanceof XesShareItemClickListener){
            ((XesShareItemClickListener) xesShareListener).onClickAndCanShare(shareEntity.getShareType());
        }
        // The app logo is written to a private app file named xes_ic_share_logo before each share.
        // Write errors are swallowed and do not stop the share.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_share_evrirex_logo);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = mContext.openFileOutput("xes_ic_share_logo", Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (IOException e) {
            }
        }
        int msgType = shareEntity.getShareType();
        Bundle bundle = new Bundle();
        // Image types 2, 5 and 4 send only the local image path, so that path must already be set;
        // share() loads it first for 2 and 5. All other types send a link card whose image falls
        // back to AppBaseInfo's share URL when no icon is set.
        if (msgType == 2 || msgType == 5 || msgType == 4) {
            bundle.putString("imageLocalUrl", shareEntity.getImageLocalPath());
            bundle.putString("appName","返回");
            bundle.putInt("req_type", 5);
            bundle.putInt("cflag", 2);
        } else {
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareEntity.getTitle());
            bundle.putString("summary", shareEntity.getDescription());
            bundle.putString("targetUrl", shareEntity.getUrl());
            bundle.putString("imageUrl", TextUtils.isEmpty(shareEntity.getIconUrl()) ? AppBaseInfo.getShareUrl() : shareEntity.getIconUrl());
            bundle.putString("appName","返回");
            bundle.putInt("cflag", 2);
        }
        // Makes sure a callback exists before the SDK call, keeping one already set through
        // setIUiListener.
        qqShareListenerCheck();
        mTencent.shareToQQ(mContext, bundle, mIUiListener);
    }

    /**
     * QQ 空间分享
     */
    private void QZoneShare(final ShareEntity shareEntity) {
        // Same availability check as QQShare, reporting code 3 when it fails.
        if (mTencent == null || !isQQClientAvailable()) {
            onDestroy(3);
            XesToastUtils.showToast(mContext, "还未安装QQ哦");
            return;
        }
        if (xesShareListener instanceof XesShareItemClickListener) {
            ((XesShareItemClickListener) xesShareListener).onClickAndCanShare(shareEntity.getShareType());
        }
        // Image types without a local file load the picture first and then call this method again.
        // For a network image, loadImage sets the local path on success, so the second call gets
        // past this check. If the load fails, nothing more happens.
        if (shareEntity.getShareType() == 2 || shareEntity.getShareType() == 5) {
            if (TextUtils.isEmpty(shareEntity.getImageLocalPath())) {
                loadImage(new XesLoadImageListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        QZoneShare(shareEntity);
                    }

                    @Override
                    public void onFailed(int shareType) {
                    }
                });
                return;
            }
        }
        Bundle bundle = new Bundle();
        String appname = SDKInfo.appName;
        bundle.putString("title", TextUtils.isEmpty(shareEntity.getTitle()) ? appname : shareEntity.getTitle());
        bundle.putString("summary", shareEntity.getDescription());
        // An empty title or target URL falls back to the app name or a fixed URL.
        bundle.putString("targetUrl", TextUtils.isEmpty(shareEntity.getUrl()) ? "https://touch.share.example" : shareEntity.getUrl());
        ArrayList<String> imgLists = new ArrayList<>();


        // Builds the image list by type. Type 2 takes the local path, then the image URL; type 4
        // the local path, then the card URL; type 5 the local path first. With no image, a toast
        // is shown and the method returns without any result callback. Other types use the icon,
        // or AppBaseInfo's share URL.
        if (shareEntity.getShareType() == 2) {
            if (!TextUtils.isEmpty(shareEntity.getImageLocalPath())) {
                imgLists.add(shareEntity.getImageLocalPath());
            } else if (!TextUtils.isEmpty(shareEntity.getImgUrl())) {
                imgLists.add(shareEntity.getImgUrl());
            } else {
                XesToastUtils.showToast("请传入图片地址");
                return;
            }
        } else if (shareEntity.getShareType() == 4) {
            if (!TextUtils.isEmpty(shareEntity.getImageLocalPath())) {
                imgLists.add(shareEntity.getImageLocalPath());
            } else if (!TextUtils.isEmpty(shareEntity.getBusinessCardUrl())) {
                imgLists.add(shareEntity.getBusinessCardUrl());
            } else {
                XesToastUtils.showToast("请传入图片地址");
                return;
            }
        } else if (shareEntity.getShareType() == 5) {
            if (!TextUtils.isEmpty(shareEntity.getImageLocalPath())) {
                imgLists.add(shareEntity.getImageLocalPath());
            } else if (!TextUtils.isEmpty(shareEntity.getCommImgUrl())) {
                imgLists.add(shareEntity.getBusinessCardUrl());
            } else {
                XesToastUtils.showToast("请传入图片地址");
                return;
            }
        } else {
            imgLists.add(TextUtils.isEmpty(shareEntity.getIconUrl()) ? AppBaseInfo.getShareUrl() : shareEntity.getIconUrl());
        }
        // Types 2 and 5 go through publishToQzone. Every other type, including 4, goes through
        // shareToQzone with the local path as an extra.
        if (shareEntity.getShareType() == 2 || shareEntity.getShareType() == 5) {
            bundle.putInt("req_type", 3);
            bundle.putStringArrayList("imageUrl", imgLists);
            qqShareListenerCheck();
            mTencent.publishToQzone(mContext, bundle, mIUiListener);
        } else {
            bundle.putInt("cflag", 1);
            bundle.putStringArrayList("imageUrl", imgLists);
            bundle.putString("imageLocalUrl", shareEntity.getImageLocalPath());
            qqShareListenerCheck();
            mTencent.shareToQzone(mContext, bundle, mIUiListener);
        }
    }

    /**
     * Creates the default QQ callback once per instance. It reports type 0 to xesShareListener
     * instead of the actual target type, toasts the outcome, and never passes through onDestroy.
     */
    private void qqShareListenerCheck(){
        if(mIUiListener == null){
            mIUiListener = new IUiListener() {
                @Override
                public void onComplete(Object object) {
                    if (xesShareListener != null) {
                        xesShareListener.onSuccess(0);
                    }
                    XesToastUtils.showToast("分享成功");
                }
                @Override
                public void onError(UiError uiError) {
                    XesToastUtils.showToast("分享失败");
                    if (xesShareListener != null) {
                        xesShareListener.onFailed(0);
                    }
                    UmsAgentManager.umsAgentDebug(mContext, "qqShareListenerCheck", uiError.errorMessage);
                }
                @Override
                public void onCancel() {
                    if (xesShareListener != null) {
                        xesShareListener.onCancel(0);
                    }
                    XesToastUtils.showToast("分享取消");
                }

                @Override
                public void onWarning(int i) {

                }
            };
        }
    }

    /**
     * Build a unique transaction string
     *
     * @param type 唯一标识
     * @return 标识符
     */
    private String buildTransaction(final String type){
        // Appends the current time in milliseconds to the prefix, or uses the time alone when the
        // prefix is null. For example, the prefix xesWebShare gives xesWebShare followed by the
        // millisecond digits. Requests from the same method differ as long as they are at least a
        // millisecond apart.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 该方法用来压缩分享的缩略图 64k
     */
    public static byte[] compressImageLimitSize(final Bitmap bitmap){
        // Default limit of 64 KB, 65536 bytes, used for the WeChat thumbnails.
        return compressImageLimitSize(bitmap, 64 * 1024);
    }

    /**
     * 该方法用来压缩分享的缩略图
     *
     * @param targetSize 图片大小
     * @return 压缩后的图片
     */
    public static byte[] compressImageLimitSize(Bitmap bitmap, int targetSize){
        // Encodes as JPEG at quality 100, then re-encodes in steps of 5 until the bytes fit
        // targetSize or quality reaches 0. For example, if quality 100 gives 200 KB against 64 KB,
        // it tries 95, 90 and so on, stopping at the first that fits. There are at most 21
        // encodings, and the quality 0 result is returned even if it is still too large. The
        // bitmap is recycled in finally, so callers must not use it afterwards. After an
        // exception, the last bytes produced are returned, or null if there were none.
        byte[] bytes = null;
        ByteArrayOutputStream output = null;
        try {
            int quality = 100;
            output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            bytes = output.toByteArray();
            while (bytes.length > targetSize && quality > 0) {
                output.reset();
                quality -= 5;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
                bytes = output.toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(output != null){
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            bitmap.recycle();
        }
        return bytes;
    }

    /**
     * PNG-encodes at quality 100 when the bitmap has not been recycled; a recycled bitmap gives an
     * empty array. With needRecycle set, the bitmap is recycled after encoding.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (bmp != null && !bmp.isRecycled()) {
          bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        if (needRecycle) {
        bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        e.printStackTrace();
        }
        return result;
    }

    /**
     * Both install checks ask the WeChat client, so they need mApi, which exists only when a
     * WeChat id was given.
     */
    private boolean isInstallWx(){
        return mApi.isWXAppInstalled();
    }

    public boolean isWXAvailable() {
        return mApi.isWXAppInstalled();
    }

    /**
     * Resets the Tencent SDK's target-app cache before asking whether QQ is installed. Without a
     * Tencent instance it answers true.
     */
    public boolean isQQClientAvailable() {
        if (mTencent != null) {
            Tencent.resetTargetAppInfoCache();
            return mTencent.isQQInstalled(ContextManager.getContext());
        }
        return true;
    }

    /**
     * 小红书分享 -- 入口
     * @param xesShareEntity 小红书分享类型
     * @param shareEntity 分享实体
     */
    public void xhsShare(XesShareEntity xesShareEntity, ShareEntity shareEntity) {
        // In the main process, the interceptor may veto, item-click listeners are told, and the
        // share runs with this instance, so results go through onDestroy. In any other process,
        // the entity and listener are sent through BrowserProcessShareMessengerClient, and neither
        // the interceptor nor the item-click callback runs here.
        if (ProcessUtils.isMainProcess(mContext)) {
            if (xesShareListener != null
                    && xesShareListener instanceof XesShareInterceptorListener
                    && ((XesShareInterceptorListener) xesShareListener).onInterceptor(xesShareEntity, shareEntity)) {
                return;
            }
            if (xesShareListener instanceof XesShareItemClickListener) {
                ((XesShareItemClickListener) xesShareListener).onClickAndCanShare(shareEntity.getShareType());
            }
            // 执行小红书分享
            xhsShareOnMainProcess(XesShareBll.this, mContext, shareEntity, null);
        } else {
            BrowserProcessShareMessengerClient.sendShareMessage(shareEntity, xesShareListener);
        }
    }

    /**
     * 小红书分享 -- 其他进程转到主进程分享，未注册时先注册
     * @param shareEntity 分享实体
     */
    public static void xhsShareFromOtherProcessToMainProcess(XesShareBll xesShareBll, Context context, ShareEntity shareEntity, XesShareListener xhsShareListener) {
        // Entry point for shares forwarded from another process. If this process has not
        // registered the SDK yet, it registers with AppSDkInfo's key and shares once registration
        // succeeds; a registration error is only logged. xesShareBll may be null, in which case
        // results go to xhsShareListener.
        if (!isXhsInited) {
            registerXhsShare(AppSDkInfo.getXhsAppKey(), new XhsShareRegisterCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "onSuccess: 小红书分享注册成功");
                    xhsShareOnMainProcess(xesShareBll, context, shareEntity, xhsShareListener);
                }

                @Override
                public void onError(int i, String message, Exception e) {
                    Log.e(TAG, "onError: 小红书分享注册失败\n" + message);
                }
            });
        } else {
            xhsShareOnMainProcess(xesShareBll, context, shareEntity, xhsShareListener);
        }
    }

    /**
     * 小红书分享 -- 分享核心代码
     * @param xesShareBll XesShareBll
     * @param shareEntity 分享实体
     */
    private static void xhsShareOnMainProcess(XesShareBll xesShareBll, Context context, ShareEntity shareEntity, XesShareListener xhsShareListener) {
        // Results go to xesShareBll.onDestroy when an instance is given, and otherwise to
        // xhsShareListener with type 13; on these early exits that listener must not be null. A
        // missing app and a version that is too old both stop before any note is built.
        boolean xhsInstalled = XhsShareSdkTools.isXhsInstalled(ContextManager.getApplication());
        if (!xhsInstalled) {
            if (xesShareBll != null) {
                xesShareBll.onDestroy(3);
            } else {
                xhsShareListener.onFailed(13);
            }
            XesToastUtils.showToast(context, "还未安装小红书哦");
            return;
        }
        // -2: 小红书版本过低
        if (XhsShareSdkTools.isSupportShareNote(ContextManager.getContext()).checkResultCode == -2) {
            if (xesShareBll != null) {
                xesShareBll.onDestroy(3);
            } else {
                xhsShareListener.onFailed(13);
            }
            XesToastUtils.showToast(context, "小红书版本号过低");
            return;
        }

        XhsNote xhsAppBuilder = new XhsNote();
        if (!TextUtils.isEmpty(shareEntity.getTitle())) {
            xhsAppBuilder.setTitle(shareEntity.getTitle());
        }
        // The content is the description, a newline and the topic, with null parts treated as
        // empty, so two empty parts give a single newline.
        String description = shareEntity.getDescription();
        if (description == null) {
            description = "";
        }
        String xhsTopic = shareEntity.getXhsTopic();
        if (xhsTopic == null) {
            xhsTopic = "";
        }
        xhsAppBuilder.setContent(description + "\n" + xhsTopic);

        // Each callback clears the SDK's global callback after reporting, so a later share cannot
        // reach this entity or listener. On the listener path the SDK's cancel codes map to
        // onCancel; with an instance, every error becomes code 3.
        XhsShareCallback xhsShareCallback = new XhsShareCallback() {
            @Override
            public void onSuccess(String result) {
                if (xesShareBll != null) {
                    xesShareBll.onDestroy(1);
                } else if (xhsShareListener != null) {
                    xhsShareListener.onSuccess(1);
                }
                XhsShareSdk.setShareCallback(null);
            }

            @Override
            public void onError(String result, int errorCode, String errorMessage, Throwable throwable) {
                if (xesShareBll != null) {
                    xesShareBll.onDestroy(3);
                } else if (xhsShareListener != null) {
                    // -10000013: 用户取消
                    if (errorCode == -10000013) {
                        xhsShareListener.onCancel(13);
                    } else {
                        xhsShareListener.onFailed(13);
                    }
                }
                XhsShareSdk.setShareCallback(null);
            }

            @Override
            public void onError2(String result, int errorCode, int collectionErrorCode, String errorMessage, Throwable throwable) {
                // Calls the interface's default onError2 first, then reports the same way as
                // onError but with a different cancel code.
                XhsShareCallback.super.onError2(result, errorCode, collectionErrorCode, errorMessage, throwable);
                if (xesShareBll != null) {
                    xesShareBll.onDestroy(3);
                } else if (xhsShareListener != null) {
                    // -20400003: 用户取消
                    if (errorCode == -20400003) {
                        xhsShareListener.onCancel(13);
                    } else {
                        xhsShareListener.onFailed(13);
                    }
                }
                XhsShareSdk.setShareCallback(null);
            }
        };

        // 通用分享类型按携带的内容转为视频笔记或图文笔记
        if (shareEntity.getShareType() == 5) {
            // When both a video and images are present, the image check runs last and the entity
            // ends as type 2. With neither, it stays 5, and the switch below does nothing. The
            // entity's share type is changed in place.
            if (shareEntity.getXhsVideoEntity() != null) {
                shareEntity.setShareType(6);
            }
            if (shareEntity.getXhsImageList() != null && shareEntity.getXhsImageList().size() > 0) {
                shareEntity.setShareType(2);
            }
        }

        // Only types 1, 2 and 6 share; any other type returns without reporting.
        switch (shareEntity.getShareType()) {
            case 1:
                // A link share with an empty URL only shows a toast and reports no result.
                if (TextUtils.isEmpty(shareEntity.getUrl())) {
                    XesToastUtils.showToast(context, "分享链接为空~");
                    return;
                }
                // The callback is installed just before the SDK call, so it is in place when the
                // result arrives.
                XhsShareSdk.setShareCallback(xhsShareCallback);
                XhsShareSdk.openUrlInXhs(context, shareEntity.getUrl());
                break;
            case 2:
                List<XhsImageResourceBean> xhsImageResourceBeanList = new ArrayList<>();
                // File mode 2 takes the image from its URI; any other mode uses the path string.
                // Entries with a null URI or an empty path are dropped. getXhsImageList must not
                // return null for type 2.
                for (XhsImageEntity xhsImageEntity : shareEntity.getXhsImageList()) {
                    if (xhsImageEntity.getXhsFileMode() == 2) {
                        Uri imageUri = xhsImageEntity.getImageUri();
                        if (imageUri != null) {
                            xhsImageResourceBeanList.add(new XhsImageResourceBean(imageUri));
                        }
                    } else {
                        String imagePath = xhsImageEntity.getImagePath();
                        if (!TextUtils.isEmpty(imagePath)) {
                            xhsImageResourceBeanList.add(XhsImageResourceBean.fromUrl(imagePath));
                        }
                    }
                }
                // When no entry is usable, the entity's local image path is tried as a single
                // image.
                if (xhsImageResourceBeanList.isEmpty() && !TextUtils.isEmpty(shareEntity.getImageLocalPath())) {
                    xhsImageResourceBeanList.add(XhsImageResourceBean.fromUrl(shareEntity.getImageLocalPath()));
                }
                if (xhsImageResourceBeanList.isEmpty()) {
                    XesToastUtils.showToast(context, "图文笔记需要选择图片哦~");
                    if (xesShareBll != null) {
                        xesShareBll.onDestroy(3);
                    } else {
                        xhsShareListener.onFailed(13);
                    }
                    return;
                }
                // A note needs at least 1 and at most 18 images; for example, 19 usable entries
                // fail with code 3 rather than being trimmed.
                if (xhsImageResourceBeanList.size() > 18) {
                    XesToastUtils.showToast(context, "最多分享18张图片~");
                    if (xesShareBll != null) {
                        xesShareBll.onDestroy(3);
                    } else {
                        xhsShareListener.onFailed(13);
                    }
                    return;
                }
                xhsAppBuilder.setImageInfo(new XhsImageInfo(xhsImageResourceBeanList));
                XhsShareSdk.setShareCallback(xhsShareCallback);
                XhsShareSdk.shareNote(context, xhsAppBuilder);
                break;
            case 6:
                XhsVideoEntity xhsVideoEntity = shareEntity.getXhsVideoEntity();
                if (xhsVideoEntity == null) {
                    XesToastUtils.showToast(context, "视频笔记需要选择视频哦~");
                    if (xesShareBll != null) {
                        xesShareBll.onDestroy(3);
                    } else {
                        xhsShareListener.onFailed(13);
                    }
                    return;
                }
                XhsVideoResourceBean xhsVideoResourceBean;
                // The video source follows the same file-mode rule as the images, and a missing
                // source fails with code 3.
                if (xhsVideoEntity.getXhsFileMode() == 2) {
                    Uri videoUri = xhsVideoEntity.getVideoUri();
                    if (videoUri == null) {
                        XesToastUtils.showToast(context, "视频笔记需要选择视频哦~");
                        if (xesShareBll != null) {
                            xesShareBll.onDestroy(3);
                        } else {
                            xhsShareListener.onFailed(13);
                        }
                        return;
                    }
                    xhsVideoResourceBean = new XhsVideoResourceBean(videoUri);
                } else {
                    String videoPath = xhsVideoEntity.getVideoPath();
                    if (TextUtils.isEmpty(videoPath)) {
                        if (xesShareBll != null) {
                            xesShareBll.onDestroy(3);
                        } else {
                            xhsShareListener.onFailed(13);
                        }
                        XesToastUtils.showToast(context, "视频笔记需要选择视频哦~");
                        return;
                    }
                    xhsVideoResourceBean = XhsVideoResourceBean.fromUrl(videoPath);
                }
                XhsVideoInfo xhsVideoInfo;
                // The cover is optional: when it is absent or unusable, the video is shared
                // without a cover rather than failing.
                XhsImageEntity cover = xhsVideoEntity.getCover();
                if (cover != null) {
                    XhsImageResourceBean coverImage = null;
                    if (cover.getXhsFileMode() == 2) {
                        Uri imageUri = cover.getImageUri();
                        if (imageUri != null) {
                            coverImage = new XhsImageResourceBean(imageUri);
                        }
                    } else {
                        String videoCover = cover.getImagePath();
                        if (!TextUtils.isEmpty(videoCover)) {
                            coverImage = XhsImageResourceBean.fromUrl(videoCover);
                        }
                    }
                    if (coverImage != null) {
                        xhsVideoInfo = new XhsVideoInfo(xhsVideoResourceBean, coverImage);
                    } else {
                        xhsVideoInfo = new XhsVideoInfo(xhsVideoResourceBean);
                    }
                } else {
                    xhsVideoInfo = new XhsVideoInfo(xhsVideoResourceBean);
                }
                xhsAppBuilder.setVideoInfo(xhsVideoInfo);
                XhsShareSdk.setShareCallback(xhsShareCallback);
                XhsShareSdk.shareNote(context, xhsAppBuilder);
                break;
            default:
                break;
        }
    }

    /**
     * UMS代理
     */
    public void umsShareAgent(XesShareEntity xesShareEntity, ShareEntity shareEntity){
        //业务添加,请注意Key值，以便后期查找
        Map<String, String> params = new HashMap<>();
        // Logs the chosen target and payload under the SHARE_ANDROID event. oneKeyShare calls it
        // before sharing, and both entities must not be null.
        params.put("agentKey", shareEntity.getAgentKey());
        params.put("shareType", String.valueOf(shareEntity.getShareType()));
        params.put("title", shareEntity.getTitle());
        params.put("url",  shareEntity.getUrl());
        params.put("xesShareType", String.valueOf(xesShareEntity.getType()));
        params.put("xesShareTitle", xesShareEntity.getTitle());
        UmsAgentManager.umsAgentDebug(mContext, SHARE_ANDROID, params);
    }

    /**
     * 初始化分享数据的填充
     */
    public void setDefaultData(ShareEntity shareEntity, List<XesShareEntity> lstXesShareEntity){
        // Appends menu entries to lstXesShareEntity, keeping whatever it already holds. A
        // non-empty sort list takes precedence and sets the order; getSortShare must return an
        // ArrayList, or the cast throws. Otherwise shareScene is read as a bitmask.
        if (shareEntity.getSortShare() != null && shareEntity.getSortShare().size() > 0) {
            setDefaultData(shareEntity, lstXesShareEntity, (ArrayList<Integer>) shareEntity.getSortShare());
        } else {
            // Bits are tested in a fixed order, not numeric order: 0x1000 Xiaohongshu, 0x40
            // business card, 1 WeChat, 2 timeline, 4 QQ, 8 QZone, 0x10 copy link, 0x20 save image,
            // 0x400 refresh, 0x200 close, 0x100 other apps, 0x800 Douyin. For example, 0x1013
            // yields Xiaohongshu, WeChat, timeline and copy link, in that order. Only the share
            // targets set title visibility; the business card, save image, refresh and close
            // entries do not.
            int shareScene = shareEntity.getShareScene();

            if ((shareScene & 0x1000) > 0) {
                XesShareEntity xesShareEntity = new XesShareEntity();
                xesShareEntity.setTitle("小红书");
                xesShareEntity.setIcon(R.drawable.ic_share_xhs);
                xesShareEntity.setType(13);
                xesShareEntity.setBuryId("click_bE3nXB5T");
                lstXesShareEntity.add(xesShareEntity);
                shareEntity.setTitleVisibility(true);
            }
            if ((shareScene & 0x40) > 0) {
                XesShareEntity xesShareEntity = new XesShareEntity();
                xesShareEntity.setTitle("生成名片");
                xesShareEntity.setIcon(R.drawable.icon_share_business_card);
                xesShareEntity.setType(7);
                xesShareEntity.setBuryId("click_CZYb6rIG");
                lstXesShareEntity.add(xesShareEntity);
            }
            if ((shareScene & 1) > 0) {
                XesShareEntity xesShareEntity = new XesShareEntity();
                xesShareEntity.setTitle(mContext.getString(R.string.we_chat_title));
                xesShareEntity.setIcon(R.drawable.ic_share_wechat);
                xesShareEntity.setType(1);
                xesShareEntity.setBuryId("click_mwWJdKND");
                lstXesShareEntity.add(xesShareEntity);
                shareEntity.setTitleVisibility(true);
            }
            if ((shareScene & 2) > 0) {
                XesShareEntity xesShareEntity = new XesShareEntity();
                xesShareEntity.setTitle("微信朋友圈");
                xesShareEntity.setIcon(R.drawable.ic_share_moments);
                xesShareEntity.setType(2);
                xesShareEntity.setBuryId("click_Gg7agdId");
                lstXesShareEntity.add(xesShareEntity);
                shareEntity.setTitleVisibility(true);
            }
            if ((shareScene & 4) > 0) {
                XesShareEntity xesShareEntity = new XesShareEntity();
                xesShareEntity.setTitle("QQ好友");
                xesShareEntity.setIcon(R.drawable.ic_share_qq);
                xesShareEntity.setType(4);
                xesShareEntity.setBuryId("click_iUaA8JF1");
                lstXesShareEntity.add(xesShareEntity);
                shareEntity.setTitleVisibility(true);
            }
            if ((shareScene & 8) > 0) {
                XesShareEntity xesShareEntity = new XesShareEntity();
                xesShareEntity.setTitle("QQ空间");
                xesShareEntity.setIcon(R.drawable.ic_share_qzone);
                xesShareEntity.setType(5);
                xesShareEntity.setBuryId("click_W64FOsxY");
                lstXesShareEntity.add(xesShareEntity);
                shareEntity.setTitleVisibility(true);
            }
            if ((shareScene & 0x10) > 0) {
                XesShareEntity xesShareEntity = new XesShareEntity();
                xesShareEntity.setTitle("复制链接");
                xesShareEntity.setIcon(R.drawable.ic_share_paste);
                xesShareEntity.setType(3);
                xesShareEntity.setTip(mContext.getString(R.string.copy_url_success_to_share));
                xesShareEntity.setBuryId("click_TRk79juF");
                lstXesShareEntity.add(xesShareEntity);
                shareEntity.setTitleVisibility(true);
            }
            if ((shareScene & 0x20) > 0) {
                XesShareEntity xesShareEntity = new XesShareEntity();
                String title = shareEntity.getSaveImageTitle();
                // A caller-supplied save title replaces the default label.
                if (!TextUtils.isEmpty(title)) xesShareEntity.setTitle(title);
                else xesShareEntity.setTitle("保存图片");
                xesShareEntity.setIcon(R.drawable.fenxiang_icon_lianjie);
                xesShareEntity.setType(6);
                xesShareEntity.setBuryId("click_I8xM0JSC");
                lstXesShareEntity.add(xesShareEntity);
            }

            if ((shareScene & 0x400) > 0) {
                XesShareEntity xesShareEntity = new XesShareEntity();
                xesShareEntity.setTitle("刷新");
                xesShareEntity.setIcon(R.drawable.ic_share_bottom_refresh);
                xesShareEntity.setType(10);
                xesShareEntity.setBuryId("click_pdbnjLNo");
                lstXesShareEntity.add(xesShareEntity);
            }
            if ((shareScene & 0x200) > 0) {
                XesShareEntity xesShareEntity = new XesShareEntity();
                xesShareEntity.setTitle("关闭页面");
                xesShareEntity.setIcon(R.drawable.ic_share_bottom_close);
                xesShareEntity.setType(11);
                xesShareEntity.setBuryId("click_jdAooIh7");
                lstXesShareEntity.add(xesShareEntity);
            }
            if ((shareScene & 0x100) > 0) {
                XesShareEntity xesShareEntity = new XesShareEntity();
                xesShareEntity.setTitle("其他应用");
                xesShareEntity.setIcon(R.drawable.ic_share_extract_app);
                xesShareEntity.setType(9);
                xesShareEntity.setBuryId("click_hfoBNRpc");
                lstXesShareEntity.add(xesShareEntity);
                shareEntity.setTitleVisibility(true);
            }
            if ((shareScene & 0x800) > 0) {
                XesShareEntity xesShareEntity = new XesShareEntity();
                xesShareEntity.setTitle("抖音");
                xesShareEntity.setIcon(R.drawable.ic_share_douyin);
                xesShareEntity.setType(12);
                xesShareEntity.setBuryId("click_q1OiE9Pa");
                lstXesShareEntity.add(xesShareEntity);
                shareEntity.setTitleVisibility(true);
            }
        }
    }

    /**
     * Builds the same entries, keyed by the same bit values, appended in list order. Unknown
     * values are skipped, and a repeated value adds a repeated entry. For example, [4096, 1] gives
     * Xiaohongshu, then WeChat.
     */
    public void setDefaultData(ShareEntity shareEntity, List<XesShareEntity> lstXesShareEntity, ArrayList<Integer> sortList) {
        for(int i = 0;i < sortList.size();i++){
            int sortItem = sortList.get(i);
            switch (sortItem){
                case 1: {
                    XesShareEntity xesShareEntity = new XesShareEntity();
                    xesShareEntity.setTitle(mContext.getString(R.string.we_chat_title));
                    xesShareEntity.setIcon(R.drawable.ic_share_wechat);
                    xesShareEntity.setType(1);
                    xesShareEntity.setBuryId("click_mwWJdKND");
                    lstXesShareEntity.add(xesShareEntity);
                    shareEntity.setTitleVisibility(true);
                    break;
                }
                case 2: {
                        XesShareEntity xesShareEntity = new XesShareEntity();
                        xesShareEntity.setTitle("微信朋友圈");
                        xesShareEntity.setIcon(R.drawable.ic_share_moments);
                        xesShareEntity.setType(2);
                        xesShareEntity.setBuryId("click_Gg7agdId");
                        lstXesShareEntity.add(xesShareEntity);
                        shareEntity.setTitleVisibility(true);
                    break;
                }
                case 4: {
                    XesShareEntity xesShareEntity = new XesShareEntity();
                    xesShareEntity.setTitle("QQ好友");
                    xesShareEntity.setIcon(R.drawable.ic_share_qq);
                    xesShareEntity.setType(4);
                    xesShareEntity.setBuryId("click_iUaA8JF1");
                    lstXesShareEntity.add(xesShareEntity);
                    shareEntity.setTitleVisibility(true);
                    break;
                }
                case 8: {
                    XesShareEntity xesShareEntity = new XesShareEntity();
                    xesShareEntity.setTitle("QQ空间");
                    xesShareEntity.setIcon(R.drawable.ic_share_qzone);
                    xesShareEntity.setType(5);
                    xesShareEntity.setBuryId("click_W64FOsxY");
                    lstXesShareEntity.add(xesShareEntity);
                    shareEntity.setTitleVisibility(true);
                    break;
                }
                case 16: {
                    XesShareEntity xesShareEntity = new XesShareEntity();
                    xesShareEntity.setTitle("复制链接");
                    xesShareEntity.setIcon(R.drawable.ic_share_paste);
                    xesShareEntity.setType(3);
                    xesShareEntity.setTip(mContext.getString(R.string.copy_url_success_to_share));
                    xesShareEntity.setBuryId("click_TRk79juF");
                    lstXesShareEntity.add(xesShareEntity);
                    shareEntity.setTitleVisibility(true);
                    break;
                }
                case 32: {
                    XesShareEntity xesShareEntity = new XesShareEntity();
                    String title = shareEntity.getSaveImageTitle();
                    if (!TextUtils.isEmpty(title)) xesShareEntity.setTitle(title);
                    else xesShareEntity.setTitle("保存图片");
                    xesShareEntity.setIcon(R.drawable.fenxiang_icon_lianjie);
                    xesShareEntity.setType(6);
                    xesShareEntity.setBuryId("click_I8xM0JSC");
                    lstXesShareEntity.add(xesShareEntity);
                    break;
                }
                case 256: {
                    XesShareEntity xesShareEntity = new XesShareEntity();
                    xesShareEntity.setTitle("其他应用");
                    xesShareEntity.setIcon(R.drawable.ic_share_extract_app);
                    xesShareEntity.setType(9);
                    xesShareEntity.setBuryId("click_hfoBNRpc");
                    lstXesShareEntity.add(xesShareEntity);
                    shareEntity.setTitleVisibility(true);
                    break;
                }
                case 512: {
                    XesShareEntity xesShareEntity = new XesShareEntity();
                    xesShareEntity.setTitle("关闭页面");
                    xesShareEntity.setIcon(R.drawable.ic_share_bottom_close);
                    xesShareEntity.setType(11);
                    xesShareEntity.setBuryId("click_jdAooIh7");
                    lstXesShareEntity.add(xesShareEntity);
                    break;
                }
                case 1024: {
                    XesShareEntity xesShareEntity = new XesShareEntity();
                    xesShareEntity.setTitle("刷新");
                    xesShareEntity.setIcon(R.drawable.ic_share_bottom_refresh);
                    xesShareEntity.setType(10);
                    xesShareEntity.setBuryId("click_pdbnjLNo");
                    lstXesShareEntity.add(xesShareEntity);
                    break;
                }
                case 64: {
                    XesShareEntity xesShareEntity = new XesShareEntity();
                    xesShareEntity.setTitle("生成名片");
                    xesShareEntity.setIcon(R.drawable.icon_share_business_card);
                    xesShareEntity.setType(7);
                    xesShareEntity.setBuryId("click_CZYb6rIG");
                    lstXesShareEntity.add(xesShareEntity);
                    break;
                }
                case 4096: {
                    XesShareEntity xesShareEntity = new XesShareEntity();
                    xesShareEntity.setTitle("小红书");
                    xesShareEntity.setIcon(R.drawable.ic_share_xhs);
                    xesShareEntity.setType(13);
                    xesShareEntity.setBuryId("click_PzWsKLL6");
                    lstXesShareEntity.add(xesShareEntity);
                    shareEntity.setTitleVisibility(true);
                    break;
                }
                case 2048: {
                    XesShareEntity xesShareEntity = new XesShareEntity();
                    xesShareEntity.setTitle("抖音");
                    xesShareEntity.setType(12);
                    xesShareEntity.setIcon(R.drawable.ic_share_douyin);
                    xesShareEntity.setBuryId("click_q1OiE9Pa");
                    lstXesShareEntity.add(xesShareEntity);
                    shareEntity.setTitleVisibility(true);
                    break;
                }
            }
        }
    }

    /**
     * Builds the menu the way setDefaultData does and shares straight to its first entry. For
     * example, shareScene 0x1013 shares to Xiaohongshu, because that bit is tested first. An empty
     * menu does nothing and reports nothing.
     */
    public void oneKeyShare(ShareEntity shareEntity) {
        List<XesShareEntity> lst = new ArrayList<>();
        setDefaultData(shareEntity, lst);
        // 一键分享只分享第一个类目
        if (lst.size() > 0) {
            umsShareAgent(lst.get(0), shareEntity);
            share(lst.get(0), shareEntity);
        }
    }

    /**
     * Must be set before share() for results to reach the caller. Its subtype also turns on
     * interception and click notification.
     */
    public void setXesShareListener(XesShareListener xesShareListener){
        this.xesShareListener = xesShareListener;
    }

    /**
     * A callback set here is kept by qqShareListenerCheck in place of the default one.
     */
    public void setIUiListener(IUiListener mIUiListener){
        this.mIUiListener = mIUiListener;
    }

    /**
     * Logs a result under SHARE_ANDROID_UMS, with the code as shareResult; onDestroy calls it.
     * When no target was chosen, it logs type 0 with the fixed title 分享取消. A null payload just
     * leaves its fields out.
     */
    public  void umsShareSuccess(XesShareEntity xesShareEntity,ShareEntity shareEntity,int xesCode){
        //业务添加,请注意Key值，以便后期查找
        Map<String, String> params = new HashMap<>();
        if (shareEntity != null){
            params.put("agentKey", shareEntity.getAgentKey());
            params.put("shareType", String.valueOf(shareEntity.getShareType()));
            params.put("title", shareEntity.getTitle());
            params.put("url",  shareEntity.getUrl());
            params.put("imgUrl", shareEntity.getImgUrl());
            params.put("businessId", shareEntity.getBusinessId()+"");
        }
        if (xesShareEntity != null){
            params.put("xesShareType", String.valueOf(xesShareEntity.getType()));
            params.put("xesShareTitle", xesShareEntity.getTitle());
        } else {
            params.put("xesShareType", "0");
            params.put("xesShareTitle", "分享取消");
        }
        params.put("shareResult", xesCode+"");
        UmsAgentManager.umsAgentDebug(mContext, SHARE_ANDROID_UMS, params);
    }

    /**
     * Downloads or reads the share picture and passes it on through the listener, showing a
     * loading view in the meantime. A network URL wins over a local path. A network image is
     * cached as IMAGE_SAVE_DIR/<url hash>.jpg, and that path becomes mShareEntity's local path; a
     * local source writes nothing. A refusal from the permission hook or an empty source returns
     * without calling the listener. Every callback path marks the loading entity done before
     * calling the listener.
     */
    private void loadImage(final XesLoadImageListener loadImageListene){
        if(sharePermission != null){
            if (!sharePermission.checkAndRequestPermission(205,null)) {
                return;
            }
        }
        String loadPath = null;
        if(!TextUtils.isEmpty(mShareEntity.getImgUrl())){
            // 网络图片
            loadPath = mShareEntity.getImgUrl();
        }else if(!TextUtils.isEmpty(mShareEntity.getImageLocalPath())){
            // 本地图片
            loadPath = mShareEntity.getImageLocalPath();
        }

        if(TextUtils.isEmpty(loadPath)){
            XesToastUtils.showToast(ContextManager.getContext(), "分享图失败");
            return;
        }

        final String finalImgPath = loadPath;
        dataLoadEntity = new DataLoadEntity(mContext);
        dataLoadEntity.beginLoading();
        DataLoadManager.newInstance().loadDataStyle(mContext, dataLoadEntity);

        ImageLoader.with(mContext)
                .load(loadPath)
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(final Drawable drawable) {
                        // Only network images are cached, so the QQ flows find a local path
                        // afterwards.
                        if (!TextUtils.isEmpty(mShareEntity.getImgUrl())) {
                            try {
                                File dir = XesFileUtils.createOrExistsSDCardDirForFile(XesShareConfig.IMAGE_SAVE_DIR);
                                if(dir == null){
                                    Map<String, String> params = new HashMap<>();
                                    params.put("default_key", "can not create save picture directory url " + finalImgPath);
                                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "XesShareError", params);
                                    dataLoadEntity.webDataSuccess();
                                    DataLoadManager.newInstance().loadDataStyle(mContext, dataLoadEntity);
                                    if (loadImageListene != null) {
                                        loadImageListene.onFailed(0);
                                    }
                                    XesToastUtils.showToast(ContextManager.getContext(), "缓存分享图失败");
                                    return;
                                }
                                File file = new File(dir, mShareEntity.getImgUrl().hashCode() + ".jpg");
                                // An existing file for the same URL is reused without being
                                // rewritten.
                                if (!file.exists()) {
                                    FileOutputStream out = new FileOutputStream(file);
                                    try {
                                        getBitmapFromDrawable(drawable).compress(Bitmap.CompressFormat.JPEG, 100, out);
                                        out.flush();
                                    } finally {
                                        out.close();
                                    }
                                }
                                mShareEntity.setImageLocalPath(file.getAbsolutePath());
                            } catch (Exception e) {
                                Map<String, String> params = new HashMap<>();
                                params.put("default_key", "save big pic fail url" + finalImgPath);
                                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "XesShareError", params);
                                dataLoadEntity.webDataSuccess();
                                DataLoadManager.newInstance().loadDataStyle(mContext, dataLoadEntity);
                                if (loadImageListene != null) {
                                    loadImageListene.onFailed(0);
                                }
                                return;
                            }
                        }

                        dataLoadEntity.webDataSuccess();
                        DataLoadManager.newInstance().loadDataStyle(mContext, dataLoadEntity);
                        if (loadImageListene != null) {
                            loadImageListene.onSuccess(drawable);
                        }
                    }

                    @Override
                    public void onFail() {
                        Map<String, String> params = new HashMap<>();
                        params.put("default_key", "load big image fail url=" + finalImgPath);
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "XesShareError", params);
                        dataLoadEntity.webDataSuccess();
                        XesToastUtils.showToast(ContextManager.getContext(), "分享图失败");
                        DataLoadManager.newInstance().loadDataStyle(mContext, dataLoadEntity);
                        if (loadImageListene != null) {
                            loadImageListene.onFailed(0);
                        }
                    }
                });
    }


    /**
     * Opens a mini program directly instead of sharing a card, using the same id, path and
     * program-type fields as the share. This class reports no result for it.
     */
    public void openWXLaunchMiniProgram(ShareEntity shareEntity){
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //这里的wxMiniId跟sendReq中miniProgramObj的userName一致
        req.userName = shareEntity.getWxMiniId(); // 小程序原始id
        req.path = shareEntity.getWxMiniPath();   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = shareEntity.getWxMiniProgramType();// 可选打开 开发版，体验版和正式版
        mApi.sendReq(req);
    }

    /**
     * 用来打开微信
     */
    public void openWxApp() {
            // Brings WeChat to the front; needs mApi.
            mApi.openWXApp();
    }




    //把文件路径转成uri，7.0及以上通过FileProvider生成并授权微信读取
    private Uri getUri(String path) {
        // On Android 7.0 and later, returns a FileProvider URI and grants WeChat's package read
        // access to it; earlier versions return a file URI. FileProvider throws for paths outside
        // its configured roots. That exception is logged and gives null, so callers either fall
        // back to the raw path or end in their own failure handling.
        try {
            File file = new File(path);
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(ContextManager.getContext(),
                        ContextManager.getApplication().getPackageName() + ".fileprovider",
                        file);
                ContextManager.getContext().grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                fileUri = Uri.fromFile(file);
            }
            return fileUri;
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(mContext, "geturi_error", e.toString());
        }
        return null;
    }

    /**
     * 分享中可能存在gif图片，统一通过该方法取图片。不处理抛出classCastException
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        // GIFs contribute only their first frame, so animated images are shared as stills.
        if (drawable instanceof GifDrawable) {
            return ((GifDrawable) drawable).getFirstFrame();
        } else {
            return ((BitmapDrawable) drawable).getBitmap();
        }
    }

    /**
     * Throws when the file cannot be created. Otherwise it writes src at quality 100 in the given
     * format, recycles src only when asked, and closes the stream through CloseUtils. It returns
     * compress()'s own result, so false means the bitmap could not be encoded even though the file
     * exists.
     */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle)throws Exception {
        if (!XesFileUtils.createOrExistsFile(file)){
            throw new Exception("createFile error");
        }
        BufferedOutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            ret = src.compress(format, 100, os);
            if (recycle && !src.isRecycled())
                src.recycle();
        } catch (Exception e) {
            throw  e;
        } finally {
            CloseUtils.closeIO(os);
        }
        return ret;
    }
}
