package com.evrirex.parentsmeeting.modules.newinstantvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorVideoRecordActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The orator record module as the program dispatches it: with camera, sound and storage allowed, the JSON parameter
 * opens the record screen with the parsed parameters and the JSON itself; without them nothing of the module opens.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OratorRecordDispatcherTest {
    private static final String JSON = "{\"courseId\":\"5\",\"stuCouId\":\"7\",\"planId\":\"9\",\"maxPlanNum\":3}";

    @Test
    public void opensTheRecordScreenWithTheParameters() {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OratorRecordDispatcher().dispatch(host, json(), 0);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(OratorVideoRecordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(JSON, intent.getStringExtra("ORATOR_JSON_ARGS_KEY"));
        OratorParams params = (OratorParams) intent.getSerializableExtra("ORATOR_COMMON_ARGS_KEY");
        assertEquals("5", params.getCourseId());
        assertEquals(3, params.getMaxPlanNum());
    }

    @Test
    public void withoutCameraAndSoundTheRecordScreenStaysClosed() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OratorRecordDispatcher().dispatch(host, json(), 0);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertTrue(intent == null || intent.getComponent() == null
                || !OratorVideoRecordActivity.class.getName().equals(intent.getComponent().getClassName()));
    }

    private static Bundle json() {
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", JSON);
        return bundle;
    }
}
