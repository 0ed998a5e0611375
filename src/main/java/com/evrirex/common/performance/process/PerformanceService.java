/*
 * Holds one shared task state in static fields, along with a static list of the client callbacks
 * that registered through the binder returned by onBind. The static startTask, setLabelName and
 * stopTask methods update that state and broadcast the change to every registered callback. Each
 * callback that registers is sent the current state at once, so a process that binds late can join
 * a running task. An empty task id marks the idle state, and stopTask restores it after telling
 * the clients to stop.
 */
package com.evrirex.common.performance.process;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.evrirex.common.performance.PerformanceLog;
import com.evrirex.common.performance.process.main.IPerformanceAidlInterface;
import com.evrirex.common.performance.process.other.IPerformanceAidlCallback;
import com.evrirex.common.util.ProcessUtils;
import com.evrirex.lib.framework.are.ContextManager;

public class PerformanceService extends Service {

    /**
     * RemoteCallbackList tracks callbacks by their binder and drops those whose process dies, so
     * broadcasts skip dead clients without extra bookkeeping.
     */
    private final static RemoteCallbackList<IPerformanceAidlCallback> callbacks = new RemoteCallbackList<>();

    /**
     * The empty string means no task is running; clients check for it before starting, so these
     * fields must not be left null.
     */
    private static String mTaskId = "";
    private static String mCreatorName = "";
    private static String mScene = "";
    private static String mLabel = "";

    private final IPerformanceAidlInterface.Stub mBinder = new IPerformanceAidlInterface.Stub() {

        @Override
        public void registerCallback(IPerformanceAidlCallback aidlCallback) throws RemoteException {
            callbacks.register(aidlCallback);
            PerformanceLog.logDebug("registerCallback:" +
                    "processName = " + ProcessUtils.getCurProcessName(ContextManager.getContext()) +
                    " taskId = " + mTaskId + " " + mCreatorName + " " + mScene + " " + aidlCallback.toString());
            // sync the current task state to the newly registered process
            aidlCallback.onTaskStatusSync(mTaskId, mCreatorName, mScene, mLabel);
        }

        @Override
        public void unregisterCallback(IPerformanceAidlCallback aidlCallback) throws RemoteException {
            callbacks.unregister(aidlCallback);
        }

        @Override
        public void receiveMessage(String message) throws RemoteException {

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public static void startTask(String taskId, String creatorName, String scene) {
        PerformanceLog.logDebug("Service startTask:" +
                "processName = " + ProcessUtils.getCurProcessName(ContextManager.getContext()) +
                " taskId = " + taskId + " " + creatorName + " " + scene);
        mTaskId = taskId;
        mCreatorName = creatorName;
        mScene = scene;
        // beginBroadcast returns a snapshot count and must be paired with finishBroadcast before
        // the next broadcast. A RemoteException from one client is printed and the loop moves on
        // to the rest.
        int N = callbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                callbacks.getBroadcastItem(i).startSampling(taskId, creatorName, scene);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }

    /**
     * The label is stored even without a running task, so that a client registering later still
     * receives it in its sync.
     */
    public static void setLabelName(String labelName) {
        mLabel = labelName;
        int N = callbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                callbacks.getBroadcastItem(i).setLabelName(labelName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }

    public static void stopTask() {
        int N = callbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                callbacks.getBroadcastItem(i).stopSampling();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();

        // The state is cleared only after the stop broadcast. A client that registers afterwards
        // then gets an empty task id and does not start.
        mTaskId = "";
        mCreatorName = "";
        mScene = "";
        mLabel = "";
    }
}
