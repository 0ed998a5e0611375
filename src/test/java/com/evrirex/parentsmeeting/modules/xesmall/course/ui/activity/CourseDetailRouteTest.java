package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** A creator page's course row opens the mall's course detail through its route, with the course id. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseDetailRouteTest {

    @Test
    public void theCourseRowsRouteOpensItsDetail() throws Exception {
        Ui.useHandedOverApplication();
        Activity creator = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("vCourseId", "70071");
        EvriRexRouter.startModule(creator, "/xesmallCourseDetail/xrsmodule", bundle);
        assertTrue(Ui.waitFor(() -> shadowOf(creator).peekNextStartedActivity() != null));
        Intent intent = shadowOf(creator).getNextStartedActivity();
        assertEquals(CourseDetailMallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("70071", intent.getStringExtra("vCourseId"));
        assertFalse(Robolectric.buildActivity(CourseDetailMallActivity.class, intent).setup().get().isFinishing());
    }
}
