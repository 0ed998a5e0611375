package com.evrirex.parentsmeeting.modules.exercise.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseResult;
import com.evrirex.parentsmeeting.modules.exercise.entity.MarkDataInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The level page as the exercise camera opens it for a result to buy or bind (status -2): the recognition result
 * (a Parcelable) and its pass code; it shows the level and one card per marked question.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ActivityTaxOfficeTest {

    @Test
    public void showsTheLevelAndACardPerMarkedQuestion() {
        Ui.useHandedOverApplication();
        ExerciseResult result = new ExerciseResult();
        result.status = -2;
        result.passCode = "P7";
        result.markArray = new MarkDataInfo[]{new MarkDataInfo(), new MarkDataInfo()};
        result.markArray[0].latex = "x=[blank=8]";
        result.markArray[0].normalAns = "[\"4\"]";
        result.markArray[0].videoUrl = "0";
        // as ActivityExerciseCamera puts them
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTaxOffice.class)
                .putExtra("stationId", result.passCode).putExtra("result", result);
        ActivityTaxOffice page = Robolectric.buildActivity(ActivityTaxOffice.class, intent).setup().get();
        assertEquals("关卡:P7", ((TextView) page.findViewById(R.id.tv_exercise_taxoffice_id)).getText().toString());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_exercise_taxoffice)).getAdapter().getItemCount());
    }
}
