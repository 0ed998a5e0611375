package com.evrirex.parentsmeeting.module.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.module.browser.dispatcher.BrowserDispatcher;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The browser as the router's dispatcher opens it: the page it loads, and the white list it keeps. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BrowserEntryTest {

    @Test
    public void dispatcherOpensThePageFullScreen() {
        String page = "https://www.evrirex.com/h5/page?xesHideActionBar=1";
        Intent intent = dispatch("{\"url\":\"" + page + "\",\"code\":\"34\"}");
        assertEquals(2, intent.getIntExtra("themeStyle", 0));
        BrowserActivity screen = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(page, ((XesWebView) screen.findViewById(R.id.wv_browser)).getUrl());
    }

    @Test
    public void pageOffTheWhiteListIsRefused() {
        Intent intent = dispatch("{\"url\":\"https://pages.other.example/x\"}");
        BrowserActivity screen = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertNull(((XesWebView) screen.findViewById(R.id.wv_browser)).getUrl());
        assertTrue(((TextView) screen.findViewById(R.id.tv_browser_error_tip)).getText().toString().contains("不支持访问"));
    }

    private static Intent dispatch(String json) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", json);
        new BrowserDispatcher().dispatch(host, bundle, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
