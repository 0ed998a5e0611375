package com.evrirex.parentsmeeting.module.videoplayer.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The "alonevideo" module as a server link names it: its dispatcher opens the lone video player with the link's video. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AppAloneVideoDispatcherTest {

    @Test
    public void theLinkOpensThePlayerOnItsVideo() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StartPath.start(host, "xeswangxiao://xrsApp?m=alonevideo&d={\"p\":{\"videoUrl\":\"https://v.example/a.mp4\","
                + "\"videoName\":\"Lesson 3\",\"isFixLand\":true}}");

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AppAloneVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://v.example/a.mp4", intent.getStringExtra("videoUrl"));
        assertEquals("Lesson 3", intent.getStringExtra("videoName"));
        assertTrue(intent.getBooleanExtra("isFixLand", false));
        assertFalse(intent.getBooleanExtra("showNewSpeed", true));
        AppAloneVideoActivity player = Robolectric.buildActivity(AppAloneVideoActivity.class, intent).setup().get();
        assertFalse(player.isFinishing());
    }
}
