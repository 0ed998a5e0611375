package com.evrirex.parentsmeeting.modules.iwriter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.iwriter.R;
import com.evrirex.parentsmeeting.modules.iwriter.helper.CircleFocusHelper;
import com.evrirex.parentsmeeting.modules.iwriter.helper.CircleFocusListener;
import com.evrirex.parentsmeeting.modules.studycenter.config.ModuleTackHub;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void theCameraCropsThePageBetweenItsCorners() {
        List<Rect> crops = new ArrayList<>();
        CircleFocusHelper helper = new CircleFocusHelper().setFocusListener(new CircleFocusListener() {
            @Override
            public void onFocusStatus(boolean focus0, boolean focus1, boolean focus2, boolean focus3) {
            }

            @Override
            public void onFocusSuccess(Bitmap main, int focusIndex, Rect ocrBounds) {
                crops.add(ocrBounds);
            }
        });
        // a square frame shown whole, the corners' circles at 10 % and 90 % of it, all four on the page
        helper.setDisplayAspect(1f).setCornerLocation(0.1f, 0.1f, 0.9f, 0.1f, 0.9f, 0.9f, 0.1f, 0.9f);
        helper.onChecked(true, 0, new int[] {0, 1, 1, 1});
        Bitmap frame = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        assertTrue(helper.previewMainThread(frame));
        frame.recycle();
        // from the left-up to the right-down corner, half a circle (50 px) wider on each side
        assertEquals(new Rect(50, 50, 950, 950), crops.get(0));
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
