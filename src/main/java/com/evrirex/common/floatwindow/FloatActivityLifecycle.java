/*
 * Tracks activities across the app's processes and tells a BackListener when the app goes to the
 * background and when it returns. Every process registers lifecycle callbacks. Non-main processes,
 * whose name differs from the package name, send each event as a broadcast with the activity's
 * class name and hash code. The main process handles its own events directly and registers a
 * receiver for those broadcasts. Both paths end in onCreate, onStart and onStop: a create or start
 * cancels the pending timer and reports a return if background had been reported, while a stop
 * arms a 3-second timer, and only when no remote activity remains started.
 */
package com.evrirex.common.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;

public class FloatActivityLifecycle {

    private Logger logger = LoggerFactory.getLogger("FloatActivityLifecycle");
    /**
     * Broadcast action shared by the sending processes and the main-process receiver.
     */
    private String action = "com.evrirex.common.base.FloatActivityLifecycle";
    private Application application;
    private Application.ActivityLifecycleCallbacks callbacks;
    private BroadcastReceiver bootBroadcastReceiver;
    /**
     * Only logged; decisions use remoteActivitys.
     */
    private int countActivity = 0;
    /**
     * Bound to the main looper, so the background runnable always runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private BackListener backListener;
    /**
     * Set when the timer fires and cleared by the next create or start, so onBack(false) follows
     * only a reported onBack(true).
     */
    private boolean isBack = false;
    /**
     * Hash codes as strings: main-process activities are added at create and removed at destroy,
     * remote ones are added at start and removed at stop or destroy.
     */
    private ArrayList<String> activitys = new ArrayList<>();
    /**
     * Hash codes of remote activities whose start was reported and whose stop or destroy was not.
     */
    private ArrayList<String> remoteActivitys = new ArrayList<>();
    /**
     * Fires 3 seconds after a counted stop unless a create or start removes it first.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isBack = true;
            if (backListener != null) {
                backListener.onBack(true);
            }
        }
    };

    public FloatActivityLifecycle(Application application, String cur_process) {
        logger.setLogMethod(false);
        this.application = application;
        start(cur_process);
    }

    public void start(final String cur_process) {
        // The main process is the one whose name equals the package name; only it keeps lists,
        // calls the listener and receives broadcasts.
        final boolean isMain = application.getPackageName().equals(cur_process);
        logger.d("CrashActivityLifecycle:isMain=" + isMain);
        callbacks = new Application.ActivityLifecycleCallbacks() {
            // Last resumed activity of this callbacks object, used to ignore stops of activities
            // that are no longer in front.
            Activity resumedActivity;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                logger.d("onActivityCreated:activity=" + activity);
                if (!isMain) {
                    Intent intent = new Intent(action);
                    intent.putExtra("method", "onActivityCreated");
                    intent.putExtra("class", activity.getClass().getSimpleName() + "");
                    // Sent as an int extra; the receiver reads it back with a default of 0.
                    intent.putExtra("hashCode", activity.hashCode());
                    application.sendBroadcast(intent);
                } else {
                    // Main-process activities are recorded at creation so destroy can tell which
                    // ones were counted.
                    activitys.add(activity.hashCode() + "");
                    onCreate();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                logger.d("onActivityStarted:activity=" + activity);
                if (!isMain) {
                    Intent intent = new Intent(action);
                    intent.putExtra("method", "onActivityStarted");
                    intent.putExtra("class", activity.getClass().getSimpleName() + "");
                    intent.putExtra("hashCode", activity.hashCode());
                    application.sendBroadcast(intent);
                } else {
                    onStart();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
                logger.d("onActivityResumed:activity=" + activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                logger.d("onActivityPaused:activity=" + activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When switching from A to B, B resumes before A stops, so A's stop is ignored and
                // no timer is armed; only the stop of the front activity, or one with nothing
                // resumed, counts.
                boolean post = resumedActivity == null || resumedActivity == activity;
                logger.d("onActivityStopped:activity=" + activity + ",post=" + post);
                if (post) {
                    if (!isMain) {
                        Intent intent = new Intent(action);
                        intent.putExtra("method", "onActivityStopped");
                        intent.putExtra("class", activity.getClass().getSimpleName() + "");
                        intent.putExtra("hashCode", activity.hashCode());
                        application.sendBroadcast(intent);
                    } else {
                        onStop();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                boolean c = activitys.contains(activity.hashCode() + "");
                logger.d("onActivityDestroyed:activity=" + activity + ",c=" + c);
                // Cleared so that a later stop in this process is counted.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
                if (!isMain) {
                    Intent intent = new Intent(action);
                    intent.putExtra("method", "onActivityDestroyed");
                    intent.putExtra("class", activity.getClass().getSimpleName() + "");
                    intent.putExtra("hashCode", activity.hashCode());
                    application.sendBroadcast(intent);
                } else if (c) {
                    countActivity--;
                    activitys.remove(activity.hashCode() + "");
                }
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
        if (isMain) {
            //注册广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(action);
            bootBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String method = intent.getStringExtra("method");
                    String className = intent.getStringExtra("class");
                    // Falls back to 0 when the extra is missing.
                    int hashCode = intent.getIntExtra("hashCode", 0);
                    logger.d("onReceive:method=" + method + ",className=" + className);
                    // A remote create only cancels the timer and reports a return; it is not added
                    // to either list.
                    if ("onActivityCreated".equals(method)) {
                        onCreate();
                    } else if ("onActivityStarted".equals(method)) {
                        activitys.add(hashCode + "");
                        // While any remote activity is listed here, onStop does not arm the timer.
                        remoteActivitys.add(hashCode + "");
                        onStart();
                    } else if ("onActivityStopped".equals(method)) {
                        // A String argument selects remove(Object), so one matching entry is
                        // removed and a missing one is ignored.
                        activitys.remove(hashCode + "");
                        // Removed before onStop runs, so a remote activity's own stop can arm the
                        // timer when it was the last remote one.
                        remoteActivitys.remove(hashCode + "");
                        onStop();
                    } else if ("onActivityDestroyed".equals(method)) {
                        activitys.remove(hashCode + "");
                        remoteActivitys.remove(hashCode + "");
                    }
                }
            };
            // Only the main process listens for the forwarded events.
            application.registerReceiver(bootBroadcastReceiver, intentFilter);
        }
    }

    public void stop() {
        // Cancels any pending background report before unregistering.
        handler.removeCallbacks(runnable);
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            callbacks = null;
        }
        if (bootBroadcastReceiver != null) {
            application.unregisterReceiver(bootBroadcastReceiver);
            bootBroadcastReceiver = null;
        }
    }

    private void onCreate() {
        // Unlike onStart, it leaves the counter unchanged.
        handler.removeCallbacks(runnable);
        if (isBack && backListener != null) {
            isBack = false;
            backListener.onBack(false);
        }
    }

    private void onStart() {
        // The counter only feeds the log line.
        countActivity++;
        logger.d("onStart:countActivity=" + countActivity + ",activitys=" + activitys.size());
        handler.removeCallbacks(runnable);
        if (isBack && backListener != null) {
            isBack = false;
            backListener.onBack(false);
        }
    }

    private void onStop() {
        countActivity--;
        logger.d("onStop:countActivity=" + countActivity + ",activitys=" + activitys.size());
        // The timer is armed only when no remote activity remains started.
        if (remoteActivitys.isEmpty()) {
            // With no remote activity started, e.g. after the front main-process activity stops,
            // the timer is posted; a create or start within 3 seconds removes it and nothing is
            // reported.
            handler.postDelayed(runnable, 3000);
        }
    }

    public void setBackListener(BackListener backListener) {
        // May be left null; each call site checks before calling it.
        this.backListener = backListener;
    }

    /**
     * Called on the main thread from the timer, and from callbacks or the receiver in the main
     * process.
     */
    public interface BackListener {
        /**
         * 前后台切换回调
         *
         * @param fromF true 进入后台，false 回到前台
         */
        void onBack(boolean fromF);
    }
}
