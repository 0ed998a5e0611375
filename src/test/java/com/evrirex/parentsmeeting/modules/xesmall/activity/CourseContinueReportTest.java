package com.evrirex.parentsmeeting.modules.xesmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.AppEvent;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ContinueReportInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.widget.ContinueReportView;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The continue-report screens as their callers open them: the list by its action (the study centre's
 * ContinueReportView), the detail by openActivity (a list row with a union course); each asks the mall for its data,
 * and the list asks again when the study centre reports a changed course plan.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseContinueReportTest {

    @Test
    public void theListOpensByItsActionAndAsksForTheCourses() throws Exception {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(AppConfig.APPLICATION_ID + ".CourseContinueReportActivity");
        intent.putExtra("courseId", "");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(target);
        assertEquals(CourseContinueReportActivity.class.getName(), target.activityInfo.name);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        ActivityController<CourseContinueReportActivity> screen =
                Robolectric.buildActivity(CourseContinueReportActivity.class, intent).setup();
        assertTrue(Ui.waitFor(() -> posted(XesMallConfig.URL_GET_CONTINUE_REPORT_LIST).contains("courseId")));
        screen.pause().stop().destroy();
    }

    @Test
    public void aChangedCoursePlanReloadsTheList() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseContinueReportActivity.openActivity(host, "g5150");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<CourseContinueReportActivity> screen =
                Robolectric.buildActivity(CourseContinueReportActivity.class, intent).setup();
        assertTrue(Ui.waitFor(() -> asks("g5150") == 1));
        // as the study centre posts it after a course change
        EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent("", ""));
        assertTrue(Ui.waitFor(() -> asks("g5150") == 2));
        screen.pause().stop().destroy();
    }

    @Test
    public void theDetailAsksForTheClassAndCourseItWasGiven() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseContinueReportDetailActivity.openActivity(host, "k8801", "c8802");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseContinueReportDetailActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(CourseContinueReportDetailActivity.class, intent).setup().get();
        assertTrue(Ui.waitFor(() -> {
            String sent = posted(XesMallConfig.URL_GET_CONTINUE_REPORT_DETAIL);
            return sent.contains("k8801") && sent.contains("c8802");
        }));
    }

    @Test
    public void theStudyCentresReminderShowsTheTimeLeft() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContinueReportView reminder = new ContinueReportView(host);
        ContinueReportInfoEntity remind = new ContinueReportInfoEntity();
        remind.title = "一年级数学春季班";
        remind.timeStr = "续报还剩2天";
        reminder.fillData(remind);
        TextView time = reminder.findViewById(com.evrirex.parentsmeeting.modules.studycenter.R.id.tv_continue_report_remind_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals("续报还剩2天", time.getText().toString());
    }

    private static int asks(String courseId) {
        String sent = posted(XesMallConfig.URL_GET_CONTINUE_REPORT_LIST);
        return sent.split("\"courseId\":\"" + courseId + "\"", -1).length - 1;
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
