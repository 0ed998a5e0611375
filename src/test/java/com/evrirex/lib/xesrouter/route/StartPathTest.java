package com.evrirex.lib.xesrouter.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.LoginActivity;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's one entry for links (push, banners, notifications): app-scheme links, web links and sign-in first. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StartPathTest {

    private static final String PAGE = "https://www.evrirex.com/h5/activity?id=3";

    private Activity host;

    @Before
    public void app() {
        Ui.useHandedOverApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void appSchemeLinkOpensItsModuleWithThePParameters() throws Exception {
        StartPath.start(host, link("0"));

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        assertTrue(opened.getComponent().getClassName(),
                BrowserActivity.class.isAssignableFrom(Class.forName(opened.getComponent().getClassName())));
        assertEquals(PAGE, new JSONObject(opened.getStringExtra("extrakey_jsonparam")).getString("url"));
    }

    @Test
    public void linkThatNeedsSignInOpensSignInFirstWhenSignedOut() {
        Application app = RuntimeEnvironment.getApplication();
        String path = link("0") + "&l=1";
        StartPath.start(host, path);
        shadowOf(Looper.getMainLooper()).idle();

        // the module waits for sign-in: the sign-in screen opens instead
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        Intent ask = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (sent.getAction() != null && sent.getAction().endsWith("startlogin")) {
                ask = sent;
            }
        }
        assertNotNull("sign-in is asked for", ask);
        assertEquals(path, ask.getStringExtra("path"));
    }

    @Test
    public void homePathOpensTheHomeScreenOnTheAskedTab() {
        Bundle tab = new Bundle();
        tab.putString("tabTip", HomeV2Activity.TAB_TAG_STUDY);
        EvriRexRouter.startModule(host, "/home/Home", tab);

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(HomeV2Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(HomeV2Activity.TAB_TAG_STUDY, opened.getStringExtra("tabTip"));
    }

    /** xeswangxiao://xrsApp?m=browser&en=..&d={"p":{"url":PAGE}} as the server sends it. */
    private static String link(String en) {
        String d = "{\"p\":{\"url\":\"" + PAGE + "\"}}";
        return new Uri.Builder().scheme("xeswangxiao").authority("xrsApp")
                .appendQueryParameter("m", "browser")
                .appendQueryParameter("en", en)
                .appendQueryParameter("d", d)
                .build().toString();
    }
}
