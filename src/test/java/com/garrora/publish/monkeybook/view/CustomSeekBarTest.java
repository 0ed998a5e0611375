package com.garrora.publish.monkeybook.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The accuracy seekbar of the evaluation settings: a value the user drags to stays chosen when the page lays out
 * again because a view above it grows.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CustomSeekBarTest {

    @Test
    public void aDraggedValueStaysWhenASiblingGrows() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = page.get();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView above = new TextView(activity);
        column.addView(above, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        CustomSeekBar seekBar = new CustomSeekBar(activity, null);
        column.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        List<Integer> reported = new ArrayList<>();
        seekBar.setOnProgressChangedListener((bar, progress, progressFloat) -> reported.add(progress));
        // the stage with steps of 10 between 0 and 100, opened at 50
        seekBar.setRange(new IntRange(0, 100), 10, 50);
        activity.setContentView(column);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Integer.valueOf(50), reported.get(reported.size() - 1));

        float x = 0;
        for (CustomSeekBar.SeekData data : seekBar.getCircleList()) {
            if (data.getText() == 80) {
                x = data.getPoint().x;
            }
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0);
        seekBar.dispatchTouchEvent(down);
        seekBar.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Integer.valueOf(80), reported.get(reported.size() - 1));

        above.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(100, above.getHeight());
        assertEquals(Integer.valueOf(80), reported.get(reported.size() - 1));
        page.pause().stop().destroy();
    }
}
