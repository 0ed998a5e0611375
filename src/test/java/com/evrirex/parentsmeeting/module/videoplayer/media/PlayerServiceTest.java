package com.evrirex.parentsmeeting.module.videoplayer.media;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.net.Uri;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player wrapper picking its engine by name. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PlayerServiceTest {

    @Test
    public void theIjkEngineOnTheOldPathCreatesAPlayer() {
        Ui.useHandedOverApplication();
        PlayerService service = new PlayerService(RuntimeEnvironment.getApplication(), false);
        final boolean[] failed = {false};
        service.initialize(Uri.parse("https://v.example/a.mp4"), "ijk", 0, new VPlayerCallBack.SimpleVPlayerListener() {
            @Override
            public void onPlayError() {
                failed[0] = true;
            }
        }, false);

        assertNotNull(service.getPlayer());
        assertFalse(failed[0]);
        service.release();
    }
}
