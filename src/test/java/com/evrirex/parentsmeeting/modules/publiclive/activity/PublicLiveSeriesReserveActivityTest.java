package com.evrirex.parentsmeeting.modules.publiclive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.publiclive.config.PublicLiveConfig;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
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
 * The lecture-series reservation page as the mall home's lecture row opens a series: it asks the server for the
 * series of the tapped lecture.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PublicLiveSeriesReserveActivityTest {

    @Test
    public void asksForTheSeriesOfTheTappedLecture() throws Exception {
        Ui.useHandedOverApplication();
        Activity mallHome = Robolectric.buildActivity(Activity.class).setup().get();
        PublicLiveCourseEntity lecture = new PublicLiveCourseEntity();
        lecture.setCourseId("8801");
        lecture.setCourseName("名师公开课");
        PublicLiveSeriesReserveActivity.intentTo(mallHome, null, 1, lecture);
        Intent intent = shadowOf(mallHome).getNextStartedActivity();
        assertEquals("8801", intent.getStringExtra("liveId"));

        Robolectric.buildActivity(PublicLiveSeriesReserveActivity.class, intent).setup();
        // the stand-in server keeps what is posted to a path and answers it to a GET
        assertTrue(Ui.waitFor(() -> posted(PublicLiveConfig.URL_PUBLIC_LIVE_SERIES_DETAIL).contains("\"liveId\":\"8801\"")));
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
