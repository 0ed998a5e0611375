package com.evrirex.parentsmeeting.module.videoplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.evrirex.parentsmeeting.module.videoplayer.widget.MediaListerner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player's screenshot service, started as MediaProjectionFragment starts it: without a projection it reports one failure and stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaProScreenServiceTest {

    @Test
    public void aGrantThatGivesNoProjectionFailsOnceAndStops() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> got = new ArrayList<>();
        MediaListerner listener = new MediaListerner() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                got.add("bitmap");
            }

            @Override
            public void onFail() {
                got.add("fail");
            }
        };
        MediaProScreenService.setMediaProjection(Activity.RESULT_CANCELED, new Intent(), listener, 2);
        Intent intent = new Intent(app, MediaProScreenService.class);
        intent.putExtra("resultCode", Activity.RESULT_CANCELED);
        intent.putExtra("data", new Intent());
        intent.putExtra("mScreenDensity", 2);
        MediaProScreenService service = Robolectric.buildService(MediaProScreenService.class, intent).create().startCommand(0, 1).startCommand(0, 2).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(List.of("fail"), got);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
