package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A creator page's course row opens the mall's course detail through its route, with the course id; a refetched
 * course shows its own sections.
 */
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

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    public void aRefetchedCourseShowsItsOwnSections() throws Exception {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailMallActivity.class);
        intent.putExtra("vCourseId", "5101");
        ActivityController<CourseDetailMallActivity> screen =
                Robolectric.buildActivity(CourseDetailMallActivity.class, intent).setup();
        CourseDetailMallActivity detail = screen.get();
        View page = detail.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "数一数") != null));
        // a result that refetches the course hands the page a new entity: its outline replaces the old one
        detail.getIntent().putExtra("vCourseId", "5201");
        shadowOf(detail).callOnActivityResult(CourseDetailMallActivity.REQUEST_CODE, Activity.RESULT_OK, null);
        assertTrue(Ui.waitFor(() -> Ui.text(page, "两位数加两位数") != null && Ui.text(page, "数一数") == null));
        screen.pause().stop().destroy();
    }
}
