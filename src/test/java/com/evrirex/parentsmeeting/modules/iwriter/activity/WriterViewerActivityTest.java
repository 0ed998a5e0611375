package com.evrirex.parentsmeeting.modules.iwriter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.iwriter.R;
import com.evrirex.parentsmeeting.modules.studycenter.config.ModuleTackHub;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/**
 * The AI composition as the study centre's task opens it: page 1 the writing camera, page 2 the corrected
 * composition, each with the task's ids, any other page nothing; the corrected composition asks the correction
 * server (the first commit's own host) for its result and, when the server has none for it (the stand-in server
 * answers nothing), says the network failed.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class WriterViewerActivityTest {

    @Test
    public void theTaskOpensThePageOfItsStep() {
        Ui.useHandedOverApplication();
        assertEquals(WriterCameraActivity.class.getName(), opened(1).getComponent().getClassName());
        Intent viewer = opened(2);
        assertEquals(WriterViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("comp9", viewer.getStringExtra("compositionId"));
        assertEquals("p7", viewer.getStringExtra("planId"));
        assertNull(opened(3));
    }

    @Test
    public void theCorrectionSaysWhenItsServerHasNoResult() throws Exception {
        Ui.useHandedOverApplication();
        // created only: the placeholder layout (flat, no nesting) can't pass the page's first layout yet
        WriterViewerActivity viewer = Robolectric.buildActivity(WriterViewerActivity.class, opened(2)).create().get();
        String failed = viewer.getString(R.string.iwriter_network_error);
        assertTrue(Ui.waitFor(() -> ShadowToast.showedToast(failed)));
    }

    @Test
    public void theCameraStartsWithoutItsPermissions() {
        Ui.useHandedOverApplication();
        // the camera and the storage permission are asked back to back: the system cancels the second request,
        // which comes back with no results
        ActivityController<WriterCameraActivity> controller =
                Robolectric.buildActivity(WriterCameraActivity.class, opened(1)).setup();
        WriterCameraActivity camera = controller.get();
        assertFalse(camera.isFinishing());
        // the cancelled storage request is made again when the screen comes back
        PermissionsRequest storage = shadowOf(camera).getLastRequestedPermission();
        controller.pause().resume();
        assertNotSame(storage, shadowOf(camera).getLastRequestedPermission());
        assertEquals(WriterCameraActivity.REQUEST_EXTERN, shadowOf(camera).getLastRequestedPermission().requestCode);
        controller.pause().stop().destroy();
    }

    private static Intent opened(int page) {
        Activity task = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("planId", "p7");
        bundle.putString("courseId", "c7");
        bundle.putString("stuCourseId", "s7");
        bundle.putString("compositionId", "comp9");
        bundle.putInt("page", page);
        ModuleTackHub.hubIwriterModule(task, bundle);
        return shadowOf(task).getNextStartedActivity();
    }
}
