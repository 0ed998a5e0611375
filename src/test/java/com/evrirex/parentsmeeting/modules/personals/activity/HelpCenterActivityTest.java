package com.evrirex.parentsmeeting.modules.personals.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The help centre as the mine page opens it: the notice banner stays hidden while the server has no notice; the
 * feedback entry opens the feedback screen and the consultation entry opens the online customer service chat page.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HelpCenterActivityTest {

    @Test
    public void opensFeedbackAndTheCustomerServiceChat() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HelpCenterActivity.openActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), intent.getComponent().getClassName());
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
        Ui.settle();
        assertEquals(View.GONE, help.findViewById(R.id.tv_help_center_notifications).getVisibility());

        help.findViewById(R.id.tv_help_center_feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        help.findViewById(R.id.tv_help_center_consultation).performClick();
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertNotNull(chat);
        // source "10" (contact customer service) carries key 1 in this app
        assertTrue(chat.getStringExtra("url"), chat.getStringExtra("url").endsWith("/polymerh5/app/#/chat?key=1"));
    }
}
