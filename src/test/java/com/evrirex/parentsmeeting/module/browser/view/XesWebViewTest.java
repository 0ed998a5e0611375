package com.evrirex.parentsmeeting.module.browser.view;

import static org.junit.Assert.assertEquals;

import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The web view's settings keep a secure page from loading http scripts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XesWebViewTest {

    @Test
    public void settingsUseMixedContentCompatibilityMode() {
        XesWebView webView = new XesWebView(RuntimeEnvironment.getApplication());

        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
        webView.destroy();
    }
}
