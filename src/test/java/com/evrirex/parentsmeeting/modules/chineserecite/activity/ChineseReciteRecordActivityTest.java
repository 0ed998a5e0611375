package com.evrirex.parentsmeeting.modules.chineserecite.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The recitation recorder as the poem's detail page opens it: after its count-down it records, its pause key animating. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ChineseReciteRecordActivityTest {

    @Test
    public void recordsAfterTheCountDown() throws Exception {
        // the application the hot-fix stand-in handed over to (not Ui.useHandedOverApplication: its download-service
        // binder would answer the recorder's speech service too)
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChineseReciteRecordActivity.open(host, "31", "静夜思", "唐", "李白", "床前明月光，疑是地上霜。", 0, 7, "3");
        ActivityController<ChineseReciteRecordActivity> screen = Robolectric.buildActivity(ChineseReciteRecordActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup();
        View pause = screen.get().findViewById(R.id.iv_chinese_recite_record_pause);
        assertNotNull(pause);
        boolean animating = false;
        for (int tick = 0; tick < 80 && !animating; tick++) { // the count-down ticks on a timer thread, once a second
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Drawable background = pause.getBackground();
            animating = background instanceof AnimationDrawable && ((AnimationDrawable) background).isRunning();
        }
        assertTrue(animating);
        // the pause key holds its icon and word, so it has a size to tap; the re-record key shows its word
        View key = screen.get().findViewById(R.id.ll_chinese_recite_record_pause);
        assertTrue(key.isShown() && key.isClickable() && key.getWidth() > 0 && key.getHeight() > 0);
        assertTrue(((TextView) screen.get().findViewById(R.id.tv_chinese_recite_record_rerecord)).length() > 0);
        // leaving the screen cancels and releases the speech engine
        screen.pause().stop().destroy();
    }
}
