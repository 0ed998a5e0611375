package com.evrirex.parentsmeeting.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The home package's privacy page, opened with the "url" extra its code reads (nothing in the program starts it): it
 * loads the page in the system web view of its own layout, and its back control closes it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PrivacyWebActivityTest {

    @Test
    public void loadsTheGivenPageAndBackClosesIt() {
        Ui.useHandedOverApplication();
        Intent intent = new Intent().putExtra("url", "file:///android_asset/privacy.html");
        ActivityController<PrivacyWebActivity> screen = Robolectric.buildActivity(PrivacyWebActivity.class, intent).setup();
        WebView web = screen.get().findViewById(R.id.wv_activity_privacy_web);
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
        screen.get().findViewById(R.id.iv_activity_privacy_web_back).performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }
}
