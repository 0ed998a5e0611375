package com.evrirex.parentsmeeting.modules.freecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.freecourse.activity.FreeCourseVideoActivity;
import com.evrirex.parentsmeeting.modules.freecourse.config.FreeCourseConfig;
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
 * The free course video screen as its module entry opens it: it asks the server for the course it was given.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class FreeCourseVideoTest {

    @Test
    public void asksForTheCourseItWasGiven() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FreeCourseEnter.intentToFreeCourseVideoActivity(host, "5005");
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(FreeCourseVideoActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(FreeCourseVideoActivity.class, intent).setup().get();
        assertTrue(Ui.waitFor(() -> posted(FreeCourseConfig.URL_FREE_COURSE_DETAIL).contains("5005")));
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
