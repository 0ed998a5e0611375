package com.garrora.publish.framework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 全局 Context 与 Activity 栈管理
 */
public class ContextManager {
    private static Application sApplication;

    public static final ActivityLifecycle ACTIVITY_LIFECYCLE = new ActivityLifecycle();

    public static synchronized void initContext(Application app) {
        if (app == null) {
            return;
        }
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE);
        }
        sApplication = app;
        app.registerActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE);
    }

    /**
     * 获取全局 Context
     */
    public static synchronized Context getContext() {
        return sApplication;
    }

    /**
     * 与上面方法一个意思(获取全局Context)
     */
    public static synchronized Application getApplication() {
        return sApplication;
    }

    public static ActivityLifecycle getActivityLifecycle() {
        return ACTIVITY_LIFECYCLE;
    }

    /**
     * 当前存活的 Activity，栈底在前，栈顶在后
     */
    public static List<Activity> getActivityList() {
        return ACTIVITY_LIFECYCLE.getActivityList();
    }

    public interface OnAppStatusChangedListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    public static class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        private final LinkedList<Activity> mActivityList = new LinkedList<>();
        private final List<OnAppStatusChangedListener> mStatusListeners = new CopyOnWriteArrayList<>();
        private int mForegroundCount = 0;
        private int mConfigCount = 0;

        public List<Activity> getActivityList() {
            synchronized (mActivityList) {
                return new ArrayList<>(mActivityList);
            }
        }

        public Activity getTopActivity() {
            synchronized (mActivityList) {
                for (int i = mActivityList.size() - 1; i >= 0; i--) {
                    Activity activity = mActivityList.get(i);
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        return activity;
                    }
                }
            }
            return null;
        }

        public boolean isAppForeground() {
            return mForegroundCount > 0;
        }

        public void addOnAppStatusChangedListener(OnAppStatusChangedListener listener) {
            if (listener != null && !mStatusListeners.contains(listener)) {
                mStatusListeners.add(listener);
            }
        }

        public void removeOnAppStatusChangedListener(OnAppStatusChangedListener listener) {
            mStatusListeners.remove(listener);
        }

        private void setTop(Activity activity) {
            synchronized (mActivityList) {
                mActivityList.remove(activity);
                mActivityList.addLast(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (mConfigCount < 0) {
                ++mConfigCount;
            } else {
                ++mForegroundCount;
                if (mForegroundCount == 1) {
                    for (OnAppStatusChangedListener listener : mStatusListeners) {
                        listener.onForeground(activity);
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity.isChangingConfigurations()) {
                --mConfigCount;
            } else {
                --mForegroundCount;
                if (mForegroundCount <= 0) {
                    mForegroundCount = 0;
                    for (OnAppStatusChangedListener listener : mStatusListeners) {
                        listener.onBackground(activity);
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (mActivityList) {
                mActivityList.remove(activity);
            }
        }
    }
}
