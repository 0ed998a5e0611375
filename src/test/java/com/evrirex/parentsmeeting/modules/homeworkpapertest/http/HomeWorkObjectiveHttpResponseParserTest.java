package com.evrirex.parentsmeeting.modules.homeworkpapertest.http;

import static org.junit.Assert.assertEquals;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** English word papers read into their questions. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HomeWorkObjectiveHttpResponseParserTest {

    @Test
    public void aStemPieceThatIsPlainTextKeepsTheRestOfThePaper() throws Exception {
        // "YXBwbGU=" is "apple"; the first stem piece comes as a bare string
        JSONObject paper = new JSONObject("{\"testArr\":[\"11\",\"12\"],\"testLists\":{"
                + "\"11\":{\"id\":\"11\",\"test_id\":\"11\",\"type\":2,\"stem\":[\"apple\",{\"type\":\"\",\"content\":\"YXBwbGU=\"}]},"
                + "\"12\":{\"id\":\"12\",\"test_id\":\"12\",\"type\":2,\"stem\":[{\"type\":\"\",\"content\":\"YXBwbGU=\"}]}}}");

        List<QuestionEntity> questions = HomeWorkObjectiveHttpResponseParser.getInstance().getEnglishWordQuestionList(paper);

        assertEquals(2, questions.size());
        assertEquals("12", questions.get(1).getId());
        assertEquals("apple", questions.get(0).getTitle().get(0).getText());
    }
}
