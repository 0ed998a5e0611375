package com.evrirex.parentsmeeting.modules.contentcenter.community.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evrirex.parentsmeeting.modules.contentcenter.community.config.CommentDataConfig;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A community video work as the comment detail's "to the video" link opens it (the work's id and where it came
 * from): the page asks for that work.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class VideoDetailActivityTest {

    @Test
    public void asksForTheWork() throws Exception {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("objectId", "work-7").putExtra("from", "commentDetailsPage");
        Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        assertTrue(Ui.waitFor(() -> posted(CommentDataConfig.URL_COMMUNITY_WORK_DETAIL).contains("\"id\":\"work-7\"")));
    }

    @Test
    public void aResultBeforeTheWorkLoadsLeavesThePageOpen() {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("objectId", "work-7").putExtra("from", "commentDetailsPage");
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();

        controller.get().onActivityResult(1, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** What the app posted to the path (the stand-in server answers a GET of a path it holds no document for so). */
    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
