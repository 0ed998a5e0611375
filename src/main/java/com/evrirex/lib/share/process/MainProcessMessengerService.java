/*
 * Bound service in the main process that carries out share requests sent by the other process's
 * messenger client. Its main-looper handler dispatches SAY_HELLO (logged only), BROWSER_XHS_INIT
 * (registers the app key with XesShareBll) and BROWSER_XHS_SHARE (runs the share with
 * xesShareListener). Results go back through clientMessenger, which holds the replyTo of the
 * latest message, as what 1, 2 or 3 with the share type under "type". Every bind receives the
 * binder of the same mMessenger.
 */
package com.evrirex.lib.share.process;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;

public class MainProcessMessengerService extends Service {

    /**
     * The client imports these constants, so the two sides always agree on the codes.
     */
    public static final int SAY_HELLO = 1;
    public static final int BROWSER_XHS_INIT = 34;
    public static final int BROWSER_XHS_SHARE = 85;
    private static final String TAG = "MainProcessMessengerSer";
    /**
     * Overwritten by every incoming message, including SAY_HELLO, whose replyTo is null; results
     * go to the sender of the latest message.
     */
    private Messenger clientMessenger;
    private final Messenger mMessenger;
    private final Handler mMainProcessHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            clientMessenger = msg.replyTo;
            switch (msg.what) {
                case SAY_HELLO:
                    Log.d(TAG, "handleMessage: 连接成功");
                    break;
                case BROWSER_XHS_INIT:
                    initXhs(msg);
                    break;
                case BROWSER_XHS_SHARE:
                    xhsShare(msg);
                    break;
            }
        }
    };
    private final XesShareListener xesShareListener = new XesShareListener() {
        @Override
        public void onSuccess(int type) {
            // SAY_HELLO equals 1, which the client reads as success.
            callbackToInvokeProcess(SAY_HELLO, type);
        }

        @Override
        public void onFailed(int type) {
            callbackToInvokeProcess(3, type);
        }

        @Override
        public void onCancel(int type) {
            callbackToInvokeProcess(2, type);
        }
    };

    private void callbackToInvokeProcess(int result, int type) {
        // A result is dropped when there is no reply target.
        if (clientMessenger != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            Message message = new Message();
            message.what = result;
            message.setData(bundle);
            try {
                clientMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    {
        // Instance initializers run in textual order, so mMainProcessHandler, declared above,
        // already exists here.
        mMessenger = new Messenger(mMainProcessHandler);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    private void initXhs(Message message) {
        try {
            Bundle bundle = message.getData();
            // Without this loader the bundle cannot unparcel classes from this library, such as
            // ShareEntity.
            bundle.setClassLoader(this.getClass().getClassLoader());
            String xhsAppKey = bundle.getString("xhsAppKey");
            // An empty or missing key skips registration and sends no reply.
            if (!TextUtils.isEmpty(xhsAppKey)) {
                XesShareBll.registerXhsShare(xhsAppKey, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void xhsShare(Message message) {
        try {
            Bundle bundle = message.getData();
            bundle.setClassLoader(this.getClass().getClassLoader());
            ShareEntity shareEntity = bundle.getParcelable("shareEntity");
            // A missing entity means no share runs and no result is sent back.
            if (shareEntity != null) {
                XesShareBll.xhsShareFromOtherProcessToMainProcess(null, ContextManager.getContext(), shareEntity, xesShareListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
