package com.evrirex.parentsmeeting.modules.xesmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evrirex.lib.xesrouter.route.ReflexCenter;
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
 * difficultyId): the screen gets the link's four values and asks the mall for its filter. The first commit names
 * the mall's own host for that request (CourseAppSiftManager), which the stand-in server does not answer for, so
 * offline the screen shows the request error and stays open.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseSyncFilterActivityTest {

    @Test
    public void opensFromTheBrowserLinkAndShowsTheFilterRequestError() throws Exception {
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
        String failed = screen.get().getString(com.evrirex.parentsmeeting.base.R.string.net_request_error);
        String offline = screen.get().getString(com.evrirex.parentsmeeting.base.R.string.error_net_unconnect);
        assertTrue(Ui.waitFor(() -> Ui.text(root, failed) != null || Ui.text(root, offline) != null));
        assertFalse(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }
}
