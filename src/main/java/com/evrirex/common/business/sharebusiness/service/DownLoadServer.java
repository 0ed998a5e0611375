/*
 * Runs file downloads for clients in another component or process and talks to them only through
 * Messenger messages. A client binds, gets the binder of mMessenger from onBind, and sends a
 * MSG_SUM message. That message's bundle holds a download description as JSON under FILEFO, and
 * its replyTo is the client's own Messenger. The handler decodes the JSON, remembers the reply
 * Messenger and starts the download through DownloadPool. Each listener callback updates one
 * DownLoadServerEntity, and sendMsg pushes it back to the client as JSON under MSG.
 */
package com.evrirex.common.business.sharebusiness.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.common.network.download.DownloadPool;
import com.evrirex.lib.framework.utils.JsonUtil;

public class DownLoadServer extends Service {
    public static final String ACTION = "com.synevex.server.action.download";

    public static final String MSG = "msg";
    public static final String FILEFO = "fileInfo";
    private static final int MSG_SUM = 0x110;
    private DownLoadInfo info;

    public DownLoadServer() {
    }

    /**
     * Any message code other than MSG_SUM is ignored, apart from being passed on to the base
     * handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msgfromClient) {
            Message message = Message.obtain(msgfromClient);
            switch (msgfromClient.what) {
                case MSG_SUM:
                    message.what = MSG_SUM;
                    // Each new request replaces the reply target, so updates from every download
                    // still running go to the client that sent the latest request.
                    mRemoteMessenger = msgfromClient.replyTo;


                    Bundle bundle = msgfromClient.getData();
                    // The string under FILEFO must be JSON that maps onto DownLoadInfo; the
                    // decoded object is stored in the field and then handed to downloadFile.
                    info = JsonUtil.
                            jsonToObject(bundle.getString(FILEFO), DownLoadInfo.class);
                    downloadFile(info);
                    break;

                default:
                    break;
            }
            super.handleMessage(msgfromClient);
        }

    };

    private Messenger mRemoteMessenger;
    private Messenger mMessenger = new Messenger(handler);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }


    /**
     * 文件下载
     */

    private void downloadFile(final DownLoadInfo info) {
        // One entity per download is shared by all callbacks of that download. Each message
        // therefore carries the newest status plus every field set by earlier callbacks; for
        // example, the url set in onStart is still present in a later progress update.
        final DownLoadServerEntity entity = new DownLoadServerEntity();
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart(String downloadUrl) {
                entity.onStart(downloadUrl);
                sendMsg(entity);
            }

            @Override
            public void onProgressChange(long currentDownloadLength, long fileTotalLength) {
                entity.onProgressChange(currentDownloadLength, fileTotalLength);
                sendMsg(entity);
            }

            @Override
            public void onSuccess(String folderPath, String fileName) {
                entity.onSuccess(folderPath, fileName);
                sendMsg(entity);
            }

            @Override
            public void onFail(int errorCode) {
                entity.onFail(errorCode);
                sendMsg(entity);
            }

            @Override
            public void onFinish() {
                entity.onFinish();
                sendMsg(entity);
            }
        };
        DownloadPool.getDownLoader(info).start(listener);
    }

    private void sendMsg(DownLoadServerEntity entity) {
        // Before any client has sent a request there is no one to answer, so the update is
        // dropped.
        if (mRemoteMessenger == null) {
            return;
        }
        Message message = Message.obtain(null, MSG_SUM);
        Bundle bundle = new Bundle();

        // The entity is serialized at send time, so each message is a snapshot of its fields as of
        // this callback, even though the same object keeps changing.
        bundle.putString(MSG, JsonUtil.toJson(entity));
        message.setData(bundle);
        message.replyTo = mMessenger;
        // A client that has gone away only causes a printed stack trace, and the download keeps
        // running.
        try {
            mRemoteMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
