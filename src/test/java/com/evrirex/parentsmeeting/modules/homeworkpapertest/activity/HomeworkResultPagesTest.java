package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CorrectSubmitSuccessEntity;
import com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The homework pages that show a practice after its answers went in, opened as their callers open them: the study
 * centre's task list (through the module's dispatcher) for a submitted and a corrected practice, the answer review
 * after a submit, and the camera for a study check-in photo.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HomeworkResultPagesTest {

    @Test
    public void aSubmittedPracticeOpensTheSubmittedPage() throws Exception {
        Activity page = fromTaskList(1, AlreadySubmitActivity.class);
        assertNotNull(page.findViewById(R.id.rl_activity_aready_submit_homework_papertest_answer));
    }

    @Test
    public void aCorrectedPracticeOpensTheCorrectedPage() throws Exception {
        Activity page = fromTaskList(3, CorrectFinishActivity.class);
        // the page asks for the practice's result first, showing its state in the loading area
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.correct_finish_loading_root)).getChildCount());
    }

    @Test
    public void theSubmitSuccessPageShowsTheGoldEarned() {
        Ui.useHandedOverApplication();
        Activity review = Robolectric.buildActivity(Activity.class).setup().get();
        CorrectSubmitSuccessEntity earned = new CorrectSubmitSuccessEntity();
        earned.gold_num = 2;
        Bundle bundle = new Bundle();
        bundle.putString("homeWorkName", "随堂练习一");
        bundle.putString("commitId", "c62");
        SubmitSuccessPageActivity.startActivity(review, bundle, earned);
        SubmitSuccessPageActivity page = Robolectric.buildActivity(SubmitSuccessPageActivity.class,
                shadowOf(review).getNextStartedActivity()).setup().get();
        assertEquals("提交  +2", ((TextView) page.findViewById(R.id.tv_submit_count_homework)).getText().toString());
    }

    @Test
    public void theCheckInPageShowsTheTaskOfThePhoto() {
        Ui.useHandedOverApplication();
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        // the extras the camera puts for business type "2"
        Intent intent = new Intent(camera, ClockStudyActivity.class);
        intent.putExtra("path", "/photo/1.jpg");
        intent.putExtra("extrakey_jsonparam", "{\"courseId\":\"c1\",\"businessType\":\"2\",\"maxImgNum\":\"3\","
                + "\"taskTitle\":\"读书打卡\",\"taskContent\":\"读一篇课文\"}");
        ClockStudyActivity page = Robolectric.buildActivity(ClockStudyActivity.class, intent).setup().get();
        assertEquals("读书打卡", ((TextView) page.findViewById(R.id.tv_note_course_title)).getText().toString());
        assertFalse(page.isFinishing());
    }

    private static Activity fromTaskList(int status, Class<? extends Activity> expected) throws Exception {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity tasks = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject homework = new JSONObject("{\"objective\":1,\"status\":" + status + ",\"work_id\":\"w61\","
                + "\"name\":\"随堂练习一\",\"commit_id\":\"c62\"}");
        StudyCenterEnter.openObjectiveHomeWork(tasks, "c63", "s64", "k65", "p66", 0, homework);
        Intent intent = shadowOf(tasks).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(expected, intent).setup().get();
        Ui.settle();
        assertEquals("随堂练习一", ((TextView) page.findViewById(R.id.tvTitleName_homework)).getText().toString());
        return page;
    }
}
