/*
 * Tracks activity lifecycles across the app's processes. The constructor registers lifecycle
 * callbacks in the current process. In a non-main process, each create, start, stop and destroy is
 * sent as a broadcast carrying the method name, the class simple name and the activity hash code.
 * The main process registers a receiver for that action and feeds both its own callbacks and the
 * received broadcasts into the same start/stop counter and hash-code list. A separate per-process
 * started count drives the optional BackListener, and stop() undoes both registrations.
 */
package com.evrirex.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 跟踪Activity生命周期,非主进程通过广播通知主进程
 */
public class CrashActivityLifecycle {
    private Logger logger = LoggerFactory.getLogger("CrashActivityLifecycle");
    /**
     * Broadcast action shared by the sending processes and the main-process receiver; both sides
     * must use this same string.
     */
    private String action = "com.evrirex.common.base.ActivityLifecycle";
    private Application application;
    /**
     * Main-process count raised by onStart, lowered by onStop and by destroys of activities whose
     * hash code is in activitys.
     */
    private int countActivity = 0;
    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Started-but-not-stopped activities in this process only; it is never shared through
     * broadcasts. Going from 0 to 1 posts the delayed runnable, and going from 1 to 0 reports
     * onBack(true).
     */
    private int activityAount = 0;
    private BackListener backListener;
    /**
     * Hash codes stored as strings. They are added on main-process creates and received starts,
     * and removed on main-process destroys and received stops and destroys.
     */
    private ArrayList<String> activitys = new ArrayList<>();
    /**
     * Reports onBack(false) 3000 ms after the started count leaves zero, unless a stop brings it
     * back to zero first and cancels it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (backListener != null) {
                backListener.onBack(false);
            }
        }
    };
    private BroadcastReceiver bootBroadcastReceiver;
    private Application.ActivityLifecycleCallbacks callbacks;

    /**
     * Gets onBack(true) when the last started activity in this process stops, and onBack(false)
     * three seconds after a start from zero started activities.
     */
    public interface BackListener {
        void onBack(boolean isStop);
    }

    /**
     * Registration happens here, so building the object is enough. Calling start again would
     * register a second set of callbacks and, in the main process, a second receiver.
     */
    public CrashActivityLifecycle(final Application application, String processName) {
        logger.setLogMethod(false);
        this.application = application;
        start(processName);
    }

