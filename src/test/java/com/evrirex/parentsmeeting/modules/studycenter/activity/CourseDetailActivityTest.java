package com.evrirex.parentsmeeting.modules.studycenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
 * with its course ids; the detail shows the course's name and its lectures from the stand-in's plan list.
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
        new CourseItem(list).openCourseDetailActivity("sc701", "c701", null, "一年级数学寒假班", null, 3);
        assertTrue(Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        View page = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "第2讲 数一数") != null));
        assertTrue(Ui.text(page, "一年级数学寒假班").isShown());
    }
}
