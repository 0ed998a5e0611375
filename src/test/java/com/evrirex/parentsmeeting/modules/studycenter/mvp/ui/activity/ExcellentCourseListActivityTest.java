package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiEndPoint;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The English excellent-course list opened through openExcellentListActivity: it asks the server for the units of
 * the student course it was given.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ExcellentCourseListActivityTest {

    @Test
    public void asksForTheUnitsOfTheGivenStudentCourse() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExcellentCourseListActivity.openExcellentListActivity(host, "stu8123", "course77", "英语精品课");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ExcellentCourseListActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(ExcellentCourseListActivity.class, intent).setup();
        assertTrue(Ui.waitFor(() -> posted(ApiEndPoint.ENDPOINT_STUDY_CENTER_EXCELLENT_EG_LIST)
                .contains("\"stuCouId\":\"stu8123\"")));
    }

    @Test
    public void showsTheMenuRedPointToAUserWhoNeverOpenedTheStudyResources() throws Exception {
        Ui.useHandedOverApplication();
        ShareDataManager.getInstance().put("sp_has_click_study_res", false, 1);
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        ExcellentCourseListActivity.openExcellentListActivity(host.get(), "stu8123", "course77", "英语精品课");
        ActivityController<ExcellentCourseListActivity> list = Robolectric.buildActivity(ExcellentCourseListActivity.class,
                shadowOf(host.get()).getNextStartedActivity()).setup();
        try {
            assertEquals(View.VISIBLE, list.get().findViewById(R.id.iv_activity_detail_menu_redpoint).getVisibility());
        } finally {
            list.pause().stop().destroy();
            host.pause().stop().destroy();
        }
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
