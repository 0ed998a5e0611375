package com.evrirex.parentsmeeting.modules.chinesepreview.widget.practice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The junior select question page. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class JuniorSelectQuestionPagerTest {

    @Test
    public void aQuestionMarkedCorrectShowsTheAnswerAsRight() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        QuestionEntity question = new QuestionEntity();
        question.setTitle(new ArrayList<MutuallyTextEntity>());
        question.setIs_correct("1");
        JuniorSelectQuestionPager pager = new JuniorSelectQuestionPager(page.get(), question);
        TextView result = pager.getRootView().findViewById(R.id.tv_pager_select_question_is_right);
        assertEquals(page.get().getString(R.string.answer_is_correct), result.getText().toString());
        page.pause().stop().destroy();
    }
}
