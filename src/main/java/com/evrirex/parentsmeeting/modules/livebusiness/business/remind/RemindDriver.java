/*
 * Handles classroom "away" reminders, arriving as notice 134, during a live lesson. It first
 * checks the shared InteractionHelper for an active interactive question. If none is active, it
 * shows an on-screen animation or plays a sound and posts a system notification; either way it
 * reports the outcome to the teacher through sendToTeacher. Every notice and topic received is
 * first forwarded to the helper so its state map stays current, and getNoticeFilter subscribes to
 * the helper's watched codes plus 134. onLiveInited must run before reminders can show, since it
 * creates the log file and the RemindPager and resets helper states. onDestroy releases the sound
 * pool and the helper.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.remind;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.util.SoundPoolHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * 课堂提醒（互动题未作答提醒、暂离提醒）
 *
 */
public class RemindDriver extends LiveBaseBll implements NoticeAction, TopicAction {
    /**
     * 暂离提醒
     */
    private static final String LOGTAG = "LiveRemind";
    /**
     * Stays null until onLiveInited; showRemindPager silently skips while it is null.
     */
    private RemindPager remindPager;
    /**
     * Created lazily on the first system-notification reminder and released in onDestroy.
     */
    private SoundPoolHelper soundPoolHelper;

    public RemindDriver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }

    /**
     * Reports false while no lesson info is available yet.
     */
    private boolean isHalfBodyState() {
        return mGetInfo != null && mGetInfo.isBigliveHalfBodyLive();
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);

        // Until this runs, log and loge write nothing.
        mLogtf = new LogToFile(mContext, LOGTAG);
        remindPager = new RemindPager(mContext, liveViewAction);
        remindPager.setHalfBodyState(isHalfBodyState());
        // Clears interaction states so an interaction left open in a previous lesson cannot
        // suppress reminders in this one.
        InteractionHelper.getInstance().onLiveInited();
    }

    @Override
    public void onNotice(String s, String s1, JSONObject object, int i) {
        // Forwarded before the switch for every code, including 134, so interaction state is
        // updated no matter which reminder path follows.
        InteractionHelper.getInstance().handleNotice(object, i);
        switch (i) {
            case 134://暂离提醒
                // optString yields "" when "from" is missing, so startsWith fails and nothing
                // happens. For example, from "f1", remindType 1, reason 3 leads to systemNotice(1,
                // 3), while reason 1 shows the in-app animation and any other reason is ignored.
                String from = object.optString("from");
                int remindType = object.optInt("remindType", -1);
                int reason = object.optInt("reason", -1);
                if (from.startsWith("f") && remindType == 1) { // 暂离提醒
                    if (reason == 1) {
                        showRemindPager(remindType, reason);
                    } else if (reason == 3) {
                        systemNotice(remindType, reason);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int[] getNoticeFilter() {
        // Adds 134 straight into the helper's shared list. The contains check stops repeated calls
        // from adding duplicates, and after a helper release the new list gets 134 again on the
        // next call.
        List<Integer> notices = InteractionHelper.getInstance().getNoticeCodeList();
        if (!notices.contains(134)) {
            notices.add(134);
        }
        // Copies the boxed list into the int array expected by the filter interface.
        int[] noticeCodeList = new int[notices.size()];
        for (int index = 0; index < notices.size(); index++) {
            noticeCodeList[index] = notices.get(index);
        }
        return noticeCodeList;
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject jsonObject, boolean b) {
        // Training mode makes the helper read the "_f" topic variants for video mic and group
        // speak.
        InteractionHelper.getInstance().handleTopic(jsonObject, isInTraningMode());
    }

    private void showRemindPager(final int remindType, final int remindReason) {
        // The interaction check runs when the posted task executes, not when the notice arrived,
        // so it uses state as of that moment.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remindPager != null) {
                        InteractionHelper.InteractionState state = InteractionHelper.getInstance().getCurrentInteractionState();
                        // Null means no interaction is in progress, so the animation is shown and
                        // errCode 0 is reported. Otherwise nothing is shown and errCode 1 tells
                        // the teacher the student was busy.
                        if (state == null) {
                            remindPager.showRemind();
                            sendToTeacher(0, remindReason, remindType);
                            log("互动题未作答提醒成功");
                        } else {
                            log("互动题未作答提醒失败: 处于互动中=" + state);
                            sendToTeacher(1, remindReason, remindType);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loge("互动题未作答提醒错误", e);
                    LiveCrashReport.postCatchedException(TAG, e);
                }
            }
        });
    }

    private void systemNotice(final int remindType, final int remindReason) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    InteractionHelper.InteractionState state = InteractionHelper.getInstance().getCurrentInteractionState();
                    // Same rule as showRemindPager: the sound and notification fire only when no
                    // interaction is in progress, otherwise errCode 1 is reported.
                    if (state == null) {
                        if (soundPoolHelper == null) {
                            initSoundPoolHelper();
                        }
                        soundPoolHelper.playMusic(R.raw.livebusiness_remind_sound, 1, false);
                        notification(mContext, "课堂提醒", "上课时要认真听讲哦！");
                        sendToTeacher(0, remindReason, remindType);
                    } else {
                        log("暂离提醒失败：处于互动中=" + state);
                        sendToTeacher(1, remindReason, remindType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loge("暂离提醒错误", e);
                    LiveCrashReport.postCatchedException(TAG, e);
                }
            }
        });
    }

    /**
     * 发送到老师
     *
     * @param errCode    0成功，1处于互动中
     * @param reason     reason
     * @param remindType type
     */
    public void sendToTeacher(int errCode, int reason, int remindType) {
        // The payload's type is the string "134", not a number. Any failure, including reading the
        // student fields, is caught and reported, so the reminder flow that called it is not
        // interrupted.
        try {
            JSONObject object = new JSONObject();
            object.put("type", "134");
            object.put("errCode", errCode);
            object.put("reason", reason);
            object.put("remindType", remindType);
            object.put("stuId", mGetInfo.getStuId());
            object.put("stuName", mGetInfo.getStuName());
            sendNoticeToCoun(object);
        } catch (Exception e) {
            e.printStackTrace();
            loge("sendICR2Teacher error", e);
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }

    private void initSoundPoolHelper() {
        soundPoolHelper = new SoundPoolHelper(mContext, 1, 3);
    }

    private void notification(Context context, String title, String content) {
        try {
            // The same channel id is used for the builder and, on Android O and later, for the
            // created channel; posting on O or later requires that channel to exist.
            String channelId = context.getPackageName() + ".liveremind";

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(com.evrirex.parentsmeeting.base.R.drawable.ic_launch)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setAutoCancel(true);
            // Tapping the notification starts the launcher activity by class name. NEW_TASK with
            // RESET_TASK_IF_NEEDED brings the app's existing task forward, as a home-screen launch
            // does.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClassName(mContext.getPackageName(), "com.evrirex.parentsmeeting.module.home.LaunchActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent, replacing its
            // extras each time.
            PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = new NotificationChannel(channelId, "课堂提醒", NotificationManager.IMPORTANCE_LOW);
                // Android reads the pattern as delay, then on and off times: wait 1000 ms, vibrate
                // 500 ms, pause 2000 ms.
                channel.setVibrationPattern(new long[]{1 * 1000, 1 * 500, 2 * 1000});
                manager.createNotificationChannel(channel);
                // The fixed notification id 1 makes a new reminder replace the previous one
                // instead of stacking.
                manager.notify(1, builder.build());
            } else {
                NotificationManagerCompat managerCompat = NotificationManagerCompat.from(mContext.getApplicationContext());
                managerCompat.notify(1, builder.build());
            }
            log("暂离提醒成功");
        } catch (Exception e) {
            e.printStackTrace();
            loge("暂离提醒notification error", e);
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        if (soundPoolHelper != null) {
            soundPoolHelper.release();
        }
        // Drops the shared helper, so a later lesson starts with empty states and a refilled
        // watched list.
        InteractionHelper.getInstance().release();
        super.onDestroy();
    }

    /**
     * Empty messages are skipped, and nothing is written before onLiveInited has created mLogtf.
     */
    private void log(String log) {
        if (mLogtf != null && !TextUtils.isEmpty(log)) {
            mLogtf.d(log);
        }
    }

    private void loge(String log, Throwable ex) {
        if (mLogtf != null && !TextUtils.isEmpty(log)) {
            mLogtf.e(log, ex);
        }
    }
}
