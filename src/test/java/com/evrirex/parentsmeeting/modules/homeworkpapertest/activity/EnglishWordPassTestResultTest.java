package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The result page of an English word test, opened as the answer page opens it: right and wrong counts, the right
 * rate (truncated) against the 60% pass line with sharing offered only on a pass, the review entry while some answer
 * is wrong, and "again" closing the page (the answer page it reopens waits for the module's downloaded resources).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class EnglishWordPassTestResultTest {

    @Test
    public void threeOfFivePassesWithShareAndReview() throws Exception {
        EnglishWordPassTestResultActivity result = opened("0", "1", "0", "1", "0");
        assertEquals("3", text(result, R.id.tv_activity_english_word_result_right_num));
        assertEquals("2", text(result, R.id.tv_activity_english_word_result_error_num));
        assertEquals("共作答5题", text(result, R.id.tv_activity_english_word_result_total_num));
        assertEquals("60%", text(result, R.id.tv_activity_english_word_result_right_rate));
        assertEquals("恭喜您，闯关成功！", text(result, R.id.tv_activity_english_word_result_tip));
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_activity_english_word_result_share).getVisibility());
        assertEquals("共学习20个单词", text(result, R.id.tv_activity_english_word_result_study_word_num));

        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_activity_english_word_result_check_error_exercise).getVisibility());
    }

    @Test
    public void fiveOfNineFailsWithoutShareAndAgainClosesThePage() throws Exception {
        EnglishWordPassTestResultActivity result = opened("0", "1", "0", "1", "0", "1", "0", "1", "0");
        assertEquals("55%", text(result, R.id.tv_activity_english_word_result_right_rate));
        assertEquals("很遗憾，闯关失败！", text(result, R.id.tv_activity_english_word_result_tip));
        assertEquals(View.GONE, result.findViewById(R.id.iv_activity_english_word_result_share).getVisibility());

        result.findViewById(R.id.tv_activity_english_word_result_again).performClick();
        assertTrue(result.isFinishing());
    }

    private static EnglishWordPassTestResultActivity opened(String... wrong) {
        Ui.useHandedOverApplication();
        List<QuestionEntity> questions = new ArrayList<>();
        for (int i = 0; i < wrong.length; i++) {
            QuestionEntity question = new QuestionEntity();
            question.setId("q" + (i + 1));
            question.setIs_wrong(wrong[i]);
            questions.add(question);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnglishWordPassTestResultActivity.openEnglishWordResultActivity(host, "stu-1", "voice-1", "paper-1", "course-1",
                "chapter-1", "第一关", "", "", "", "3", "20", questions);
        return Robolectric.buildActivity(EnglishWordPassTestResultActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
