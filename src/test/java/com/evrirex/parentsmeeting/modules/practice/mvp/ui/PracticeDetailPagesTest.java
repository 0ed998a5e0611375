package com.evrirex.parentsmeeting.modules.practice.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectResult;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The practice's detail pages as their callers open them: the pictures of an answer (the subjective question's
 * history) on the one tapped, and the explanation of the corrected questions (the result page) on the one tapped,
 * past the questions that carry no explanation.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PracticeDetailPagesTest {

    @Test
    public void thePicturesOpenOnTheOneTapped() {
        Ui.useHandedOverApplication();
        Activity question = Robolectric.buildActivity(Activity.class).setup().get();
        ImageDetailActivity.openHomeWorkPaperTestImageDetailActivity(question,
                new ArrayList<>(Arrays.asList("https://img.example/a1.jpg", "https://img.example/a2.jpg")), 1);
        ImageDetailActivity page = Robolectric.buildActivity(ImageDetailActivity.class,
                shadowOf(question).getNextStartedActivity()).setup().get();
        assertFalse(page.isFinishing());
        assertEquals("2/2", title(page));
    }

    @Test
    public void theExplanationSkipsQuestionsWithoutOne() {
        Ui.useHandedOverApplication();
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        CorrectResult corrected = GsonUtil.getGson().fromJson("{\"teacherName\":\"王老师\",\"parseInfo\":["
                + "{\"testNum\":\"1\",\"testInfo\":[],\"history\":[]},"
                + "{\"testNum\":\"2\",\"testInfo\":[{\"id\":\"t2\",\"type\":\"1\",\"testTitle\":\"第2题解析\"}],\"history\":[]}]}",
                CorrectResult.class);
        AnswersExplanationActivity.start(result, corrected, 1);
        AnswersExplanationActivity page = Robolectric.buildActivity(AnswersExplanationActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        assertEquals("第2题解析", title(page));
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_title_bar_content)).getText().toString();
    }
}
