package com.evrirex.parentsmeeting.modules.happyexplore.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.happyexplore.ExploreUploadListener;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ImageBean;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerRequest;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerResultEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The discovery upload, started as the upload pages start it, reads the pictures and request they send, uploads them
 * with progress to the page's listener, and reports the stand-in cloud's refusal as a failure.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ExploreUploadServiceTest {

    @Test
    public void thePagesPicturesAreUploadedWithProgressAndAFailureIsReported() throws Exception {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        List<String> got = new ArrayList<>();
        ExploreUploadService.setExploreUploadListener(new ExploreUploadListener() {
            @Override
            public void uploadProcess(String process) { got.add("p " + process); }
            @Override
            public void uploadSuccess(SubmitAnswerResultEntity e) { got.add("ok"); }
            @Override
            public void uploadFailed(String errorMsg) { got.add("fail " + errorMsg); }
        });
        File img = new File(app.getCacheDir(), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(img)) { out.write(new byte[]{1, 2, 3}); }
        ArrayList<ImageBean> list = new ArrayList<>();
        list.add(new ImageBean(img.getAbsolutePath(), 1));
        ExploreUploadService.start(app, new SubmitAnswerRequest(1, 2, 3), list, "t", "d");
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ExploreUploadService.class, started).create().get().onHandleIntent(started);
        assertTrue(Ui.waitFor(() -> !got.isEmpty() && !got.get(got.size() - 1).startsWith("p ")));
        assertTrue(got.get(0).startsWith("p 上传中"));
        assertTrue(got.get(got.size() - 1).startsWith("fail "));
    }
}
