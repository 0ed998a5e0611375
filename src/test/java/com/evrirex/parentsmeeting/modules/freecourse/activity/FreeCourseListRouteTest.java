package com.evrirex.parentsmeeting.modules.freecourse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The mall home's "free recorded course" tool opens the free course list through its route. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class FreeCourseListRouteTest {

    @Test
    public void theToolsRouteOpensTheFreeCourseList() throws Exception {
        Ui.useHandedOverApplication();
        Activity mall = Robolectric.buildActivity(Activity.class).setup().get();
        EvriRexRouter.startModule(mall, "/freecourse/FreeCourseListActivity");
        assertTrue(Ui.waitFor(() -> shadowOf(mall).peekNextStartedActivity() != null));
        Intent intent = shadowOf(mall).getNextStartedActivity();
        assertEquals(FreeCourseListActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(FreeCourseListActivity.class, intent).setup().get().isFinishing());
    }
}
