package com.midatec.omni;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Watches whether the app is in the foreground: counts the started activities of the application
 * and tells the listener when the count leaves or reaches zero. clean() stops watching.
 */
public class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    public interface AppStateListener {
        void onAppStateChanged(boolean isActive);
    }

    private Application mApplication;
    private AppStateListener mListener;
    private int mStartedCount = 0;

    public AppLifecycleObserver(Context context, AppStateListener listener) {
        mListener = listener;
        Context app = context == null ? null : context.getApplicationContext();
        if (app instanceof Application) {
            mApplication = (Application) app;
            mApplication.registerActivityLifecycleCallbacks(this);
        }
    }

    public void clean() {
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(this);
            mApplication = null;
        }
        mListener = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        if (mStartedCount == 1 && mListener != null) {
            mListener.onAppStateChanged(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedCount > 0) {
            mStartedCount--;
        }
        if (mStartedCount == 0 && mListener != null) {
            mListener.onAppStateChanged(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
