package com.garrora.publish.dokit.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.publish.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bitmap memory test screen: adds the typed number of images per tap, counts them, and clears on remove. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestBitmapActivityTest {

    @Test
    public void addsTheTypedNumberPerTapKeepsItForBlankInputAndClearsOnRemove() {
        TestBitmapActivity activity = Robolectric.buildActivity(TestBitmapActivity.class).setup().get();
        LinearLayout images = activity.findViewById(R.id.image_container);
        TextView count = activity.findViewById(R.id.tv_add_trips);
        EditText number = activity.findViewById(R.id.et_input_num);
        assertEquals(1, images.getChildCount());

        number.setText("3");
        activity.findViewById(R.id.add_btn).performClick();
        number.setText("  ");
        activity.findViewById(R.id.add_btn).performClick();
        assertEquals("已添加6", count.getText().toString());
        assertEquals(7, images.getChildCount());

        activity.findViewById(R.id.bt_remove).performClick();
        assertEquals("已添加0", count.getText().toString());
        assertEquals(0, images.getChildCount());
    }
}
