package com.evrirex.lib.xesdebug.asprofiler.no.op;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evrirex.lib.framework.are.ContextManager;

import java.util.LinkedList;

/**
 * 记录打开着的页面，peek 取最上面的一个。首次 getInstance 时向应用注册页面生命周期回调。
 */
public class ActivityStackHelper implements Application.ActivityLifecycleCallbacks {
    private static ActivityStackHelper sInstance;
    private final LinkedList<Activity> mStack = new LinkedList<>();

    public static synchronized ActivityStackHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityStackHelper();
            ContextManager.getApplication().registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    /**
     * 最上面的页面；没有时为 null
     */
    public synchronized Activity peek() {
        return mStack.isEmpty() ? null : mStack.getLast();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mStack.remove(activity);
        mStack.add(activity);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // A resumed page is on top, even if it was opened before this helper existed.
        mStack.remove(activity);
        mStack.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        mStack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
