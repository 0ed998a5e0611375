package com.evrirex.parentsmeeting.modules.exercise.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.config.HttpConfig;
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

/**
 * The exercise home as the exercise dispatcher opens it for a class: it asks the server for the box status of that
 * class's course, and its back button closes it; with no extras it closes at once.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ActivityExerciseHomeTest {

    @Test
    public void asksForTheClassesBoxStatusAndClosesOnBack() throws Exception {
        Ui.useHandedOverApplication();
        Intent dispatched = new Intent(RuntimeEnvironment.getApplication(), ActivityExerciseHome.class)
                .putExtra("stuCourseId", "4004").putExtra("courseId", "c1").putExtra("classId", "k1").putExtra("from", 0);
        // resumed without a layout pass: the stand-in home picture has no size to fit the view to
        ActivityExerciseHome home = Robolectric.buildActivity(ActivityExerciseHome.class, dispatched).create().start().resume().get();
        // the stand-in server keeps what is posted to a path and answers it to a GET
        assertTrue(Ui.waitFor(() -> posted(HttpConfig.URL_EXERCISE_HOME).contains("\"stuCourseId\":\"4004\"")));

        home.findViewById(R.id.ic_exerise_action_back).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutExtrasItClosesAtOnce() {
        Ui.useHandedOverApplication();
        // a screen that finishes in onCreate is not resumed
        ActivityExerciseHome home = Robolectric.buildActivity(ActivityExerciseHome.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityExerciseHome.class)).create().get();
        assertTrue(home.isFinishing());
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
