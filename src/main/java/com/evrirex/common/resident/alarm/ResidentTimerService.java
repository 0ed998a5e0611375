/*
 * Job that JobScheduler runs on API 21–22 and 26+ when the delay set in AlarmManagerUtil expires.
 * It first cancels its own job id. It then asks the service, through ResidentNotificationManager
 * broadcasts, to refresh its local data and to refetch from the server. Below API 26 it also sends
 * the timer action broadcast that the alarm path uses.
 */
package com.evrirex.common.resident.alarm;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evrirex.common.resident.ResidentNotificationManager;
import com.evrirex.lib.log.Loger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ResidentTimerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Loger.i(AlarmManagerUtil.TAG, "ResidentTimerService onStartJob");
        JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(AlarmManagerUtil.JOB_RESIDENT_TIMERE_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //调用本地更新
            ResidentNotificationManager.getInstance().updateLocalData();
            //调用服务器更新
            ResidentNotificationManager.getInstance().updateResidentServer();
        }else {
            //调用本地更新
            ResidentNotificationManager.getInstance().updateLocalData();
            //调用服务器更新
            ResidentNotificationManager.getInstance().updateResidentServer();
            Intent intent = new Intent();
            intent.setAction("com.evrirex.common.resident.alarm.timer");
            sendBroadcast(intent);
        }
        // Returning true tells JobScheduler the work is still in progress, so the job stays active
        // until jobFinished is called for it.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Loger.i(AlarmManagerUtil.TAG, "ResidentTimerService onStopJob");
        // Returning false means the job is not rescheduled when the system stops it.
        return false;
    }
}
