package com.evrirex.parentsmeeting.modules.downLoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.activity.DownLoadLivePlayBackActivity;
import com.evrirex.parentsmeeting.modules.downLoad.activity.LocalCourseActivity;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.DownLoadInstance;
import com.evrirex.parentsmeeting.modules.downLoad.business.remote.DownLoadService;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

/**
 * A course's download page, signed in: the lecture whose playback is out (第2讲 数一数) is chosen in the edit mode and
 * downloaded (its playlist and segments from the stand-in server) to 已下载; the downloaded courses list the course, whose
 * tap lists the lecture.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DownLoadLivePlayBackActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ServiceController<DownLoadService> service;

    @Test
    public void aLecturesPlaybackDownloadsAndItsCourseListsIt() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        Application app = RuntimeEnvironment.getApplication();
        // the device's mobile network named by its type, as a device's is
        ReflectionHelpers.setField(((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo(), "mTypeName", "MOBILE");
        // the download module's bind gets its own service's binder (Ui's one binder stands for another service's)
        shadowOf(ShadowInstrumentation.getInstrumentation()).getUnbindableActions().remove(Ui.DOWNLOAD_SERVICE_ACTION);
        Intent bind = new Intent(app, DownLoadService.class).setAction(Ui.DOWNLOAD_SERVICE_ACTION)
                .setPackage(app.getPackageName());
        service = Robolectric.buildService(DownLoadService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, DownLoadService.class),
                service.get().onBind(bind));
        // as the plan list's 下载 opens it
        Activity host = open(Robolectric.buildActivity(Activity.class));
        OtherModuleEnter.intentToDownLoadLivePlayBackActivityLive(host, "一年级数学寒假班", "c701", 1, "701", null, 1803830400L);
        DownLoadLivePlayBackActivity page = open(Robolectric.buildActivity(DownLoadLivePlayBackActivity.class,
                shadowOf(host).getNextStartedActivity()));
        View list = page.findViewById(R.id.lv_download_liveplayback_section_list);
        assertTrue(Ui.waitFor(() -> Ui.text(list, "第2讲 数一数") != null && Ui.text(list, "未发布") != null));

        page.findViewById(R.id.ll_layout_botton_select_all).performClick();
        View key = page.findViewById(R.id.tv_layout_bottom_delete);
        assertNotNull(Ui.text(key, "确定下载（1）"));
        key.performClick();
        assertTrue(Ui.waitFor(() -> Ui.text(list, "已下载") != null));

        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        key.performClick();
        Activity courses = open(Robolectric.buildActivity(
                com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.LocalCourseActivity.class,
                shadowOf(app).getNextStartedActivity()));
        ListView rows = courses.findViewById(R.id.lv_download_manager_course_list);
        assertTrue(Ui.waitFor(() -> Ui.text(rows, "一年级数学寒假班") != null));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Ui.text(rows.getChildAt(i), "一年级数学寒假班") != null) {
                rows.performItemClick(rows.getChildAt(i), rows.getFirstVisiblePosition() + i, 0);
            }
        }
        Intent[] next = new Intent[1];
        assertTrue(Ui.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        LocalCourseActivity lectures = open(Robolectric.buildActivity(LocalCourseActivity.class, next[0]));
        assertTrue(Ui.waitFor(() -> Ui.text(lectures.findViewById(R.id.lv_local_course_list), "数一数") != null));
    }

    @Test
    public void aChapterWithNoLectureIsLeftOut() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        Activity host = open(Robolectric.buildActivity(Activity.class));
        OtherModuleEnter.intentToDownLoadLivePlayBackActivityLive(host, "一年级数学寒假班", "c701", 1, "701", null, 1803830400L);
        DownLoadLivePlayBackActivity page = open(Robolectric.buildActivity(DownLoadLivePlayBackActivity.class,
                shadowOf(host).getNextStartedActivity()));
        ListView list = page.findViewById(R.id.lv_download_liveplayback_section_list);
        assertTrue(Ui.waitFor(() -> Ui.text(list, "第2讲 数一数") != null));
        int rows = list.getAdapter().getCount();

        // the course again, as its load posts it, now with a first chapter that holds no lecture
        List<VideoCourseEntity.ShowVideoCourseList> course = ReflectionHelpers.getField(page, "mLstShowVideo");
        course.get(0).lstVideoChapter.add(0, new VideoChapterEntity());
        EventBus.getDefault().post(new LocalCourseEvent.OnGetDownLoadCourseEvent(course, 0));
        page.findViewById(R.id.ll_layout_botton_select_all).performClick();
        assertTrue(Ui.waitFor(() -> Ui.text(list, "第2讲 数一数") != null));
        assertEquals(rows, list.getAdapter().getCount());
    }

    @Test
    public void theChoiceOutlivesAPauseAndIsCancelledAfterIt() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        Activity host = open(Robolectric.buildActivity(Activity.class));
        OtherModuleEnter.intentToDownLoadLivePlayBackActivityLive(host, "一年级数学寒假班", "c701", 1, "701", null, 1803830400L);
        ActivityController<DownLoadLivePlayBackActivity> controller = Robolectric.buildActivity(DownLoadLivePlayBackActivity.class,
                shadowOf(host).getNextStartedActivity());
        DownLoadLivePlayBackActivity page = open(controller);
        View list = page.findViewById(R.id.lv_download_liveplayback_section_list);
        assertTrue(Ui.waitFor(() -> Ui.text(list, "第2讲 数一数") != null));
        page.findViewById(R.id.ll_layout_botton_select_all).performClick();

        // the screen left and come back to while choosing: 取消全选 still cancels the choice
        controller.pause().resume();
        Ui.settle();
        page.findViewById(R.id.ll_layout_botton_select_all).performClick();
        assertEquals("全选", ((TextView) page.findViewById(R.id.tv_layout_bottom_select_all)).getText().toString());
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    @After
    public void end() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        // the download service ends with its process, before the sign-out (on which it ends its process)
        DownLoadInstance.getInstance().unbindService(true);
        if (service != null) {
            service.unbind().destroy();
        }
        SignIn.out();
    }
}
