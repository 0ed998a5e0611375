package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The hidden courses as the study centre opens them: the page asks the course list for the hidden ones (status 100)
 * and shows them.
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
        HidedCourseActivity hidden = Robolectric.buildActivity(HidedCourseActivity.class, intent).setup().get();
        // the stand-in server answers status 100 with the hidden course only
        assertTrue(Ui.waitFor(() -> Ui.text(hidden.getWindow().getDecorView(), "一年级英语秋季班") != null));
    }
}
