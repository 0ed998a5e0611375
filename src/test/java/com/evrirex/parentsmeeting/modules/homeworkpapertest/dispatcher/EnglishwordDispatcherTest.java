package com.evrirex.parentsmeeting.modules.homeworkpapertest.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.EnglishWordTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A plan's "englishword" task as the plan detail starts it: the module's dispatcher opens the word test of the
 * plan, its chapter the original plan and its paper the task's mid.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class EnglishwordDispatcherTest {

    @Test
    public void theTaskOpensTheWordTestOfThePlan() {
        Ui.useHandedOverApplication();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        Action task = new Action();
        task.setAct("1");
        task.setTarget("englishword");
        JsonParamAction param = new JsonParamAction();
        param.setStuCouId("s51");
        param.setCourseId("c52");
        param.setOriginPlanId("o53");
        param.setPlanName("Unit 2 words");
        param.setMid("m54");
        MoudleActionMgr.start(task, plan, GsonUtil.getGson().toJson(param));

        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(EnglishWordTestAnswerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s51", intent.getStringExtra("stuCourseID"));
        assertEquals("o53", intent.getStringExtra("chapterId"));
        assertEquals("m54", intent.getStringExtra("paperId"));
        assertEquals("Unit 2 words", intent.getStringExtra("chapterName"));
        EnglishWordTestAnswerActivity test = Robolectric.buildActivity(EnglishWordTestAnswerActivity.class, intent).setup().get();
        assertFalse(test.isFinishing());
    }
}
