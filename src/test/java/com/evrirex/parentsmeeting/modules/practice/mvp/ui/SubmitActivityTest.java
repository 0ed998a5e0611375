package com.evrirex.parentsmeeting.modules.practice.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.SubmitAnswer;
import com.evrirex.parentsmeeting.share.business.practice.entity.StuAnswer;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The practice's submit page as the question pages open it: an answered question allows the submit, and a question
 * left open blocks it only when it is a must-do one; a question whose type the server left out is not one.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SubmitActivityTest {

    @Test
    public void aQuestionLeftOpenWithoutATypeDoesNotBlockTheSubmit() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> questions = Robolectric.buildActivity(Activity.class).setup();
        Activity question = questions.get();
        SubmitAnswer answer = new SubmitAnswer();
        answer.setTestInfo(new ArrayList<>(Arrays.asList(record("103", "x=3"), record(null, null))));
        SubmitActivity.start(question, new ArrayList<>(), answer, "practice-1");
        ActivityController<SubmitActivity> submit = Robolectric.buildActivity(SubmitActivity.class,
                shadowOf(question).getNextStartedActivity()).setup();
        SubmitActivity page = submit.get();
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_answer)).getAdapter().getItemCount());
        assertTrue(((TextView) page.findViewById(R.id.tv_submit)).isClickable());
        submit.pause().stop().destroy();
        questions.pause().stop().destroy();
    }

    private static TestRecord record(String type, String content) {
        TestRecord record = new TestRecord();
        record.setTestType(type);
        if (content != null) {
            StuAnswer stuAnswer = new StuAnswer();
            stuAnswer.setContent(content);
            record.setStuAnswer(stuAnswer);
        }
        return record;
    }
}
