package com.evrirex.parentsmeeting.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.module.browser.activity.BrowserCaptureActivity;
import com.evrirex.parentsmeeting.module.examquestion.activity.ExamQuestionCaptureActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkCaptureActivity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OrationSampleActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Screens whose players rest on what a device gives (StartApp.Runner): the capture screens load their beep into a
 * media player; the oration sample plays the lecture's teaching video (here one it cannot play). Each is opened as its
 * caller opens it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DeviceRuntimeScreensTest {

    @Test
    public void captureScreensOpenWithTheirBeep() {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        BrowserCaptureActivity.start(host, 2, 0, 1, 7, null); // as the browser's photo bridge starts it
        open(BrowserCaptureActivity.class, shadowOf(host).getNextStartedActivity());
        open(ExamQuestionCaptureActivity.class, new Intent(host, ExamQuestionCaptureActivity.class)); // the exam fragments
        HomeWorkCaptureActivity.openCapture(host, null, 1); // the homework photo entry
        open(HomeWorkCaptureActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
    }

    @Test
    public void orationSampleOpensOnAVideoItCannotPlay() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrationSampleActivity.startActivity(host, new File(host.getCacheDir(), "sample.mp4").toURI().toString());
        open(OrationSampleActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private static <T extends Activity> void open(Class<T> screen, Intent intent) {
        assertNotNull(intent);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        try {
            Ui.settle(); // the players report from their own threads: the screen is looked at once they are at rest
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertFalse(screen.getSimpleName(), controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
