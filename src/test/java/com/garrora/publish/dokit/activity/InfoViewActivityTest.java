package com.garrora.publish.dokit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.common.R;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.dokit.InfoViewKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The debug panel's info page, opened by its kit: the sensor-log switch flips, is stored, and reads back on the next visit. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class InfoViewActivityTest {

    @Test
    public void theSensorSwitchFlipsAndIsKeptForTheNextVisit() {
        Ui.useHandedOverApplication();
        // the launcher's consent to the privacy terms starts the book SDK
        Activity host = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ((LaunchActivity) host).youngerListener.onConfirm(0);
        BookShareDataManager.getInstance().put("sensor_log_switch", false, 2);
        assertTrue(new InfoViewKit().onClickWithReturn(host));
        Intent intent = shadowOf(host).getNextStartedActivity();

        InfoViewActivity page = Robolectric.buildActivity(InfoViewActivity.class, intent).setup().get();
        assertEquals("否", ((TextView) page.findViewById(R.id.tv_sensor_value)).getText().toString());
        page.findViewById(R.id.tv_sensor_switch).performClick();
        assertEquals("是", ((TextView) page.findViewById(R.id.tv_sensor_value)).getText().toString());
        assertEquals("关闭", ((TextView) page.findViewById(R.id.tv_sensor_switch)).getText().toString());

        InfoViewActivity again = Robolectric.buildActivity(InfoViewActivity.class, intent).setup().get();
        assertEquals("是", ((TextView) again.findViewById(R.id.tv_sensor_value)).getText().toString());
    }
}
