package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiEndPoint;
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

/**
 * The hidden courses as the study centre opens them: the page asks the course list for the hidden ones (status 100).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HidedCourseActivityTest {

    @Test
    public void asksTheCourseListForTheHiddenCourses() throws Exception {
        Ui.useHandedOverApplication();
        Activity studyCenter = Robolectric.buildActivity(Activity.class).setup().get();
        HidedCourseActivity.start(studyCenter);
        Intent intent = shadowOf(studyCenter).getNextStartedActivity();
        assertEquals(HidedCourseActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(HidedCourseActivity.class, intent).setup();
        assertTrue(Ui.waitFor(() -> posted(ApiEndPoint.ENDPOINT_STUDY_CENTER_COURSE_LIST_NEW).contains("\"couStatus\":\"100\"")));
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
