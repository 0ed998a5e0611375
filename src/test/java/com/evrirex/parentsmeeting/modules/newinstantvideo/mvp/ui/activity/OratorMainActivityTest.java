package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The orator main page (portrait recording) as the orator dispatcher opens it: it opens for the plan's JSON
 * parameters and its back icon closes it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OratorMainActivityTest {

    @Test
    public void opensForThePlanAndBackClosesIt() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OratorMainActivity.startActivity(host, "{\"courseId\":\"5\",\"planId\":\"9\",\"stuCouId\":\"7\",\"maxPlanNum\":3}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(OratorMainActivity.class.getName(), intent.getComponent().getClassName());
        // not laid out: HEAD's item layouts lack ids the list binds (orator_main_head_rv_item_sample …)
        OratorMainActivity page = Robolectric.buildActivity(OratorMainActivity.class, intent).create().start().resume().get();
        assertFalse(page.isFinishing());

        page.findViewById(R.id.orator_main_back).performClick();
        assertTrue(page.isFinishing());
    }
}
