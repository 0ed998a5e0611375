package com.evrirex.common.resident.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.evrirex.common.resident.ResidentNotificationManager;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resident notification's refresh timer: the job AlarmManagerUtil schedules runs ResidentTimerService, which drops the one-shot job and asks the resident service to refresh. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ResidentTimerServiceTest {

    @Test
    public void theScheduledJobRunsTheTimerServiceWhichAsksForARefresh() {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        AlarmManagerUtil.startResidentTimer(app, 60);
        JobInfo job = scheduler.getPendingJob(AlarmManagerUtil.JOB_RESIDENT_TIMERE_ID);
        assertEquals(ResidentTimerService.class.getName(), job.getService().getClassName());
        assertEquals(60000, job.getMinLatencyMillis());
        Robolectric.buildService(ResidentTimerService.class).create().get().onStartJob(null);
        assertNull(scheduler.getPendingJob(AlarmManagerUtil.JOB_RESIDENT_TIMERE_ID));
        List<String> functions = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (ResidentNotificationManager.ACTION_RESIDENT.equals(sent.getAction())) {
                functions.add(sent.getStringExtra("function"));
            }
        }
        assertEquals(List.of(ResidentNotificationManager.FUNCTION_UPDARE_LOCAL, ResidentNotificationManager.FUNCTION_UPDARE), functions);
    }
}
