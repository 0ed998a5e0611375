package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.evrirex.common.download.DownloadHelper;
import com.evrirex.common.permission.PermissionFragmentActivity;
import com.evrirex.common.resources.download.AppInterceptor;
import com.evrirex.common.resources.download.DownloadService;
import com.evrirex.common.resources.download.ResourceValues;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.modules.downLoad.activity.DownLoadLivePlayBackActivity;
import com.evrirex.parentsmeeting.modules.exercise.activity.ActivityExerciseHome;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoLoadActivity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.BigLiveVideoActivity;
import com.evrirex.parentsmeeting.modules.studycenter.widget.HeaderBehavior;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A signed-in user's lecture from the start: the study tab's course opens its plan list, a lecture its plan detail
 * with the stand-in server's tasks (the class, the exercise, the report); the exercise task opens the exercise module's
 * home on the lecture's course, the class task the livevideo module's loading screen, which enters the lecture's room
 * with the room's info the stand-in server answers, once the live modules' resources are downloaded. The study tab's
 * recorded courses (录播课) open their lessons, and a lesson its plan detail.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PlanDetailTasksTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** the room info the loading screen kept */
    private String roomKey;
    /** the module resources' download service that the room's start binds */
    private ServiceController<DownloadService> resources;
    /** the course resources' download service that the course's download binds */
    private ServiceController<com.evrirex.common.download.DownloadService> courses;

    @Before
    public void start() throws InterruptedException {
        Ui.useHandedOverApplication();
        // the launcher's consent starts the app's start-up tasks, which the home's pages need
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        LaunchActivity launch = open(Robolectric.buildActivity(LaunchActivity.class));
        launch.findViewById(R.id.rl_splash_privacy_verify).performClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_splash_seconde_privacy_verify).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null));
        ShadowDialog.getLatestDialog().dismiss();
    }

    @After
    public void end() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        if (roomKey != null) {
            LiveVideoLoadActivity.getInfos.remove(roomKey);
        }
        if (resources != null) {
            // as a new process: no binding to the ended service, no file lists of this test's download
            resources.destroy();
            ReflectionHelpers.setStaticField(AppInterceptor.class, "instance", null);
            ReflectionHelpers.setStaticField(ResourceValues.class, "details", null);
        }
        if (courses != null) {
            courses.destroy();
            ReflectionHelpers.setStaticField(DownloadHelper.class, "instance", null);
        }
        // the app's stores are static: later tests start signed out
        SignIn.out();
    }

    @Test
    public void aLecturesExerciseTaskOpensTheExercise() throws Exception {
        View page = planDetail();
        assertEquals("第1讲 自我介绍", Ui.text(page, "第1讲").getText().toString());
        assertNotNull(Ui.text(page, "王晓"));
        assertNotNull(Ui.text(page, "进入教室"));
        assertNotNull(Ui.text(page, "学习报告"));

        Ui.click(page, "口算练习");
        // the exercise module asks for the camera and the storage, and the user allows them all at once
        PermissionFragmentActivity ask = open(Robolectric.buildActivity(PermissionFragmentActivity.class,
                started(PermissionFragmentActivity.class.getName())));
        Intent request = started(PackageManager.ACTION_REQUEST_PERMISSIONS);
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        shadowOf(ask).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
        Intent exercise = started(ActivityExerciseHome.class);
        assertEquals("701", exercise.getStringExtra("stuCourseId"));
        assertEquals("c701", exercise.getStringExtra("courseId"));
        // once, though each permission is reported granted
        Ui.settle();
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            assertFalse(next.toString(), next.getComponent() != null
                    && ActivityExerciseHome.class.getName().equals(next.getComponent().getClassName()));
        }
        ActivityExerciseHome exerciseHome = open(Robolectric.buildActivity(ActivityExerciseHome.class, exercise));
        assertFalse(exerciseHome.isFinishing());
    }

    @Test
    public void aLecturesClassTaskEntersItsRoom() throws Exception {
        View page = planDetail();
        // the module resources' download service, bound as on a device (Ui's one binder stands for another service's),
        // by a new interceptor (the singleton of an earlier test keeps that test's binding)
        Application app = RuntimeEnvironment.getApplication();
        resources = Robolectric.buildService(DownloadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownloadService.class),
                new ComponentName(app, DownloadService.class), resources.get().onBind(null));
        ReflectionHelpers.setStaticField(AppInterceptor.class, "instance", null);
        Ui.click(page, "进入教室");
        // the livevideo module's loading screen enters the lecture's plan
        Intent load = started(LiveVideoLoadActivity.class);
        assertEquals("7011", load.getStringExtra("vSectionID"));
        assertEquals("701", load.getStringExtra("vStuCourseID"));
        open(Robolectric.buildActivity(LiveVideoLoadActivity.class, load));
        roomKey = load.getIntExtra("type", 0) + "-" + LiveAppUserInfo.getInstance().getStuId() + "-7011";
        // the room's start waits for the live modules' resources (AppInterceptor), which the download unpacks
        Intent room = started(BigLiveVideoActivity.class);
        for (String name : new String[]{"livevideo", "groupclass", "livebusiness"}) {
            assertTrue(name, ResourceValues.resourceReady(name));
        }
        assertEquals("7011", room.getStringExtra("vSectionID"));
        // the room's info, as the stand-in server answered the enter request
        LiveGetInfo info = LiveVideoLoadActivity.getInfos.get(roomKey);
        assertEquals("第1讲 自我介绍", info.getName());
        assertEquals("stream_7011", info.getMainTeacherVideoSD());
    }

    @Test
    public void aRecordedCourseOpensItsLessonsAndALesson() throws Exception {
        HomeV2Activity home = studyTab();
        Ui.click(shown(home).getView(), "录播课");
        assertTrue(Ui.waitFor(() -> Ui.text(shown(home).getView(), "一年级数学思维录播课") != null));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(shown(home).getView(), "一年级数学思维录播课");

        PlanActivityV2 lessons = open(Robolectric.buildActivity(PlanActivityV2.class, started(PlanActivityV2.class)));
        // the second lesson's row stands below the course's header: the list scrolls to it
        assertTrue(Ui.waitFor(() -> Ui.scrollTo(lessons.findViewById(R.id.rv_plan), "第2讲 找规律") != null));
        Ui.click(lessons.findViewById(R.id.rv_plan), "第2讲 找规律");
        PlanDetailActivityV2 lesson = open(Robolectric.buildActivity(PlanDetailActivityV2.class, started(PlanDetailActivityV2.class)));
        assertTrue(Ui.waitFor(() -> Ui.text(lesson.getWindow().getDecorView(), "去学习") != null));
        assertEquals("第2讲 找规律", Ui.text(lesson.getWindow().getDecorView(), "第2讲").getText().toString());
        // the recorded class's row shows no time (its code fills none), and the page no guide (the plan names none)
        assertEquals("", ((TextView) lesson.findViewById(R.id.tv_course_time)).getText().toString());
        assertFalse(lesson.findViewById(R.id.iv_card_new_guide_study).isShown()
                || lesson.findViewById(R.id.tv_card_happy_explore_guide_study1_skip).isShown());
    }

    @Test
    public void aCoursesDownloadPageOpensTheDownloadedCourses() throws Exception {
        PlanActivityV2 plans = plans();
        // the device's mobile network named by its type, as a device's is (the downloader asks it whether it is Wi-Fi)
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setField(((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo(), "mTypeName", "MOBILE");
        // the course resources' download service, bound as on a device, by a new client (see the room's test)
        courses = Robolectric.buildService(com.evrirex.common.download.DownloadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, com.evrirex.common.download.DownloadService.class),
                new ComponentName(app, com.evrirex.common.download.DownloadService.class), courses.get().onBind(null));
        ReflectionHelpers.setStaticField(DownloadHelper.class, "instance", null);
        plans.findViewById(R.id.rl_group).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null
                && Ui.text(shadowOf(app).getLatestPopupWindow().getContentView(), "下载") != null));
        Ui.click(shadowOf(app).getLatestPopupWindow().getContentView(), "下载");
        // the download page opens once the live business resources are in
        DownLoadLivePlayBackActivity download = open(Robolectric.buildActivity(DownLoadLivePlayBackActivity.class,
                started(DownLoadLivePlayBackActivity.class)));
        // the router starts a screen from the application it was first handed: this test's
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        download.findViewById(R.id.tv_layout_bottom_delete).performClick();
        LocalCourseActivity local = open(Robolectric.buildActivity(LocalCourseActivity.class, started(LocalCourseActivity.class)));
        // the local course fragment shows its empty view once it has looked for downloaded courses
        assertTrue(Ui.waitFor(() -> local.findViewById(R.id.rl_download_manager_nodata) != null
                && local.findViewById(R.id.rl_download_manager_nodata).isShown()));
        assertNotNull(Ui.text(local.findViewById(R.id.rl_download_manager_nodata), "暂无下载课程"));
    }

    /** From the start, signed in: the study tab with its first tab's courses. */
    private HomeV2Activity studyTab() throws Exception {
        SignIn.as("13800000001", "1234");
        HomeV2Activity home = open(Robolectric.buildActivity(HomeV2Activity.class));
        assertTrue(Ui.waitFor(() -> !home.findViewById(R.id.data_load_view).isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Ui.click(home.findViewById(R.id.ll_home_bottom), "学习");
        assertTrue(Ui.waitFor(() -> shown(home) != null && Ui.text(shown(home).getView(), "一年级数学寒假班") != null));
        return home;
    }

    /** From the start, signed in: the study tab's course and its plan list. */
    private PlanActivityV2 plans() throws Exception {
        HomeV2Activity home = studyTab();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(shown(home).getView(), "一年级数学寒假班");

        PlanActivityV2 plans = open(Robolectric.buildActivity(PlanActivityV2.class, started(PlanActivityV2.class)));
        assertTrue(Ui.waitFor(() -> Ui.text(plans.getWindow().getDecorView(), "第1讲 自我介绍") != null));
        return plans;
    }

    /** From the start, signed in: the study tab's course, its plan list and the plan detail of 第1讲 自我介绍. */
    private View planDetail() throws Exception {
        PlanActivityV2 plans = plans();
        // the list's header collapses with the list: its app bar's behaviour in the page's coordinator
        View appBar = plans.findViewById(R.id.rbl);
        assertTrue(((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior() instanceof HeaderBehavior);
        Ui.click(plans.getWindow().getDecorView(), "第1讲 自我介绍");

        PlanDetailActivityV2 plan = open(Robolectric.buildActivity(PlanDetailActivityV2.class, started(PlanDetailActivityV2.class)));
        View page = plan.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "口算练习") != null));
        return page;
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    private static Fragment shown(HomeV2Activity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /** The next screen the app started of the given class (the router and the dispatchers start it from a pool). */
    private static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        return started(screen.getName());
    }

    /** The next activity the app started of the given class name, or with the given action. */
    private static Intent started(String screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        assertTrue(screen, Ui.waitFor(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.equals(next.getComponent().getClassName())
                        || screen.equals(next.getAction())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
