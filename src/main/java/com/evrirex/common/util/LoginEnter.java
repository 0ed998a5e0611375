/*
 * Opens the login screen through reflection and keeps a static list of Runnables. openLogin calls
 * a method named openLogin on a class given by its name string through ReflexCenter, and
 * openLoginWithDefAnim adds the slide-up transition to the given activity, or to its parent if it
 * has one. The task list is created lazily by both addTaskList and getTaskList, and taskListClear
 * empties it without setting it to null.
 */
package com.evrirex.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.parentsmeeting.base.R;

import java.util.ArrayList;
import java.util.List;

public class LoginEnter {
    public static int LOGIN_TYPE_LOGIN = 1;
    public static int LOGIN_TYPE_REGIST = 2;
    private static String TAG = "LoginEnter";
    public static List<Runnable> taskList;

    public static void openLogin(Context context, boolean video, Bundle bundle) {
        // The boolean argument is boxed to Boolean, which matches the Boolean class given in the
        // parameter type list.
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.module.fusionlogin.LoginEnterImp", "openLogin",
                new Class[]{Context.class, Boolean.class, Bundle.class}, new Object[]{context, video, bundle});
    }

    public static void openLoginWithDefAnim(Activity context, boolean video, Bundle bundle) {
        if (context != null) {
            openLogin(context, video, bundle);
            if (context.getParent() != null) {
                context.getParent().overridePendingTransition(R.anim.anim_slide_from_bottom_login, android.R.anim.fade_out);
            } else {
                context.overridePendingTransition(R.anim.anim_slide_from_bottom_login, android.R.anim.fade_out);
            }

        }
    }

    public static void addTaskList(Runnable runnable) {
        if (taskList == null) {
            taskList = new ArrayList<Runnable>();
        }
        taskList.add(runnable);
        // The list is static and therefore belongs to one process; each log line records the
        // process id and the list size.
        XesLog.dt(TAG, "addTaskList:pid=" + android.os.Process.myPid() + ",taskList=" + taskList.size());
    }

    public static List<Runnable> getTaskList() {
        if (taskList == null) {
            taskList = new ArrayList<Runnable>();
        }
        XesLog.dt(TAG, "getTaskList:pid=" + android.os.Process.myPid() + ",taskList=" + taskList.size());
        return taskList;
    }

    public static void taskListClear() {
        if (taskList != null) {
            XesLog.dt(TAG, "taskListClear:pid=" + android.os.Process.myPid() + ",taskList=" + taskList.size());
            taskList.clear();
        }
    }
}
