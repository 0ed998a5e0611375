package com.evrirex.parentsmeeting.modules.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Looper;

import com.evrirex.parentsmeeting.modules.feedback.option.screenrecord.FeedbackScreenManager;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The feedback page's screen-record grant, started as the page starts it, puts the service in the foreground and hands the projection it asks for to the recorder. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class FeedbackScreenRecordServiceTest {

    @Test
    public void theGrantRunsInTheForegroundAndReachesTheRecorder() {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        List<Object> got = new ArrayList<>();
        FeedbackScreenManager.getInstance().setCallback(new FeedbackScreenManager.Callback() {
            @Override
            public void initMediaProjection(MediaProjection mediaProjection) {
                got.add(mediaProjection);
            }

            @Override
            public void onError(int code, String msg) {
                got.add("error " + code);
            }
        });
        Intent intent = new Intent(app, FeedbackScreenRecordService.class);
        intent.putExtra("code", Activity.RESULT_OK);
        intent.putExtra("data", new Intent());
        FeedbackScreenRecordService service = Robolectric.buildService(FeedbackScreenRecordService.class, intent).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, got.size());
        assertFalse(got.get(0) instanceof String);
        FeedbackScreenManager.getInstance().release();
    }
}
