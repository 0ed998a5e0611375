package com.evrirex.parentsmeeting.modules.exercise.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The submitted-record page as the exercise home opens it for its course: it lists that course's submitted records
 * by date, and its back button closes it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ActivitySubmitRecordTest {

    @Test
    public void showsTheCoursesRecordsByDateAndClosesOnBack() throws Exception {
        Ui.useHandedOverApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StuCourseInfo course = new StuCourseInfo();
        course.setStuCourseId("5005");
        ActivitySubmitRecord.openSubmitRecord(home, course);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivitySubmitRecord records = Robolectric.buildActivity(ActivitySubmitRecord.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.r_recordList);
        // the server's records a row of pictures a date, under its date, each with its score or its right answers
        assertTrue(Ui.waitFor(() -> Ui.text(list, "12月15日") != null));
        assertTrue(Ui.text(list, "12月16日").isShown() && Ui.text(list, "95分").isShown()
                && Ui.text(list, "18题").isShown() && Ui.text(list, "90分").isShown());

        records.findViewById(R.id.ic_exerise_action_back).performClick();
        assertTrue(records.isFinishing());
    }
}
