package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** A word test question reopened with the answer saved for it is shown with that answer's result. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class EnglishWordAggregationPagerTest {

    @Test
    public void aSavedChoiceWithAWrongFirstPickIsShownAsWrong() {
        Ui.useHandedOverApplication();
        // answers are kept for the signed-in student
        ShareDataManager.getInstance().initUserSP("11");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionEntity question = new QuestionEntity();
        question.setId("q1");
        question.setType(2);
        question.setRightAnswer(Arrays.asList(answer("A"), answer("B")));
        PaperTestObjectiveBll.getInstance(activity).saveWordSelectUserAnswer("p1", "q1", Arrays.asList("C", "B"));

        new EnglishWordAggregationPager(activity, "p1", question, null);

        assertEquals(QuestionConfig.QuestionStatus.BE_CORRECTED, question.getQuestionStatus());
    }

    private static MutuallyTextEntity answer(String text) {
        MutuallyTextEntity entity = new MutuallyTextEntity();
        entity.setText(text);
        return entity;
    }
}
