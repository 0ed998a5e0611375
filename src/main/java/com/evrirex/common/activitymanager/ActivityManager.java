/*
 * Tracks the app's activities and whether the app is in the foreground, and reports cold starts,
 * hot starts and moves to the background as analytics events. The single instance must be given
 * the Application through init before lifecycle events arrive. From then on an inner lifecycle
 * listener keeps a list of weak activity references and a per-process start count, and that count
 * drives the front/back callbacks. For the start events, non-main processes forward each start and
 * stop as a broadcast that only the main process receives, so activeActivities counts started
 * activities across processes.
 */
package com.evrirex.common.activitymanager;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.util.FrameFronBackStateUtil;
import com.evrirex.lib.log.XesLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityManager {

    private String TAG = "ActivityManager2";
    private Application application;
    private boolean isMain;
    /**
     * Created eagerly at class load; the constructor is private, so getInstance is the only way to
     * reach it.
     */
    private static ActivityManager single = new ActivityManager();

    public static ActivityManager getInstance() {
        return single;
    }

    private ActivityManager() {

    }

    /**
     * Weak references keep the list from holding a finished activity alive; entries are appended
     * on create, so the last one is the newest.
     */
    private ArrayList<WeakReference<Activity>> mActivityRefs = new ArrayList<>();

    private ArrayList<ActivityFrontBackCallback> mFrontBackCallbacks = new ArrayList<>();

    /**
     * Counts started minus stopped activities in this process only; 0 means none of this process's
     * activities is started.
     */
    private int mActivityStartCount = 0;

    private boolean front = false;

    public void init(Application application) {
        this.application = application;
        String curProcessName = BaseApplication.getCurProcessName(BaseApplication.getContext());
        // The main process is taken to be the one whose name equals the package name.
        isMain = application.getPackageName().equals(curProcessName);
        if (isMain) {
            IntentFilter filter = new IntentFilter();
            // The receiver is registered only in the main process, since only there are forwarded
            // starts and stops tallied.
            filter.addAction(action);
            application.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String method = intent.getStringExtra("method");
                    String className = intent.getStringExtra("class");
                    XesLog.dt(TAG, "onReceive:method=" + method + ",className=" + className);
                    if ("onActivityStarted".equals(method)) {
                        onStart();
                    } else if ("onActivityStopped".equals(method)) {
                        onStop();
                    }
                }
            }, filter);
        }
        // The lifecycle listener is registered in every process, so each process keeps its own
        // activity list and front flag.
        application.registerActivityLifecycleCallbacks(new InnerActivityLifecycleCallback());
    }


    public interface ActivityFrontBackCallback {
        void onChange(boolean front);
    }

    /**
     * There is no duplicate check: a callback added twice is notified twice, and each remove call
     * drops one occurrence.
     */
    public void registerAppFrontCallback(ActivityFrontBackCallback activityFrontBackCallback) {
        mFrontBackCallbacks.add(activityFrontBackCallback);
    }


    public void unRegisterAppFrontCallback(ActivityFrontBackCallback activityFrontBackCallback) {
        mFrontBackCallbacks.remove(activityFrontBackCallback);
    }

    private void onFrontBackChange(boolean front) {
        // The shared front/back state is updated before any callback runs, so a callback that
        // reads it sees the new value.
        FrameFronBackStateUtil.getInstance().setFront(front);
        for (ActivityFrontBackCallback callback : mFrontBackCallbacks) {
            callback.onChange(front);
        }
    }


    /**
     * 获取到Activity栈中的最上层的Activity
     */
    public Activity getTopActivity(boolean isAlive) {
        if (mActivityRefs.size() <= 0) {
            return null;
        }
        Activity activity = null;
        WeakReference<Activity> weakReference = mActivityRefs.get(mActivityRefs.size() - 1);
        if (weakReference != null) {
            activity = weakReference.get();
            // With isAlive false, the newest entry's referent is returned as is, which may be null
            // or a finishing activity.
            if (isAlive) {
                //判断需要最上层存活的Activity，如果不存货的或者被关闭的， 下移一层查找
                if (activity == null || activity.isFinishing()) {
                    // Dead or finishing entries are removed from the end and the search recurses,
                    // so one call pops entries until a live activity is found or the list empties
                    // and null is returned.
                    mActivityRefs.remove(weakReference);
                    return getTopActivity(true);
                }
                // isDestroyed exists only from API 17, so older devices skip this check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed()) {
                        mActivityRefs.remove(weakReference);
                        return getTopActivity(true);
                    }
                }
            }
        }
        return activity;
    }

    /**
     * 判断app是否在前台
     */
    public boolean isFront() {
        return front;
    }

    class InnerActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivityRefs.add(new WeakReference<Activity>(activity));
            // Only the first created activity whose simple class name contains "LaunchActivity"
            // reports "cold_start"; isColdStart then stays false for this instance's life.
            if (activity.getClass().getSimpleName ().contains ("LaunchActivity") && isColdStart) {
                isColdStart = false;
                buryAppUseDuration("cold_start");
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mActivityStartCount++;
            //数值从0变到1说明是从后台切到前台
            if (!front && mActivityStartCount > 0) {
                front = true;
                onFrontBackChange(front);
            }
            // Non-main processes broadcast the event for the main process to tally, while the main
            // process tallies its own starts directly, so each start is counted once.
            if (!isMain) {
                try {
                    Intent intent = new Intent(action);
                    intent.putExtra("method", "onActivityStarted");
                    intent.putExtra("class", activity.getClass().getSimpleName());
                    application.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                onStart();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // 没有用
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // 没有用
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mActivityStartCount--;
            //数值从1到0说明是从前台切到后台
            if (mActivityStartCount <= 0 && front) {
                front = false;
                onFrontBackChange(front);
            }
            if (!isMain) {
                try {
                    Intent intent = new Intent(action);
                    intent.putExtra("method", "onActivityStopped");
                    intent.putExtra("class", activity.getClass().getSimpleName());
                    application.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                onStop();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // 没有用
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (WeakReference<Activity> activityWeakReference : mActivityRefs) {
                if (activityWeakReference != null && activityWeakReference.get() == activity) {
                    // The loop returns right after removing, so the for-each iterator is never
                    // advanced over the modified list.
                    mActivityRefs.remove(activityWeakReference);
                    return;
                }
            }
        }
    }

    /**
     * 冷热启动埋点
     */
    private final String action = "com.evrirex.common.activitymanager.BuryActivityLifecycle";
    private boolean isColdStart = true;
    private boolean isHotStart = false;

    private int activeActivities = 0;

    /**
     * Example: once onStop has brought activeActivities to 0 and set isHotStart, the next start
     * from any process reports "hot_start" once and clears the flag.
     */
    private void onStart() {
        activeActivities++;
        if (isHotStart) {
            buryAppUseDuration("hot_start");
            isHotStart = false;
        }
    }

    private void onStop() {
        activeActivities--;
        // Example: a main-process activity and a second-process activity are both started (count
        // 2); when both have stopped the count reaches 0, "backend" is reported, and the next
        // start counts as a hot start.
        if (activeActivities == 0) {
            isHotStart = true;
            buryAppUseDuration("backend");
        }
    }

    private void buryAppUseDuration(String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        // The key is sent as a one-entry JSON object under the event id "app_use_duration".
        XrsBury.showBury4id("app_use_duration", GSONUtil.GsonString(map));
    }

}
