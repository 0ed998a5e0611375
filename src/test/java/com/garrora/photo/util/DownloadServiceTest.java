package com.garrora.photo.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The photo search's result page, started as QZPhotoService starts the download, is saved where QZUrl looks for it, under its version. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DownloadServiceTest {

    @Test
    public void theResultPageIsSavedWhereTheSearchOpensIt() throws Exception {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        String online = QZUrl.h5url(app);
        Intent intent = new Intent(app, DownloadService.class);
        intent.putExtra("url_param", System.getProperty("evrirex.host") + "/ads/app/tab");
        intent.putExtra("version_param", "7");
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        assertTrue(Ui.waitFor(() -> !QZUrl.h5url(app).equals(online)
                && "7".equals(app.getSharedPreferences("SdkSP", Context.MODE_PRIVATE).getString("version", ""))));
        assertTrue(QZUrl.h5url(app).endsWith("capture.html"));
        assertFalse(QZUrl.h5url(app).startsWith("http"));
    }
}
