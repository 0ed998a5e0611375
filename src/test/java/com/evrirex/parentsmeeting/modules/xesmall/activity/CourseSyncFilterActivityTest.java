package com.evrirex.parentsmeeting.modules.xesmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The sync-course filter screen as the browser opens it for a touch.../app/synchronizationFilter link
 * (AreaWebView.synchronizationFilter: ReflexCenter on openCourseSyncFilterActivity with gradeId, termId, subjectId,
 * difficultyId): the screen gets the link's four values and asks the mall (the first commit's own mall host,
 * CourseAppSiftManager and CourseListHttpManager) for its filter and its courses, which the stand-in server answers:
 * the subject button names the subject the filter marks chosen, and the list shows the mall's course.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseSyncFilterActivityTest {

    @Test
    public void opensFromTheBrowserLinkAndShowsTheMallsSubjectAndCourses() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.activity.CourseSyncFilterActivity",
                "openCourseSyncFilterActivity",
                new Class[]{Context.class, String.class, String.class, String.class, String.class},
                new Object[]{host, "3", "11", "2", "0"});
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CourseSyncFilterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("gradeId"));
        assertEquals("11", started.getStringExtra("termId"));
        assertEquals("2", started.getStringExtra("subjectId"));
        assertEquals("0", started.getStringExtra("difficultId"));
        ActivityController<CourseSyncFilterActivity> screen =
                Robolectric.buildActivity(CourseSyncFilterActivity.class, started).setup();
        View root = screen.get().getWindow().getDecorView();
        assertNotNull(Ui.text(root, "同步课"));
        assertTrue(Ui.waitFor(() -> Ui.text(root, "二年级数学同步秋季班") != null));
        // the filter is a request of its own, answered before or after the course list
        TextView subject = root.findViewById(R.id.cb_mall_subject_filter);
        assertTrue(Ui.waitFor(() -> "数学".contentEquals(subject.getText())));
        screen.pause().stop().destroy();
    }
}
