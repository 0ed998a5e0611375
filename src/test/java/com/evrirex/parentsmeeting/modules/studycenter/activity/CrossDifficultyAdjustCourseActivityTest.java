package com.evrirex.parentsmeeting.modules.studycenter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The cross-difficulty course change as the plan confirmation opens it for one course and rule: the adjust page
 * fills the screen's content frame and offers its difficulty and version filters.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CrossDifficultyAdjustCourseActivityTest {

    @Test
    public void showsTheAdjustPageWithItsFilters() {
        Ui.useHandedOverApplication();
        Activity confirm = Robolectric.buildActivity(Activity.class).setup().get();
        CrossDifficultyAdjustCourseActivity.goToCrossDifficultyAdjustCourseActivity(confirm, "stu-course-1", "rule-1", false);
        Intent opened = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CrossDifficultyAdjustCourseActivity.class.getName(), opened.getComponent().getClassName());

        CrossDifficultyAdjustCourseActivity adjust = Robolectric.buildActivity(CrossDifficultyAdjustCourseActivity.class, opened).setup().get();
        ViewGroup content = adjust.findViewById(R.id.fl_cross_difficulty_content);
        assertEquals(1, content.getChildCount());
        TextView difficulty = content.findViewById(R.id.tv_adjust_course_left_filter);
        TextView version = content.findViewById(R.id.tv_adjust_course_right_filter);
        assertEquals(adjust.getString(R.string.studycenter_cross_difficulty_difficulty), difficulty.getText().toString());
        assertEquals(adjust.getString(R.string.studycenter_cross_difficulty_version), version.getText().toString());
    }
}
