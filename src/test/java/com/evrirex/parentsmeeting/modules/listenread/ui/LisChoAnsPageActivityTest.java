package com.evrirex.parentsmeeting.modules.listenread.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.dispatcher.LisRuleDispatcher;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPagesEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageOption;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageQueInfo;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisChoAnsPageListViewModel;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The choose-answer screen as the paper rule opens it: skipping the rule shows the questions with their choices, and
 * the choice picked is kept for the page when the screen stops (so a later visit resumes it).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LisChoAnsPageActivityTest {

    @Test
    public void thePickedChoiceIsKeptForThePage() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"paperType\":\"1\",\"paperId\":\"34\",\"paperName\":\"p\",\"paperIdx\":\"1\"}");
        new LisRuleDispatcher().dispatch(host, bundle, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        String stuId = intent.getStringExtra("stuId");
        // the student's own store, as signing in opens it
        ShareDataManager.getInstance().initUserSP(stuId);
        try {
            ActivityController<LisChoAnsPageActivity> controller = Robolectric.buildActivity(LisChoAnsPageActivity.class, intent).setup();
            LisChoAnsPageActivity screen = controller.get();
            new ViewModelProvider(screen).get(LisChoAnsPageListViewModel.class).listenChooseAnswerPagesEntityMutableLiveData.setValue(paper());
            shadowOf(Looper.getMainLooper()).idle();
            View root = screen.getWindow().getDecorView();
            Ui.click(root, "跳过");
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(Ui.text(root, "1.What colour is it?"));
            Ui.click(root, "B  blue");
            controller.pause().stop();

            assertEquals("B#", ShareDataManager.getInstance().getString("lis_chos_page_ans_opts" + stuId + "34" + 1 + 0, "",
                    ShareDataManager.SHAREDATA_USER));
        } finally {
            ShareDataManager.getInstance().clearUser_sharedata();
        }
    }

    @Test
    public void aScreenBackFromTheBackgroundShowsEachPageOnce() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"paperType\":\"1\",\"paperId\":\"34\",\"paperName\":\"p\",\"paperIdx\":\"1\"}");
        new LisRuleDispatcher().dispatch(host, bundle, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShareDataManager.getInstance().initUserSP(intent.getStringExtra("stuId"));
        ActivityController<LisChoAnsPageActivity> controller = Robolectric.buildActivity(LisChoAnsPageActivity.class, intent).setup();
        try {
            LisChoAnsPageActivity screen = controller.get();
            LisChoAnsPageListViewModel model = new ViewModelProvider(screen).get(LisChoAnsPageListViewModel.class);
            model.listenChooseAnswerPagesEntityMutableLiveData.setValue(paper());
            shadowOf(Looper.getMainLooper()).idle();
            Ui.click(screen.getWindow().getDecorView(), "跳过");
            shadowOf(Looper.getMainLooper()).idle();
            // the screen goes to the background and back, and the paper comes again
            controller.pause().stop().restart().start().resume();
            model.listenChooseAnswerPagesEntityMutableLiveData.setValue(paper());
            shadowOf(Looper.getMainLooper()).idle();

            ViewPager pager = screen.findViewById(R.id.easy_page);
            assertEquals(1, pager.getAdapter().getCount());
        } finally {
            controller.pause().stop().destroy();
            ShareDataManager.getInstance().clearUser_sharedata();
        }
    }

    private static LisChoAnsPagesEntity paper() {
        LisChoAnsPerPageQueInfo question = new LisChoAnsPerPageQueInfo();
        question.questionId = "9";
        question.questionIndex = 1;
        question.testInfo = "What colour is it?";
        question.textAnswer = "";
        question.options = new ArrayList<>();
        String[][] choices = {{"A", "red"}, {"B", "blue"}, {"C", "green"}};
        for (String[] choice : choices) {
            LisChoAnsPerPageOption option = new LisChoAnsPerPageOption();
            option.label = choice[0];
            option.content = choice[1];
            question.options.add(option);
        }
        LisChoAnsPerPageEntity page = new LisChoAnsPerPageEntity();
        page.materialId = "5";
        page.questionInfo = new ArrayList<>();
        page.questionInfo.add(question);
        LisChoAnsPagesEntity paper = new LisChoAnsPagesEntity();
        paper.questionNum = "1";
        paper.questionScore = "2";
        paper.totalScore = "2";
        paper.paperList = new ArrayList<>();
        paper.paperList.add(page);
        return paper;
    }
}
