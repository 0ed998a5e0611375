package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiEndPoint;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The teacher's notes of a class as the router opens it (its JSON parameters): the notes of the plan and course
 * named there are asked for; without parameters it says so and asks nothing.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TeacherNoteActivityTest {

    @Test
    public void asksForTheNotesOfThePlanItWasGiven() throws Exception {
        Ui.useHandedOverApplication();
        opened("{\"planId\":\"1001\",\"stuCouId\":\"2002\"}");
        // the stand-in server keeps what is posted to a path and answers it to a GET
        assertTrue(Ui.waitFor(() -> posted().contains("\"planId\":\"1001\"") && posted().contains("\"stuCouId\":\"2002\"")));
    }

    @Test
    public void withoutParametersItSaysSoAndAsksNothing() throws Exception {
        Ui.useHandedOverApplication();
        String before = posted();
        // the app shows one toast per 2 s: forget an earlier test's toast
        ReflectionHelpers.setStaticField(XesToastUtils.class, "lastShowToastTime", 0L);
        opened(null);
        // the app reuses one toast and puts each message into its own view
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), "参数信息错误") != null));
        assertEquals(before, posted());
    }

    private static TeacherNoteActivity opened(String params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherNoteActivity.class);
        if (params != null) {
            intent.putExtra("extrakey_jsonparam", params);
        }
        TeacherNoteActivity notes = Robolectric.buildActivity(TeacherNoteActivity.class, intent).setup().get();
        assertFalse(notes.isFinishing());
        return notes;
    }

    private static String posted() {
        try (InputStream in = new URL(ApiEndPoint.ENDPOINT_TEACHER_NOTE).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
