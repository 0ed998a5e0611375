package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xespermission.PermissionItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The teacher-note picture as the note list opens it: a long press offers the download; downloading first asks
 * for the storage permission, and with it granted a note without a picture address is refused.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TNImageDetailActivityTest {

    @Test
    public void downloadAsksForStorageThenRefusesAPictureWithoutAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        download(opened());
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertNotNull(ask);
        List<PermissionItem> asked = (List<PermissionItem>) ask.getSerializableExtra("data_permissions");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.get(0).Permission);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TNImageDetailActivity note = opened();
        // XesToastUtils drops a toast within 2 s of the last one: the picture's load (posted 200 ms after the
        // opening, then the image loader's) fails with a toast, so the guard is cleared once it has failed
        View picture = note.findViewById(R.id.activity_teacher_note_image_detail_photo_view);
        assertTrue(Ui.waitFor(() -> (int) ReflectionHelpers.getField(picture, "mCurrentLoadStatus") == 3));
        ReflectionHelpers.setStaticField(XesToastUtils.class, "lastShowToastTime", 0L);
        download(note);
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), "图片地址为空") != null));
        assertFalse(note.isFinishing());
    }

    /** Opened as TNImageDetailActivity.startActivity does, for a note whose picture has no address. */
    private static TNImageDetailActivity opened() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TNImageDetailActivity.startActivity(host, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(TNImageDetailActivity.class, intent).setup().get();
    }

    /** Long-presses the picture and takes the download offered in the dialog (shown 100 ms later). */
    private static void download(TNImageDetailActivity note) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        note.findViewById(R.id.activity_teacher_note_image_detail_photo_view).performLongClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_teacher_note_download).performClick();
    }
}
