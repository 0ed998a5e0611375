package com.garrora.publish.player.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player's gesture helper: a slow drag still picks a mode once it has moved past the slop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookPlayerGestureHelperTest {

    @Test
    public void slowDiagonalStartThenHorizontalDragPicksProgress() {
        Application app = RuntimeEnvironment.getApplication();
        BookPlayerGestureHelper helper = new BookPlayerGestureHelper(app, null);
        helper.setPlayerSize(1000, 600);
        float slop = ViewConfiguration.get(app).getScaledTouchSlop();

        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
        helper.onDown(down);
        // The first step passes the slop diagonally but on neither axis alone; the later steps are
        // each well under the slop.
        float lastX = 100;
        float lastY = 100;
        float[][] points = {
                {100 + slop * 0.75f, 100 + slop * 0.75f},
                {100 + slop, 100 + slop * 0.75f},
                {100 + slop * 1.25f, 100 + slop * 0.75f},
                {100 + slop * 1.5f, 100 + slop * 0.75f},
        };
        for (int i = 0; i < points.length; i++) {
            MotionEvent move = MotionEvent.obtain(0, 10 * (i + 1), MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0);
            helper.onScroll(down, move, lastX - points[i][0], lastY - points[i][1]);
            lastX = points[i][0];
            lastY = points[i][1];
            move.recycle();
        }
        down.recycle();

        assertEquals(BookPlayerGestureHelper.GestureMode.PROGRESS, helper.getGestureMode());
    }
}
