package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The outer scroll view takes over a drag once interception is turned on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewMyScrollviewTest {

    @Test
    public void aDragIsInterceptedWhenInterceptionIsOn() {
        NewMyScrollview scrollview = new NewMyScrollview(RuntimeEnvironment.getApplication());
        scrollview.setInterceptEvent(true);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 11, 0);

        scrollview.onInterceptTouchEvent(down);
        boolean intercepted = scrollview.onInterceptTouchEvent(move);

        down.recycle();
        move.recycle();
        assertTrue(intercepted);
    }
}
