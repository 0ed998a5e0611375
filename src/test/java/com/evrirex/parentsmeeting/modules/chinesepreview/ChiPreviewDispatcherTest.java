package com.evrirex.parentsmeeting.modules.chinesepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xespermission.PermissionFragmentActivity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorPreload;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity.ChiPreviewMainActivity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity.JuniorMainActivity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity.JuniorPracticeActivity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity.JuniorReportActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Chinese preview module's entry as the study centre dispatches a class's preview: without the microphone it
 * says so and only asks for it; junior templates open the steps page (or the report once done), others the main
 * preview. The steps page lists each step of the answer once, and opens the report when the first answer shows
 * every step done.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ChiPreviewDispatcherTest {

    @Test
    public void withoutTheMicrophoneItSaysSoAndOnlyAsksForIt() throws Exception {
        Ui.useHandedOverApplication();
        ReflectionHelpers.setStaticField(XesToastUtils.class, "lastShowToastTime", 0L);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ChiPreviewDispatcher().dispatch(host, params("template=2", "1"), 0);
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), "请检查录音权限") != null));
        // only the system's permission request opens, no preview screen
        assertEquals(PermissionFragmentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void templatesAndStatusPickTheScreen() {
        assertEquals(JuniorMainActivity.class.getName(), dispatched("template=2", "1").getComponent().getClassName());
        assertEquals(JuniorReportActivity.class.getName(), dispatched("template=3", "3").getComponent().getClassName());
        assertEquals(ChiPreviewMainActivity.class.getName(), dispatched("template=1", "1").getComponent().getClassName());
    }

    @Test
    public void stepsPageListsEachStepOnceAndDoneStepsOpenTheReport() {
        JuniorMainActivity steps = Robolectric.buildActivity(JuniorMainActivity.class, dispatched("template=2", "1")).setup().get();
        steps.onPreparationSuccess(preload("15", "1"));
        // a refresh (every resume asks again) rebuilds the rows
        steps.onPreparationSuccess(preload("15", "1"));
        assertEquals(2, ((ViewGroup) steps.findViewById(R.id.ll_junior_task)).getChildCount());
        assertFalse(steps.isFinishing());

        JuniorMainActivity done = Robolectric.buildActivity(JuniorMainActivity.class, dispatched("template=2", "1")).setup().get();
        done.onPreparationSuccess(preload("15", "15"));
        assertTrue(done.isFinishing());
    }

    @Test
    public void restudyBeforeThePreparationArrivesStaysOnTheReport() {
        ActivityController<JuniorReportActivity> controller =
                Robolectric.buildActivity(JuniorReportActivity.class, dispatched("template=3", "3")).setup();
        JuniorReportActivity report = controller.get();
        // the report's requests get no answer here, so the preparation the restudy starts from never arrives
        report.findViewById(R.id.tv_re_study).performClick();
        assertNull(shadowOf(report).getNextStartedActivity());
        assertFalse(report.isFinishing());
        controller.destroy();
    }

    @Test
    public void answerCardOfAPracticeWithoutItsQuestionsOpensTheSheet() throws Exception {
        Intent intent = dispatched("template=2", "1");
        intent.setClass(RuntimeEnvironment.getApplication(), JuniorPracticeActivity.class);
        ActivityController<JuniorPracticeActivity> controller =
                Robolectric.buildActivity(JuniorPracticeActivity.class, intent).setup();
        controller.get().findViewById(R.id.ll_answer_card).performClick();
        // the sheet's dialog shows a moment after the tap
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertNotNull(Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交并继续"));
        ShadowDialog.getLatestDialog().dismiss();
        controller.destroy();
    }

    private static Intent dispatched(String template, String status) {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ChiPreviewDispatcher().dispatch(host, params(template, status), 0);
        return shadowOf(host).getNextStartedActivity();
    }

    private static Bundle params(String template, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"url\":\"" + template + "\",\"status\":\"" + status
                + "\",\"courseId\":\"c1\",\"planId\":\"p1\",\"stuCouId\":\"s1\"}");
        return bundle;
    }

    private static JuniorPreload preload(String... buttonTypes) {
        List<JuniorPreload.PreContentBean> list = new ArrayList<>();
        for (int i = 0; i < buttonTypes.length; i++) {
            JuniorPreload.PreContentBean step = new JuniorPreload.PreContentBean();
            step.setType(JuniorPreload.CommonBean.TYPE_PRACTICE);
            step.setTitle("第" + (i + 1) + "步");
            step.setButtonType(buttonTypes[i]);
            list.add(step);
        }
        JuniorPreload preload = new JuniorPreload();
        preload.setPreContentList(list);
        return preload;
    }
}
