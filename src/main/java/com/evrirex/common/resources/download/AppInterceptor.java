/*
 * Intercepts a navigation intent and holds it back until the resources its target depends on are
 * downloaded. The target class name is matched against known package prefixes, and the dependent
 * modules are looked up. If there are any, a progress dialog that cannot be cancelled is shown and
 * a request is sent to a bound DownloadService through Messengers. The service replies with
 * progress, success or failure, and the caller's CallBack is told to finish or cancel the route.
 * Per-request state (UUID, modules, dialog, callback) lives on the shared singleton and is cleared
 * when each request ends.
 */
package com.evrirex.common.resources.download;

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

import com.evrirex.common.resources.ResourcesLoger;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.ui.dataload.DataLoadDialog;

import java.util.UUID;

public class AppInterceptor {

    /**
     * Stays true from a bindService call until a connection callback arrives, so repeated
     * interceptions do not bind twice.
     */
    private boolean isBinding;

    private static AppInterceptor instance;

    private Activity attachActivity;

    /**
     * Receives the service's replies. Handler() binds to the constructing thread's Looper, so
     * getInstance must first run on a thread with a Looper.
     */
    private Messenger client = new Messenger(new ClientHandler());

    /**
     * Null until onServiceConnected and again after disconnect, which makes the next
     * interceptRouter rebind.
     */
    private Messenger server = null;

    /**
     * Only replies carrying this UUID are acted on; it is null when no request is pending, so late
     * replies are ignored.
     */
    private String taskUuid;

    private String[] packages;

    /**
     * Modules for the pending request; null means nothing is pending, and bindServSuccess then
     * sends nothing.
     */
    private String[] projects;

    private DataLoadDialog dataLoadDialog;

    private CallBack callBack;

    private AppInterceptor() {
        packages = ResourceValues.getAllPackages();
    }

    /**
     * Double-checked creation, so concurrent first calls share one instance.
     */
    public static AppInterceptor getInstance() {
        if (instance == null) {
            synchronized (AppInterceptor.class) {
                if (instance == null) {
                    instance = new AppInterceptor();
                }
            }
        }
        return instance;
    }

    public void interceptRouter(Intent intent, Activity activity, CallBack callback) {

        // Any null argument returns without invoking a callback.
        if (intent == null || activity == null || callback == null) {
            return;
        }

        // Binding starts even if this intent needs no download, so the service is ready for later
        // ones.
        if (server == null) {
            startBindService(activity.getApplicationContext());
        }

        ComponentName component = intent.getComponent();
        // A missing component becomes "", which only an empty prefix could match.
        String className = component != null ? component.getClassName() : null;
        if (className == null) {
            className = "";
        }

        String project = null;

        // The first matching prefix wins, so array order decides overlapping prefixes.
        for (String pck : packages) {
            if (className.startsWith(pck)) {
                project = pck;
                break;
            }
        }

        if (project == null) {
            callback.onFinishRouter();
            return;
        }

        // Uses the last dotted segment as the project key, e.g. prefix "a.b.live" gives "live".
        projects = ResourceValues.getDependencys(project.substring(project.lastIndexOf(".") + 1));

        if (projects == null || projects.length == 0) {
            callback.onFinishRouter();
            return;
        }

        // Drops a dialog left over from an earlier request before the fields are overwritten.
        removeLoadDialog();

        callBack = callback;

        taskUuid = UUID.randomUUID().toString();

        attachActivity = getLoadActivity(activity);
        dataLoadDialog = new DataLoadDialog(attachActivity);
        dataLoadDialog.progress("更新资料");
        dataLoadDialog.setCanceledOnTouchOutside(false);
        dataLoadDialog.setCancelable(false);
        dataLoadDialog.show();

        // Connected: send now. Bind in progress: onServiceConnected sends later. Neither means
        // bindService was refused: cancel the route.
        if (server != null) {
            bindServSuccess();
        } else if (!isBinding) {
            bindServFailure();
        }

    }


