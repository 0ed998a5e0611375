package com.evrirex.parentsmeeting.modules.xesmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSelectLiterracySpecialCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.PublicLectureSeriesActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.item.RecommendLectureCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.item.ChairCourseListItem;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The course-select screens as the program opens them: the test home's course button asks the mall entry for the
 * course-select intent by name; the screen takes the grade the mall marks, builds the mall's tabs and shows each tab's
 * courses from the stand-in server (the sync tab's subject courses, the three-lesson tab's list after its filter). A
 * mall scheme for the special course list opens that screen by its route. A series row of the lecture lists opens the
 * lecture series screen under the row's name; a reserved lecture row counts its reservations.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseSelectActivityTest {

    @Test
    public void theCourseButtonOpensCourseSelectWithTheMallsGradeTabsAndCourses() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = (Intent) ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter",
                "getCourseSelectActivityForIntent", new Class[]{Context.class}, new Object[]{host}, Intent.class);
        assertEquals(CourseSelectActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CourseSelectActivity> screen = Robolectric.buildActivity(CourseSelectActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(root, "三年级数学同步课") != null));
        assertEquals("三年级", ((TextView) screen.get().findViewById(R.id.tv_course_select_index_title_left)).getText().toString());
        Ui.click(root, "三节课");
        assertTrue(Ui.waitFor(() -> Ui.text(root, "乘法三节课") != null));
        screen.pause().stop().destroy();
    }

    @Test
    public void theSpecialCourseListRouteOpensItsScreen() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EvriRexRouter.startModule(host, "/mall/specialCourseList/xrsmodule", new Bundle());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(CourseSpecialFilterActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CourseSpecialFilterActivity> screen = Robolectric.buildActivity(CourseSpecialFilterActivity.class, intent).setup();
        assertNotNull(Ui.text(screen.get().getWindow().getDecorView(), "专题课"));
        screen.pause().stop().destroy();
    }

    @Test
    public void aSeriesLectureRowOpensTheSeriesScreenUnderItsName() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendLectureCourseItem item = new RecommendLectureCourseItem(host, null);
        View row = LayoutInflater.from(host).inflate(item.getLayoutResId(), null);
        item.initViews(row);
        item.bindListener();
        PublicLiveCourseEntity lecture = new PublicLiveCourseEntity();
        lecture.setLiveType("2");
        lecture.setCourseId("7301");
        lecture.setCourseName("数学思维系列讲座");
        item.updateViews(lecture, 0, null);
        row.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PublicLectureSeriesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7301", intent.getStringExtra("liveId"));
        ActivityController<PublicLectureSeriesActivity> screen = Robolectric.buildActivity(PublicLectureSeriesActivity.class, intent).setup();
        assertNotNull(Ui.text(screen.get().getWindow().getDecorView(), "数学思维系列讲座"));
        screen.pause().stop().destroy();
    }

    @Test
    public void aReservedLectureRowCountsItsReservations() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendLectureCourseItem item = new RecommendLectureCourseItem(host, null);
        View row = LayoutInflater.from(host).inflate(item.getLayoutResId(), null);
        item.initViews(row);
        PublicLiveCourseEntity lecture = new PublicLiveCourseEntity();
        lecture.setStatus(2);
        lecture.setLiveNum(45);
        lecture.setReservationNum("120");
        item.updateViews(lecture, 0, null);
        assertEquals("120人已预约", ((TextView) row.findViewById(R.id.tv_lecture_course_sub_or_watch_persons)).getText().toString());
    }

    @Test
    public void aReservedChairLectureRowCountsItsReservations() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity host = screen.get();
        ChairCourseListItem item = new ChairCourseListItem(host, 0, "publicfragment");
        View row = LayoutInflater.from(host).inflate(item.getLayoutResId(), null);
        item.initViews(row);
        PublicLiveCourseEntity lecture = new PublicLiveCourseEntity();
        lecture.setStatus(2);
        lecture.setLiveNum(45);
        lecture.setReservationNum("120");
        lecture.setCourseName("数学思维讲座");
        PublicLiveCourseTwoEntity group = new PublicLiveCourseTwoEntity();
        group.getPublicLiveCourseEntities().add(lecture);
        item.updateViews(group, 0, null);
        assertEquals("120人已预约", ((TextView) row.findViewById(R.id.tv_mall_chair_student_count)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void aRecycledLiteracyCourseRowShowsNoTeacherOfTheCourseBefore() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        CourseDetailEntity taught = new CourseDetailEntity();
        taught.setCourseName("识字特训班");
        taught.setHasTutorTeacher(true);
        taught.getLstMainTeacher().add(new CourseMallTeacherEntity(null, "王老师", "主讲"));
        taught.getLstCoachTeacher().add(new CourseMallTeacherEntity(null, "李老师", "辅导"));
        CourseDetailEntity untaught = new CourseDetailEntity();
        untaught.setCourseName("阅读特训班");
        untaught.setHasTutorTeacher(true);
        // the literacy tab's list adapter, as CourseSelectLiteracyPager builds it for these courses
        CommonAdapter<CourseDetailEntity> courses = new CommonAdapter<CourseDetailEntity>(Arrays.asList(taught, untaught)) {
            @Override
            public AdapterItemInterface<CourseDetailEntity> getItemView(Object type) {
                return new CourseSelectLiterracySpecialCourseItem(host.get(), null, 3);
            }
        };
        FrameLayout list = new FrameLayout(host.get());
        View row = courses.getView(0, null, list);
        assertNotNull(Ui.text(row, "王老师"));
        assertNotNull(Ui.text(row, "李老师"));
        // the row scrolls away and the list hands it back for the next course
        courses.getView(1, row, list);
        assertNotNull(Ui.text(row, "阅读特训班"));
        assertNull(Ui.text(row, "王老师"));
        assertNull(Ui.text(row, "李老师"));
        host.pause().stop().destroy();
    }
}
