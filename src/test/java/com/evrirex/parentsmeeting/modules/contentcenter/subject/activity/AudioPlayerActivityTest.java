package com.evrirex.parentsmeeting.modules.contentcenter.subject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The audio player as the free zone's player bar opens it (its route, no parameters): it opens, and its back button closes it. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AudioPlayerActivityTest {

    @Test
    public void theFreeAudioPlayerRouteOpensThePlayerAndBackClosesIt() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EvriRexRouter.startModule(host, "/contentcenter/freeAudioPlayer/xrsmodule");
        assertTrue(Ui.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), intent.getComponent().getClassName());

        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
        assertNotNull(player.findViewById(R.id.title_bar).getBackground());
        assertFalse(player.isFinishing());
        player.findViewById(R.id.title_bar_back).performClick();
        assertTrue(player.isFinishing());
    }
}
