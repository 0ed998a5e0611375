/*
 * Started service that owns the persistent course notification. onStartCommand registers a
 * receiver for ResidentNotificationManager's ACTION_RESIDENT commands and then runs
 * initResidentNotify, which reads the on/off switch, creates the view and fetches data over HTTP.
 * Each successful response updates the view. autoRefreshJob then picks the nearest future course
 * start or end and schedules both an in-process Timer and an alarm or job for that moment, so the
 * cycle repeats. isLoading allows one request at a time, and any failure clears the cached courses
 * and the view.
 */
package com.evrirex.common.resident.alarm;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.NotificationHelper;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.resident.ResidentNotificationManager;
import com.evrirex.common.resident.entity.NotificationCourseItem;
import com.evrirex.common.resident.entity.NotificationEntity;
import com.evrirex.common.resident.entity.NotifyDelayEntity;
import com.evrirex.common.resident.http.ResidentNotificationHttpManager;
import com.evrirex.common.resident.widget.ResidentNotificationView;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.os.XesProcessUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;

import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 常驻通知栏服务
 */
public class ResidentService extends Service {
    private static final String mChannelId = "residentalive";
    private static final String mChannelName = "\u9ed8\u8ba4\u901a\u77e5";
    private NotificationChannel mChannel;
    private NotificationManager manager;
    /**
     * 定时刷新网络请求数据
     */
    private TimerTask task;
    private Timer mTimer;

    /**
     * Mirrors the stored switch. It is reloaded from storage in initResidentNotify and written in
     * switchResidentNotify, and while it is false updateResidentServer does nothing.
     */
    private boolean isResidentNotifyOpen = true;
    /**
     * Set before a request and cleared in every callback, so a call that arrives while a request
     * is in flight is dropped, not queued.
     */
    private boolean isLoading = false;
    /**
     * 网络请求
     */
    private ResidentNotificationHttpManager mResidentNotificationHttpManager;
    /**
     * 网络返回数据
     */
    private NotificationEntity mNotificationEntity;
    /**
     * Created lazily in initResidentNotify; every method that uses it checks for null first.
     */
    private ResidentNotificationView mResidentNotificationView;
    /**
     * The target chosen by the last autoRefreshJob: course id, start or end, and seconds away. It
     * is null when no future point exists or after cancel().
     */
    private NotifyDelayEntity mDelaySecondEntity;
    private int NOTICE_ID = NotificationHelper.mResidentNotificationAliveId;
    /**
     * While false, log() writes nothing.
     */
    private boolean showLog = false;
    /**
     * 常驻通知栏开关广播
     */
    private ResidentBroadcastReceiver mResidentBroadcastReceiver;
    private ScreenStatusReceiver mScreenStatusReceiver;

