package com.garrora.ssw.lib.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.ssw.lib.web.SSWWebActivity;
import com.garrora.ssw.lib.web.SSWWebLandscapeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The photo-search SDK's link screen: a middlePage link opens its web page (portrait or landscape) and closes. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SSWMiddlewareActivityTest {

    @Before
    public void app() {
        Ui.useHandedOverApplication();
    }

    @Test
    public void middlePageLinkOpensTheWebPageAndCloses() {
        String page = "https://ssw.evrirex.com/h5/report?id=5";
        SSWMiddlewareActivity screen = open(page);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(SSWWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("url"));
        assertTrue(screen.isFinishing());

        String landscape = "https://ssw.evrirex.com/h5/video?screenOrientation=1";
        Intent wide = shadowOf(open(landscape)).getNextStartedActivity();
        assertEquals(SSWWebLandscapeActivity.class.getName(), wide.getComponent().getClassName());
        assertEquals(landscape, wide.getStringExtra("url"));
    }

    @Test
    public void middlePageLinkWithoutAnActionJustCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sswsdk://ssw/middlePage"));
        SSWMiddlewareActivity screen = Robolectric.buildActivity(SSWMiddlewareActivity.class, link).setup().get();

        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static SSWMiddlewareActivity open(String page) {
        Uri uri = new Uri.Builder().scheme("sswsdk").authority("ssw").path("/middlePage")
                .appendQueryParameter("action", page).build();
        return Robolectric.buildActivity(SSWMiddlewareActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
    }
}
