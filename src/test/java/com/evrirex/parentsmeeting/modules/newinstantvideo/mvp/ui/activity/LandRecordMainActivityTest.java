package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.fragment.LandRecordFragment;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The landscape record page as the orator dispatcher opens it: it turns landscape and puts the record page in, which
 * gets the plan the page loads.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LandRecordMainActivityTest {

    @Test
    public void opensTheRecordPageInLandscape() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LandRecordMainActivity.startActivity(host,
                "{\"courseId\":\"5\",\"planId\":\"9\",\"stuCouId\":\"7\",\"taskId\":\"4\",\"screenOrientation\":\"1\"}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // not laid out: HEAD's orator_fragment_land_record has the TextProgressBar without its progress bar child
        LandRecordMainActivity page = Robolectric.buildActivity(LandRecordMainActivity.class, intent).create().start().resume().get();

        assertFalse(page.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());
        boolean recordPage = false;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            recordPage |= fragment instanceof LandRecordFragment;
        }
        assertTrue(recordPage);
    }

    @Test
    public void madeAgainTheScreenKeepsOneRecordPageInView() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LandRecordMainActivity.startActivity(host, "{\"courseId\":\"5\",\"planId\":\"9\",\"stuCouId\":\"7\"}");
        ActivityController<LandRecordMainActivity> page = Robolectric.buildActivity(LandRecordMainActivity.class,
                shadowOf(host).getNextStartedActivity()).create().start().resume();

        page.recreate();

        int recordPages = 0;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LandRecordFragment) {
                recordPages++;
                assertTrue(fragment.getView().getParent() != null);
            }
        }
        assertEquals(1, recordPages);
    }
}
