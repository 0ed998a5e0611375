/*
 * Shows a month calendar of the user's classes and lists the courses for the selected day. The
 * months are pages of a CalendarViewAdapter inside a MonthPager. For each month it shows, the
 * activity asks the presenter which dates have courses, caches the answer by year-month and marks
 * those dates in the calendar. Picking a day, turning the month or tapping the today button
 * updates currentSelectCalendarDate, the month label and the pager height, and then asks for that
 * day's courses only if the date is in datesMap; otherwise a no-course tip is shown. Course
 * responses fill studyInfoList and choose one of two adapters by the plan flag, while EventBus
 * events reload the selected day's courses either at once or on the next onStart.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.push.event.PushEvent;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.adapter.ScheduleCommonAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityScMyClassScheduleBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.RStudyScheduleBAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyScheduleContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyScheduleCourseResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyScheduleDateResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.StudySchedulePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.DividerItemDecoration2;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.H5ParamsParser;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.StudyScheduleBuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.event.PrepareScheduleRefreshEvent;
import com.evrirex.parentsmeeting.modules.studycenter.widget.CustomDayView;
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager;
import com.evrirex.ui.dataload.DataLoadEntity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyClassScheduleActivity extends MVPBaseActivity<StudyScheduleContract.ViewCallback, StudySchedulePresenter> implements StudyScheduleContract.ViewCallback {

    private static final Logger LOGGER = LoggerFactory.getLogger("month");
    private ActivityScMyClassScheduleBinding scheduleBinding;
    private View vBack;
    private TextView tvSelectedMonth;
    private ImageView ivMonthLeft;
    private ImageView ivMonthRight;
    private MonthPager vpMonthPager;
    private RecyclerView rcyCourseList;
    private View vNoCourse;
    private TextView tvToday;

    // 选中的日期
    private CalendarDate currentSelectCalendarDate;

    /**
     * Replaced when the plan flag changes the style, so its concrete type is checked with
     * instanceof before it is reused.
     */
    private RecyclerView.Adapter scheduleAdapter;
    /**
     * Keeps its identity for the whole activity; each course response clears and refills it before
     * it goes to whichever adapter is current.
     */
    private final List<StudyDetailInfo> studyInfoList = new ArrayList<>();
    /**
     * Every date known to have courses, in any month loaded so far, is a key here, and the value
     * is always "0". It is given to the calendar as mark data and decides whether loadCourseByDate
     * makes a request at all. Nothing removes entries.
     */
    private final HashMap<String, String> datesMap = new HashMap<>();
    /**
     * Keyed by the toStringYearMoth string; loadDateForMonth only checks whether a key is present,
     * so a month is fetched at most once after a successful, non-null answer.
     */
    private final Map<String, List<String>> cachedCourseDatesMap = new HashMap<>();
    private DataLoadEntity dateDataLoadEntity;
    private DataLoadEntity courseDataLoadEntity;
    // 首次拿到日期数据后只刷新一次选中日期
    private boolean isFirstCreated = false;
    private CalendarViewAdapter calendarAdapter;
    private DividerItemDecoration2 dividerItemDecoration;
    private boolean planA = false;
    @H5ParamsParser.ParamKey(key = "testB")
    private String testB;
    private static final String TAG = "month";
    @H5ParamsParser.ParamKey
    private String test;
    /**
     * Holds a refresh request that arrives through EventBus until onStart uses and clears it.
     */
    private PrepareScheduleRefreshEvent prepareScheduleRefreshEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XesBusinessUtils.setSteep(this, true);
        // The layout is bound before super.onCreate so scheduleBinding is set for any view setup
        // reached from there. initEvent dereferences views that initView assigns, so it runs after
        // super.onCreate.
        scheduleBinding = DataBindingUtil.setContentView(this, R.layout.activity_sc_my_class_schedule);
        super.onCreate(savedInstanceState);
        initEvent();
        initData();
    }

    @Override
    protected void initView() {
        // A "date" extra is parsed with CalendarDate(String); a missing or empty extra falls back
        // to the no-argument CalendarDate. start() passes no extras, so it always gets the
        // default.
        String radioDate = getIntent().getStringExtra("date");
        if (TextUtils.isEmpty(radioDate)) {
            currentSelectCalendarDate = new CalendarDate();
        } else {
            currentSelectCalendarDate = new CalendarDate(radioDate);
        }

        vBack = scheduleBinding.ibTitleBarBack;
        tvSelectedMonth = scheduleBinding.tvScheduleMonth;
        ivMonthLeft = scheduleBinding.ivScheduleCalendarLeft;
        ivMonthRight = scheduleBinding.ivScheduleCalendarRight;
        vNoCourse = scheduleBinding.flNoCourseTip;
        tvToday = scheduleBinding.tvScheduleToday;
        rcyCourseList = scheduleBinding.rcyCourseList;
        // The list is turned off for nested scrolling so it does not scroll together with its
        // container.
        rcyCourseList.setNestedScrollingEnabled(false);
        rcyCourseList.setLayoutManager(new WrapperLinearLayoutManager(this));
        vpMonthPager = scheduleBinding.vpMonthPager;
        // The same entity is handed to the presenter in createPresenter, which reads this field.
        // If the presenter were created before initView ran, it would get null.
        courseDataLoadEntity = new DataLoadEntity(R.id.rl_course_container, 1).setShowLoadingTip(true).setShowLoadingBackground(false);

        initMPager();
    }

    private void initMPager() {
        CustomDayView customDayView = new CustomDayView(this, R.layout.view_sc_calendar_custom_day);
        OnSelectDateListener listener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate calendarDate) {
                // Tapping a day selects it, moves the label, redraws the selection mark and asks
                // for that day's courses.
                currentSelectCalendarDate = calendarDate;
                setSelectedDate(currentSelectCalendarDate);
                calendarAdapter.notifyDataChanged(calendarDate);
                loadCourseByDate(calendarDate.toString());
                BuryUtil.click(R.string.click_03_30_001);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示上一个月 ， 1表示下个月
                vpMonthPager.selectOtherMonth(offset);
            }
        };
        calendarAdapter = new CalendarViewAdapter(
                this,
                listener,
                CalendarAttr.CalendayType.MONTH,
                customDayView,
                currentSelectCalendarDate,
                true);
        vpMonthPager.setAdapter(calendarAdapter);
        // Starts on the pager's own current-day page; the month shown there comes from the
        // adapter's seed date, currentSelectCalendarDate.
        vpMonthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        vpMonthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades neighbouring pages as they slide: position 0 gives alpha 1, ±0.5 gives
                // about 0.71, and ±1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });

        vpMonthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 当前被选择的页卡的Position
                List pagers = calendarAdapter.getPagers();
                // The pager position is reduced modulo the number of page views, because the
                // adapter keeps a small list of Calendar views and reuses them across positions.
                if (pagers != null && pagers.get(position % pagers.size()) instanceof Calendar) {
                    Calendar calendar = ((Calendar) pagers.get(position % pagers.size()));
                    CalendarDate calendarDate = calendar.getSeedDate();
                    // A month change always selects the 1st of that month. saveDate stores it in
                    // the adapter before the redraw, and the course list, label, month dates and
                    // pager height all follow from that date.
                    calendarDate.setDay(1);
                    CalendarViewAdapter.saveDate(calendarDate);
                    calendarAdapter.notifyDataSetChanged();
                    if (scheduleAdapter != null) {
                        scheduleAdapter.notifyDataSetChanged();
                    }

                    calendarAdapter.invalidateCurrentCalendar();
                    currentSelectCalendarDate = calendarDate;
                    loadCourseByDate(currentSelectCalendarDate.toString());
                    setSelectedDate(currentSelectCalendarDate);

                    // Month course dates are requested after loadCourseByDate, so on a month not
                    // yet cached the first course lookup finds no marked date.
                    // onScheduleDateSuccess reloads the courses once the dates arrive.
                    loadDateForMonth(currentSelectCalendarDate.toStringYearMoth());
                    setMonthPagerHeight(currentSelectCalendarDate);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 初始化时修改月选择器显示的年月和高度
        setSelectedDate(currentSelectCalendarDate);
        setMonthPagerHeight(currentSelectCalendarDate);
    }

    private void initEvent() {
        EventBusUtil.register(this);

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyClassScheduleActivity.this.finish();
            }
        });

        // The arrows only move the pager by one page; the onPageSelected listener above then does
        // the reload work.
        RxViewUtils.clicks(ivMonthLeft, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                vpMonthPager.setCurrentItem(vpMonthPager.getCurrentItem() - 1);
                BuryUtil.click(R.string.study_click_03_28_002, "", "", "", "", "");
            }
        });

        RxViewUtils.clicks(ivMonthRight, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                vpMonthPager.setCurrentItem(vpMonthPager.getCurrentItem() + 1);
                BuryUtil.click(R.string.study_click_03_28_002, "", "", "", "", "");
            }
        });

        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the selection to the default CalendarDate and runs the same steps as a
                // page change without moving the pager. It also fetches that month's dates if they
                // are not cached yet.
                currentSelectCalendarDate = new CalendarDate();
                calendarAdapter.notifyDataChanged(currentSelectCalendarDate);
                setSelectedDate(currentSelectCalendarDate);
                loadCourseByDate(currentSelectCalendarDate.toString());
                loadDateForMonth(currentSelectCalendarDate.toStringYearMoth());
                setMonthPagerHeight(currentSelectCalendarDate);
                StudyScheduleBuryUtil.clickTodayButton();
            }
        });

        StudyScheduleBuryUtil.showTodayButton();
    }

    private void initData() {
        // Loads the starting month's course dates. Course lists for that month wait until
        // onScheduleDateSuccess has filled datesMap.
        if (currentSelectCalendarDate != null) {
            loadDateForMonth(currentSelectCalendarDate.toStringYearMoth());
        }

        try {
            JSONObject object = new JSONObject();
            object.put("test", "1111");
            object.put("testB", "2222");

            LOGGER.d("test value: " + test);
            LOGGER.d("testB value: " + testB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected StudySchedulePresenter createPresenter() {
        // The presenter's mode comes from the module passed in the intent extras (see
        // isStudyCenterV3).
        StudySchedulePresenter studySchedulePresenter = new StudySchedulePresenter(this.isStudyCenterV3());
        studySchedulePresenter.setCourseDataLoadEntity(courseDataLoadEntity);
        return studySchedulePresenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A refresh requested by PrepareScheduleRefreshEvent runs here once, and clearing the
        // field keeps a later onStart from repeating it.
        if (prepareScheduleRefreshEvent != null) {
            refreshData();
            prepareScheduleRefreshEvent = null;
        }
    }

    @Override
    public void onScheduleDateSuccess(String yearMonth, StudyScheduleDateResponse studyScheduleResponse) {

        // A null date list leaves both caches unchanged, so the month is not cached and is fetched
        // again the next time it is shown.
        if (studyScheduleResponse.getLiveDate().getDate() == null) {
            return;
        }

        // 添加打点的数据
        List<String> datesList = studyScheduleResponse.getLiveDate().getDate();
        cacheResultData(datesList);
        cachedCourseDatesMap.put(yearMonth, datesList);

        // The whole accumulated map is passed each time, so marks from months loaded earlier stay
        // in place.
        calendarAdapter.setMarkData(this.datesMap);

        if (!isFirstCreated) {
            isFirstCreated = true;
            calendarAdapter.notifyDataChanged(currentSelectCalendarDate);
        }

        calendarAdapter.invalidateCurrentCalendar();
        LOGGER.d("CalendarRender vpMonthPager invalidateCurrentCalendar");

        // 当前月的数据处理：获取切换到该月份时默认选中的日期的课表列表
        String currentYearAndMonth = currentSelectCalendarDate.toStringYearMoth();
        // The answer may belong to a month the user has already left; courses are reloaded only
        // when it matches the month of the current selection. The reload is needed because the
        // earlier lookup ran before this month's dates were in datesMap.
        if (!TextUtils.isEmpty(currentYearAndMonth) && currentYearAndMonth.equals(yearMonth)) {
            loadCourseByDate(currentSelectCalendarDate.toString());
        }
    }

    @Override
    public void onScheduleDateFailure(String errorMessage) {

    }

    private void cacheResultData(List<String> datesList) {
        // Only the presence of each date as a key matters; a duplicate date simply overwrites the
        // same entry.
        for (int i = 0; i < datesList.size(); i++) {
            String date = datesList.get(i);
            datesMap.put(date, "0");
        }
    }

    @Override
    public void showLoading(DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            // The loading, success and error states are posted as AppEvent.OnDataLoadingEvent on
            // the default EventBus rather than drawn here; a null entity posts nothing.
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
        }
    }

    @Override
    public void hideLoading(DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
        }
    }

    @Override
    public void showError(String errorMessage, DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataError(errorMessage)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCourseChapterInfoRefreshEvent(AppEvent.OnCourseChapterInfoRefreshEvent event) {
        // Chapter changes made elsewhere reload the courses for the current selection; the month
        // date marks are not requested again.
        refreshData();
    }

    /**
     * 刷新视图
     */
    private void refreshData() {
        //加载课程列表
        if (currentSelectCalendarDate != null) {
            loadCourseByDate(currentSelectCalendarDate.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCourseChapterInfoExamRefreshEvent(AppEvent.OnCourseChapterInfoExamRefreshEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPushReceivedEvent(PushEvent.OnPushReceivedEvent event) throws JSONException {
        String businessType = event.businessType;
        // Only pushes whose businessType equals "4" reload courses; all other pushes are ignored.
        if ("4".equals(businessType)) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrepareScheduleRefresh(PrepareScheduleRefreshEvent event) throws JSONException {
        // The event is stored rather than handled here, so the reload happens on the next onStart.
        prepareScheduleRefreshEvent = event;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent; unregistering stops the MAIN-thread handlers
        // from reaching a destroyed activity.
        EventBusUtil.unregister(this);
    }

    private boolean isStudyCenterV3() {
        // Returns true only when the "EXTRAKEYMODUL" extra parses to a Module whose moduleName
        // equals "curriculumV2". Missing extras or a null parse result give false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String jsonElement = extras.getString("EXTRAKEYMODUL");
            Module module = GSONUtil.fromJson(jsonElement, Module.class);
            if (module == null) {
                return false;
            }
            return Objects.equals("curriculumV2", module.moduleName);
        }
        return false;
    }

    private void loadCourseByDate(String date) {
        // A request is made only for dates marked in datesMap and only once a presenter exists. In
        // any other case no request is sent and the no-course tip is shown instead.
        if (datesMap.containsKey(date) && mPresenter != null) {
            mPresenter.getCoursePlanByDate(date);
            vNoCourse.setVisibility(View.GONE);
        } else {
            // 把无课提示设置在日历下方
            int bottom = vpMonthPager.getBottom();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vNoCourse.getLayoutParams();
            layoutParams.topMargin = bottom;
            vNoCourse.setLayoutParams(layoutParams);

            vNoCourse.setVisibility(View.VISIBLE);
        }

        // The list is always hidden here. Only onScheduleCourseSuccess makes it visible again, so
        // an unmarked date or a failed request leaves it hidden.
        rcyCourseList.setVisibility(View.GONE);
    }

    @Override
    public void onScheduleCourseSuccess(StudyScheduleCourseResponse taskResponse) {
        if (!studyInfoList.isEmpty()) {
            studyInfoList.clear();
        }

        if (taskResponse.getStudyInfoList() != null) {
            studyInfoList.addAll(taskResponse.getStudyInfoList());
        }

        // planA decides the style: true always builds a new RStudyScheduleBAdapter, and false
        // reuses or builds a ScheduleCommonAdapter.
        planA = taskResponse.isPlanA();
        // Style B gets a new adapter on every response. The common adapter is reused while it is
        // the current adapter and then only given new data.
        if (planA) {
            // 把adapter换成支持样式B
            scheduleAdapter = new RStudyScheduleBAdapter(this);
            ((RStudyScheduleBAdapter) scheduleAdapter).setData(studyInfoList);
            rcyCourseList.setAdapter(scheduleAdapter);
        } else if (!(scheduleAdapter instanceof ScheduleCommonAdapter)) {
            scheduleAdapter = new ScheduleCommonAdapter(mContext, studyInfoList);
            rcyCourseList.setAdapter(scheduleAdapter);
        } else {
            ((ScheduleCommonAdapter) scheduleAdapter).updateData(studyInfoList);
        }

        // An empty answer shows the no-course tip and hides the list, and the two visibilities are
        // always opposite.
        vNoCourse.setVisibility(studyInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        rcyCourseList.setVisibility(!studyInfoList.isEmpty() ? View.VISIBLE : View.GONE);

        if (rcyCourseList.getVisibility() == View.VISIBLE) {
            // The show event is recorded only when at least one course is listed.
            BuryUtil.show(R.string.show_03_30_002);
        }
    }

    @Override
    public void onScheduleCourseFailure(String errorMessage) {
        // On failure the list is emptied and the adapter is told, while visibility is left alone;
        // the list is already hidden by loadCourseByDate.
        if (!studyInfoList.isEmpty()) {
            studyInfoList.clear();
        }
        if (scheduleAdapter != null) {
            scheduleAdapter.notifyDataSetChanged();
        }
    }

    private void loadDateForMonth(String yearAndMonth) {
        LOGGER.d("month: " + yearAndMonth);
        // A cached month needs no request and only lays the pager out again. Without a presenter
        // nothing can be fetched, so only the layout pass happens.
        if (cachedCourseDatesMap.containsKey(yearAndMonth) || mPresenter == null) {
            vpMonthPager.requestLayout();
        } else {
            mPresenter.getCourseDateForMonth(yearAndMonth);
        }
    }

    private void setSelectedDate(CalendarDate calendarDate) {
        LOGGER.d("currentCalendarDate: " + calendarDate.toString());
        // The label shows year and month joined with 年 and 月, for example 2 and 3 would read as
        // 2年3月; the day is only logged.
        tvSelectedMonth.setText(calendarDate.getYear() + "年" + calendarDate.getMonth() + "月");
    }


    private final int DEFAULT_SELECTED_DAY = 1;

    private void setMonthPagerHeight(CalendarDate selectCalendarDate) {
        try {
            // Counts the weekday rows the month needs: the first row holds 7 −
            // firstDayWeekPosition days, and the rest fill whole rows plus one partial row.
            // Example: 31 days with position 3 gives leftCount 27, 3 full rows and a remainder of
            // 6, so 1 + 3 + 1 = 5 rows.
            int daysCount = Utils.getMonthDays(selectCalendarDate.year, selectCalendarDate.month);
            int firstDayWeekPosition = Utils.getFirstDayWeekPosition(selectCalendarDate.year, selectCalendarDate.month, CalendarViewAdapter.weekArrayType);
            int leftCount = daysCount - (7 - firstDayWeekPosition);
            int weeks = leftCount / 7;
            int reminder = leftCount % 7;
            int monthWeeks = weeks + 1;// 第一周
            if (reminder > 0) {
                monthWeeks = monthWeeks + 1;// 不满一周的最后一周
            }
            LOGGER.d("The month ( " + selectCalendarDate.toStringYearMoth() + " ) has " + monthWeeks + " weeks .");

            // 根据周的长度来设置课表日历显示的高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpMonthPager.getLayoutParams();
            // Each row is 36dp, so 5 rows make the pager 180dp tall.
            layoutParams.height = XesDensityUtils.dp2px(36) * monthWeeks;
            vpMonthPager.setLayoutParams(layoutParams);

            // 根据日历的高度来设置课程列表容器的高度
            RelativeLayout.LayoutParams selectedDateLayoutParams = (RelativeLayout.LayoutParams) tvSelectedMonth.getLayoutParams();
            int titleHeight = XesDensityUtils.dp2px(44);
            // tvSelectedMonth.getHeight() is 0 before the first layout, so an early call makes the
            // course container taller by the label's height.
            int selectedDateViewHeight = tvSelectedMonth.getHeight() + selectedDateLayoutParams.topMargin + selectedDateLayoutParams.bottomMargin;
            int weekViewHeight = XesDensityUtils.dp2px(40);
            // The course container gets what is left of the screen after the 44dp title bar, the
            // month label and its margins, the 40dp week header, the calendar and 10dp of spacing.
            int courseContainerHeight = XesScreenUtils.getScreenHeight() - titleHeight - selectedDateViewHeight - weekViewHeight - layoutParams.height - XesDensityUtils.dp2px(10);

            RelativeLayout.LayoutParams courseLayoutParams = (RelativeLayout.LayoutParams) scheduleBinding.rlCourseContainer.getLayoutParams();
            courseLayoutParams.height = courseContainerHeight;
            scheduleBinding.rlCourseContainer.setLayoutParams(courseLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动Activity
     */
    public static void start(Activity activity) {
        // No extras are sent, so the schedule opens on the default date and isStudyCenterV3
        // returns false.
        activity.startActivity(new Intent(activity, MyClassScheduleActivity.class));
    }

    @Override
    protected Object getPvBuryParams() {
        JSONObject object = new JSONObject();
        try {
            // The page-view parameters carry the user's grade code. If putting it into the JSON
            // fails, the error is reported and the parent's parameters are used instead.
            object.put("grade_id", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
            return object.toString();
        } catch (JSONException e) {
            XrsCrashReport.d(getLocalClassName(), e.getMessage());
        }
        return super.getPvBuryParams();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The schedule page-view start is recorded here, and onPause records the matching end, so
        // every visible period is a start and end pair.
        StudyScheduleBuryUtil.pvStartSchedule();
    }

    @Override
    public void onPause() {
        super.onPause();
        StudyScheduleBuryUtil.pvEndSchedule();
    }
}
