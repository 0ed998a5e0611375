/*
 * Hands file downloads to a bound service over Messenger IPC and routes the service's status
 * replies back to a caller's listener. downloadFile stores the request and listener, then sends at
 * once if already connected or binds first, in which case onServiceConnected sends the pending
 * request. Replies arrive on mMessenger's handler, are parsed from JSON and passed to
 * updateDownLoadInterface, which only reacts to entities whose url matches the current request.
 * closeDownload unbinds and clears connection state.
 */
package com.evrirex.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.business.sharebusiness.service.DownLoadServer;
import com.evrirex.common.business.sharebusiness.service.DownLoadServerEntity;
import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.lib.framework.utils.JsonUtil;

public class DownLoadServerUtil {
    private final String TAG = "DownLoadServerUtil";
    /**
     * Message code used both for outgoing requests and for accepted replies; replies with any
     * other what value are passed on without being parsed.
     */
    private final int MSG_SUM = 0x0110;
    /**
     * isConn tracks whether mService is usable (set on connect, cleared on disconnect and close);
     * isBound records whether bindService succeeded, so closeDownload only unbinds what was bound.
     */
    private boolean isConn;
    private boolean isBound;
    private Messenger mService;
    /**
     * Reply channel handed to the service as replyTo; the no-argument Handler attaches to the
     * Looper of the thread that creates this instance.
     */
    private Messenger mMessenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msgFromServer) {
            if (msgFromServer.what == MSG_SUM) {
                // The reply payload is JSON under the "msg" key; a parse that yields null is
                // dropped.
                DownLoadServerEntity entity = JsonUtil.jsonToObject(msgFromServer.getData().getString("msg"),
                        DownLoadServerEntity.class);
                if (entity != null) {
                    updateDownLoadInterface(entity);
                }
            }
            super.handleMessage(msgFromServer);
        }
    });
    private DownloadListener mListener;
    private DownLoadInfo mInfo;
    private Activity mActivity;

    private DownLoadServerUtil() {
    }

    /**
     * Returns a new instance on every call rather than a shared one, so callers must keep the
     * returned object to call closeDownload on it later.
     */
    public static DownLoadServerUtil getInstance(Activity activity) {
        DownLoadServerUtil downLoadServerUtil = new DownLoadServerUtil();
        downLoadServerUtil.mActivity = activity;
        return downLoadServerUtil;
    }

    /**
     * A second call before the connection completes replaces the stored info and listener, so only
     * the latest request is sent once connected.
     */
    public void downloadFile(DownLoadInfo info, DownloadListener listener) {
        mListener = listener;
        mInfo = info;
        if (isConn) {
            sendDownloadMsg();
        } else {
            if (mActivity != null) {
                bindServiceInvoked(mActivity);
            }
        }
    }

    private void sendDownloadMsg() {
        // The request is serialized as JSON under "fileInfo", and replyTo lets the service answer
        // through mMessenger.
        if (mInfo != null && mMessenger != null) {
            Message message = Message.obtain(null, MSG_SUM);
            message.replyTo = mMessenger;
            Bundle bundle = new Bundle();
            bundle.putString("fileInfo", JsonUtil.toJson(mInfo));
            message.setData(bundle);
            // If not connected, the message is dropped rather than queued; the pending mInfo is
            // sent later from onServiceConnected.
            if (isConn) {
                try {
                    mService.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private ServiceConnection mConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = new Messenger(service);
            isConn = true;
            Log.i(TAG, "connected!");
            // Sends the request saved by downloadFile; if none was stored, sendDownloadMsg returns
            // without sending.
            sendDownloadMsg();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            isConn = false;
            Log.i(TAG, "disconnected!");
        }
    };

    private void bindServiceInvoked(Activity activity) {
        Intent intent = new Intent(activity, DownLoadServer.class);
        intent.setAction("com.synevex.server.action.download");
        // The boolean from bindService is kept so closeDownload knows whether an unbind is needed.
        isBound = activity.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
    }

    private void updateDownLoadInterface(DownLoadServerEntity downLoadServerEntity) {
        // Replies for a url other than the current mInfo's are ignored, so a reused instance only
        // reports on its latest request.
        if (mListener != null && downLoadServerEntity != null && mInfo != null && !TextUtils.isEmpty(mInfo.getUrl())
                && mInfo.getUrl().equals(downLoadServerEntity.url)) {
            // Status codes: 0 start, 1 success with folder path and file name, 2 failure with
            // errorCode, 3 progress as current and total length, 4 finish; any other value is
            // ignored.
            switch (downLoadServerEntity.status) {
                case 0:
                    mListener.onStart(downLoadServerEntity.url);
                    break;
                case 1:
                    mListener.onSuccess(downLoadServerEntity.foldPath, downLoadServerEntity.fileName);
                    break;
                case 4:
                    mListener.onFinish();
                    break;
                case 2:
                    mListener.onFail(downLoadServerEntity.errorCode);
                    break;
                case 3:
                    mListener.onProgressChange(downLoadServerEntity.currentLength, downLoadServerEntity.fileLength);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Can be called more than once: isBound prevents a second unbind, and the connection fields
     * are cleared either way.
     */
    public void closeDownload() {
        if (isBound) {
            mActivity.unbindService(mConn);
            isBound = false;
        }
        mService = null;
        isConn = false;
    }
}
