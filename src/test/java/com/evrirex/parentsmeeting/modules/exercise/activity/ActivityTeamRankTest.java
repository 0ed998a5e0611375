package com.evrirex.parentsmeeting.modules.exercise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The exercise team ranking as the exercise home opens it: it shows the ranking the server answers for the course it
 * was given (the course id from its extras), the user's own team above the teams' list; the back button closes it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ActivityTeamRankTest {

    @Test
    public void showsTheCourseRankingAndClosesOnBack() throws Exception {
        Ui.useHandedOverApplication();
        StuCourseInfo course = new StuCourseInfo();
        course.setStuCourseId("s55");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTeamRank.class).putExtra("stuCourseInfo", course);
        ActivityTeamRank rank = Robolectric.buildActivity(ActivityTeamRank.class, intent).setup().get();
        // the stand-in server answers the ranking of course s55 only
        TextView myTeam = rank.findViewById(R.id.tv_exercise_teamrank_myteam_name);
        assertTrue(Ui.waitFor(() -> "彩虹队".contentEquals(myTeam.getText())));
        assertEquals("4", ((TextView) rank.findViewById(R.id.tv_exercise_teamrank_myteam_rank)).getText().toString());
        assertEquals("提交率 3/5", ((TextView) rank.findViewById(R.id.tv_exercise_teamrank_mysubmit_state)).getText().toString());
        // the first team with its medal, the fifth with its number
        View list = rank.findViewById(R.id.rcl_exercise_teamrank_ranklist);
        assertTrue(Ui.waitFor(() -> Ui.text(list, "白云队") != null));
        View first = (View) Ui.text(list, "星星队").getParent();
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_exercise_teamrank__rank).getVisibility());
        assertEquals("5", ((TextView) ((View) Ui.text(list, "白云队").getParent()).findViewById(R.id.tv_exercise_teamrank_rank)).getText().toString());
        rank.findViewById(R.id.iv_exercise_teamrank_back).performClick();
        assertTrue(rank.isFinishing());
    }
}