    /**
     * Maps each function string to a service method. Empty or unlisted values fall through with no
     * effect.
     */
    public class ResidentBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (!TextUtils.equals(intent.getAction(), ResidentNotificationManager.ACTION_RESIDENT)) {
                return;
            }
            String function = intent.getStringExtra("function");
            if (TextUtils.isEmpty(function)) {
                return;
            }
            switch (function) {
                case ResidentNotificationManager.FUNCTION_OPEN:
                    switchResidentNotify(true);
                    break;
                case ResidentNotificationManager.FUNCTION_INIT:
                    initResidentNotify();
                    break;
                case ResidentNotificationManager.FUNCTION_UPDARE:
                    updateResidentServer();
                    break;
                case ResidentNotificationManager.FUNCTION_CANCEL:
                    cancelReesidentNotify();
                    break;
                case ResidentNotificationManager.FUNCTION_CLOSE:
                    switchResidentNotify(false);
                    break;
                case ResidentNotificationManager.FUNCTION_UPDARE_LOCAL:

                    break;
            }
        }
    }

    public ResidentService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("生命周期", "ResidentService : onStartCommand");
        rigisterBroadcast();
        initResidentNotify();
        // Service被Kill之后，系统重启该服务并重新传入最后一个Intent
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        try {
            if (mResidentBroadcastReceiver != null) {
                this.unregisterReceiver(mResidentBroadcastReceiver);
            }
            if (mScreenStatusReceiver != null) {
                this.unregisterReceiver(mScreenStatusReceiver);
            }
            // Clearing the shared flag makes the next push signal start the service again instead
            // of broadcasting to a receiver that is gone.
            ResidentNotificationManager.getInstance().running = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private void rigisterBroadcast() {
        try {
            final IntentFilter theFilter = new IntentFilter();
            /*常驻通知栏回调广播*/
            theFilter.addAction(ResidentNotificationManager.ACTION_RESIDENT);

            theFilter.setPriority(Integer.MAX_VALUE);
            mResidentBroadcastReceiver = new ResidentBroadcastReceiver();
            // Registered only from onStartCommand; until then, broadcasts with this action reach
            // no handler in this code.
            this.registerReceiver(mResidentBroadcastReceiver, theFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制开关是否开启 开： 1、会自动查询一次网络，且展示通知栏 关： 1、会移除视图 2、会将开关状态存入sp中，下次初始化时 需要判断开关开启状态
     *
     * @param isOpen true开 flase关
     */
    public void switchResidentNotify(boolean isOpen) {
        if (!XesProcessUtils.isMainProcess(BaseApplication.getInstance().getApplication())) {
            return;
        }
        isResidentNotifyOpen = isOpen;
        // Persisted under the key that ResidentNotificationManager.isResidentNotifyOpen reads, so
        // the choice outlives this service instance.
        ShareDataManager.getInstance().put("xes_common_resident_notification_switch", isOpen, 2, true);
        if (isResidentNotifyOpen) {
            // When the view is missing, initResidentNotify creates it and already starts a
            // request. While that request is pending, the updateResidentServer call right after is
            // dropped by isLoading.
            if (mResidentNotificationView == null) {
                initResidentNotify();
            }
            updateResidentServer();
        } else {
            cancelReesidentNotify();
        }

    }

    /**
     * 清空通知栏视图
     */
    public void cancelReesidentNotify() {
        if (mResidentNotificationView != null) {
            mResidentNotificationView.cancelResidentNotify();
        }
    }


    public void initResidentNotify() {
        if (!XesProcessUtils.isMainProcess(BaseApplication.getInstance().getApplication())) {
            return;
        }
        // The HTTP helper is created before the switch check, so it exists even when the switch is
        // off now and is turned on later.
        if (mResidentNotificationHttpManager == null) {
            mResidentNotificationHttpManager = new ResidentNotificationHttpManager(ContextManager.getContext());
        }
        // 常驻通知栏开关关闭直接返回
        isResidentNotifyOpen = ShareDataManager.getInstance().getBoolean("xes_common_resident_notification_switch", true, 2);
        if (!isResidentNotifyOpen) {
            return;
        }
        // 初始化视图
        if (mResidentNotificationView == null) {
            mResidentNotificationView = new ResidentNotificationView();
            mResidentNotificationView.init(ContextManager.getContext());
        }
        // 立刻请求一次数据 && 启动定时器
        updateResidentServer();
    }

    /**
     * 访问网络刷新数据，成功后根据返回数据启动轮训任务
     */
    private void updateResidentServer() {
        if (!XesProcessUtils.isMainProcess(BaseApplication.getInstance().getApplication())) {
            return;
        }
        // The guards run in this order: main process, switch on, logged in, no request in flight.
        if (!isResidentNotifyOpen) {
            return;
        }
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (mResidentNotificationHttpManager == null) {
            return;
        }
        log("请求网络接口了", "--------- updateResidentServer-------");
        mResidentNotificationHttpManager.obtainPermanentNotificationMsg(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                isLoading = false;
                String result = responseEntity.getJsonObject().toString();
                // The whole response JSON is parsed into NotificationEntity and stored, and both
                // the view and autoRefreshJob read that stored result.
                mNotificationEntity = JsonUtil.jsonToObject(result, NotificationEntity.class);
                // 刷新通知栏数据
                if (mResidentNotificationView != null) {
                    mResidentNotificationView.update(mNotificationEntity);
                }
                // 根据返回数据，启动轮训任务
                try {
                    // An exception while computing or scheduling the next refresh is swallowed, so
                    // the view update above still stands.
                    autoRefreshJob();
                } catch (Exception e) {

                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                isLoading = false;
                // On any error or failure, cancel() drops the cached courses and removes the
                // notification view.
                cancel();
            }

            @Override
            public void onFailure(String url, Exception error, String strMsg) {
                super.onFailure(url, error, strMsg);
                isLoading = false;
                cancel();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                isLoading = false;
                cancel();
            }
        });
    }

    /**
     * 设置定时任务
     * 根据课程开始/结束时间戳和服务器当前时间戳，计算最近的本地延迟时间
     * 延迟大于0 -》启动定时刷新任务
     * 否则     -》停止定时任务
     */
    private void autoRefreshJob() {
        // Reset first so that an empty or missing course list leaves no stale target for
        // updateLocalData.
        mDelaySecondEntity = null;
        if (mNotificationEntity == null || mNotificationEntity.courseList == null || mNotificationEntity.courseList.size() <= 0) {
            return;
        }
        // 开始时间格式化转换
        for (int i = 0; i < mNotificationEntity.courseList.size(); i++) {
            NotificationCourseItem courseItem = mNotificationEntity.courseList.get(i);
            log("课程延迟时间：", courseItem.countdown + "秒");
            // Both values are seconds measured from the server's nowTimeStamp. Example: start
            // 1000, now 400 and countdown 60 give realStart 540, and end 4000 gives realEnd 3600.
            courseItem.realStartTimeStamp = courseItem.startTimeStamp - courseItem.nowTimeStamp - courseItem.countdown;
            courseItem.realEndTimeStamp = courseItem.endTimeStamp - courseItem.nowTimeStamp;
        }
        // 轮训任务逻辑
        NotifyDelayEntity delayEntity = getDelaySecond(mNotificationEntity.courseList);
        long delaySecond = delayEntity.delaySecond;
        // 获取当前系统时间
        log("获取当前系统时间", "格式化后时分秒：" + getHour() + "：" + getMinute() + "：" + getSecond());
        log("计算当前延时时间", " ->delaySecond:" + delaySecond + "秒 格式化后时分秒：" + formatMMdd(delaySecond));
        if (delaySecond > 0) {
            // 记录最近
            mDelaySecondEntity = delayEntity;
            //随机数值
            int randomTime = getDelayRandom(mNotificationEntity.randomTime);
            log("错峰随机数：", randomTime + "秒");
            delaySecond = delaySecond + randomTime;
            delaySecond = delaySecond + 3;//偏差
            // The alarm/job and the in-process Timer are set for the same delay, and each reaches
            // the refresh through its own path.
            AlarmManagerUtil.startResidentTimer(ContextManager.getContext(), delaySecond);
            startTimer(delaySecond);
        } else {
            // 1、取消alarm/job定时 2、停止定时任务
            AlarmManagerUtil.cancelResidentTimer(this);
            stopTimer();
        }

    }

    /**
     * 错峰随机延迟值
     */
    private int getDelayRandom(int randomTime) {
        // A zero or negative range means no stagger. Otherwise nextInt returns a value from 0 to
        // randomTime-1.
        if (randomTime <= 0) {
            return 0;
        }
        return new Random().nextInt(randomTime);
    }

    /**
     * 开启定时任务
     *
     * @param delaySecond 延迟时间
     */
    private void startTimer(long delaySecond) {
        // The previous Timer is cancelled first so only one exists. The fetch it triggers reaches
        // autoRefreshJob again, which replaces it.
        stopTimer();
        task = new TimerTask() {
            @Override
            public void run() {
                // 访问网络修改状态，并 制定定时任务
                updateResidentServer();
            }
        };
        mTimer = new Timer();
        // The first run comes after delaySecond seconds and then repeats at that period until
        // stopTimer. The task runs on the Timer's own thread, not the main thread.
        mTimer.schedule(task, delaySecond * 1000, delaySecond * 1000);
    }

    /**
     * 停止定时任务
     */
    private void stopTimer() {
        // Does nothing when no Timer or task exists. Both references are cleared so startTimer
        // builds fresh ones.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * 从课程列表中获取最近的课程开始时间或者结束时间，没有时延迟为0
     */
    private NotifyDelayEntity getDelaySecond(List<NotificationCourseItem> list) {
        // Finds the smallest positive value among all realStart and realEnd fields and records
        // which course it belongs to and whether it is a start (1) or an end (2). Example: A with
        // 540/3600 and B with -10/200 give 200, the end of B. On a tie, the first value seen wins.
        NotifyDelayEntity delayEntity = new NotifyDelayEntity();
        // 最近的时间点延迟时间
        long minDelayTime = Long.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            NotificationCourseItem item = list.get(i);
            if (item.realStartTimeStamp > 0) {
                if (item.realStartTimeStamp < minDelayTime) {
                    minDelayTime = item.realStartTimeStamp;
                    delayEntity.courseId = item.courseId;
                    delayEntity.refreshType = 1;// 开始时间
                }
            }
            if (item.realEndTimeStamp > 0) {
                if (item.realEndTimeStamp < minDelayTime) {
                    minDelayTime = item.realEndTimeStamp;
                    delayEntity.courseId = item.courseId;
                    delayEntity.refreshType = 2;//结束时间

                }
            }
        }
        // No positive value was found. A delaySecond of 0 makes autoRefreshJob cancel both timers,
        // and courseId and refreshType keep their defaults.
        if (minDelayTime == Long.MAX_VALUE) {
            //所有课程都结束了
            delayEntity.delaySecond = 0;
            return delayEntity;
        }
        delayEntity.delaySecond = minDelayTime;
        return delayEntity;
    }

    /**
     * 将剩余秒数转成小时 + ":" + 分 + ":" + 秒 格式
     */
    private String formatMMdd(long second) {
        // Hours, minutes and seconds, without padding. For 3725: 3725/3600 = 1 hour and the
        // remainder is 125; 125/60 = 2 minutes and 125%60 = 5 seconds, giving "1:2:5".
        long day = second / (3600);
        long minute = second % 3600;
        long second1 = minute % 60;
        minute = minute / 60;
        return day + ":" + minute + ":" + second1;
    }

    private int getSecond() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.SECOND);
    }

    private int getMinute() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MINUTE);
    }

    private int getHour() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 清空所有留存数据
     */
    private void cancel() {
        // Clears the cached list in place rather than dropping the entity, then removes the
        // notification.
        mDelaySecondEntity = null;
        if (mNotificationEntity != null && mNotificationEntity.courseList != null) {
            mNotificationEntity.courseList.clear();
        }
        if (mResidentNotificationView != null) {
            mResidentNotificationView.cancelResidentNotify();
        }
    }

    /**
     * 本地倒计时结束时刷新一遍本地数据，更新状态、删除
     */
    private void updateLocalData() {
        // Advances every course's nowTimeStamp by the last delay, as if that moment had passed,
        // and applies the chosen event without a request: a start sets courseStat to 2, and an end
        // removes the course. Without a target from autoRefreshJob, it returns early.
        log("updateLocalData", "进入刷新本地数据");
        if (mDelaySecondEntity == null || mNotificationEntity == null || mNotificationEntity.courseList == null) {
            return;
        }
        int updateIndexId = -1;
        //本地刷新时间，在等到网络刷新之前 都是本地时间的进行累加计算
        for (int j = 0; j < mNotificationEntity.courseList.size(); j++) {
            NotificationCourseItem courseItem = mNotificationEntity.courseList.get(j);
            if (courseItem != null) {
                courseItem.nowTimeStamp = courseItem.nowTimeStamp + mDelaySecondEntity.delaySecond;// 本地时间累加
                // If several items share the target course id, the last match wins.
                if (TextUtils.equals(mDelaySecondEntity.courseId, courseItem.courseId)) {
                    updateIndexId = j;
                }
            }
        }
        log("updateLocalData", "刷新本地数据index：" + updateIndexId + " refreshType:" + mDelaySecondEntity.refreshType);
        // No course has the target id, so the time stamps stay advanced, but there is no status
        // change and no view refresh.
        if (updateIndexId == -1) {//没有找到
            return;
        }
        if (mDelaySecondEntity.refreshType == 1) {//1开始时间 状态改为上课
            mNotificationEntity.courseList.get(updateIndexId).courseStat = 2;// 上课中
        } else if (mDelaySecondEntity.refreshType == 2) {//2结束时间 数据移除
            mNotificationEntity.courseList.remove(updateIndexId);
        }
        // 刷新view
        if (mResidentNotificationView != null) {
            mResidentNotificationView.update(mNotificationEntity);
        }
    }

    public void log(String msg1, String msg2) {
        if (!showLog) {
            return;
        }
        Loger.i("ResidentNotify", msg1 + msg2);
    }

    /**
     * Looks only at the first process returned by getRunningAppProcesses. It counts the app as in
     * front when that process has this package's name and foreground or visible importance.
     */
    private boolean isAppInFront() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos
                = am.getRunningAppProcesses();
        if (processInfos != null && processInfos.size() > 0) {
            ActivityManager.RunningAppProcessInfo processInfo = processInfos.get(0);
            if (processInfo == null) {
                return false;
            }
            if (TextUtils.equals(processInfo.processName, getPackageName())
                    && (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                    processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)) {
                return true;
            }
        }
        return false;
    }
}
