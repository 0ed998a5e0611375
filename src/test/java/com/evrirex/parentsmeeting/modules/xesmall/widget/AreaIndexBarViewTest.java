package com.evrirex.parentsmeeting.modules.xesmall.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The province page's letter bar: it is laid out before the province list arrives, and the letters set then can be
 * tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AreaIndexBarViewTest {

    @Test
    public void lettersSetAfterTheFirstLayoutCanBeTapped() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        AreaIndexBarView bar = new AreaIndexBarView(activity);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST);
        bar.measure(widthSpec, heightSpec);
        bar.setData(Arrays.asList("A", "B", "C"));
        bar.measure(widthSpec, heightSpec);
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        List<Integer> picked = new ArrayList<>();
        bar.setOnitemSelectListener(picked::add);

        // The three 20dp rows are centred in the bar; this is the middle of "C".
        int row = AreaIndexBarView.dip2px(activity, 20);
        float y = (bar.getMeasuredHeight() - 3 * row) / 2 + row * 2.5f;
        long t = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));

        assertEquals(Arrays.asList(2), picked);
        screen.pause().stop().destroy();
    }
}
