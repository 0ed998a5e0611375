package com.garrora.publish.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.EvaluationResultInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The photo's loading page, opened with the photo the camera took: it plays its scanning animation while it uploads. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BookCameraXLoadingActivityTest {

    @Test
    public void playsTheScanningAnimationForThePhoto() throws Exception {
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCameraXLoadingActivity.class)
                .putExtra("evaluation_result_file_key", photo.getPath());
        BookCameraXLoadingActivity loading = Robolectric.buildActivity(BookCameraXLoadingActivity.class, intent).setup().get();

        LottieAnimationView animation = loading.findViewById(R.id.lottie_area);
        assertNotNull(animation);
        assertEquals("扫描中", ((TextView) loading.findViewById(R.id.lottie_tv)).getText().toString());
        assertTrue(Ui.waitFor(() -> animation.getComposition() != null));
    }

    @Test
    public void closingDuringTheShortWaitOpensNoResultPage() throws Exception {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        launch.get().youngerListener.onConfirm(0);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCameraXLoadingActivity.class)
                .putExtra("evaluation_result_file_key", photo.getPath());
        ActivityController<BookCameraXLoadingActivity> screen = Robolectric.buildActivity(BookCameraXLoadingActivity.class, intent).setup();
        BookCameraXLoadingActivity loading = screen.get();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }

        // a result comes back at once, so the page waits a little before it opens the result; the user closes it first
        ReflectionHelpers.setField(loading, "startTime", System.currentTimeMillis());
        loading.serverDataSuccess(new Gson().fromJson("{\"correct_data\":{\"img_url\":\"https://img.example/page.jpg\","
                + "\"img_width\":\"300\",\"img_height\":\"400\",\"support_paipi\":\"1\"}}", EvaluationResultInfo.class));
        loading.findViewById(R.id.evaluation_result_close_view_layout).performClick();
        Ui.settle();

        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            assertTrue(next.getComponent() == null
                    || !BookEvaluationResultActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        screen.pause().stop().destroy();
        launch.pause().stop().destroy();
    }
}
