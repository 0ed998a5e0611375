package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiEndPoint;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.ldf.calendar.model.CalendarDate;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The class schedule as the study tab opens it (no extras): it shows this month and asks the server for the days of
 * this month that have classes.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MyClassScheduleActivityTest {

    @Test
    public void opensOnThisMonthAndAsksForItsClassDays() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyClassScheduleActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MyClassScheduleActivity.class.getName(), intent.getComponent().getClassName());
        MyClassScheduleActivity schedule = Robolectric.buildActivity(MyClassScheduleActivity.class, intent).setup().get();
        CalendarDate today = new CalendarDate();
        assertNotNull(Ui.text(schedule.getWindow().getDecorView(), today.getYear() + "年" + today.getMonth() + "月"));
        assertTrue(Ui.waitFor(() -> posted(ApiEndPoint.ENDPOINT_STUDY_CENTER_SCHEDULE_COURSE_DAY)
                .contains("\"month\":\"" + today.toStringYearMoth() + "\"")));
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
