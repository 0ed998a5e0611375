/*
 * Keeps activity counts, the last resumed and last stopped activity names, and the most recently
 * created activity, all updated from the lifecycle callbacks. The started count marks foreground
 * and background changes. When it reaches 1, badges are reset. A resume while it is 1 notifies
 * observers and refreshes red points, the resident notification and the message switch. When it
 * drops to 0, observers are notified and badges are reset again. fillRunningInfo copies the
 * counters into an entity and forwards them to XCrashModule. Observer list changes go through
 * AppMainHandler.
 */
package com.evrirex.common.singleactivity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.AppRunningDescEntity;
import com.evrirex.common.push.badge.HuWeiBadgeUtil;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.resident.ResidentNotificationManager;
import com.evrirex.common.util.AppLifecycleObserver;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.monitor.entity.AppRunningEntity;
import com.evrirex.lib.monitor.xcrash.XCrashModule;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * 页面生命周期值设置
 */
@Deprecated
public class SingleActivityManager implements Application.ActivityLifecycleCallbacks {
    /**
     * 获取当前页面状态的广播 Action
     */
    public static final String ACTION_FOR_ACTIVITY_STATE = "com.evrirex.common.singleactivity.SingleActivityManager.ACTION_FOR_ACTIVITY_STATE";
    /**
     * 返回页面状态的广播 Action
     */
    public static final String ACTION_RESULT = "com.evrirex.common.singleactivity.SingleActivityManager.ACTION_RESULT";
    /**
     * 返回数据：当前进程ID key
     */
    public static final String KEY_PROCESS_ID = "key_process_id";
    /**
     * 返回数据：当前页面【是否在前台】key
     */
    public static final String IS_FOREGROUND = "isForeground";
    /**
     * 返回数据：当前进程中页面个数
     */
    public static final String KEY_ACTIVITY_COUNT = "key_activity_count";
    /**
     * 返回数据：当前页面名 key
     */
    public static final String KEY_ACTIVITY_NAME = "key_activity_name";

    /**
     * 返回数据：当前页面状态 key
     */
    public static final String KEY_ACTIVITY_STATE = "key_activity_state";

    private static final String TAG = "SingleActivityManager";
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so 0 means no activity is
     * started and the app is in the background.
     */
    private int appPageCount; // 运行在前台的页面
    /**
     * Created minus destroyed activities.
     */
    private int appPageInTaskCount;//task activity 数量
    /**
     * Raised on every start and never lowered, so an activity that returns from the background is
     * counted again.
     */
    private int appPageOpenTotalCount;// 累计打开的页面
    private String lastActivityName;
    private String preActivityName;
    /**
     * Holds weak references to destroyed activities; an entry leaves only when its activity is
     * collected and the next onActivityDestroyed drains the queue.
     */
    private final LinkedList<WeakReference<Activity>> destoryActivityList = new LinkedList<>();
    private final ReferenceQueue<Activity> activityFinizeQueue = new ReferenceQueue<>();
    private final List<AppLifecycleObserver> appLifecycleObservers = new ArrayList<>();
    /**
     * Set on every create, so it points to the newest created activity, not necessarily the
     * visible one.
     */
    private WeakReference<Activity> topActivityRef = null;

