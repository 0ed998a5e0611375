/*
 * Lets a process other than the main one ask MainProcessMessengerService to register an app key
 * and run a share, using Messenger IPC. bindShareService binds to the service and creates the
 * local reply Messenger. The send methods queue their messages in mPendingMessages until
 * onServiceConnected sets mMainProcessMessenger, sends SAY_HELLO and then flushes the queue in
 * order. Replies arrive on the main looper and go to the listener from the latest sendShareMessage
 * call. All state is static, so every caller in the process shares one connection, one queue and
 * one listener.
 */
package com.evrirex.lib.share.process;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;

public class BrowserProcessShareMessengerClient {
    static ServiceConnection mConnection;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; the send paths check it
     * to decide between sending and queueing.
     */
    private static Messenger mMainProcessMessenger;
    private static Messenger myMessenger;
    /**
     * Replaced by each sendShareMessage call, so only the listener of the most recent share
     * receives results.
     */
    private static XesShareListener mShareListener;
    /**
     * FIFO queue, touched only inside the two synchronized methods, so appends and flushes lock on
     * the class.
     */
    private static final List<Message> mPendingMessages = new ArrayList<>();

    //绑定分享Service进入主进程
    public static void bindShareService(Activity context) {
        try {
            // Kept in a field so unBindShareService can pass the same instance. Binding again
            // reuses it.
            if (mConnection == null) mConnection = new ServiceConnection() {

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    // Once this is null, both send methods hold requests until the service
                    // connects again.
                    mMainProcessMessenger = null;
                }

                @Override
                public void onServiceConnected(ComponentName arg0, IBinder service) {
                    mMainProcessMessenger = new Messenger(service);
                    try {
                        // SAY_HELLO goes out before the queued requests. It carries no replyTo,
                        // and the service takes its reply target from the latest message, so a
                        // queued request's replyTo replaces it straight after.
                        mMainProcessMessenger.send(Message.obtain(null, MainProcessMessengerService.SAY_HELLO, null));
                        flushPendingMessages();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The service class is found by name at run time. If this or bindService throws, the
            // exception is only printed and no connection is made.
            Class<?> mainProcess = Class.forName("com.evrirex.lib.share.process.MainProcessMessengerService");
            Intent intent = new Intent(context, mainProcess);
            context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when binding failed. Messages built before this call carry a null replyTo, so
        // call bindShareService before the send methods if replies are wanted.
        createMyMessenger();
    }

    private static void createMyMessenger() {
        // Tied to the main looper, so listener callbacks always run on the main thread, whatever
        // thread the binder delivers on.
        myMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (mShareListener != null) {
                    // Bundle.getInt returns 0 when "type" is absent.
                    int type = msg.getData().getInt("type");
                    // These codes match the service's callbackToInvokeProcess: 1 success, 2
                    // cancel, 3 failed. Any other value is ignored.
                    switch (msg.what) {
                        case 1:
                            mShareListener.onSuccess(type);
                            break;
                        case 2:
                            mShareListener.onCancel(type);
                            break;
                        case 3:
                            mShareListener.onFailed(type);
                            break;
                    }

                }
            }
        });
    }

    /**
     * Shares the class lock with flushPendingMessages, so a message is either queued or sent,
     * never both.
     */
    private static synchronized void sendToMainProcess(Message message) throws RemoteException {
        if (mMainProcessMessenger == null) {
            mPendingMessages.add(message);
            return;
        }
        mMainProcessMessenger.send(message);
    }

    private static synchronized void flushPendingMessages() throws RemoteException {
        // The loop stops early if a disconnect clears the messenger, leaving the rest queued.
        // Taking from index 0 keeps the original order.
        while (!mPendingMessages.isEmpty() && mMainProcessMessenger != null) {
            mMainProcessMessenger.send(mPendingMessages.remove(0));
        }
    }

    //解绑分享Service
    public static void unBindShareService(Activity activity) {
        try {
            // Uses the shared static connection. If bind was never called it is null, and the
            // resulting exception is only printed.
            activity.unbindService(mConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void sendRegisterMessage(String appKey) {
        try {
            Message message = new Message();
            message.what = MainProcessMessengerService.BROWSER_XHS_INIT;
            Bundle bundle = new Bundle();
            // The service reads this key under the same name "xhsAppKey"; empty keys are ignored
            // there.
            bundle.putString("xhsAppKey", appKey);
            message.setData(bundle);
            message.replyTo = myMessenger;
            // Held before onServiceConnected has run or after a disconnect, and sent once the
            // service connects.
            sendToMainProcess(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendShareMessage(ShareEntity shareEntity, XesShareListener shareListener) {
        try {
            // Stored before sending, so a reply can never arrive before its listener is set.
            mShareListener = shareListener;
            Message message = new Message();
            message.what = MainProcessMessengerService.BROWSER_XHS_SHARE;
            Bundle bundle = new Bundle();
            // The service sets its own class loader on the bundle before reading this, which is
            // what lets the Parcelable be rebuilt in the other process.
            bundle.putParcelable("shareEntity", shareEntity);
            message.setData(bundle);
            message.replyTo = myMessenger;
            sendToMainProcess(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
