package com.evrirex.parentsmeeting.module.browser.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.view.XesWebView;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The bare browser screen (declared, started by no caller): its content is its layout with the web view. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class XesBsrowserActivityTest {

    @Test
    public void opensOnItsWebView() {
        Ui.useHandedOverApplication();
        ActivityController<XesBsrowserActivity> screen = Robolectric.buildActivity(XesBsrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XesBsrowserActivity.class)).setup();
        assertFalse(screen.get().isFinishing());
        assertTrue(screen.get().findViewById(R.id.wv_xes_browser) instanceof XesWebView);
        screen.pause().stop().destroy();
    }
}
