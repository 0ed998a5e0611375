package com.evrirex.parentsmeeting.module.xesprivacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.evrirex.common.util.XesPrivacyConfig;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The updated policy's message links the documents it names: a tap on 《用户协议》 opens the user agreement, a page
 * the app's host serves; with no network, the app's own page in its web view, which the app holds in its assets.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PrivacyActivityTest {

    @Test
    public void theAgreementsTitleOpensItsPage() throws Exception {
        Ui.useHandedOverApplication();
        Intent page = tapTheAgreementsTitle();
        assertEquals(AppBaseInfo.getUserAgreement(false), page.getDataString());
        HttpURLConnection served = (HttpURLConnection) new URL(page.getDataString()).openConnection();
        try (InputStream in = served.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("《用户协议》"));
        }
    }

    @Test
    public void offlineTheAgreementsTitleOpensTheAppsOwnPage() throws Exception {
        Ui.useHandedOverApplication();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        Intent page = tapTheAgreementsTitle();
        assertEquals(PrivacyWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertEquals(AppBaseInfo.getUserAgreement(true), url);
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("《用户协议》"));
        }
    }

    private static Intent tapTheAgreementsTitle() {
        PrivacyActivity policy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        TextView message = policy.findViewById(R.id.tv_spash_privacy_message);
        Spanned text = (Spanned) message.getText();
        int at = text.toString().indexOf(XesPrivacyConfig.XES_PRIVACY_USER_NAME);
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
