package com.evrirex.parentsmeeting.modules.studycenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * All courses as the course list's footer opens it: it starts on the student's own courses; the local tab swaps in
 * the downloaded courses and hides the grade choice, and the own-courses tab brings its list back.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AllCourseListActivityTest {

    @Test
    public void theLocalTabSwapsMyCoursesForTheDownloadedOnes() throws Exception {
        Ui.useHandedOverApplication();
        AllCourseListActivity page = Robolectric.buildActivity(AllCourseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllCourseListActivity.class)).setup().get();
        Ui.settle();
        ViewGroup content = page.findViewById(R.id.fl_sc_course_content);
        assertNotNull(content.findViewById(R.id.pstab_sc_course_list_indicator));

        page.findViewById(R.id.tv_sc_course_local).performClick();
        Ui.settle();
        assertNull(content.findViewById(R.id.pstab_sc_course_list_indicator));
        assertTrue(content.getChildCount() > 0);
        assertEquals(View.GONE, page.findViewById(R.id.rl_sc_course_grade_select_group).getVisibility());

        page.findViewById(R.id.tv_sc_course_my).performClick();
        Ui.settle();
        assertNotNull(content.findViewById(R.id.pstab_sc_course_list_indicator));
    }

    @Test
    public void madeAgainTheScreenKeepsOnePageOfItsTab() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<AllCourseListActivity> page = Robolectric.buildActivity(AllCourseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllCourseListActivity.class)).setup();
        Ui.settle();

        page.recreate();
        Ui.settle();
        ViewGroup content = page.get().findViewById(R.id.fl_sc_course_content);
        assertEquals(1, content.getChildCount());
        assertNotNull(content.findViewById(R.id.pstab_sc_course_list_indicator));

        page.get().findViewById(R.id.tv_sc_course_local).performClick();
        Ui.settle();
        page.recreate();
        Ui.settle();
        content = page.get().findViewById(R.id.fl_sc_course_content);
        assertEquals(1, content.getChildCount());
        assertNull(content.findViewById(R.id.pstab_sc_course_list_indicator));
        assertEquals(View.GONE, page.get().findViewById(R.id.rl_sc_course_grade_select_group).getVisibility());
        page.pause().stop().destroy();
    }
}
