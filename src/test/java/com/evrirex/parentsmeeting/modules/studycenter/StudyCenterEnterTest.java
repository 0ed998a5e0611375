package com.evrirex.parentsmeeting.modules.studycenter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The study centre's module entry for an objective homework: an expired one says so and opens nothing.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StudyCenterEnterTest {

    @Test
    public void anExpiredObjectiveHomeworkSaysSo() throws Exception {
        Ui.useHandedOverApplication();
        // the app shows one toast per 2 s: forget an earlier test's toast
        ReflectionHelpers.setStaticField(XesToastUtils.class, "lastShowToastTime", 0L);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StudyCenterEnter.openObjectiveHomeWork(host, "c357", "10107", "cat1", "p1", 0, new JSONObject("{\"objective\":0}"));
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), "作业已过期") != null));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
