package com.evrirex.parentsmeeting.modules.exercise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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
 * The worked sample as the exercise camera shows it: shown before a first try it offers a start button that closes
 * it back to the camera; looked up later it has none.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ActivityExerciseSampleTest {

    @Test
    public void aFirstTryGetsAStartButtonThatClosesTheSample() {
        ActivityExerciseSample first = shown(true);
        View start = first.findViewById(R.id.tv_exercise_sample_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(first.isFinishing());

        assertEquals(View.GONE, shown(false).findViewById(R.id.tv_exercise_sample_start).getVisibility());
    }

    private static ActivityExerciseSample shown(boolean showStart) {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityExerciseSample.class)
                .putExtra("hasSwitchTab", true).putExtra("showStart", showStart);
        return Robolectric.buildActivity(ActivityExerciseSample.class, intent).setup().get();
    }
}
