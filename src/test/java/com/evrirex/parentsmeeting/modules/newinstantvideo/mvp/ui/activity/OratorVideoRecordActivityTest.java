package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The orator recording page as the orator main page opens it for a task, camera and microphone allowed: its record view inflates. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OratorVideoRecordActivityTest {

    @Test
    public void opensWithItsRecordView() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        OratorParams params = new OratorParams();
        params.setCourseId("5");
        OratorVideoRecordActivity.startActivity(host, params, "{\"planId\":\"9\",\"taskId\":\"4\",\"courseId\":\"5\",\"recordDuration\":60}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        OratorVideoRecordActivity page = Robolectric.buildActivity(OratorVideoRecordActivity.class, intent).setup().get();
        assertNotNull(page.findViewById(R.id.orator_activity_record_recordview));
    }
}
