package com.evrirex.parentsmeeting.module.advertmanager.bll;

import static org.junit.Assert.assertTrue;

import com.evrirex.parentsmeeting.module.advertmanager.entity.AppAskEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AppAskBllTest {

    private static final String SURVEY = "{\"survey\":{\"id\":\"s1\",\"version\":\"1\",\"title\":\"t\","
            + "\"welcome\":\"w\",\"desc\":\"d\",\"descImg\":\"\",\"minStep\":1,\"questions\":["
            + "{\"id\":\"q1\",\"text\":\"年级\",\"type\":\"single\",\"options\":[{\"id\":\"a1\",\"text\":\"一年级\"}]},"
            + "{\"id\":\"q2\",\"text\":\"科目\",\"type\":\"single\",\"options\":[{\"id\":\"b1\",\"text\":\"语文\"}]},"
            + "{\"id\":\"q3\",\"text\":\"时间\",\"type\":\"single\",\"options\":[{\"id\":\"c1\",\"text\":\"周末\"}],"
            + "\"conditions\":[{\"questionId\":\"q1\",\"answerIdIn\":[\"a1\"]},"
            + "{\"questionId\":\"q2\",\"answerIdIn\":[\"b1\"]}]}]}}";

    @Test
    public void questionWhoseConditionsAllMatchIsShown() {
        AppAskBll bll = new AppAskBll(RuntimeEnvironment.getApplication());
        AppAskEntity entity = bll.parseAppAsk(SURVEY);
        ArrayList<AppAskEntity.Question> questions = entity.getSurvey().getQuestions();
        questions.get(0).getOptions().get(0).setSelect(true);
        questions.get(1).getOptions().get(0).setSelect(true);

        assertTrue(bll.checkQuestion(questions.get(2), 2));
    }
}
