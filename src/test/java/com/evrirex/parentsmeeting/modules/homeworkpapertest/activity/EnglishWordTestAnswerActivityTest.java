package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The word test opened again on its wrong questions, as the result page opens it: a question of a type the page has no
 * view for still gets its own page, so the list opens with one page a question, and moving to that page keeps the
 * test open.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class EnglishWordTestAnswerActivityTest {

    @Test
    public void nextMovesToTheQuestionOfAnotherType() {
        EnglishWordTestAnswerActivity test = openWithQuestionsOfType(1, 3);
        assertEquals(2, ((ViewPager) test.findViewById(R.id.vp_activity_english_word_answer)).getChildCount());
        test.findViewById(R.id.rl_activity_english_word_answer_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) test.findViewById(R.id.vp_activity_english_word_answer)).getCurrentItem());
        assertFalse(test.isFinishing());
    }

    private static EnglishWordTestAnswerActivity openWithQuestionsOfType(int first, int second) {
        Ui.useHandedOverApplication();
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        List<QuestionEntity> wrong = new ArrayList<>();
        wrong.add(question("q1", first));
        wrong.add(question("q2", second));
        EnglishWordTestAnswerActivity.openEnglishWordAnswerActivity(result, "s1", "m1", "c1", "p1", "Unit 1", wrong, true);
        return Robolectric.buildActivity(EnglishWordTestAnswerActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
    }

    private static QuestionEntity question(String id, int type) {
        QuestionEntity question = new QuestionEntity();
        question.setId(id);
        question.setType(type);
        question.setTitle(list(text("apple")));
        question.setOptions(list(list(text("苹果"))));
        question.setRightAnswer(list(text("A")));
        question.setIs_wrong("1");
        return question;
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static MutuallyTextEntity text(String text) {
        MutuallyTextEntity entity = new MutuallyTextEntity();
        entity.setText(text);
        return entity;
    }
}
