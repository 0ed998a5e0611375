package com.garrora.tiku.widget;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A new badge switched to count mode wraps its number instead of keeping the dot's 8dp square. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BadgeViewTest {

    @Test
    public void countBadgeWrapsItsNumber() {
        BadgeView badge = new BadgeView(RuntimeEnvironment.getApplication());

        badge.setType(2);
        badge.setBadgeCount(12);

        assertEquals("12", badge.getText().toString());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, badge.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, badge.getLayoutParams().height);
    }
}
