package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Looper;

import com.evrirex.parentsmeeting.module.browser.Utils.recordscreen.RecordScreenManager;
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

/** The timed task's screen-record grant, started as RecordScreenBll starts it, runs in the foreground and reaches the record manager's callback. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LimitTaskScreenRecordServiceTest {

    @Test
    public void theGrantRunsInTheForegroundAndReachesTheRecordManager() {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        List<Object> got = new ArrayList<>();
        RecordScreenManager.getInstance().setCallback(new RecordScreenManager.Callback() {
            @Override
            public void initMediaProjection(MediaProjection mediaProjection) {
                got.add(mediaProjection);
            }

            @Override
            public void onError(int errorId, String failMessage) {
                got.add("error " + errorId);
            }
        });
        Intent intent = new Intent(app, LimitTaskScreenRecordService.class);
        intent.putExtra("code", Activity.RESULT_OK);
        intent.putExtra("data", new Intent());
        LimitTaskScreenRecordService service = Robolectric.buildService(LimitTaskScreenRecordService.class, intent).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, got.size());
        assertFalse(got.get(0) instanceof String);
        RecordScreenManager.getInstance().release();
    }
}
