/*
 * Connects the current process to PerformanceService so that sampling commands broadcast by the
 * service reach this process's SamplingTask. onProcessAttach must be called first: it stores the
 * context and binds the service. When the connection arrives, the proxy is kept, a callback stub
 * is registered and a death recipient is linked to the service binder. Each command arriving on
 * the callback is posted to the main thread before SamplingTask is called. If the remote binder
 * dies, the recipient calls onProcessAttach again on the main thread to rebind with the stored
 * context.
 */
package com.evrirex.common.performance.process;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.evrirex.common.performance.PerformanceLog;
import com.evrirex.common.performance.process.main.IPerformanceAidlInterface;
import com.evrirex.common.performance.process.other.IPerformanceAidlCallback;
import com.evrirex.common.util.ProcessUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;

public class PerformanceClient {
    /**
     * Set by onProcessAttach and null before it; used for process-name logging and for rebinding
     * after the service dies.
     */
    private Context mContext;

    /**
     * Assigned in onServiceConnected, so it stays null until the first connection arrives.
     */
    private IPerformanceAidlInterface mService;

    /**
     * Binder calls arrive on a binder thread of this process, which is why every command is posted
     * to AppMainHandler and SamplingTask is driven from the main thread.
     */
    private IPerformanceAidlCallback mCallback = new IPerformanceAidlCallback.Stub() {
        @Override
        public void replyMessage(String msg) throws RemoteException {
        }

        @Override
        public void onTaskStatusSync(String taskId, String creatorName, String scene, String labelName) throws RemoteException {
            // The service keeps an empty task id while idle and sends its state on every
            // registration, so an empty id means there is no task to join. For example, a sync of
            // ("", "", "", "") right after registration is ignored.
            if (!TextUtils.isEmpty(taskId)) {
                PerformanceLog.logDebug("onTaskStatusSync:" +
                        "processName = " + ProcessUtils.getCurProcessName(mContext) +
                        " taskId = " + taskId +
                        " creatorName = " + creatorName +
                        " scene = " + scene +
                        " labelName = " + labelName);
                // SamplingTask.onTaskStatusSync only starts sampling when it is not already
                // running, so a repeated sync does not restart the task.
                AppMainHandler.post(() -> SamplingTask.onTaskStatusSync(taskId, creatorName, scene, labelName));
            }
        }

        @Override
        public void startSampling(String taskId, String creatorName, String scene) throws RemoteException {
            // The log line sits inside the posted runnable, so it is written on the main thread
            // just before the command runs.
            AppMainHandler.post(() -> {
                PerformanceLog.logDebug("startSampling:" +
                        "processName = " + ProcessUtils.getCurProcessName(mContext) +
                        " taskId = " + taskId +
                        " creatorName = " + creatorName +
                        " scene = " + scene);
                SamplingTask.start(taskId, creatorName, scene);
            });
        }

        @Override
        public void setLabelName(String labelName) throws RemoteException {
            AppMainHandler.post(() -> {
                PerformanceLog.logDebug("setLabelName:" +
                        "processName = " + ProcessUtils.getCurProcessName(mContext) +
                        " labelName = " + labelName);
                SamplingTask.setLabelName(labelName);
            });
        }

        @Override
        public void stopSampling() throws RemoteException {
            AppMainHandler.post(() -> {
                PerformanceLog.logDebug("stopSampling:" + "processName = " + ProcessUtils.getCurProcessName(mContext));
                SamplingTask.stop();
            });
        }

        @Override
        public void linkToDeath(IBinder.DeathRecipient recipient, int flags) {
            super.linkToDeath(recipient, flags);
        }
    };

    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            PerformanceLog.logDebug("Remote service died");

            // rebind to the service on the main thread
            AppMainHandler.post(() -> {
                // The null check guards the rebind; onProcessAttach sets mContext again and binds
                // with BIND_AUTO_CREATE, which recreates the service if it is gone.
                if (mContext != null) onProcessAttach(mContext);
            });
        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns the local stub when the service lives in this process, and a
            // proxy otherwise.
            mService = IPerformanceAidlInterface.Stub.asInterface(service);
            PerformanceLog.logDebug("onServiceConnected:" + "processName = " + ProcessUtils.getCurProcessName(mContext));
            try {
                // Registration makes the service call onTaskStatusSync on this callback at once,
                // which lets a process that attaches mid-task start sampling.
                mService.registerCallback(mCallback);
                // A RemoteException here, for example from a binder that has already died, is only
                // printed, and no death recipient is linked for that connection.
                service.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                mService.asBinder().linkToDeath(mDeathRecipient,0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Call once per process with a context that outlives the binding, because it is kept for
     * rebinding.
     */
    public void onProcessAttach(Context context) {
        mContext = context;
        Intent intent = new Intent(mContext, PerformanceService.class);
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        PerformanceLog.logDebug("onProcessAttach:" + "processName = " + ProcessUtils.getCurProcessName(context));
    }
}
