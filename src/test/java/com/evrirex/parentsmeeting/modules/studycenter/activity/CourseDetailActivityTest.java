package com.evrirex.parentsmeeting.modules.studycenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CourseItem;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * A live course's row of the course list opens the course detail through its route (/studycenterCourseDetail/xrsmodule)
 * with its course ids; the detail shows the course's name and its lectures from the stand-in's plan list. Its menu's
 * 换场次 opens the change of lecture, which lists the lectures the stand-in offers.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseDetailActivityTest {

    @Test
    public void theCourseRowOpensTheDetailWithItsLectures() throws Exception {
        Ui.useHandedOverApplication();
        // the router starts a screen from the application it was first handed: this test's
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        new CourseItem(list).openCourseDetailActivity("701", "c701", null, "一年级数学寒假班", null, 3);
        assertTrue(Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        View page = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "第2讲 数一数") != null));
        assertTrue(Ui.text(page, "一年级数学寒假班").isShown());
    }

    @Test
    public void theMenusChangeOfLectureListsTheLectures() throws Exception {
        Ui.useHandedOverApplication();
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        intent.putExtra("stuCouId", "701");
        intent.putExtra("courseId", "c701");
        intent.putExtra("title", "一年级数学寒假班");
        intent.putExtra("courseType", 3);
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "第2讲 数一数") != null));
        page.findViewById(R.id.rl_activity_detail_menu_group).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Ui.click(menu, "换场次");
        assertTrue(Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent change = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.AdjustCoursePlanActivity> changeScreen =
                com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.AdjustCoursePlanActivity.class;
        assertEquals(changeScreen.getName(), change.getComponent().getClassName());
        View list = Robolectric.buildActivity(changeScreen, change).setup().get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(list, "第2讲 数一数") != null));
        assertTrue(Ui.text(list, "第1讲 自我介绍").isShown());
    }
}
