package com.evrirex.parentsmeeting.modules.exercise.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The exercise home as the exercise dispatcher opens it for a class: it shows the box status that the server answers
 * for that class's course, and its back button closes it; with no extras it closes at once.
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
    public void withoutExtrasItClosesAtOnce() {
        Ui.useHandedOverApplication();
        // a screen that finishes in onCreate is not resumed
        ActivityExerciseHome home = Robolectric.buildActivity(ActivityExerciseHome.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityExerciseHome.class)).create().get();
        assertTrue(home.isFinishing());
    }
}
