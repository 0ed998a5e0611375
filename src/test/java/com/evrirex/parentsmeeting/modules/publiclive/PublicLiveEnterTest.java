package com.evrirex.parentsmeeting.modules.publiclive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.publiclive.activity.PublicLiveDetailActivity;
import com.evrirex.parentsmeeting.modules.publiclive.config.PublicLiveConfig;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A lecture link in the app's web pages, as the browser hands it to the public-live entry: the lecture's id opens
 * its detail page, which asks the server for that lecture; links of no lecture or of no id open nothing.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PublicLiveEnterTest {

    @Test
    public void aLectureLinkOpensItsDetailPageWhichAsksForTheLecture() throws Exception {
        Activity web = web();
        assertTrue(PublicLiveEnter.intentToPublicLiveDetailActivity(web, "https://h5.example/Lecturelives/detailH5/7301abc?from=1"));
        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(PublicLiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7301", detail.getStringExtra("liveId"));

        Robolectric.buildActivity(PublicLiveDetailActivity.class, detail).setup();
        // the stand-in server keeps what is posted to a path and answers it to a GET
        assertTrue(Ui.waitFor(() -> posted(PublicLiveConfig.URL_PUBLIC_LIVE_LECTURE_INFO).contains("\"liveId\":\"7301\"")));
    }

    @Test
    public void linksOfNoLectureOrNoIdOpenNothing() {
        Activity web = web();
        assertTrue(PublicLiveEnter.intentToPublicLiveDetailActivity(web, "https://h5.example/Lecturelives/app/58/share"));
        assertEquals("58", shadowOf(web).getNextStartedActivity().getStringExtra("liveId"));
        for (String url : new String[]{"https://h5.example/Lecturelives/detailH5/x9", "https://h5.example/Lecturelives/app/",
                "https://h5.example/course/58", "https://h5.example/Lecturelives/detailH5/99999999999"}) {
            assertFalse(url, PublicLiveEnter.intentToPublicLiveDetailActivity(web, url));
        }
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    private static Activity web() {
        Ui.useHandedOverApplication();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
