package com.evrirex.lib.imageprocessor.imageslider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.lib.imageprocessor.imageslider.slidertypes.TeacherHeadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The teacher-head slider of a course row: auto cycling goes on after the row is scrolled away and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SliderLayoutTest {

    @Test
    public void autoCycleTurnsThePageAfterTheSliderIsAttachedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        SliderLayout slider = new SliderLayout(activity);
        slider.addSlider(new TeacherHeadView(activity).image(android.R.drawable.ic_menu_add));
        slider.addSlider(new TeacherHeadView(activity).image(android.R.drawable.ic_menu_add));
        list.addView(slider);
        slider.startAutoCycle();

        list.removeView(slider);
        list.addView(slider);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(1, ((ViewPager) slider.getChildAt(0)).getCurrentItem());
    }
}
