/*
 * Shows a month calendar and a course list for the product IDs passed in the intent. onCreate
 * builds the views and the course adapter, then asks CartClassScheduleBll for calendar data. On
 * success, setCalendarInfo builds the month list, the MonthPager and the day marks, and positions
 * the calendar, and the callback then loads courses for dayPos. Later day taps and month swipes go
 * through the pager listeners, which update mCurrentPage, the header and the pager height.
 * datesMap decides whether a day is fetched from the network or shown as empty at once.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.LimitCalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.common.widget.WrapperLinearLayoutManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.InterceptFastClickSingleton;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CartClassScheduleBll;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.schedulecourse.CartScheduleCourserEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.schedulecourse.CartScheduleParserResult;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.schedulemonth.ScheduleMonthParserResult;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.item.CartClassScheduleItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget.MallCustomDayView;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * @desc 课程表
 */
public class CartClassScheduleActivity extends XesBaseActivity implements View.OnClickListener {

    /**
     * Tag used for every Loger call in this activity.
     */
    private String TAG = CartClassScheduleActivity.class.getSimpleName();
    /**
     * 商品id
     */
    private List<String> productList;
    private NestedScrollView mNestedScrollView;
    /**
     * 日历中有课的日期
     */
    private HashMap<String, String> datesMap = new HashMap<>();
    /**
     * The list given to mCourseAdapter. setCourseInfo and the day-tap handler change it in place
     * and then call notifyDataSetChanged.
     */
    private List<CartScheduleCourserEntity> courseList;
    private RCommonAdapter mCourseAdapter;
    private TextView tvSelectedMonth;
    private LinearLayout llMonthParent;
    private ImageView ivMonthLeft;
    private ImageView ivMonthRight;
    private RecyclerView mRecyclerView;
    private DataLoadView mDataLoadView;
    private ScheduleMonthParserResult mCalendarInfo;
    private MonthPager vpMonthPager;
    /**
     * Page index to month string, filled by getShowMonthList. initCalendarMonth and
     * setSelectedDate look months up by index, so the keys must run 0..size-1 in page order.
     */
    private Map<Integer, String> monthMap = new LinkedHashMap<>();
    //选中的日期
    private CalendarDate currentDate;
    private LimitCalendarViewAdapter calendarAdapter;
    /**
     * Index of the month page now shown. onPageSelected compares the new position with it before
     * overwriting it, to report the swipe direction.
     */
    private int mCurrentPage;
    /**
     * First-of-month strings for the allowed months, built by appending "-01" to each monthMap
     * value. They are handed to LimitCalendarViewAdapter as the month range.
     */
    private List<String> mCalendarList;
    private String startTime;
    private String endTime;
    /**
     * Server-chosen day the calendar opens on. It seeds the first course load, the initial pager
     * height and the saved selection in refreshCalendar.
     */
    private String dayPos;
    private CartClassScheduleBll mCartClassScheduleBll;
    private TextView tvConflictNotice;
    private FrameLayout flNoCourseTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cart_classschedule);
        // initViews must run before initCourse, because initCourse uses mRecyclerView, courseList
        // and productList, which are all assigned in initViews.
        initViews();
        initCourse();
        loadCalendarInfo();
    }

    /**
     * 初始化课程
     */
    private void initCourse() {
        mCourseAdapter = new RCommonAdapter<CartScheduleCourserEntity>(this, courseList);
        CartClassScheduleItem classScheduleItem = new CartClassScheduleItem(productList);
        mCourseAdapter.addItemViewDelegate(classScheduleItem);
        mRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(mContext));
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls the whole page.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mCourseAdapter);
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // A null result passes through to CartClassScheduleItem and to the request without any
        // check here.
        productList = getIntent().getStringArrayListExtra("productList");
        mCartClassScheduleBll = new CartClassScheduleBll(this);
        courseList = new ArrayList<>();
        mTitleBar = new AppTitleBar(this, "课程表");
        tvSelectedMonth = (TextView) findViewById(R.id.tv_schedule_month);
        llMonthParent = findViewById(R.id.rlMonthParent);
        ivMonthLeft = (ImageView) findViewById(R.id.iv_schedule_calendar_left);
        ivMonthLeft.setOnClickListener(this);
        ivMonthRight = (ImageView) findViewById(R.id.iv_schedule_calendar_right);
        ivMonthRight.setOnClickListener(this);
        tvConflictNotice = findViewById(R.id.tvConflictNotice);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcy_course_list);
        flNoCourseTip = findViewById(R.id.fl_no_course_tip);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.nsv_schedule_sv);
        // 分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable divider = mContext.getResources().getDrawable(R.drawable.shape_divider_h_16dp);
        itemDecoration.setDrawable(divider);
        mRecyclerView.addItemDecoration(itemDecoration);

        initDataLoadView();
    }

    /**
     * 初始化
     */
    private void initDataLoadView() {

        mDataLoadView = (DataLoadView) findViewById(R.id.mDataLoadView);
        // 不允许加载页点击事件传播到下层
        mDataLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mDataLoadView.setWebErrorTipResource("加载失败，请检查网络");
        // Retry reruns the whole calendar-info load, not only the course load, because this view
        // shows the error for the calendar request.
        mDataLoadView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View clickView) {
                loadCalendarInfo();
            }
        });
    }

    /**
     * 加载课程表基本信息
     */
    private void loadCalendarInfo() {
        // On the first call vpMonthPager is still null, so showLoading only shows the spinner and
        // skips resetting the empty tip.
        showLoading();
        mCartClassScheduleBll.loadCalendarInfo(productList, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(final Object... objData) {
                // If setCalendarInfo returns early, datesMap stays empty. The following
                // loadCourseInfo then takes the no-course branch and hides the spinner after 100
                // ms, so the loading view is not left showing.
                setCalendarInfo((ScheduleMonthParserResult) objData[0]);
                loadCourseInfo(false, dayPos);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                hideLoading();
                // The calendar failure goes through the Bll's error display on mDataLoadView,
                // which offers the retry listener set in initDataLoadView.
                mCartClassScheduleBll.showError(mDataLoadView);
            }
        });
    }

    /**
     * 获取课程信息
     */
    private void loadCourseInfo(final boolean showLoading, final String date) {
        Loger.i(TAG, "loadCourseInfo:" + date);
        // 如果是空的日期，则显示无课程
        if (!hasCourse(date)) {
            // When the date is missing from datesMap, or the map is empty, nothing is requested.
            // After 100 ms the spinner is hidden, an empty-course bury is sent and the tip is set
            // to state 1 below llMonthParent. Reading getBottom inside the posted runnable takes
            // the position after the newly added pager has had time to lay out.
            llMonthParent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    courseShow(null);
                    if (llMonthParent != null) {
                        mCartClassScheduleBll.setEmptyCourse(flNoCourseTip, llMonthParent.getBottom() , 1);
                    }
                }
            }, 100);
            return;
        }
        // 此处是点击日历，就要显示加载 日历切换不显示
        if (showLoading) {
            showLoading();
        }
        // Only the products that datesMap and the calendar info list for this day are sent with
        // the course request.
        List<String> productId = mCartClassScheduleBll.getProductFromDay(mCalendarInfo, date);
        //开始时间
        String stime = "";
        String etime = "";
        // stime and etime stay empty strings when no calendarDate block was parsed.
        if (mCalendarInfo != null && mCalendarInfo.calendarDate != null) {
            stime = mCalendarInfo.calendarDate.dayPosStime;
            etime = mCalendarInfo.calendarDate.dayPosEtime;
        }
        // This request is reached only when hasCourse is true. That needs a filled datesMap, and
        // initMarkData fills it only after initCalendarView has created vpMonthPager, so the
        // vpMonthPager.getBottom calls in the callbacks have a pager.
        mCartClassScheduleBll.loadCourseInfo(date, stime, etime, productId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(final Object... objData) {
                hideLoading();
                setCourseInfo((CartScheduleParserResult) objData[0]);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                hideLoading();
                // State 2 is the network-error tip, per the state codes noted in setCourseInfo.
                mCartClassScheduleBll.setEmptyCourse(flNoCourseTip, vpMonthPager.getBottom() , 2);
            }
        });
    }

    /**
     * 初始化日历
     */
    private void initCalendarView() {
        // The pager is created in code and appended to llMonthParent. Because that parent is a
        // LinearLayout, its params can be cast to LinearLayout.LayoutParams. The 276 dp height is
        // only a start value that setCalendarHeight replaces.
        vpMonthPager = new MonthPager(CartClassScheduleActivity.this);
        llMonthParent.addView(vpMonthPager);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpMonthPager.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = Utils.dpi2px(this, 276);
        layoutParams.setMargins(Utils.dpi2px(this, 16), 0, Utils.dpi2px(this, 16), 0);
        vpMonthPager.setLayoutParams(layoutParams);

        OnSelectDateListener onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                // Tapping a day updates the header, clears the old courses at once and moves the
                // loading view under the pager. It then loads that day's courses with the spinner
                // shown.
                currentDate = date;
                setSelectedDate();

                XrsBury.clickBury(BaseApplication.getContext().getString(R.string.click_02_93_001));
                courseList.clear();
                mCourseAdapter.notifyDataSetChanged();
                mCartClassScheduleBll.setCourseLoadingHeight(mDataLoadView, vpMonthPager.getBottom());
                loadCourseInfo(true, date.toString());
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // A tap on a day that belongs to a neighbouring month moves the pager by that
                // month offset.
                vpMonthPager.selectOtherMonth(offset);
            }
        };
        MallCustomDayView customDayView = new MallCustomDayView(this, R.layout.view_mall_sc_calendar_custom_day);
        // The adapter gets the endTime date as the initial selection and mCalendarList as its
        // month range.
        calendarAdapter = new LimitCalendarViewAdapter(this,
                onSelectDateListener, CalendarAttr.CalendayType.MONTH, customDayView, currentDate, true, mCalendarList);


        // This must come after calendarAdapter is assigned. Otherwise the null check in
        // initMarkData skips setMarkData and no days are marked.
        initMarkData();

        vpMonthPager.setAdapter(calendarAdapter);
        vpMonthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        vpMonthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades neighbouring months with sqrt(1 - |position|). For example, 0 gives alpha
                // 1, ±0.5 gives about 0.71 and ±1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });

        vpMonthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Loger.i(TAG, "mCurrentPage======>" + mCurrentPage);
                if (!isFinishing() && calendarAdapter != null) {
                    // The direction value is worked out before mCurrentPage is overwritten: 0 when
                    // the new position is not after the old page, 1 when it moves forward.
                    XrsBury.clickBury(BaseApplication.getContext().getString(R.string.click_02_93_002), mCurrentPage >= position ? 0 : 1);
                    mCurrentPage = position;
                    List pagers = calendarAdapter.getPagers();
                    // The adapter's pager views are picked by position modulo their count. For
                    // example, with 3 views, position 4 maps to view 1. That view's seed date then
                    // drives the header and the height for the month just shown.
                    if (pagers != null && pagers.get(position % pagers.size()) instanceof Calendar) {
                        CalendarDate date = ((Calendar) pagers.get(position % pagers.size())).getSeedDate();
                        currentDate = date;
                        setSelectedDate();
                        setCalendarHeight(date);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Sizes the pager for the month of dayPos before refreshCalendar moves to that month.
        setCalendarHeight(new CalendarDate(dayPos));
    }


    /**
     * 初始化数据
     */
    private void initMarkData() {
        // Normal dates are written first and clash dates second, so a date in both maps ends up as
        // "1".
        datesMap.clear();
        if (mCalendarInfo != null) {
            if (mCalendarInfo.normalDate != null) {
                for (Map.Entry<String, List<String>> entry : mCalendarInfo.normalDate.entrySet()) {
                    datesMap.put(entry.getKey(), "0");
                }
            }
            if (mCalendarInfo.clashDate != null) {
                for (Map.Entry<String, List<String>> entry : mCalendarInfo.clashDate.entrySet()) {
                    datesMap.put(entry.getKey(), "1");
                }
            }
        }
        if (calendarAdapter != null) {
            calendarAdapter.setMarkData(datesMap);
        }
    }

    /**
     * 设置课程信息
     *
     * @param calendarInfo
     */
    private void setCalendarInfo(ScheduleMonthParserResult calendarInfo) {
        // The scroll view is shown even for empty data. On a null or calendar-less result,
        // mCalendarInfo stays null, and getPvBuryParams reports that as abnormal.
        mNestedScrollView.setVisibility(View.VISIBLE);
        if (calendarInfo == null) {
            return;
        }
        // The notice is applied before the calendarDate check, so the tip can show even when there
        // are no dates.
        mCartClassScheduleBll.setNotice(tvConflictNotice, calendarInfo.calendarDayTip);
        if (calendarInfo.calendarDate == null) {
            return;
        }
        mCalendarInfo = calendarInfo;
        startTime = mCartClassScheduleBll.formatData(mCalendarInfo.calendarDate.startTime, true);
        endTime = mCartClassScheduleBll.formatData(mCalendarInfo.calendarDate.endTime, false);
        dayPos = mCalendarInfo.calendarDate.dayPos;
        mCartClassScheduleBll.getShowMonthList(monthMap, startTime, endTime);
        initCalendarMonth();

        // The calendar's initial selection is the range end. refreshCalendar later moves the pager
        // to dayPos.
        currentDate = new CalendarDate(endTime);

        // initCalendarView creates the pager and adapter that refreshCalendar needs, so this order
        // must hold.
        initCalendarView();
        refreshCalendar();

    }

    private void initCalendarMonth() {
        if (mCalendarList == null) {
            mCalendarList = new ArrayList<>();
        }
        for (int i = 0; i < monthMap.size(); i++) {
            mCalendarList.add(monthMap.get(i) + "-01");
        }
    }

    private boolean hasCourse(final String date) {
        // Returns true only when the exact date string is a key. An empty map always gives false.
        if (datesMap == null || datesMap.isEmpty()) {
            return false;
        }
        return datesMap.containsKey(date);
    }

    /**
     * 设置课程信息
     *
     * @param courseInfo
     */
    private void setCourseInfo(CartScheduleParserResult courseInfo) {
        // courseInfo is used without a null check, so the success callback must deliver a result
        // object.
        courseList.clear();
        if (courseInfo.calendarDayList != null && courseInfo.calendarDayList.size() > 0) {
            courseList.addAll(courseInfo.calendarDayList);
        }
        mCourseAdapter.notifyDataSetChanged();
        // 设置空课程背景和文案 0有课，2网络异常，1无课程
        mCartClassScheduleBll.setEmptyCourse(flNoCourseTip, vpMonthPager.getBottom(),
                courseList.isEmpty() ? 1 : 0);
        courseShow(courseInfo);

    }

    /**
     * 课程表显示
     */
    private void courseShow(CartScheduleParserResult courseInfo) {
        // Builds the bury payload. For example, courses A and B, where only B has clashType 1,
        // give hasClass 1, productIds "A,B", isClash 1 and clashIds "B". A null or empty result
        // sends 0, "", 0, "".
        String productIds = "";
        String clashIds = "";
        //是否有课
        int hasClass = 0;
        //是否有冲突
        int isClash = 0;
        if (courseInfo != null && courseInfo.calendarDayList != null && courseInfo.calendarDayList.size() != 0) {
            hasClass = 1;
            for (CartScheduleCourserEntity entity : courseInfo.calendarDayList) {
                productIds += entity.productId + ",";
                if (entity.clashType == 1) {
                    clashIds += entity.productId + ",";
                }
            }
            // A non-empty string built in the loop always ends with a comma, so its last character
            // is cut.
            if (!TextUtils.isEmpty(productIds) || productIds.endsWith(",")) {
                productIds = productIds.substring(0, productIds.length() - 1);
            }
            if (!TextUtils.isEmpty(clashIds) || clashIds.endsWith(",")) {
                clashIds = clashIds.substring(0, clashIds.length() - 1);
            }
            if (!TextUtils.isEmpty(clashIds)) {
                isClash = 1;
            }
        }
        XrsBury.showBury(BaseApplication.getContext().getString(R.string.show_02_93_005), hasClass, productIds, isClash, clashIds);

    }

    private void setCalendarHeight(CalendarDate date) {
        try {
            // 总天数
            final int totalDays = Utils.getMonthDays(date.year, date.month);
            // 第一天是星期几
            final int firstPos = Utils.getFirstDayWeekPosition(date.year, date.month, CalendarViewAdapter.weekArrayType);
            // 行数
            int row = (totalDays - (7 - firstPos)) / 7;
            int decimal = (totalDays - (7 - firstPos)) % 7;
            if (decimal > 0) {
                row += 2;
            } else {
                row += 1;
            }
            Loger.d(TAG, "The month ( " + date.toStringYearMoth() + " ) has " + row + " weeks .");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpMonthPager.getLayoutParams();
            // Each week row is 46 dp high, so 5 rows give 230 dp. If any step throws, the
            // exception is only printed and the previous height stays.
            layoutParams.height = XesDensityUtils.dp2px(46) * row;
            vpMonthPager.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置头部日期
     */
    private void setSelectedDate() {
        if (tvSelectedMonth == null || monthMap == null || mCartClassScheduleBll == null) {
            return;
        }
        // The header shows the monthMap entry for mCurrentPage, so mCurrentPage must already be
        // updated before this call.
        tvSelectedMonth.setText(mCartClassScheduleBll.formatShow(monthMap.get(mCurrentPage)));
        if (calendarAdapter == null) {
            return;
        }
        // With fewer than 2 pages, both arrows are disabled. Otherwise only the left arrow is
        // disabled on page 0, and only the right arrow on the last page. For example, with count
        // 5, page 4 disables only the right arrow.
        int count = calendarAdapter.getCount();
        if (count < 2) {
            ivMonthLeft.setEnabled(false);
            ivMonthRight.setEnabled(false);
        } else {
            if (mCurrentPage == 0) {
                ivMonthLeft.setEnabled(false);
                ivMonthRight.setEnabled(true);
            } else if (mCurrentPage == count - 1) {
                ivMonthLeft.setEnabled(true);
                ivMonthRight.setEnabled(false);
            } else {
                ivMonthLeft.setEnabled(true);
                ivMonthRight.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgbtn_title_bar_back) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_schedule_calendar_left) {
            // A repeat tap within the isFastClick(500) window is dropped. The page change itself
            // is handled by the listener added in initCalendarView.
            if (InterceptFastClickSingleton.getInstance().isFastClick(500)) {
                return;
            }
            if (vpMonthPager != null) {
                vpMonthPager.setCurrentItem(vpMonthPager.getCurrentItem() - 1);
            }
        } else if (v.getId() == R.id.iv_schedule_calendar_right) {
            if (InterceptFastClickSingleton.getInstance().isFastClick(500)) {
                return;
            }
            if (vpMonthPager != null) {
                vpMonthPager.setCurrentItem(vpMonthPager.getCurrentItem() + 1);
            }
        }
    }

    public void showLoading() {
        if (mDataLoadView == null) {
            return;
        }
        mDataLoadView.showLoadingView();
        // Starting a load resets the tip to state 0, so an old empty or error tip does not show
        // behind the spinner.
        if (flNoCourseTip != null && vpMonthPager != null) {
            mCartClassScheduleBll.setEmptyCourse(flNoCourseTip, vpMonthPager.getBottom(), 0);
        }
    }

    public void hideLoading() {
        if (mDataLoadView == null) {
            return;
        }
        mDataLoadView.hideLoadingView();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig config) {
        super.onStatusBarConfig(config);
        config.setEnableStatusBar(true);
        config.setStatusBarColor(R.color.COLOR_FDFDFF);
    }

    private void refreshCalendar() {
        if (calendarAdapter == null) {
            return;
        }
        // This runs 100 ms later and first checks isFinishing. It saves dayPos as the selected
        // date, redraws, and turns getMonthCount into a zero-based page. For example, a count of 3
        // gives page 2. A count above the page count, or a count of 0, gives page 0. The pager
        // then jumps there without animation.
        vpMonthPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                CalendarViewAdapter.saveDate(new CalendarDate(dayPos));
                calendarAdapter.invalidateCurrentCalendar();
                int currentMonth = mCartClassScheduleBll.getMonthCount(startTime, dayPos);
                //判断不合法
                if (currentMonth > calendarAdapter.getCount()) {
                    currentMonth = 0;
                }
                mCurrentPage = currentMonth - 1;
                if (mCurrentPage < 0) {
                    mCurrentPage = 0;
                }
                vpMonthPager.setCurrentItem(mCurrentPage, false);
                setSelectedDate();
            }
        }, 100);
    }

    @Override
    public void finish() {
        // Clears the month list and drops the adapter. Callbacks that run later find
        // calendarAdapter null, and the onPageSelected and refreshCalendar guards skip them.
        mCalendarList = null;
        if (calendarAdapter != null) {
            calendarAdapter.notifyDataSetChanged();
            calendarAdapter = null;
        }
        super.finish();
    }


    @Override
    protected Object getPvBuryParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // is_abnormal is 1 whenever the calendar data never got stored, either because the
            // request failed or because the result had no calendarDate. A JSON error falls back to
            // the base parameters.
            jsonObject.put("is_abnormal", mCalendarInfo == null ? 1 : 0);
            return jsonObject.toString();
        } catch (JSONException e) {
            logger.w("getPvBuryParams Error.");
        }
        return super.getPvBuryParams();
    }
}
