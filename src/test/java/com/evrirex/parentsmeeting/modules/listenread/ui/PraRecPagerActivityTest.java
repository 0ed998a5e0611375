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

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.dispatcher.LisRuleDispatcher;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPagesEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageQueInfo;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadPraRecPageViewModel;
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
 * The read-aloud screen as the paper rule opens it (paper type 4): the paper's text and its rule are shown on the rule
 * page, and "skip" leaves the rule page for the read test.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PraRecPagerActivityTest {

    @Test
    public void skippingTheRuleLeavesTheRulePage() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"paperType\":\"4\",\"paperId\":\"35\",\"paperName\":\"p\",\"paperIdx\":\"1\"}");
        new LisRuleDispatcher().dispatch(host, bundle, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PraRecPagerActivity.class.getName(), intent.getComponent().getClassName());
        ShareDataManager.getInstance().initUserSP(intent.getStringExtra("stuId"));
        try {
            ActivityController<PraRecPagerActivity> controller = Robolectric.buildActivity(PraRecPagerActivity.class, intent).setup();
            PraRecPagerActivity screen = controller.get();
            new ViewModelProvider(screen).get(LisReadPraRecPageViewModel.class).praRecPageEntityMutableLiveData.setValue(paper());
            shadowOf(Looper.getMainLooper()).idle();
            View root = screen.getWindow().getDecorView();
            assertNotNull(Ui.text(root, "Read the story aloud."));
            assertNotNull(Ui.text(root, "It is a sunny day."));
            View rulePage = screen.findViewById(R.id.view_page_pra_record_rule);
            assertEquals(View.VISIBLE, rulePage.getVisibility());

            screen.findViewById(R.id.tv_page_pra_per_rule_skip).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, rulePage.getVisibility());
            controller.pause().stop().destroy();
        } finally {
            ShareDataManager.getInstance().clearUser_sharedata();
        }
    }

    private static LisChoAnsPagesEntity paper() {
        LisChoAnsPerPageQueInfo question = new LisChoAnsPerPageQueInfo();
        question.questionId = "9";
        question.questionIndex = 1;
        question.testInfo = "It is a sunny day.";
        LisChoAnsPerPageEntity page = new LisChoAnsPerPageEntity();
        page.materialId = "5";
        page.ruleContent = "Read the story aloud.";
        page.questionInfo = new ArrayList<>();
        page.questionInfo.add(question);
        LisChoAnsPagesEntity paper = new LisChoAnsPagesEntity();
        paper.questionNum = "1";
        paper.totalScore = "2";
        paper.paperList = new ArrayList<>();
        paper.paperList.add(page);
        return paper;
    }
}