    private void startBindService(Context context) {
        // Prevents repeated bindService calls while a connection is pending; every
        // ServiceConnection callback or a refused bindService call clears it.
        if (isBinding) {
            return;
        }
        isBinding = true;
        TaskConnection conn = new TaskConnection();
        Intent intent = new Intent(context, DownloadService.class);
        // bindService returned false, so no callback will come; resetting lets the next call try
        // again.
        if (!context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            isBinding = false;
        }
    }

    private void bindServSuccess() {

        // Guards the case where the connection arrives with no pending request.
        if (projects == null) {
            return;
        }

        Message message = Message.obtain();
        message.replyTo = client;
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("taskUUID", taskUuid);
        bundle.putStringArray("modules", projects);
        message.setData(bundle);

        try {
            // A send error, e.g. RemoteException from a dead service, is reported as a failed
            // download.
            server.send(message);
        } catch (Exception e) {
            e.printStackTrace();
            downloadFailure();
        }

    }

    private void bindServFailure() {

        ResourcesLoger.bind_service_fatal();

        projects = null;
        removeLoadDialog();

        if (callBack != null) {
            callBack.onCancelRouter();
            callBack = null;
        }

    }

    private void downloadSuccess() {

        // projects is non-empty whenever a request is pending, so index 0 exists here.
        ResourcesLoger.download_result_right(projects != null ? projects[0] : "none");

        taskUuid = null;
        projects = null;
        removeLoadDialog();

        if (callBack != null) {
            callBack.onFinishRouter();
            callBack = null;
        }

    }

    private void updateProgress(int progress) {

        if (dataLoadDialog != null) {
            dataLoadDialog.progress("更新资料 " + progress + "%");
        }

    }

    private void downloadFailure() {

        ResourcesLoger.download_result_fatal(projects != null ? projects[0] : " none");

        XESToastUtils.showToast("更新资料失败 请重试");

        taskUuid = null;
        projects = null;
        removeLoadDialog();

        if (callBack != null) {
            callBack.onCancelRouter();
            callBack = null;
        }

    }

    private void removeLoadDialog() {

        if (dataLoadDialog != null) {
            try {
                // Cancelling after the activity's window is gone can throw
                // IllegalArgumentException; it is swallowed so cleanup continues.
                dataLoadDialog.cancel();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            dataLoadDialog = null;
            attachActivity = null;
        }

    }

    /**
     * 优先使用当前运行或栈顶的activity显示加载框
     */
    private Activity getLoadActivity(Activity old) {

        Activity result;

        if (ActivityUtils.runActivity != null) {
            result = ActivityUtils.runActivity;
        } else if (ActivityUtils.getTopActivity() != null) {
            result = ActivityUtils.getTopActivity();
        } else {
            result = old;
        }

        return result;

    }

    /**
     * 下载服务连接
     */
    private class TaskConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBinding = false;
            server = new Messenger(service);
            bindServSuccess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A lost service cancels any pending route.
            isBinding = false;
            server = null;
            bindServFailure();
        }

        @Override
        public void onBindingDied(ComponentName name) {
            isBinding = false;
            server = null;
            bindServFailure();
        }
    }

    /**
     * 下载服务回调Handler
     */
    private class ClientHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            // Codes from the service: 2 progress, 3 success, 4 failure; request code 1 is sent by
            // bindServSuccess.
            if (msg.what == 2) {

                Bundle data = msg.getData();
                String taskUUID = data.getString("taskUUID");
                int progress = data.getInt("progress");

                if (taskUUID.equals(taskUuid)) {
                    updateProgress(progress);
                }

            } else if (msg.what == 3) {
                Bundle data = msg.getData();
                String taskUUID = data.getString("taskUUID");
                if (taskUUID.equals(taskUuid)) {
                    downloadSuccess();
                }
            } else if (msg.what == 4) {
                Bundle data = msg.getData();
                String taskUUID = data.getString("taskUUID");
                if (taskUUID.equals(taskUuid)) {
                    downloadFailure();
                }
            }

        }
    }

    /**
     * onFinishRouter is called when no download is needed or it succeeded; onCancelRouter is
     * called on bind or download failure.
     */
    public interface CallBack {
        void onFinishRouter();

        void onCancelRouter();

    }


}
