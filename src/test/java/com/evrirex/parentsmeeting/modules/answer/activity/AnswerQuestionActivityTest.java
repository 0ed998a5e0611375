package com.evrirex.parentsmeeting.modules.answer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The question-answering home as the home's tool grid opens it through the router's "/answer/Home" route: it shows
 * its title, its record button opens the list of asked questions and its back button closes it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AnswerQuestionActivityTest {

    @Test
    public void theRouteOpensTheHomeWhoseRecordButtonListsTheQuestions() throws Exception {
        Ui.useHandedOverApplication();
        Activity toolGrid = Robolectric.buildActivity(Activity.class).setup().get();
        // the route as the router table holds it (EvriRexRouter hands it to ARouter once the router's start task ran)
        ARouter.getInstance().build("/answer/Home").navigation(toolGrid);
        assertTrue(Ui.waitFor(() -> shadowOf(toolGrid).peekNextStartedActivity() != null));
        Intent routed = shadowOf(toolGrid).getNextStartedActivity();
        assertEquals(AnswerQuestionActivity.class.getName(), routed.getComponent().getClassName());

        // a student whose courses carry the answering service (the flag the user info keeps)
        String flag = UserBll.getInstance().getMyUserInfoEntity().getIsAnsweringQuestion();
        UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setIsAnsweringQuestion("1").commit();
        try {
            AnswerQuestionActivity home = Robolectric.buildActivity(AnswerQuestionActivity.class, routed).setup().get();
            assertEquals("答疑", ((TextView) home.findViewById(R.id.tv_activity_homework_answer_question_title_content)).getText().toString());
            home.findViewById(R.id.tv_activity_homework_answer_question_record).performClick();
            assertTrue(Ui.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
            assertEquals(AnswerQuestionListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            home.findViewById(R.id.imgbtn_title_question_back).performClick();
            assertTrue(home.isFinishing());
        } finally {
            UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setIsAnsweringQuestion(flag).commit();
        }
    }
}