    /**
     * The argument is not stored; the instance only acts once it is registered as lifecycle
     * callbacks.
     */
    public SingleActivityManager(Application application) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        appPageInTaskCount++;
        topActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        // The pre-increment makes this true only on the 0 to 1 step, the first started activity
        // after the background. The system badge write runs on the IO pool, while the user badge
        // count is reset on the calling thread.
        if (++appPageCount == 1) {
            ThreadPoolExecutorUtil.getIOThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    HuWeiBadgeUtil.getInstance().setHwWeiBadgeNum(activity, 0);
                }
            });
            //每次进前台重置用户角标数量为0
            HuWeiBadgeUtil.getInstance().resetUserBadageNum();
        }
        appPageOpenTotalCount += 1;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != null) {
            // The name is recorded even for LaunchActivity, so fillRunningInfo still reports it,
            // but that activity skips the broadcast and the foreground refresh below.
            lastActivityName = activity.getClass().getName();
            if (TextUtils.equals("LaunchActivity", activity.getClass().getSimpleName())) {
                return;
            }
        }
        LiveActivityEventBR.onResume(activity);
        // On a cold start, create and then start set the count to 1, so the first resume runs this
        // block. During in-app navigation the next activity starts before the previous one stops,
        // so the count is 2 and the block is skipped.
        if (appPageCount == 1) {
            //接收消息 拉取最新数量
            notifyAppInForeground();
            if (activity != null && TextUtils.equals("HomeV2Activity", activity.getClass().getSimpleName())) {
                int index = -1;
                try {
                    // Reads the private field oldIndex by reflection; on any failure index stays
                    // -1 and the plain request is used.
                    Field oldIndexField = activity.getClass().getDeclaredField("oldIndex");
                    oldIndexField.setAccessible(true);
                    index = oldIndexField.getInt(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the value 3 sends the request with the "1004" argument.
                if (index == 3) {
                    DigitRedPointMsgManager.getInstance().updateRequest("1004");
                } else {
                    DigitRedPointMsgManager.getInstance().updateRequest();
                }
            } else {
                DigitRedPointMsgManager.getInstance().updateRequest();
            }
            //获取更新常驻通知栏
            if (ResidentNotificationManager.getInstance().isRunning()) {
                ResidentNotificationManager.getInstance().updateResidentServer();
            } else {
                ResidentNotificationManager.getInstance().initResidentNotify();
            }
            AppBll.getInstance().updateMsgTurnSwitchByStart();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Reaching 0 means the last started activity stopped. Observers hear of it first, and the
        // badge is written with the application context because the activity is stopping.
        if (--appPageCount == 0) {
            notifyAppInBackground();
            //每次退到后台重置角标数量为0
            ThreadPoolExecutorUtil.getIOThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    HuWeiBadgeUtil.getInstance().setHwWeiBadgeNum(BaseApplication.getContext(), 0);
                }
            });
            HuWeiBadgeUtil.getInstance().resetUserBadageNum();
        }
        if (activity != null) {
            //记录上一个停止的页面
            preActivityName = activity.getClass().getName();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pairs with the increment in onActivityCreated.
        appPageInTaskCount--;
        recordDestroyActivity(activity);
    }

    private void recordDestroyActivity(Activity activity) {
        // Registering with the queue makes the reference get enqueued once its activity is garbage
        // collected.
        destoryActivityList.add(new WeakReference<>(activity, activityFinizeQueue));
        try {
            // Drains every enqueued reference. WeakReference keeps identity equality, so remove
            // deletes exactly the entry that was cleared. Only references made here are registered
            // with the queue, which makes the cast hold.
            while (true) {
                WeakReference<Activity> activityWeakReference = (WeakReference<Activity>) activityFinizeQueue.poll();
                if (activityWeakReference == null) {
                    break;
                }
                destoryActivityList.remove(activityWeakReference);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later additions and removals.
     */
    public List<WeakReference<Activity>> getDestroyActivityList() {
        return destoryActivityList;
    }

    /**
     * The alive count is the started count, not the in-task count.
     */
    public void fillRunningInfo(@Nonnull AppRunningDescEntity eventArgs) {
        eventArgs.setTopActivityName(lastActivityName);
        eventArgs.setPreActivityName(preActivityName);
        eventArgs.setActivityCountInTasks(appPageInTaskCount);
        eventArgs.setActivityOpenCount(appPageOpenTotalCount);
        eventArgs.setActivityAliveCount(appPageCount);
        //异常收集
        setRunningEntity(eventArgs);
    }

    /**
     * Also copies the running duration, which fillRunningInfo does not set, so that value is
     * whatever the caller put on the entity.
     */
    public static void setRunningEntity(AppRunningDescEntity desEntity) {
        AppRunningEntity pubRunningEntity = new AppRunningEntity();
        pubRunningEntity.setTopActivityName(desEntity.getTopActivityName());
        pubRunningEntity.setPreActivityName(desEntity.getPreActivityName());
        pubRunningEntity.setActivityCountInTasks(desEntity.getActivityCountInTasks());
        pubRunningEntity.setActivityOpenCount(desEntity.getActivityOpenCount());
        pubRunningEntity.setActivityAliveCount(desEntity.getActivityAliveCount());
        pubRunningEntity.setRunningDuration(desEntity.getRunningDuration());

        XCrashModule.setRunningEntity(pubRunningEntity);
    }

    /**
     * The change is posted, not applied at once. An observer that adds or removes itself inside a
     * notify callback therefore leaves the list unchanged during the loop, and a transition that
     * happens before the post runs does not reach it.
     */
    public void addAppLifecycleObserver(final AppLifecycleObserver observer) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                appLifecycleObservers.add(observer);
            }
        });
    }

    public void removeAppLifecycleObserver(final AppLifecycleObserver observer) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                appLifecycleObservers.remove(observer);
            }
        });
    }

    private void notifyAppInBackground() {

        // Null entries are skipped rather than stopping the loop.
        for (AppLifecycleObserver observer : appLifecycleObservers) {
            if (observer != null) {
                observer.onAppInBackground();
            }
        }
    }

    private void notifyAppInForeground() {
        for (AppLifecycleObserver observer : appLifecycleObservers) {
            if (observer != null) {
                observer.onAppInForeground();
            }
        }
    }

    /**
     * Returns null if no activity was created yet or the last created one has been collected.
     */
    public Activity getTopActivity() {
        if (topActivityRef != null) {
            return topActivityRef.get();
        }
        return null;
    }

    /**
     * Broadcasts resume events for live-style activities so other components can learn their state
     * and process.
     */
    private static class LiveActivityEventBR {
        public static void onResume(Activity activity) {
            if (activity != null) {
                String className = activity.getClass().getSimpleName();
                // The match is on a substring of the simple class name, so subclasses or variants
                // whose names contain these words also match.
                if (className.contains("LiveActivity")
                        || className.contains("LivePlaybackActivity")
                        || className.contains("BigLiveVideoActivity")
                        || className.contains("AuditLiveActivity")) {
                    sendActivityStateBR(activity, "onResume");
                }
            }
        }

        /**
         * The intent carries the process id, the simple class name and the state string under the
         * keys declared above, and is sent with the activity as context.
         */
        private static void sendActivityStateBR(Activity activity, String activityState) {
            Intent intent = new Intent();
            intent.setAction(ACTION_FOR_ACTIVITY_STATE);
            intent.putExtra(KEY_PROCESS_ID, android.os.Process.myPid());
            intent.putExtra(KEY_ACTIVITY_NAME, activity.getClass().getSimpleName());
            intent.putExtra(KEY_ACTIVITY_STATE, activityState);
            activity.sendBroadcast(intent);
        }
    }
}