    public void start(String processName) {
        // The main process is the one whose name equals the package name. A process named with a
        // ':' suffix after the package name counts as non-main and broadcasts instead.
        final boolean isMain = application.getPackageName().equals(processName);
        logger.d("CrashActivityLifecycle:isMain=" + isMain);
        callbacks = new Application.ActivityLifecycleCallbacks() {
            // first stays true only until the first activity created after registration. That
            // activity's name, and whether it had no saved state, go into the crash report user
            // data.
            boolean first = true;
            // Last resumed activity, cleared when it is destroyed; it decides whether a stop is
            // forwarded.
            Activity resumedActivity;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (first) {
                    first = false;
                    CrashReport.putUserData(ContextManager.getApplication(), "firstac", "" + activity);
                    CrashReport.putUserData(ContextManager.getApplication(), "firstsa", "" + (savedInstanceState == null));
                }
                logger.d("onActivityCreated:activity=" + activity);
                if (!isMain) {
                    Intent intent = new Intent(action);
                    intent.putExtra("method", "onActivityCreated");
                    intent.putExtra("class", "" + activity.getClass().getSimpleName());
                    intent.putExtra("hashCode", activity.hashCode());
                    application.sendBroadcast(intent);
                } else {
                    activitys.add("" + activity.hashCode());
                    CrashActivityLifecycle.this.onCreate();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                logger.d("onActivityStarted:activity=" + activity);
                // Example: with no activity started, starting A posts the runnable and makes the
                // count 1; starting B next only raises it to 2.
                if (activityAount == 0) {
                    handler.postDelayed(runnable, 3000);
                }
                activityAount++;
                if (!isMain) {
                    // Only the start broadcast is guarded, so a failure to send it is printed and
                    // the callback goes on.
                    try {
                        Intent intent = new Intent(action);
                        intent.putExtra("method", "onActivityStarted");
                        intent.putExtra("class", "" + activity.getClass().getSimpleName());
                        intent.putExtra("hashCode", activity.hashCode());
                        application.sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CrashActivityLifecycle.this.onStart();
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
                // Runs before the forwarding check, so the back listener sees every stop,
                // including those that are not forwarded.
                activityAount--;
                if (activityAount == 0) {
                    handler.removeCallbacks(runnable);
                    if (backListener != null) {
                        backListener.onBack(true);
                    }
                }
                // A stop is forwarded only when no activity is resumed or the stopped one was the
                // last resumed. For example, when A opens B, B resumes before A stops, so A's stop
                // is not forwarded and countActivity is not lowered for it.
                boolean post = resumedActivity == null || resumedActivity == activity;
                logger.d("onActivityStopped:activity=" + activity + ",post=" + post);
                if (post) {
                    if (!isMain) {
                        Intent intent = new Intent(action);
                        intent.putExtra("method", "onActivityStopped");
                        intent.putExtra("class", "" + activity.getClass().getSimpleName());
                        intent.putExtra("hashCode", activity.hashCode());
                        application.sendBroadcast(intent);
                    } else {
                        CrashActivityLifecycle.this.onStop();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only activities recorded at creation in the main process lower countActivity
                // here.
                boolean c = activitys.contains("" + activity.hashCode());
                logger.d("onActivityDestroyed:activity=" + activity + ",c=" + c);
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
                if (!isMain) {
                    Intent intent = new Intent(action);
                    intent.putExtra("method", "onActivityDestroyed");
                    intent.putExtra("class", "" + activity.getClass().getSimpleName());
                    intent.putExtra("hashCode", activity.hashCode());
                    application.sendBroadcast(intent);
                } else {
                    if (c) {
                        countActivity--;
                        activitys.remove("" + activity.hashCode());
                    }
                }
                // Runs in every process, after the lifecycle bookkeeping.
                unregisterActivity(activity);
            }

            // Unregisters the activity from the default EventBus later, on the main handler. The
            // registration is checked again inside the posted task because it may have been undone
            // between posting and running.
            void unregisterActivity(final Activity activity) {
                if (EventBus.getDefault().isRegistered(activity)) {
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            boolean isRegistered = EventBus.getDefault().isRegistered(activity);
                            if (isRegistered) {
                                EventBus.getDefault().unregister(activity);
                                UmsAgentUtil.unregisterActivity(activity);
                            }
                            logger.d("onActivityDestroyed:activity2=" + activity + ",isRegistered=" + isRegistered);
                        }
                    });

                }
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
        // Only the main process listens, so broadcasts from every other process are counted in one
        // place.
        if (isMain) {
            IntentFilter intentFilter = new IntentFilter();          // 过滤器
            intentFilter.addAction(action);

            bootBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String method = intent.getStringExtra("method");
                    String className = intent.getStringExtra("class");
                    // A missing hash code reads as 0.
                    int hashCode = intent.getIntExtra("hashCode", 0);
                    logger.d("onReceive:method=" + method + ",className=" + className);
                    if ("onActivityCreated".equals(method)) {
                        CrashActivityLifecycle.this.onCreate();
                    } else if ("onActivityStarted".equals(method)) {
                        // For other processes the hash-code list is filled on start, whereas the
                        // main process's own callbacks fill it on create.
                        activitys.add("" + hashCode);
                        CrashActivityLifecycle.this.onStart();
                    } else if ("onActivityStopped".equals(method)) {
                        activitys.remove("" + hashCode);
                        CrashActivityLifecycle.this.onStop();
                    } else if ("onActivityDestroyed".equals(method)) {
                        activitys.remove("" + hashCode);
                    }
                }
            };
            application.registerReceiver(bootBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Unregisters the callbacks and the receiver and clears both fields, so a second call does
     * nothing.
     */
    public void stop() {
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
    }

    /**
     * countActivity rises and falls with forwarded starts and stops; activitys.size() is logged
     * alongside it for comparison.
     */
    private void onStart() {
        countActivity++;
        logger.d("onStart:countActivity=" + countActivity + ",activitys=" + activitys.size());
    }

    private void onStop() {
        countActivity--;
        logger.d("onStop:countActivity=" + countActivity + ",activitys=" + activitys.size());
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }
}
