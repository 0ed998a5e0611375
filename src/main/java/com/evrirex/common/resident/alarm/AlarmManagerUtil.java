/*
 * Schedules and cancels a one-shot wake-up a given number of seconds ahead, choosing the mechanism
 * by API level. Some versions use AlarmManager broadcasts of a fixed timer action; the others use
 * a JobScheduler job handled by ResidentTimerService. Start and cancel share the request code, the
 * action and the job id, so cancel finds whatever start created, and a new start replaces the
 * previous one. cancelResidentTimer follows the same version split as startResidentTimer: API
 * 21–22 and 26+ go to the job path, and every other version goes to the alarm path.
 */
package com.evrirex.common.resident.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evrirex.lib.log.Loger;

import java.util.Calendar;

public class AlarmManagerUtil {

    public static final String TAG = "AlarmService";
    /**
     * Using the same code and action in both methods makes getBroadcast return a matching
     * PendingIntent, so setting or cancelling acts on the one earlier alarm.
     */
    private static final int REQUEST_CODE = 200;
    /**
     * Package-private so that ResidentTimerService can cancel the job by this id when it runs.
     */
    static final int JOB_RESIDENT_TIMERE_ID = 201;
    /**
     * When true, every requested delay is replaced by testMillis, which is 10 seconds.
     */
    private static boolean isTest = false;
    private static long testMillis = 10000;

    public static void startResidentTimer(Context context, long second) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // Converts seconds to milliseconds in long arithmetic; for example, 555 s gives 555000 ms.
        long millis = 1000 * (second);
        if (isTest) {
            millis = testMillis;
        }
        Intent intent = new Intent();
        intent.setAction("com.evrirex.common.resident.alarm.timer");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // RTC_WAKEUP targets a wall-clock time, here now plus the delay, and wakes the device
            // if it is asleep.
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + millis, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + millis, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(JOB_RESIDENT_TIMERE_ID, new ComponentName(context.getPackageName(), ResidentTimerService.class.getName()));
            // Minimum latency only sets the earliest run time, so the job may run later.
            // setPersisted keeps the job across reboots.
            builder.setMinimumLatency(millis);
            builder.setPersisted(true);
            // schedule returns a positive result on success and 0 on failure. The result is only
            // logged; there is no retry.
            int re = jobScheduler.schedule(builder.build());
            if (re <= 0){
                Loger.i(TAG, "start ResidentTimerService fail");
            }else {
                Loger.i(TAG, "start ResidentTimerService success");
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // setAndAllowWhileIdle lets the alarm fire while the device is in Doze.
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + millis, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(JOB_RESIDENT_TIMERE_ID, new ComponentName(context.getPackageName(), ResidentTimerService.class.getName()));
            builder.setMinimumLatency(millis);
            builder.setPersisted(true);
            int re = jobScheduler.schedule(builder.build());
            if (re <= 0){
                Loger.i(TAG, "start ResidentTimerService fail");
            }else {
                Loger.i(TAG, "start ResidentTimerService success");
            }
        }
    }


    public static void cancelResidentTimer(Context context) {
        Loger.i(TAG, "cancelResidentTimer");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(JOB_RESIDENT_TIMERE_ID);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(JOB_RESIDENT_TIMERE_ID);
        } else {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent();
            intent.setAction("com.evrirex.common.resident.alarm.timer");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (null != pendingIntent) {
                am.cancel(pendingIntent);
            }
        }

    }
}
