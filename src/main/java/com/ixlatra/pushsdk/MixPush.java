package com.ixlatra.pushsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;
import com.ixlatra.pushsdk.method.IPushCallback;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.model.ResultCode;
import com.ixlatra.pushsdk.vender.jpush.JGPush;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 推送 SDK 入口。startPushSdk starts the SDK with the app's callback and server endpoints and
 * registers the vendor channel (JPush), whose events are handed on to the app's callback.
 * bindUser ties the user to this device on the push server: that is a remote call, and this
 * build has no connection to the push server, so the request is accepted and onBind reports
 * {@link ResultCode#Result_NetworkError}, as the SDK does when the server cannot be reached.
 */
public class MixPush {

    private static volatile MixPush sInstance;

    private final ExecutorService mCallbackExecutor = Executors.newSingleThreadExecutor();

    private Application mApplication;
    private IPushCallback mCallback;
    private String mLogPath;
    private PushDefs.PushSdkPropertyEntity mPushProp;
    private PushDefs.PushSdkPropertyEntity mLogProp;
    private IPushBase mVendor;
    private volatile boolean mStarted;
    private volatile boolean mPluginOK;
    private volatile String mVendorToken;
    /** 已绑定的用户；null 表示未绑定 */
    private volatile String mBoundUser;
    private String mAppId;
    private String mPsimId;
    private String mAppClientKey;
    private String mDeviceId;
    private String mAppVersion;

    public static MixPush getInstance() {
        if (sInstance == null) {
            synchronized (MixPush.class) {
                if (sInstance == null) {
                    sInstance = new MixPush();
                }
            }
        }
        return sInstance;
    }

    private MixPush() {
    }

    /**
     * 启动推送 SDK
     *
     * @param logPath  SDK 日志目录，null 时不写日志文件
     * @param pushProp 推送长连接服务地址
     * @param logProp  SDK 日志上报服务地址
     */
    public synchronized ResultCode startPushSdk(Application application, IPushCallback callback, String logPath,
                                                PushDefs.PushSdkPropertyEntity pushProp, PushDefs.PushSdkPropertyEntity logProp) {
        if (application == null || callback == null || pushProp == null || TextUtils.isEmpty(pushProp.hostname)) {
            return ResultCode.Result_ParamError;
        }
        mApplication = application;
        mCallback = callback;
        mLogPath = logPath;
        mPushProp = pushProp;
        mLogProp = logProp;
        if (!mStarted) {
            mStarted = true;
            mVendor = JGPush.getInstance();
            mVendor.register(application, logPath != null, new VendorCallback());
        }
        return ResultCode.Result_OK;
    }

    /**
     * 绑定用户，结果通过 IPushCallback.onBind 返回
     */
    public synchronized ResultCode bindUser(String appId, String appClientKey, String psimId, String deviceId, String appVersion) {
        if (!mStarted) {
            return ResultCode.Result_NotStarted;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appClientKey) || TextUtils.isEmpty(psimId)) {
            return ResultCode.Result_ParamError;
        }
        mAppId = appId;
        mAppClientKey = appClientKey;
        mPsimId = psimId;
        mDeviceId = deviceId;
        mAppVersion = appVersion;
        final Context context = mApplication;
        final IPushCallback callback = mCallback;
        final boolean pluginOK = mPluginOK;
        post(new Runnable() {
            @Override
            public void run() {
                // No route to the push server: the user stays unbound.
                callback.onBind(context, pluginOK, ResultCode.Result_NetworkError);
            }
        });
        return ResultCode.Result_OK;
    }

    /**
     * 解绑用户；未绑定时返回 Result_NotBind，不回调
     */
    public synchronized ResultCode unBindUser() {
        if (!mStarted) {
            return ResultCode.Result_NotStarted;
        }
        if (mBoundUser == null) {
            return ResultCode.Result_NotBind;
        }
        mBoundUser = null;
        final Context context = mApplication;
        final IPushCallback callback = mCallback;
        final boolean pluginOK = mPluginOK;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onUnbind(context, pluginOK, ResultCode.Result_OK);
            }
        });
        return ResultCode.Result_OK;
    }

    private void post(Runnable runnable) {
        mCallbackExecutor.execute(runnable);
    }

    /**
     * Hands the vendor channel's events on to the app's callback.
     */
    private class VendorCallback implements IInternalPushCallback {

        @Override
        public void onRegister(Context context, String token, PushVendor vendor) {
            mPluginOK = !TextUtils.isEmpty(token);
            mVendorToken = token;
            if (mCallback != null && mPluginOK) {
                mCallback.onReceiveClientId(context, token);
            }
        }

        @Override
        public void onUnRegister(Context context, PushVendor vendor) {
            mPluginOK = false;
            mVendorToken = null;
        }

        @Override
        public void onCustomMessage(Context context, PushMsgEntity msgEntity) {
            if (mCallback != null) {
                mCallback.onCustomMessage(context, msgEntity);
            }
        }

        @Override
        public void onMessageClicked(Context context, PushMsgEntity msgEntity) {
            if (mCallback != null) {
                mCallback.onMessageClicked(context, msgEntity);
            }
        }

        @Override
        public void onTagsOperationResult(Context context, int errorCode, int sequence, Set<String> tags) {
        }
    }
}
