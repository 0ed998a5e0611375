package com.evrirex.parentsmeeting.modules.englishmorningread.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.EnMorReadActivity;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.EnMorReadResultActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The morning-reading module as the program dispatches it: a JSON parameter opens the reading screen with its keys
 * renamed (originPlanId as planId, stuCouId as stuCourseId), or the result screen when "to" is "1"; an empty one
 * only says the data is wrong.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DispatcherTest {

    @Test
    public void opensTheReadingScreenForThePlan() {
        Activity host = host();
        new Dispatcher().dispatch(host, json("{\"courseId\":\"5\",\"originPlanId\":\"6\",\"stuCouId\":\"7\",\"name\":\"Unit 1\"}"), 3);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(EnMorReadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("planId"));
        assertEquals("7", intent.getStringExtra("stuCourseId"));
        EnMorReadActivity screen = Robolectric.buildActivity(EnMorReadActivity.class, intent).setup().get();
        assertNotNull(Ui.text(screen.getWindow().getDecorView(), "Unit 1"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void toOneOpensTheResultScreen() {
        Activity host = host();
        new Dispatcher().dispatch(host, json("{\"originPlanId\":\"6\",\"taskId\":\"8\",\"to\":\"1\"}"), 3);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(EnMorReadResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8", intent.getStringExtra("taskId"));
    }

    @Test
    public void anEmptyParameterOnlySaysSo() {
        Activity host = host();
        // the toast util keeps one Toast, whose text is the first it showed: start a new one
        ReflectionHelpers.setStaticField(XesToastUtils.class, "lastShowToastTime", 0L);
        ReflectionHelpers.setStaticField(XesToastUtils.class, "mToast", null);
        ShadowToast.reset();
        new Dispatcher().dispatch(host, json(""), 3);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    private static Activity host() {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Bundle json(String param) {
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", param);
        return bundle;
    }
}
