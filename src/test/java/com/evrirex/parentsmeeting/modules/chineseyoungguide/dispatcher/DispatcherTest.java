package com.evrirex.parentsmeeting.modules.chineseyoungguide.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.activity.MapActivity;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.config.ChineseGuideConfig;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Chinese young guide as the study centre's task dispatches it: its dispatcher opens the map through the
 * "/chinese/map" route with the course, student course and plan of the JSON, and the map asks the server for that
 * course's tasks; an empty or broken JSON only says "数据异常".
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DispatcherTest {

    @Test
    public void aTaskOpensTheMapWhichAsksForItsCourse() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new Dispatcher().dispatch(host, json("{\"courseId\":\"c81\",\"stuCouId\":\"s82\",\"planId\":\"p83\"}"), 101);
        assertTrue(Ui.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent map = shadowOf(host).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("s82", map.getStringExtra("stuCourseId"));
        assertEquals("p83", map.getStringExtra("planid"));

        Robolectric.buildActivity(MapActivity.class, map).setup();
        assertTrue(Ui.waitFor(() -> posted(ChineseGuideConfig.URL_GET_MAP).contains("c81")));
        assertTrue(posted(ChineseGuideConfig.URL_GET_MAP).contains("s82"));
    }

    @Test
    public void emptyOrBrokenJsonSaysSoAndOpensNothing() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (String broken : new String[]{"", "{courseId:"}) {
            ShadowToast.reset();
            // the app's toast drops a repeat within 1 s of the last one, timed on the clock of the test that showed it
            ReflectionHelpers.setStaticField(XESToastUtils.class, "showlast", null);
            new Dispatcher().dispatch(host, json(broken), 101);
            assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    private static Bundle json(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", json);
        return bundle;
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
