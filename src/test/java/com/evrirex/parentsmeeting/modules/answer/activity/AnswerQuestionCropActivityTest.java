package com.evrirex.parentsmeeting.modules.answer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The question photo's crop page as the question camera opens it with a taken photo. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AnswerQuestionCropActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theTakenPhotoOpensInTheCropPage() throws Exception {
        Ui.useHandedOverApplication();
        // the photo is read from the device's storage, mounted as on a phone
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = folder.newFile("question.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityController<AnswerQuestionCaptureActivity> camera = Robolectric.buildActivity(AnswerQuestionCaptureActivity.class).setup();
        camera.get().cropCameraBitmap(photo.getPath());
        Intent intent = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
        assertEquals(AnswerQuestionCropActivity.class.getName(), intent.getComponent().getClassName());
        AnswerQuestionCropActivity crop = Robolectric.buildActivity(AnswerQuestionCropActivity.class, intent).setup().get();
        assertFalse(crop.isFinishing());
        camera.pause().stop().destroy();
    }

    /** The cropped photo opens in the detail page, and the crop page closes once it has come back. */
    @Test
    public void theCroppedPhotoOpensInTheDetailPage() throws Exception {
        Ui.useHandedOverApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = folder.newFile("question.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityController<AnswerQuestionCaptureActivity> camera = Robolectric.buildActivity(AnswerQuestionCaptureActivity.class).setup();
        camera.get().cropCameraBitmap(photo.getPath());
        Intent intent = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
        ActivityController<AnswerQuestionCropActivity> controller = Robolectric.buildActivity(AnswerQuestionCropActivity.class, intent).setup();
        AnswerQuestionCropActivity crop = controller.get();
        crop.findViewById(R.id.ibtn_homework_question_action_crop).performClick();
        // a page that has finished is ended before the crop's result comes back
        if (crop.isFinishing()) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(crop).getNextStartedActivity();
        assertEquals(AnswerQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(crop.isFinishing());
        if (!crop.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        camera.pause().stop().destroy();
    }
}
