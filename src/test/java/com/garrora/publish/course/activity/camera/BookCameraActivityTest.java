package com.garrora.publish.course.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$course;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The book camera as the home shelf's photo-question entry opens it through its route, the camera allowed: it opens (CameraX finds its camera2 provider). */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BookCameraActivityTest {

    @Test
    public void opensFromTheShelfPhotoQuestionEntry() {
        Ui.useHandedOverApplication();
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$course().loadInto(atlas);
        Class<?> dest = atlas.get("/course/BookCameraActivity").getDestination();
        assertEquals(BookCameraActivity.class, dest);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dest)
                .putExtra("wake_request_code_watch_key", 10009).putExtra("key_camera_name", "拍照讲题");
        assertFalse(Robolectric.buildActivity(BookCameraActivity.class, intent).setup().get().isFinishing());
    }
}
