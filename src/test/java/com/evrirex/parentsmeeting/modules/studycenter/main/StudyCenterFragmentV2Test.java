package com.evrirex.parentsmeeting.modules.studycenter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.MyClassScheduleActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The home's study tab as the home makes it for a tourist (the old study centre, tag "222", the class the home's
 * navigation falls back on): it asks to log in before it shows courses (the tip laid out on the page), and its course
 * table entry opens the class schedule.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StudyCenterFragmentV2Test {

    @Test
    public void touristsStudyTabAsksToLogInAndOpensTheSchedule() throws Exception {
        Ui.useHandedOverApplication();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the class the home's navigation (getFragmentStudy) names for a tourist's study tab where its router gives none
        Fragment tab = home.getSupportFragmentManager().getFragmentFactory()
                .instantiate(home.getClassLoader(), "com.evrirex.parentsmeeting.modules.studycenter.main.StudyCenterFragmentV2");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "222").commitNow();
        View page = tab.getView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "登录后查看课程") != null));
        // laid out on the page, under the views above it
        TextView tip = Ui.text(page, "登录后查看课程");
        assertTrue(Ui.waitFor(() -> tip.getHeight() > 0));
        int[] at = new int[2];
        tip.getLocationInWindow(at);
        assertTrue(at[1] + tip.getHeight() <= page.getRootView().getHeight());

        page.findViewById(R.id.rl_course_list).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyClassScheduleActivity.class.getName(), next.getComponent().getClassName());
    }
}
