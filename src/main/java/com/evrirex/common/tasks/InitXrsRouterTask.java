/*
 * Launch task that initializes XrsARouter and installs the login check StartPath uses: when the
 * user isn't logged in, the check broadcasts LOGIN_ACTION with the requested path and returns
 * false. In the main process a LoginBroadcast receiver handles that broadcast by opening the login
 * screen and queuing a jump to the path, which it hands to LoginEnter as a task. The broadcast is
 * limited to the app's own package, and on Android 13 and later the receiver is registered as not
 * exported.
 */
package com.evrirex.common.tasks;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.ActivityJumpEntity;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesrouter.route.LoginInter;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.lib.xesrouter.route.XrsARouter;

import java.util.ArrayList;
import java.util.List;

public class InitXrsRouterTask extends Task {
    static String TAG = "InitXrsRouterTask";
    /**
     * Prefixed with the application id so the action string is specific to this app.
     */
    private static String LOGIN_ACTION = AppConfig.APPLICATION_ID + ".startlogin";

    @Override
    public void run() {
        XrsARouter.init();
        // Only the main process registers the receiver, so login requests sent from other
        // processes of the package are handled there.
        if (mIsMainProcess) {
            LoginBroadcast loginBroadcast = new LoginBroadcast();
            IntentFilter intentFilter = new IntentFilter(LOGIN_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(loginBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(loginBroadcast, intentFilter);
            }
        }
        StartPath.setLoginInter(new LoginInter() {
            @Override
            public boolean login(Activity activity, String path) {
                XesLog.dt(TAG, "login:path=" + path);
                boolean alreadyLogin = AppBll.getInstance().isAlreadyLogin();
                if (!alreadyLogin) {
                    Intent intent = new Intent(LOGIN_ACTION);
                    intent.setPackage(activity.getPackageName());
                    intent.putExtra("path", path);
                    activity.sendBroadcast(intent);
                }
                // true lets the caller continue to the route; false means a login request was
                // broadcast instead.
                return alreadyLogin;
            }
        });
    }

    @Override
    public boolean needRunAsSoon() {
        return true;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    private static class LoginBroadcast extends BroadcastReceiver {
        /**
         * Pending jumps, added by onReceive and emptied by the runnable handed to LoginEnter.
         */
        List<Runnable> taskList = new ArrayList<>();

        @Override
        public void onReceive(final Context context, Intent intent) {
            final String path = intent.getStringExtra("path");
            // The drain runnable is added to LoginEnter only when the list is empty, so requests
            // made before it runs share one drain; e.g. requests for paths A then B queue both
            // jumps, which run in order A, B.
            if (taskList.isEmpty()) {
                LoginEnter.addTaskList(new Runnable() {
                    @Override
                    public void run() {
                        XesLog.dt(TAG, "LoginBroadcast:taskList=" + taskList.size());
                        while (!taskList.isEmpty()) {
                            // Removing from the head runs jumps first-in, first-out and leaves the
                            // list empty, so the next request adds a new drain.
                            taskList.remove(0).run();
                        }
                    }
                });
            }
            taskList.add(new Runnable() {
                @Override
                public void run() {
                    ActivityJumpEntity activityJumpEntity
                            = new ActivityJumpEntity();
                    activityJumpEntity.setUriData(Uri.parse(path));
                    JumpBll.getInstance(context).jump2TargetActivity(activityJumpEntity);
                }
            });
            Bundle bundle = new Bundle();
            bundle.putString("source_url", path);
            // The login screen is opened on every request, with the path passed as source_url.
            LoginEnter.openLogin(context, false, bundle);
        }
    }
}
