package com.evrirex.parentsmeeting.modules.homeworkpapertest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.StudyNoteActivity;
import com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * An unanswered class practice as the study centre's task list opens it through the "homeworkpapertest" module: the
 * module's dispatcher opens the answer page of that homework, its course ids renamed as the page reads them; a plan's
 * "studynote" task goes through the same dispatcher to the study note screen on the task's plan; a practice task that
 * carries no homework data has the dispatcher ask the server for it before it opens the answer page, or say that the
 * data is wrong when the server's answer holds none for the task's course.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HomeworkInterceptorTest {

    @Test
    public void anUnansweredPracticeOpensItsAnswerPage() throws Exception {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity tasks = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject homework = new JSONObject("{\"objective\":1,\"status\":0,\"work_id\":\"w61\",\"name\":\"随堂练习一\","
                + "\"commit_id\":\"c62\"}");
        StudyCenterEnter.openObjectiveHomeWork(tasks, "c63", "s64", "k65", "p66", 0, homework);

        Intent intent = shadowOf(tasks).getNextStartedActivity();
        assertEquals(HomeWorkPaperTestAnswerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("w61", intent.getStringExtra("homeworkId"));
        assertEquals("随堂练习一", intent.getStringExtra("homeWorkName"));
        assertEquals("c63", intent.getStringExtra("courseId"));
        assertEquals("s64", intent.getStringExtra("stuCourseId"));
        assertEquals("p66", intent.getStringExtra("planId"));
        assertEquals("k65", intent.getStringExtra("outlineId"));
        assertTrue(intent.getBooleanExtra("commitFlag", false));
        HomeWorkPaperTestAnswerActivity page = Robolectric.buildActivity(HomeWorkPaperTestAnswerActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPracticeTaskWithoutItsDataAsksTheServerAndOpensItsAnswerPage() throws Exception {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        Action task = new Action();
        task.setAct("1");
        task.setTarget("homeworkpapertest");
        JsonParamAction param = new JsonParamAction();
        param.setStuCouId("c55");
        param.setPlanId("7711");
        MoudleActionMgr.start(task, plan, GsonUtil.getGson().toJson(param));

        assertTrue(Ui.waitFor(() -> shadowOf(plan).peekNextStartedActivity() != null));
        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(HomeWorkPaperTestAnswerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("w7711", intent.getStringExtra("homeworkId"));
        assertEquals("7711", intent.getStringExtra("planId"));
        assertEquals("c55", intent.getStringExtra("stuCourseId"));
    }

    @Test
    public void aPracticeTaskWhoseCourseTheServerDoesNotHoldSaysSo() throws Exception {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        Action task = new Action();
        task.setAct("1");
        task.setTarget("homeworkpapertest");
        JsonParamAction param = new JsonParamAction();
        param.setStuCouId("c56");
        param.setPlanId("7711");
        MoudleActionMgr.start(task, plan, GsonUtil.getGson().toJson(param));

        assertTrue(Ui.waitFor(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(plan).peekNextStartedActivity());
    }

    @Test
    public void aStudyNoteTaskOpensTheNoteOfThePlan() throws Exception {
        Ui.useHandedOverApplication();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        Action task = new Action();
        task.setAct("1");
        task.setTarget("studynote");
        JsonParamAction param = new JsonParamAction();
        param.setStuCouId("s71");
        param.setPlanId("p72");
        MoudleActionMgr.start(task, plan, GsonUtil.getGson().toJson(param));

        assertTrue(Ui.waitFor(() -> shadowOf(plan).peekNextStartedActivity() != null));
        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(StudyNoteActivity.class.getName(), intent.getComponent().getClassName());
        JSONObject note = new JSONObject(intent.getStringExtra("extrakey_jsonparam"));
        assertEquals("s71", note.getString("stuCouId"));
        assertEquals("p72", note.getString("planId"));
        StudyNoteActivity screen = Robolectric.buildActivity(StudyNoteActivity.class, intent).setup().get();
        assertFalse(screen.isFinishing());
    }
}
