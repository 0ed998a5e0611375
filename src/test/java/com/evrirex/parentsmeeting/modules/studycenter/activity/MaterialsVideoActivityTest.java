package com.evrirex.parentsmeeting.modules.studycenter.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.studycenter.entity.MaterialsFileEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** A downloaded video of the course materials, as the materials list opens it with the file it holds. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MaterialsVideoActivityTest {

    @Test
    public void playsTheDownloadedFile() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialsFileEntity file = new MaterialsFileEntity();
        file.setType("8");
        file.setName("第一讲讲解.mp4");
        file.setLocalPath("/sdcard/materials/第一讲讲解.mp4");
        MaterialsVideoActivity.start(host, file);
        MaterialsVideoActivity page = Robolectric.buildActivity(MaterialsVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertFalse(page.isFinishing());
        // the player is handed the downloaded file
        assertEquals("/sdcard/materials/第一讲讲解.mp4", ReflectionHelpers.getField(page, "videoPath"));
    }
}
