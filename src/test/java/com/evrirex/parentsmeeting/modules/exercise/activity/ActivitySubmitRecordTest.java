package com.evrirex.parentsmeeting.modules.exercise.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.config.HttpConfig;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The submitted-record page as the exercise home opens it for its course: it asks the server for that course's
 * submitted records, and its back button closes it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ActivitySubmitRecordTest {

    @Test
    public void asksForTheCoursesRecordsAndClosesOnBack() throws Exception {
        Ui.useHandedOverApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StuCourseInfo course = new StuCourseInfo();
        course.setStuCourseId("5005");
        ActivitySubmitRecord.openSubmitRecord(home, course);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // resumed without a layout pass: the stand-in home picture has no size to fit the view to
        ActivitySubmitRecord records = Robolectric.buildActivity(ActivitySubmitRecord.class, intent).create().start().resume().get();
        // the stand-in server keeps what is posted to a path and answers it to a GET
        assertTrue(Ui.waitFor(() -> posted(HttpConfig.getSubmitReports).contains("\"stuCourseId\":\"5005\"")));

        records.findViewById(R.id.ic_exerise_action_back).performClick();
        assertTrue(records.isFinishing());
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
