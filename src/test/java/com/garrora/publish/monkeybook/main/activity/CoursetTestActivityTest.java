package com.garrora.publish.monkeybook.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$mk;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.monkeybook.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The courseware test page as the debug panel's route opens it: the picture-book read and record boxes exclude each other, and the one left ticked is kept for the next visit. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CoursetTestActivityTest {

    @Test
    public void thePictureBookBoxesExcludeEachOtherAndTheChoiceIsKept() {
        Ui.useHandedOverApplication();
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$mk().loadInto(atlas);
        assertEquals(CoursetTestActivity.class, atlas.get("/mk/CoursetTestActivity").getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursetTestActivity.class);

        CoursetTestActivity page = Robolectric.buildActivity(CoursetTestActivity.class, intent).setup().get();
        CheckBox read = page.findViewById(R.id.cb_pb_read);
        CheckBox record = page.findViewById(R.id.cb_pb_record);
        read.setChecked(true);
        record.setChecked(true);
        assertFalse(read.isChecked());

        CoursetTestActivity again = Robolectric.buildActivity(CoursetTestActivity.class, intent).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_pb_record)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_pb_read)).isChecked());
        ((CheckBox) again.findViewById(R.id.cb_pb_record)).setChecked(false);

        CoursetTestActivity third = Robolectric.buildActivity(CoursetTestActivity.class, intent).setup().get();
        assertFalse(((CheckBox) third.findViewById(R.id.cb_pb_record)).isChecked());
        assertFalse(((CheckBox) third.findViewById(R.id.cb_pb_read)).isChecked());
    }
}
