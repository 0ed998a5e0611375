package com.evrirex.parentsmeeting.modules.exercise.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.config.HttpConfig;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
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
 * The exercise team ranking as the exercise home opens it: it asks the server for the ranking of the course it was
 * given (the course id from its extras); the back button closes it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ActivityTeamRankTest {

    @Test
    public void asksForTheCourseRankingAndClosesOnBack() throws Exception {
        Ui.useHandedOverApplication();
        StuCourseInfo course = new StuCourseInfo();
        course.setStuCourseId("3003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTeamRank.class).putExtra("stuCourseInfo", course);
        ActivityTeamRank rank = Robolectric.buildActivity(ActivityTeamRank.class, intent).setup().get();
        // the stand-in server keeps what is posted to a path and answers it to a GET
        assertTrue(Ui.waitFor(() -> posted(HttpConfig.teamRanking).contains("\"stuCourseId\":\"3003\"")));
        rank.findViewById(R.id.iv_exercise_teamrank_back).performClick();
        assertTrue(rank.isFinishing());
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
