package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The orator video player as the orator main page opens it for a classmate's video: it opens with its play controls. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OratorVideoPlayerActivityTest {

    @Test
    public void opensForAVideo() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OratorParams params = new OratorParams();
        params.setCourseId("5");
        OratorVideoPlayerActivity.startActivity4Result(host, params, 1005,
                "{\"id\":\"3\",\"stuId\":\"8\",\"me\":0,\"videoUrl\":\"http://localhost/v.mp4\"}");
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        OratorVideoPlayerActivity page = Robolectric.buildActivity(OratorVideoPlayerActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
    }
}
