package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.event.AppEvent;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiEndPoint;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyScheduleCourseResponse;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The class schedule as the study tab opens it (no extras): it shows this month and asks the server for the days of
 * this month that have classes; the month marks the days of the courses' lessons, and a day tapped lists its lessons.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MyClassScheduleActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void end() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
    }

    @Test
    public void opensOnThisMonthAndAsksForItsClassDays() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyClassScheduleActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MyClassScheduleActivity.class.getName(), intent.getComponent().getClassName());
        MyClassScheduleActivity schedule = Robolectric.buildActivity(MyClassScheduleActivity.class, intent).setup().get();
        CalendarDate today = new CalendarDate();
        assertNotNull(Ui.text(schedule.getWindow().getDecorView(), today.getYear() + "年" + today.getMonth() + "月"));
        assertTrue(Ui.waitFor(() -> posted(ApiEndPoint.ENDPOINT_STUDY_CENTER_SCHEDULE_COURSE_DAY)
                .contains("\"month\":\"" + today.toStringYearMoth() + "\"")));
    }

    @Test
    public void theStudyTabsScheduleMarksTheLessonDaysAndADayListsItsLessons() throws Exception {
        Ui.useHandedOverApplication();
        FragmentActivity home = open(Robolectric.buildActivity(FragmentActivity.class));
        Fragment tab = home.getSupportFragmentManager().getFragmentFactory()
                .instantiate(home.getClassLoader(), "com.evrirex.parentsmeeting.modules.studycenter.main.StudyCenterFragmentV2");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "222").commitNow();
        View key = tab.getView().findViewById(R.id.rl_course_list);
        assertTrue(Ui.waitFor(() -> key.getWidth() > 0 && key.getHeight() > 0));
        key.performClick();
        MyClassScheduleActivity schedule = open(Robolectric.buildActivity(MyClassScheduleActivity.class,
                shadowOf(home).getNextStartedActivity()));
        CalendarDate today = new CalendarDate();
        CalendarDate lessonDay = new CalendarDate(today.getYear(), today.getMonth(), 21);
        assertTrue(Ui.waitFor(() -> Utils.loadMarkData().containsKey(lessonDay.toString())));

        MonthPager pager = schedule.findViewById(R.id.vp_month_pager);
        CalendarViewAdapter months = (CalendarViewAdapter) pager.getAdapter();
        Calendar month = months.getPagers().get(pager.getCurrentItem() % months.getPagers().size());
        assertTrue(Ui.waitFor(() -> month.getHeight() > 0));
        // the month draws each day from its day layout
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        // a tap on the 21st's cell
        int first = Utils.getFirstDayWeekPosition(today.getYear(), today.getMonth(), CalendarViewAdapter.weekArrayType);
        int rows = (first + Utils.getMonthDays(today.getYear(), today.getMonth()) + 6) / 7;
        float x = ((first + 20) % 7 + 0.5f) * month.getWidth() / 7;
        float y = ((first + 20) / 7 + 0.5f) * month.getHeight() / rows;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        View page = schedule.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "第2讲 数一数") != null && Ui.text(page, "第1讲 认识拼音") != null));
        assertNull(Ui.text(page, "自我介绍"));
    }

    @Test
    public void todayOnAScheduleOpenedOnAnotherMonthAsksForThisMonthsClassDays() throws Exception {
        Ui.useHandedOverApplication();
        CalendarDate today = new CalendarDate();
        CalendarDate lastMonth = today.modifyMonth(-1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassScheduleActivity.class)
                .putExtra("date", lastMonth.toString());
        MyClassScheduleActivity schedule = open(Robolectric.buildActivity(MyClassScheduleActivity.class, intent));
        String url = ApiEndPoint.ENDPOINT_STUDY_CENTER_SCHEDULE_COURSE_DAY;
        assertTrue(Ui.waitFor(() -> posted(url).contains("\"month\":\"" + lastMonth.toStringYearMoth() + "\"")));
        int asked = count(posted(url), "\"month\":\"" + today.toStringYearMoth() + "\"");
        schedule.findViewById(R.id.tv_schedule_today).performClick();
        assertTrue(Ui.waitFor(() -> count(posted(url), "\"month\":\"" + today.toStringYearMoth() + "\"") > asked));
    }

    @Test
    public void aDayAnsweredInLayoutBAndThenInTheCommonLayoutListsItsLessons() throws Exception {
        Ui.useHandedOverApplication();
        CalendarDate today = new CalendarDate();
        CalendarDate lessonDay = new CalendarDate(today.getYear(), today.getMonth(), 21);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassScheduleActivity.class)
                .putExtra("date", lessonDay.toString());
        MyClassScheduleActivity schedule = open(Robolectric.buildActivity(MyClassScheduleActivity.class, intent));
        RecyclerView lessons = schedule.findViewById(R.id.rcy_course_list);
        assertTrue(Ui.waitFor(() -> lessons.isShown() && Ui.text(lessons, "第2讲 数一数") != null));
        // the day answered in layout B (planA, no lessons), then refreshed as a lesson's change posts it: the
        // server answers it in the common layout
        StudyScheduleCourseResponse layoutB = new StudyScheduleCourseResponse();
        layoutB.setPlanA(true);
        layoutB.setStudyInfoList(new ArrayList<>());
        schedule.onScheduleCourseSuccess(layoutB);
        assertFalse(lessons.isShown());
        EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent("", ""));
        assertTrue(Ui.waitFor(() -> lessons.isShown() && Ui.text(lessons, "第2讲 数一数") != null));
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1)) {
            n++;
        }
        return n;
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().visible().get();
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
