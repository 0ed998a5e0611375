package com.evrirex.parentsmeeting.modules.xesmall.activity.teacher;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail.TeacherFragmentsFactory;

import com.evrirex.parentsmeeting.modules.xesmall.config.TeacherConfig;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The teacher detail screen with the extras a course detail teacher row passes: the teacher of extrakey_jsonparam
 * wins over the plain teacherPinyin, and the screen asks the mall's teacher info path for that teacher. Its tab pager
 * (TeacherDetailFragmentAdapter): after the introduction, the evaluation, dynamic and course tabs each ask their own
 * path for the teacher when shown, the evaluation tab also when it is the first page.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TeacherDetailActivityTest {

    @Test
    public void asksForTheTeacherOfTheJsonParam() throws Exception {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailActivity.class);
        intent.putExtra("teacherPinyin", "plainpinyin");
        intent.putExtra("extrakey_jsonparam", "{\"teacher_pinyin\":\"wangjson\"}");
        ActivityController<TeacherDetailActivity> screen =
                Robolectric.buildActivity(TeacherDetailActivity.class, intent).setup();
        assertTrue(Ui.waitFor(() -> posted(TeacherConfig.TEACHERINFO_URL).contains("wangjson")));
        assertTrue(!posted(TeacherConfig.TEACHERINFO_URL).contains("plainpinyin"));
        screen.pause().stop().destroy();
    }

    @Test
    public void introductionShowsTheTeacherAgainWhenTheScreenIsRecreated() throws Exception {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailActivity.class);
        intent.putExtra("teacherPinyin", "wangxiao");
        ActivityController<TeacherDetailActivity> screen =
                Robolectric.buildActivity(TeacherDetailActivity.class, intent).setup();
        assertTrue(Ui.waitFor(() -> Ui.text(screen.get().findViewById(R.id.mall_teacher_detail_vp), "教学风格") != null));
        // a rotation: the pager takes back its restored introduction page, which shows the teacher's introduction again
        screen.recreate();
        assertTrue(Ui.waitFor(() -> Ui.text(screen.get().findViewById(R.id.mall_teacher_detail_vp), "教学风格") != null));
        screen.pause().stop().destroy();
    }

    @Test
    public void eachTabAsksItsOwnPathForTheTeacher() throws Exception {
        Ui.useHandedOverApplication();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pages = new ViewPager(screen);
        pages.setId(View.generateViewId());
        screen.setContentView(pages);
        List<TeacherDetailTabEntity> tabs = new ArrayList<>();
        for (int type : new int[]{TeacherFragmentsFactory.FRAGMENT_INTRODUCE, TeacherFragmentsFactory.FRAGMENT_EVALUATION, TeacherFragmentsFactory.FRAGMENT_DYNAMIC,
                TeacherFragmentsFactory.FRAGMENT_COURSE}) {
            TeacherDetailTabEntity tab = new TeacherDetailTabEntity();
            tab.setType(type);
            tabs.add(tab);
        }
        pages.setAdapter(new TeacherDetailFragmentAdapter(screen.getSupportFragmentManager(), tabs, null,
                new TeacherInfoEntity("t4711", 1)));
        shadowOf(Looper.getMainLooper()).idle();
        pages.setCurrentItem(1);
        assertTrue(Ui.waitFor(() -> posted(TeacherConfig.TEACHER_DEAIL_EVALUATE_URL).contains("t4711")));
        pages.setCurrentItem(2);
        assertTrue(Ui.waitFor(() -> posted(TeacherConfig.TEACHER_DUNAMIC).contains("t4711")));
        pages.setCurrentItem(3);
        assertTrue(Ui.waitFor(() -> posted(TeacherConfig.TEACHER_COURSE).contains("t4711")));
    }

    @Test
    public void evaluationAsFirstTabAsksForTheTeacher() throws Exception {
        Ui.useHandedOverApplication();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pages = new ViewPager(screen);
        pages.setId(View.generateViewId());
        screen.setContentView(pages);
        List<TeacherDetailTabEntity> tabs = new ArrayList<>();
        for (int type : new int[]{TeacherFragmentsFactory.FRAGMENT_EVALUATION, TeacherFragmentsFactory.FRAGMENT_INTRODUCE}) {
            TeacherDetailTabEntity tab = new TeacherDetailTabEntity();
            tab.setType(type);
            tabs.add(tab);
        }
        // the pager tells the first page it is shown before the page is attached
        pages.setAdapter(new TeacherDetailFragmentAdapter(screen.getSupportFragmentManager(), tabs, null,
                new TeacherInfoEntity("t4712", 1)));
        assertTrue(Ui.waitFor(() -> posted(TeacherConfig.TEACHER_DEAIL_EVALUATE_URL).contains("t4712")));
    }

    @Test
    public void dynamicAsFirstTabAsksForTheTeacher() throws Exception {
        assertTrue(firstTabAsks(TeacherFragmentsFactory.FRAGMENT_DYNAMIC, TeacherConfig.TEACHER_DUNAMIC, "t4713"));
    }

    @Test
    public void courseAsFirstTabAsksForTheTeacher() throws Exception {
        assertTrue(firstTabAsks(TeacherFragmentsFactory.FRAGMENT_COURSE, TeacherConfig.TEACHER_COURSE, "t4714"));
    }

    private static boolean firstTabAsks(int type, String url, String teacherId) throws Exception {
        Ui.useHandedOverApplication();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pages = new ViewPager(screen);
        pages.setId(View.generateViewId());
        screen.setContentView(pages);
        List<TeacherDetailTabEntity> tabs = new ArrayList<>();
        for (int t : new int[]{type, TeacherFragmentsFactory.FRAGMENT_INTRODUCE}) {
            TeacherDetailTabEntity tab = new TeacherDetailTabEntity();
            tab.setType(t);
            tabs.add(tab);
        }
        pages.setAdapter(new TeacherDetailFragmentAdapter(screen.getSupportFragmentManager(), tabs, null,
                new TeacherInfoEntity(teacherId, 1)));
        return Ui.waitFor(() -> posted(url).contains(teacherId));
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
