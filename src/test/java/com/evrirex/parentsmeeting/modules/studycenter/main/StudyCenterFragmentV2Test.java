package com.evrirex.parentsmeeting.modules.studycenter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.login.LogOutBroadcast;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.MyClassScheduleActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanDetailActivityV2;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.UnfinishedTaskActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home's study tab as the home makes it for a tourist (the old study centre, tag "222", the class the home's
 * navigation falls back on): it asks to log in before it shows courses (the tip laid out on the page), and its course
 * table entry opens the class schedule. For a signed-in user it shows the server's course tabs and the courses of the
 * first tab, laid out under the tabs, and its unfinished-task key opens the user's unfinished tasks.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StudyCenterFragmentV2Test {

    @After
    public void signOut() {
        // the app's stores are static: later tests start signed out
        TalAccApiFactory.getTalAccSession().logout(LogOutBroadcast.TYPE_USER_EXIT);
        AppBll.getInstance().logOutUser();
    }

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

    @Test
    public void signedInUsersStudyTabShowsTheCoursesOfItsFirstTab() throws Exception {
        Ui.useHandedOverApplication();
        // the tab is made once the sign-in has reached the app (SignIn waits for its login event), as a user's can
        SignIn.as("13800000001", "1234");

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = home.getSupportFragmentManager().getFragmentFactory()
                .instantiate(home.getClassLoader(), "com.evrirex.parentsmeeting.modules.studycenter.main.StudyCenterFragmentV2");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "222").commitNow();
        View page = tab.getView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "录播课") != null));
        assertTrue(Ui.waitFor(() -> Ui.text(page, "王晓老师") != null));
        // the course row is laid out below the tab row, inside the page
        TextView teacher = Ui.text(page, "王晓老师");
        TextView tabTitle = Ui.text(page, "直播课");
        assertTrue(Ui.waitFor(() -> teacher.getHeight() > 0));
        int[] at = new int[2];
        teacher.getLocationInWindow(at);
        int[] tabAt = new int[2];
        tabTitle.getLocationInWindow(tabAt);
        assertTrue(at[1] > tabAt[1]);
        assertTrue(at[1] + teacher.getHeight() <= page.getRootView().getHeight());
    }

    @Test
    public void aSubjectChosenNarrowsTheCoursesAndAllSubjectsBringsThemBack() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        Fragment tab = home.getSupportFragmentManager().getFragmentFactory()
                .instantiate(home.getClassLoader(), "com.evrirex.parentsmeeting.modules.studycenter.main.StudyCenterFragmentV2");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "222").commitNow();
        View page = tab.getView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "王晓老师") != null && Ui.text(page, "李红老师") != null));
        // the subject and status keys stand beside one another under the tabs, inside the filter bar
        TextView subject = page.findViewById(R.id.tv_subject_filter);
        TextView status = page.findViewById(R.id.tv_course_status);
        View bar = page.findViewById(R.id.ll_study_filter);
        assertTrue(Ui.waitFor(() -> subject.isShown() && subject.getHeight() > 0));
        int[] key = new int[2];
        subject.getLocationInWindow(key);
        int[] statusAt = new int[2];
        status.getLocationInWindow(statusAt);
        int[] tabAt = new int[2];
        Ui.text(page, "直播课").getLocationInWindow(tabAt);
        int[] barAt = new int[2];
        bar.getLocationInWindow(barAt);
        assertTrue(key[1] >= tabAt[1] + Ui.text(page, "直播课").getHeight());
        assertTrue(key[1] + subject.getHeight() <= barAt[1] + bar.getHeight());
        assertEquals(key[1], statusAt[1]);
        assertTrue(statusAt[0] >= key[0] + subject.getWidth());

        // 数学 asks the list again for that subject alone
        subject.performClick();
        View subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Ui.waitFor(() -> Ui.text(subjects, "数学") != null));
        Ui.click(subjects, "数学");
        assertTrue(Ui.waitFor(() -> Ui.text(page, "王晓老师") != null && Ui.text(page, "李红老师") == null));
        assertEquals("数学", subject.getText().toString());

        // the key stays, and 全部学科 brings both courses back (tapped after a pause: the key ignores a tap within its
        // click delay)
        assertTrue(Ui.waitFor(() -> subject.isShown() && subject.isEnabled()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        subject.performClick();
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Ui.waitFor(() -> Ui.text(again, "全部学科") != null));
        Ui.click(again, "全部学科");
        assertTrue(Ui.waitFor(() -> Ui.text(page, "王晓老师") != null && Ui.text(page, "李红老师") != null));
        assertEquals("全部学科", subject.getText().toString());
    }

    @Test
    public void unfinishedTasksKeyOpensTheUsersTasksAndATaskItsLesson() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = home.getSupportFragmentManager().getFragmentFactory()
                .instantiate(home.getClassLoader(), "com.evrirex.parentsmeeting.modules.studycenter.main.StudyCenterFragmentV2");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "222").commitNow();
        View key = tab.getView().findViewById(R.id.rl_unfinished_task);
        assertTrue(Ui.waitFor(() -> key.getWidth() > 0 && key.getHeight() > 0));
        Application app = RuntimeEnvironment.getApplication();
        // the router starts a screen from the application it was first handed: this test's
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        shadowOf(app).clearNextStartedActivities();
        key.performClick();
        Intent opened = started(UnfinishedTaskActivity.class);

        UnfinishedTaskActivity tasks = Robolectric.buildActivity(UnfinishedTaskActivity.class, opened).setup().visible().get();
        View page = tasks.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "第1讲 自我介绍") != null && Ui.text(page, "口算练习") != null));
        // the row's lesson opens the lesson's plan detail
        Ui.click(page, "第1讲 自我介绍");
        assertEquals("7011", started(PlanDetailActivityV2.class).getStringExtra("planId"));
    }

    /** The next screen of that class started, once the router has started it. */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] next = {null};
        assertTrue(Ui.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && screen.getName().equals(next[0].getComponent().getClassName())));
        return next[0];
    }
}
