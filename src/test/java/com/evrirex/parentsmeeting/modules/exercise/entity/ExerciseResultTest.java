package com.evrirex.parentsmeeting.modules.exercise.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The recognition replies of both photo modes, read into marks and a score. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExerciseResultTest {

    @Test
    public void aDailyPositionWithoutABoxGivesItsQuestionNoMark() throws Exception {
        ExerciseResult result = new ExerciseResult();
        // two questions, the first one right; the second has only the 0,0,1,1 box
        result.parseDailyJson(new JSONObject("{\"status\":1,\"ocrResult\":{\"passCode\":\"P1\","
                + "\"testId\":{\"test_id0\":11,\"test_id1\":12},\"regStatuses\":{\"status0\":1,\"status1\":1},"
                + "\"poblems\":{\"problem0\":\"1+1=[blank=8]\",\"problem1\":\"2+2=[blank=8]\"},"
                + "\"regAnswers\":{\"ans0\":\"2\",\"ans1\":\"4\"},\"normalAns\":{\"nor_ans0\":\"2\",\"nor_ans1\":\"4\"},"
                + "\"audioId\":{\"audio_id0\":\"0\",\"audio_id1\":\"0\"},"
                + "\"poblemKinds\":{\"problem_kind0\":0,\"problem_kind1\":0},"
                + "\"symbolSovers\":{\"symbol_solver0\":0,\"symbol_solver1\":0},"
                + "\"errors\":{\"error0\":[],\"error1\":[]},"
                + "\"positions\":{\"pos0\":[10,20,30,40],\"pos1\":[0,0,1,1]}}}"));

        assertEquals(1, result.markArray.length);
        assertTrue(result.arrQuestions.get(1).getArrMarks().isEmpty());
        assertEquals(50, result.getShowScore());
    }

    @Test
    public void freeItemsWithoutErrorsAreAllRead() throws Exception {
        ExerciseResult result = new ExerciseResult();
        result.parseFreeJson(new JSONObject("{\"status\":1,\"width\":100,\"height\":100,\"angle\":0,\"regResult\":["
                + "{\"judge\":1,\"pos\":[1,2,3,4],\"text\":\"1+1=2\",\"type\":0},"
                + "{\"judge\":0,\"pos\":[5,6,7,8],\"text\":\"2+2=5\",\"type\":0}]}"), 100, 100);

        assertEquals(2, result.markArray.length);
        assertEquals(0, result.markArray[1].status);
        assertEquals(1, result.getRightNum());
    }
}
