/*
 * Singleton adapter that drives the JPush SDK behind the push library's IPushBase interface.
 * register runs only in the main process: it stores the callback, hands it to
 * PushMessageReceiver's static field, initializes the SDK, saves the registration id under
 * "key_jpush_token" and reports it. pause and unregister stop push when it is running, and resume
 * restarts it when stopped. unregister also clears the callback both here and in the receiver.
 */
package com.ixlatra.pushsdk.vender.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.ProcessUtils;
import com.ixlatra.pushsdk.utils.SharedPreferencesUtils;

import org.apache.log4j.Logger;

public class JGPush implements IPushBase {
    private static final String TAG = "JGPush";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile JGPush instance;
    private IInternalPushCallback mCallback = null;
    private Context mContext;
    private Logger logger = Logger.getLogger(JGPush.class);

    public static JGPush getInstance() {
        if (instance == null) {
            synchronized (JGPush.class) {
                if (instance == null) {
                    instance = new JGPush();
                }
            }
        }
        return instance;
    }


    @Override
    public void register(Context context, boolean debug, IInternalPushCallback callback) {
        // In any other process the call does nothing, so the callback and context stay unset
        // there.
        if (ProcessUtils.isMainProcess(context)) {
            logger.info("JGPush->register");
            mCallback = callback;
            mContext = context;
            if (mCallback != null) {
                // The receiver is given the callback before init, so receiver events that arrive
                // after initialization can be forwarded.
                PushMessageReceiver.registerCallback(mCallback);
            }
            JPushInterface.setDebugMode(debug);
            JPushInterface.init(context);
            // The id can be null before the SDK has been assigned one; in that case the receiver's
            // onRegister reports it later.
            final String token = JPushInterface.getRegistrationID(context);
            SharedPreferencesUtils.setParam(context, "key_jpush_token", token);
            // Only a non-null id is reported here; an empty string still passes this check.
            if (mCallback != null && token != null) {
                //抽取调用注册成功回调
                mCallback.onRegister(context, token, PushVendor.JPUSH);
            }
        }
    }

    @Override
    public void unregister(Context context) {
        logger.info("JGPush->unregister");
        PushMessageReceiver.unregisterCallback();
        // Stopping only when running avoids a redundant stop call on repeated unregister or pause.
        if (!JPushInterface.isPushStopped(context)) {
            JPushInterface.stopPush(context);
        }
        if (mCallback != null) {
            //抽取调用退注册成功回调
            mCallback.onUnRegister(context, PushVendor.JPUSH);
        }
        mCallback = null;
    }

    @Override
    public void resume(Context context) {
        logger.info("JGPush->resume");
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        if (mCallback != null) {

        }
    }

    @Override
    public void pause(Context context) {
        logger.info("JGPush->pause");
        // Unlike unregister, pause keeps the callback registered, so resume can restart delivery
        // without registering again.
        if (!JPushInterface.isPushStopped(context)) {
            JPushInterface.stopPush(context);
        }
        if (mCallback != null) {

        }
    }

    @Override
    public PushVendor getPushVendor() {
        return PushVendor.JPUSH;
    }
}
