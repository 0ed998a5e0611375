package com.evrirex.parentsmeeting.modules.livevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrirex.base.live.framework.live.AuditLiveActivity;
import com.evrirex.base.liveframework.R;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The study centre's audit class: the audit room enters the plan (stand-in server) and lays out its classroom.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AuditClassEnterTest {

    @Test
    public void theAuditRoomEntersThePlanAndLaysOutItsClassroom() throws Exception {
        Ui.useHandedOverApplication();
        Activity centre = Robolectric.buildActivity(Activity.class).setup().get();
        // as the study centre's chapter pages call it
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter",
                "intentToAuditClassActivity", new Class[]{Activity.class, String.class, String.class},
                new Object[]{centre, "2002", "7701"});
        Intent intent = shadowOf(centre).getNextStartedActivity();
        AuditLiveActivity room = Robolectric.buildActivity(AuditLiveActivity.class, intent).setup().get();
        assertTrue(Ui.waitFor(() -> room.findViewById(R.id.live_ppt_canvas_anchor_point) != null));
        assertEquals(View.GONE, room.findViewById(R.id.live_loading_view).getVisibility());
    }
}
