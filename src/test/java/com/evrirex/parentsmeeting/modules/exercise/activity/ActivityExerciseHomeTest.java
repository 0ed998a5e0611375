package com.evrirex.parentsmeeting.modules.exercise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.common.resources.download.ResourceValues;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The exercise home as the exercise dispatcher opens it for a class: it shows the box status that the server answers
 * for that class's course, its camera key opens the camera screen, and its back button closes it; with no extras it
 * closes at once.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ActivityExerciseHomeTest {

    @Test
    public void asksForTheClassesBoxStatusAndClosesOnBack() throws Exception {
        Ui.useHandedOverApplication();
        Intent dispatched = new Intent(RuntimeEnvironment.getApplication(), ActivityExerciseHome.class)
                .putExtra("stuCourseId", "4004").putExtra("courseId", "c1").putExtra("classId", "k1").putExtra("from", 0);
        ActivityExerciseHome home = Robolectric.buildActivity(ActivityExerciseHome.class, dispatched).setup().get();
        // the next box in place of the all-opened row
        assertTrue(Ui.waitFor(() -> home.findViewById(R.id.ll_exercise_home_treasure_all).getVisibility() == View.GONE
                && ((ImageView) home.findViewById(R.id.iv_exercise_home_treasure_next_box)).getDrawable() != null));

        home.findViewById(R.id.ic_exerise_action_back).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theCameraKeyOpensTheCameraScreen() throws Exception {
        Ui.useHandedOverApplication();
        // the user allowed the camera and storage the exercise link asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the module's downloaded resources (its folder and the file its detail lists), which the start of the camera
        // screen waits for (AppInterceptor)
        File module = new File(ResourceValues.getModuleDir(ResourceValues.getAppVersion(), "exercise"));
        File file = new File(module, "module.txt");
        assertTrue((module.mkdirs() || module.isDirectory()) && (file.createNewFile() || file.isFile()));
        try {
            Intent dispatched = new Intent(RuntimeEnvironment.getApplication(), ActivityExerciseHome.class)
                    .putExtra("stuCourseId", "4004").putExtra("courseId", "c1").putExtra("classId", "k1");
            ActivityController<ActivityExerciseHome> home = Robolectric.buildActivity(ActivityExerciseHome.class, dispatched).setup();
            home.get().findViewById(R.id.iv_exercise_camera).performClick();
            assertTrue(Ui.waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null));
            Intent started = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(ActivityExerciseCamera.class.getName(), started.getComponent().getClassName());
            ActivityController<ActivityExerciseCamera> camera = Robolectric.buildActivity(ActivityExerciseCamera.class, started).setup();
            // its keys beside the preview (the device's camera draws in it): the shutter key within the window
            View shutter = camera.get().findViewById(R.id.iv_take_picture);
            assertTrue(Ui.waitFor(() -> shutter.isShown() && shutter.getGlobalVisibleRect(new Rect())));
            camera.pause().stop().destroy();
            home.pause().stop().destroy();
        } finally {
            file.delete();
            module.delete();
        }
    }

    @Test
    public void withoutExtrasItClosesAtOnce() {
        Ui.useHandedOverApplication();
        // a screen that finishes in onCreate is not resumed
        ActivityExerciseHome home = Robolectric.buildActivity(ActivityExerciseHome.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityExerciseHome.class)).create().get();
        assertTrue(home.isFinishing());
    }
}
