package com.evrirex.parentsmeeting.modules.livebusiness.question;

import static org.junit.Assert.assertEquals;

import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.CoursewareQuestionEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A preloaded question asked for with a dot id comes back with the dot's interact first on its
 * page, and the page's other interacts kept after it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class QuestionManagerTest {

    @Test
    public void dotInteractComesFirstAndOthersStay() throws Exception {
        CoursewareQuestionEntity question = new CoursewareQuestionEntity();
        question.setTestId("7701_31_41");
        question.setPlanId("7701");
        question.setTestMsg("{\"name\":\"q\",\"pageList\":[{\"id\":\"9\",\"interactList\":["
                + "{\"id\":\"1\",\"type\":\"a\"},{\"id\":\"2\",\"type\":\"b\"},{\"id\":\"3\",\"type\":\"c\"}]}]}");
        QuestionManager manager = QuestionManager.getInstance();
        manager.saveQuestion(question);
        manager.setOpenQuestionGet(true);
        try {
            String json = manager.getQuestion("7701", "31", "41", "9", "", 2);

            JSONArray interacts = new JSONObject(json).getJSONArray("pageList").getJSONObject(0).getJSONArray("interactList");
            assertEquals(3, interacts.length());
            assertEquals("2", interacts.getJSONObject(0).getString("id"));
            assertEquals("1", interacts.getJSONObject(1).getString("id"));
            assertEquals("3", interacts.getJSONObject(2).getString("id"));
        } finally {
            manager.setOpenQuestionGet(false);
            manager.deleteQuestion("7701_31_41");
        }
    }
}
