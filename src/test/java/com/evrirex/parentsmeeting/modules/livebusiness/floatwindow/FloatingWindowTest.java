package com.evrirex.parentsmeeting.modules.livebusiness.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.floatwindow.callback.FloatingCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** show() adds the layout as a window 800 ms later; dismiss() removes it, or cancels one not yet shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FloatingWindowTest {

    @Test
    public void showAddsWindowAfterDelayAndDismissRemovesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        FloatingCallBack callBack = new FloatingCallBack() {
            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onDismiss() {
                events.add("dismiss");
            }
        };
        FloatingWindow.with(activity).setLayout(android.R.layout.simple_list_item_1, (View view) -> events.add("layout"))
                .setFloatingCallBack(callBack).setGravity(Gravity.TOP).setOffsetY(10).show();
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(List.of("layout", "show"), events);
        FloatingWindow.dismiss();
        assertEquals(List.of("layout", "show", "dismiss"), events);

        FloatingWindow.with(activity).setLayout(android.R.layout.simple_list_item_1, (View view) -> events.add("layout"))
                .show();
        FloatingWindow.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(3, events.size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void showWithoutLayoutFails() {
        FloatingWindow.with(Robolectric.buildActivity(Activity.class).setup().get()).show();
    }
}
