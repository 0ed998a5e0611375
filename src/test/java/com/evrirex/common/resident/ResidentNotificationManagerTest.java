package com.evrirex.common.resident;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The push signal of the resident notification: a course change alone asks the running service to refresh. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ResidentNotificationManagerTest {

    @Test
    public void aCourseChangeAloneRefreshesTheRunningNotification() {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        ResidentNotificationManager manager = ResidentNotificationManager.getInstance();
        manager.running = true;
        try {
            manager.update("{\"courseChange\":1,\"taskChange\":0}");
        } finally {
            manager.running = false;
        }
        List<String> functions = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (ResidentNotificationManager.ACTION_RESIDENT.equals(sent.getAction())) {
                functions.add(sent.getStringExtra("function"));
            }
        }
        assertEquals(List.of(ResidentNotificationManager.FUNCTION_UPDARE), functions);
    }
}
