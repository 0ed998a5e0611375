package com.evrirex.parentsmeeting.modules.personals.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.parentsmeeting.module.browser.activity.OtherProcessBrowserActivity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The about page as the settings page opens it: it shows the installed version, and its privacy-policy button opens
 * the policy page in the app's browser; so does its privacy-policy link, through the router's "/module/Browser" route.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndOpensThePrivacyPolicy() throws Exception {
        Ui.useHandedOverApplication();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals("V" + version, ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        assertEquals("当前V" + version, ((TextView) about.findViewById(R.id.tv_current_version)).getText().toString());

        about.findViewById(R.id.btn_about_privacy_policy).performClick();
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(OtherProcessBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://mp.learning-app.example/syjc-yhsytkhyszc.html", browser.getDataString());
    }

    @Test
    public void privacyPolicyLinkOpensTheBrowserThroughTheRouter() throws Exception {
        Ui.useHandedOverApplication();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();

        about.findViewById(R.id.tv_about_privacy_policy).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null));
        Intent browser = shadowOf(about).getNextStartedActivity();
        // the route names the browser; the app's start hook moves it into the browser process (no jump rule keeps it)
        assertEquals(OtherProcessBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(AppBaseInfo.getPrivacyHtml(false), browser.getStringExtra("url"));
    }
}
