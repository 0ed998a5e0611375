package com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Clearing cached questions up to a day removes the packages of classes on or before it and keeps later ones.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class QuestionManagerTest {

    @Test
    public void clearDataKeepsQuestionsOfLaterDays() throws Exception {
        QuestionManager manager = QuestionManager.getInstance();
        manager.saveQuestion(question("8801_1_1", "2024-03-01 10:00:00"));
        manager.saveQuestion(question("8802_1_1", "2024-03-05 10:00:00"));
        try {
            assertEquals(1, manager.clearData(20240302));
            assertNotNull(DBManager.getInstance().getDbUtils().findById(CoursewareQuestionEntity.class, "8802_1_1"));
        } finally {
            manager.deleteQuestion("8801_1_1");
            manager.deleteQuestion("8802_1_1");
        }
    }

    private static CoursewareQuestionEntity question(String testId, String planDate) {
        CoursewareQuestionEntity question = new CoursewareQuestionEntity();
        question.setTestId(testId);
        question.setPlanId(testId.substring(0, 4));
        question.setPlanDate(planDate);
        question.setTestMsg("{}");
        return question;
    }
}
