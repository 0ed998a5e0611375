package com.evrirex.parentsmeeting.modules.newinstantvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.livebusiness.util.GetDeviceYearClass;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.LandRecordMainActivity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorMainActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The orator module as the program dispatches it: a plan that asks for landscape recording ("screenOrientation" 1)
 * opens the landscape record page on a device of year class 2015 or later; any other plan, and every plan on an
 * older device, opens the portrait main page. Both get the JSON parameter as it came.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OratorDispatcherTest {

    @Test
    public void orientationAndDeviceYearPickThePage() {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GetDeviceYearClass.putToMMKV(2018);
        String land = "{\"courseId\":\"5\",\"planId\":\"9\",\"screenOrientation\":\"1\"}";
        Intent intent = dispatched(land);
        assertEquals(LandRecordMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(land, intent.getStringExtra("ORATOR_JSON_ARGS_KEY"));
        assertEquals(OratorMainActivity.class.getName(),
                dispatched("{\"courseId\":\"5\",\"planId\":\"9\",\"screenOrientation\":\"0\"}").getComponent().getClassName());

        GetDeviceYearClass.putToMMKV(2013);
        intent = dispatched(land);
        assertEquals(OratorMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(land, intent.getStringExtra("ORATOR_JSON_ARGS_KEY"));
    }

    private static Intent dispatched(String json) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", json);
        new OratorDispatcher().dispatch(host, bundle, 0);
        return shadowOf(host).getNextStartedActivity();
    }
}
