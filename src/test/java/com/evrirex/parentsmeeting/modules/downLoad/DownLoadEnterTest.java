package com.evrirex.parentsmeeting.modules.downLoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.parentsmeeting.modules.downLoad.activity.DownLoadLivePlayBackActivity;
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
 * The course download page as the download module's entry opens it for a live course's play-backs: it asks for
 * the course's play-back list (the course id without its "lpb" mark, for the student's course), and an answer it
 * can't read ends in the retry view.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DownLoadEnterTest {

    @Test
    public void asksForThePlayBacksOfTheCourseAndFailsIntoRetry() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DownLoadEnter.intentToDownLoadLivePlayBackActivityLive(host, "暑期数学", "lpb357", 0, "10107", "", 1800000000L);
        DownLoadLivePlayBackActivity page = Robolectric.buildActivity(DownLoadLivePlayBackActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertNotNull(Ui.text(page.getWindow().getDecorView(), "下载课程"));
        assertTrue(Ui.waitFor(() -> posted().contains("\"courseId\":\"357\"") && posted().contains("\"stuCouId\":\"10107\"")));
        assertTrue(Ui.waitFor(() -> Ui.text(page.getWindow().getDecorView(), "出了点儿错误，请重试") != null));
    }

    /** What the app posted to the play-back list (the stand-in server answers a GET of a path it has no document for so). */
    private static String posted() {
        try (InputStream in = new URL(ShareBusinessConfig.URL_STUDY_LIVE_PLAYBACK_VIDEL_LIST).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
