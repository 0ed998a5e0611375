/*
 * Shows a month calendar that marks days with live classes, above a list of the selected day's
 * study tasks, and sends a tap on any task status to the screen or module that handles it.
 * onCreate reads the starting date from the intent, builds the views and adapters, then requests
 * schedule marks for a three-month window. The first successful response may replace the selected
 * date with the server's recentDate and load that day's plan. Paging through months extends the
 * loaded window one or two months ahead or behind, tracked by month-keyed cache and failure sets.
 * EventBus refresh and push events reload the current day's plan between onCreate and onDestroy.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.push.event.PushEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.SchedulePlanHeaderItem;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.SchedulePlanItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ChapterStatusDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.LiveScheduleEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.CustomDayOldView;
import com.evrirex.parentsmeeting.modules.studycenter.widget.RecyclerViewExtBehavior;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyClassScheduleOldActivity extends XesBaseActivity implements SchedulePlanItem.OnStatusItemClickListener {

    /**
     * Shared by the month pager and several callbacks. Calling setMarkData or notifyDataChanged on
     * it redraws the marked days or the selected day.
     */
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    private MonthPager mMonthPager;
    /**
     * Refreshed from calendarAdapter.getPagers() on every page change and indexed by position
     * modulo its size, because pager positions run well past the number of reused month pages.
     */
    private ArrayList<Calendar> currentCalendars;
    private CoordinatorLayout scheduleContentGroup;
    private TextView scheduleDateView;
    private RelativeLayout mNotice;
    private PopupWindow mWindow;
    private RecyclerView mRecyclerView;
    private DataLoadEntity mScheduleDataLoadEntity, mSchedulePlanDataLoadEntity;
    /**
     * Year-month keys whose schedule request failed. preLoadScheduleDate checks the key of the
     * month just paged to and, if it is here, requests that month again before anything else.
     */
    private Set<String> mGetDataFailResult = new HashSet<>();
    /**
     * Each date string returned by the schedule API maps to "0". The whole map is handed to the
     * calendar adapter as its marked days, and nothing in this class removes entries, so marks
     * accumulate as more months load.
     */
    private HashMap<String, String> mMarkData = new HashMap<>();
    /**
     * Groups returned dates under their "year-month" prefix, so a date "Y-M-D" is filed under
     * "Y-M". A key exists only for months that returned at least one date. A month with no live
     * classes never gets a key and is requested again each time the user pages next to it.
     */
    private HashMap<String, Set<String>> mCachedData = new HashMap<>();
    /**
     * Each schedule callback copies startCalendarDate and endCalendarDate when its request is made,
     * and passes that copied range to fillFailData and clearFailData when the response arrives.
     */
    private CalendarDate currentSelectCalendarDate, startCalendarDate, endCalendarDate;
    /**
     * The date that the title bar's right button returns to. It starts as the intent's date and is
     * replaced by recentDate on the first successful schedule load.
     */
    private CalendarDate initalSelectCalendarDate;
    private int monthRange;
    /**
     * The last pager position seen. Comparing a newly selected position with it tells whether the
     * user paged forward or back. It starts at CURRENT_DAY_INDEX to match setCurrentItem in
     * initMonthPager.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    /**
     * Stays true until the first schedule response with a non-empty payload. Only that response
     * may collapse the calendar and move the selection to recentDate.
     */
    private boolean isFirstEnter;
    private RCommonAdapter mPlanAdapter;
    private CourseInfoBll mCourseInfoBll;
    /**
     * Backing list for mPlanAdapter. After a non-empty plan load, index 0 holds a header entity of
     * view type 2, followed by the returned task entities.
     */
    private ArrayList<StudyChapterTaskEntity> mPlanEntities = new ArrayList<>();
    /**
     * Taken from the RecyclerView's CoordinatorLayout params in initView. It collapses and expands
     * the calendar and reports drag-driven state changes through its listener.
     */
    private RecyclerViewExtBehavior behavior;
    private TextView changeStatusView;

    /**
     * Dims the back button to half opacity while pressed and restores full opacity on release or
     * cancel. Returning false leaves the event unconsumed, so the click listener still fires.
     */
    private View.OnTouchListener mBtnBackPressEffectListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha((float) 0.5);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    v.setAlpha((float) 1);
                    break;
            }
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sc_my_class_schedule_old);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the three @Subscribe handlers below
        // receive events only between the two.
        EventBus.getDefault().register(this);
        // The "date" extra seeds both the current and the initial selection. "month_range" falls
        // back to 3 when the extra is absent.
        final String selectDate = getIntent().getStringExtra("date");
        initalSelectCalendarDate = currentSelectCalendarDate = new CalendarDate(selectDate);
        monthRange = getIntent().getIntExtra("month_range", 3);
        isFirstEnter = true;
        // initView must run before initData, because initData attaches the adapter to
        // mRecyclerView and initMonthPager configures mMonthPager, and both views are looked up in
        // initView.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-start event here is paired with the page-end event sent in onPause.
        XrsBury.pageStartBury(getString(R.string.study_pv_030));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView() {
        final View btnBack = findViewById(R.id.imgbtn_title_bar_back);
        mNotice = findViewById(R.id.rl_notice);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnBack.setOnTouchListener(mBtnBackPressEffectListener);
        scheduleDateView = findViewById(R.id.tv_schedule_date);
        changeStatusView = findViewById(R.id.tv_sc_schedule_expand);
        changeStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows Utils.isScrollToBottom(). When it returns false the calendar
                // is collapsed, otherwise it is expanded. The label text and colour are swapped to
                // match, and each direction sends its own analytics event.
                if (!Utils.isScrollToBottom()) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109002), new Object[0]);
                    changeStatusView.setText("展开日历");
                    changeStatusView.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                    behavior.collapseCalendar(scheduleContentGroup, mRecyclerView);
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109001), new Object[0]);
                    behavior.expandCalendar(scheduleContentGroup, mRecyclerView);
                    changeStatusView.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                    changeStatusView.setText("收起日历");
                }
            }
        });
        final View dateBack = findViewById(R.id.imgbtn_title_bar_right);
        dateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109004), new Object[0]);
                // Returns the selection to the initial date, redraws the calendar highlight around
                // it, updates the year-month title and reloads that day's plan with the loading
                // view shown.
                currentSelectCalendarDate = initalSelectCalendarDate;
                calendarAdapter.notifyDataChanged(initalSelectCalendarDate);
                setDate(currentSelectCalendarDate);
                loadLivePlanData(true, initalSelectCalendarDate.toString());
            }
        });
        scheduleContentGroup = findViewById(R.id.cl_schedule_content);
        mMonthPager = findViewById(R.id.mp_schedule_calendar_view);
        // The calendar height is fixed at 270dp, converted to pixels for this device's density.
        mMonthPager.setViewheight(Utils.dpi2px(this, 270));
        mRecyclerView = findViewById(R.id.rv_schedule_list);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // The cast needs the layout to attach a RecyclerViewExtBehavior to rv_schedule_list. Any
        // other behavior type throws on the cast, and no behavior at all throws on the next line.
        behavior = (RecyclerViewExtBehavior) layoutParams.getBehavior();
        // Keeps the toggle label in step when the user drags the calendar open or shut rather than
        // tapping the button. Each direction also sends a click analytics event.
        behavior.setOnCalendarStatusListener(new RecyclerViewExtBehavior.CalendarStatusListener() {
            @Override
            public void onCalendarExpandListener() {
                changeStatusView.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                changeStatusView.setText("收起日历");
                XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_02_002));
            }

            @Override
            public void onCalendarCollapseListener() {
                changeStatusView.setText("展开日历");
                changeStatusView.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_02_003));
            }
        });
        mNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherModuleEnter.intentToDeviceDetection((Activity) mContext);
            }
        });
        // The device-check notice banner is shown only when the shared flag
        // "app_device_notice_flag" is true. When the flag was never stored, the false default
        // hides the banner. Tapping the banner opens device detection.
        if (mShareDataManager.getBoolean("app_device_notice_flag", false, 1)) {
            mNotice.setVisibility(View.VISIBLE);
        } else {
            mNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates pop_notice into a centred, focusable popup sized to its content. Both the close
     * icon and the dismiss listener clear mWindow and put the window alpha back to 1.
     */
    private void showNotice() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.pop_notice, null);
        mWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        mWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(false);
        mWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        ImageView close = view.findViewById(R.id.iv_intercept_close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mWindow.dismiss();
                mWindow = null;
                setBackgroundAlpha(1);
            }
        });
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                mWindow.dismiss();
                mWindow = null;
                setBackgroundAlpha(1);
            }
        });

    }

    private void setDate(CalendarDate calendarDate) {
        // The title shows only the year and month, joined with the Chinese year and month
        // characters. The day itself is never shown.
        scheduleDateView.setText(calendarDate.getYear() + "年" + calendarDate.getMonth() + "月");
    }

    /**
     * Changes the alpha of the whole activity window through its LayoutParams. A value of 1 is
     * fully opaque and is used when the notice popup closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Creates two separate load states. The schedule state is bound to the calendar list group
        // and overrides its background, and the plan state is bound to the activity.
        // postDataLoadEvent calls with beginLoading, webDataSuccess or dataIsEmpty drive each one.
        mScheduleDataLoadEntity = new DataLoadEntity(R.id.rl_calendar_list_group)
                .setWebErrorTip(R.string.web_error_tip_default)
                .setDataIsEmptyTip(R.string.data_is_empty_tip_default)
                .setOverrideBackgroundColor();
        mSchedulePlanDataLoadEntity = new DataLoadEntity(this)
                .setWebErrorTip(R.string.web_error_tip_default)
                .setDataIsEmptyTip(R.string.data_is_empty_tip_default);
        mCourseInfoBll = new CourseInfoBll(this);
        // mPlanAdapter wraps mPlanEntities. Delegate 1 renders task rows and forwards status taps
        // to onStatusItemClick, and delegate 2 renders the header row.
        mPlanAdapter = new RCommonAdapter<StudyChapterTaskEntity>(mContext, mPlanEntities);
        SchedulePlanItem schedulePlanItem = new SchedulePlanItem(mContext);
        schedulePlanItem.setOnStatusItemClickListener(this);
        mPlanAdapter.addItemViewDelegate(1, schedulePlanItem);
        SchedulePlanHeaderItem schedulePlanHeaderItem = new SchedulePlanHeaderItem(mContext);
        mPlanAdapter.addItemViewDelegate(2, schedulePlanHeaderItem);
        mRecyclerView.setAdapter(mPlanAdapter);
        // initMonthPager must run before loadLiveSchedule, because the schedule callback calls
        // calendarAdapter.setMarkData and notifyDataChanged.
        initMonthPager();
        // The first request spans the selected month plus one month on each side, so a selection
        // in month M fetches M-1 through M+1. loadLiveSchedule reads these two fields when it
        // builds the request.
        endCalendarDate = currentSelectCalendarDate.modifyMonth(1);
        startCalendarDate = currentSelectCalendarDate.modifyMonth(-1);
        loadLiveSchedule(true);
        setDate(currentSelectCalendarDate);
    }

    private void initMonthPager() {
        CustomDayOldView customDayOldView = new CustomDayOldView(this, R.layout.view_sc_calendar_custom_day_old);
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_02_001));
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109003), new Object[0]);
                currentSelectCalendarDate = date;
                setDate(currentSelectCalendarDate);
                calendarAdapter.notifyDataChanged(date);
                loadLivePlanData(true, date.toString());
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移的几个月
                mMonthPager.selectOtherMonth(offset);
            }
        };
        // The adapter is seeded with the current selection, so the month pages are laid out around
        // the selected month and its day starts highlighted.
        calendarAdapter = new CalendarViewAdapter(this, onSelectDateListener, CalendarAttr.CalendayType.MONTH, customDayOldView, currentSelectCalendarDate);
        mMonthPager.setAdapter(calendarAdapter);
        mMonthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades pages as they move off centre, with alpha = sqrt(1 - |position|). A position of 0
        // gives 1, 0.75 gives sqrt(0.25) = 0.5, and a page one full width away gives 0.
        mMonthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        mMonthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Direction is computed before mCurrentPage is overwritten. A position equal to
                // the previous one counts as backward.
                boolean isScrollNextMonth = position > mCurrentPage;
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // The instanceof test fails only for a null entry. In that case the title and the
                // preloading are skipped for this page change.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate seedDate = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    setDate(seedDate);
                    // The title follows the month being shown, while the selected day and its plan
                    // list stay unchanged until the user taps a day.
                    preLoadScheduleDate(seedDate, isScrollNextMonth);
                }
            }
        });
    }

    /**
     * 当滑动到更多月的时候加载更多的数据
     */
    private void preLoadScheduleDate(CalendarDate currentPageCalendarDate, boolean isScrollNextMonth) {
        // Forward paging, where M is the newly shown month. If M is in the failure set, M through
        // M+1 are requested. Otherwise, if M+1 has no cached dates, M+1 through M+2 are requested.
        // If neither holds, nothing is loaded.
        if (isScrollNextMonth) {
            final CalendarDate nextMonth = currentPageCalendarDate.modifyMonth(1);
            final String key = nextMonth.toStringYearMoth();
            // A failed current month takes priority, and then the month ahead is not checked
            // separately. The retry range M..M+1 covers it anyway.
            if (mGetDataFailResult.contains(currentPageCalendarDate.toStringYearMoth())) {
                startCalendarDate = currentPageCalendarDate;
                endCalendarDate = currentPageCalendarDate.modifyMonth(1);
                loadLiveSchedule(false);
            } else if (!mCachedData.containsKey(key)) {
                startCalendarDate = nextMonth;
                endCalendarDate = currentPageCalendarDate.modifyMonth(2);
                loadLiveSchedule(false);
            }
        } else {
            // Backward paging mirrors the forward case. A failed month M requests M-1 through M.
            // Otherwise, an uncached M-1 requests M-2 through M-1.
            final CalendarDate preMonth = currentPageCalendarDate.modifyMonth(-1);
            final String key = preMonth.toStringYearMoth();
            if (mGetDataFailResult.contains(currentPageCalendarDate.toStringYearMoth())) {
                startCalendarDate = preMonth;
                endCalendarDate = currentPageCalendarDate;
                loadLiveSchedule(false);
            } else if (!mCachedData.containsKey(key)) {
                startCalendarDate = currentPageCalendarDate.modifyMonth(-2);
                endCalendarDate = preMonth;
                loadLiveSchedule(false);
            }
        }
    }

    /**
     * The loading view is shown only for the first request; preloads triggered by paging run
     * silently. A new LiveScheduleCallBack is created at call time, so it captures the range
     * fields as they are now.
     */
    private void loadLiveSchedule(boolean isShowLoading) {
        if (isShowLoading) {
            postDataLoadEvent(mScheduleDataLoadEntity.beginLoading());
        }
        mCourseInfoBll.getLiveSchedule(mScheduleDataLoadEntity, startCalendarDate.toStringYearMoth(), endCalendarDate.toStringYearMoth(),
                new LiveScheduleCallBack());
    }

    /**
     * Each call creates a fresh LiveSchedulePlanCallBack. The date string is
     * CalendarDate.toString() of the day being shown.
     */
    private void loadLivePlanData(boolean isShowLoading, String date) {
        if (isShowLoading) {
            postDataLoadEvent(mSchedulePlanDataLoadEntity.beginLoading());
        }
        mCourseInfoBll.getLiveSchedulePlanData(mSchedulePlanDataLoadEntity, date, new LiveSchedulePlanCallBack());
    }

    /**
     * Adds every month from startMonth through endCalendarDate, both inclusive, stepping one month
     * at a time. For example, the first window M-1..M+1 adds three keys. The loop stops on month
     * equality, and every range built in this class starts at or before its end.
     */
    private void fillFailData(CalendarDate startMonth, CalendarDate endCalendarDate) {
        mGetDataFailResult.add(startMonth.toStringYearMoth());
        //向后填充
        while (!startMonth.equalsMonth(endCalendarDate)) {
            startMonth = startMonth.modifyMonth(1);
            mGetDataFailResult.add(startMonth.toStringYearMoth());
        }
    }

    /**
     * Walks the same inclusive month range as fillFailData but removes the keys after a successful
     * response. Months that were never marked as failed are ignored by HashSet.remove.
     */
    private void clearFailData(CalendarDate startMonth, CalendarDate endCalendarDate) {
        mGetDataFailResult.remove(startMonth.toStringYearMoth());
        //向后清除
        while (!startMonth.equalsMonth(endCalendarDate)) {
            startMonth = startMonth.modifyMonth(1);
            mGetDataFailResult.remove(startMonth.toStringYearMoth());
        }
    }


    /**
     * Each returned date becomes a marked day and is also filed under its year-month prefix. Only
     * strings that split on "-" into three or more parts are cached. A shorter string is still
     * marked, but its month does not count as loaded. Duplicate dates collapse in both the map and
     * the set.
     */
    private void cacheResultData(ArrayList<String> calendarDates) {
        for (int i = 0; i < calendarDates.size(); i++) {
            final String tmpDate = calendarDates.get(i);
            mMarkData.put(tmpDate, "0");
            final String[] dates = tmpDate.split("-");
            if (dates.length > 2) {
                final String key = dates[0] + "-" + dates[1];
                if (mCachedData.containsKey(key)) {
                    mCachedData.get(key).add(tmpDate);
                } else {
                    Set<String> datas = new HashSet<>();
                    datas.add(tmpDate);
                    mCachedData.put(key, datas);
                }
            }
        }
    }

    /**
     * A null or empty url does nothing. Otherwise the chapterName, liveId and termId query
     * parameters are read from the url and passed on. A parameter that is absent arrives as null,
     * and a url that Uri cannot parse as hierarchical makes getQueryParameter throw.
     */
    private void gotoExpPlayBack(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        StudyCenterEnter.IntentExperienceVideo(this, Uri.parse(url).getQueryParameter("chapterName"), Uri.parse(url).getQueryParameter("liveId"), Uri.parse(url).getQueryParameter("termId"));
    }

    /**
     * @param statusDetailEntity
     * @param couseInfo          课程计划数据
     */
    @Override
    public void onStatusItemClick(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        // Dispatches on the status type. Each case sends its own analytics event, if any, then
        // hands off to a helper or opens the browser module. Types without a case are ignored.
        // Most helpers then filter again by status before opening anything.
        int statusDetailType = statusDetailEntity.getType();
        int statusDetailStatus = statusDetailEntity.getStatus();
        // stuId is fetched once for the analytics calls below, which requires a logged-in user
        // entity at tap time.
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        switch (statusDetailType) {
            // Type 1 opens the status url in the Browser module with isH5Land set to true. Type 48
            // further down does the same with a different analytics event.
            case 1: {
                XrsBury.clickBury(getString(R.string.study_click_03_02_007), "", "", couseInfo.getCourseId(), "", "");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103022), couseInfo.getOldPlanId(), couseInfo.getCourseId());
                Bundle bundle = new Bundle();
                bundle.putBoolean("isH5Land", true);
                bundle.putString("url", statusDetailEntity.getUrl());
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                break;
            }
            case 2: { //live
                XrsBury.clickBury(getString(R.string.study_click_03_02_004), "", "", "", "", "");
                // An is_exp value of 1 sends the tap to experience playback through the url. Any
                // other value goes to onClickLiveItem, which acts only on statuses 2, 4 and 5.
                if (statusDetailEntity.getIs_exp() == 1) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1101019));
                    gotoExpPlayBack(statusDetailEntity.getUrl());
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1101018));
                    onClickLiveItem(statusDetailEntity, couseInfo);
                }
                break;
            }
            case 3: { //test
                XrsBury.clickBury(getString(R.string.study_click_03_02_005), "", "", "", "", "");
                // The status here only picks which analytics event is sent. Every status,
                // including ones with no case, still opens the homework through onClickTestItem.
                switch (statusDetailStatus) {
                    case 2:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109008), stuId, couseInfo.getOldPlanId(), couseInfo.getCourseId(), couseInfo.getClassId());
                        break;
                    case 3:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109010), stuId, couseInfo.getOldPlanId(), couseInfo.getCourseId(), couseInfo.getClassId());
                        break;
                    case 4:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109011), stuId, couseInfo.getOldPlanId(), couseInfo.getCourseId(), couseInfo.getClassId());
                        break;
                    case 5:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109012), stuId, couseInfo.getOldPlanId(), couseInfo.getCourseId(), couseInfo.getClassId());
                        break;
                    case 6:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109009), stuId, couseInfo.getOldPlanId(), couseInfo.getCourseId(), couseInfo.getClassId());
                        break;
                }
                onClickTestItem(statusDetailEntity, couseInfo);
                break;
            }
            // Types 5 and 51 both reach onClickReportItem, but only type 5 sends analytics events.
            case 5: { //报告
                XrsBury.clickBury(getString(R.string.study_click_03_02_006), "", "", "", "", "");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109013), stuId, couseInfo.getvChapterID(), couseInfo.getCourseId(), couseInfo.getClassId());
                onClickReportItem(statusDetailEntity);
                break;
            }
            case 51:
                onClickReportItem(statusDetailEntity);
                break;
            case 7:
                onClickProgramReportItem(statusDetailEntity);
                break;
            case 13:
                onClickKqAndHomeTestItem(statusDetailEntity, couseInfo);
                break;
            case 42: //拓展练习
                onClickExpandExerciseItem(statusDetailEntity, couseInfo);
                break;
            case 43: //单词考试
                onClickWordItem(statusDetailEntity, couseInfo);
                break;
            case 44: {
                XrsBury.clickBury(getString(R.string.study_click_03_02_008), "", "", "", "", "");
                onClickPictureBookItem(statusDetailEntity, couseInfo);
                break;
            }
            case 45: {//晨读
                XrsBury.clickBury(getString(R.string.study_click_03_02_009), "", "", "", "", "");
                onClickMorningItem(statusDetailStatus, couseInfo);
                break;
            }
            case 46: {
                XrsBury.clickBury(getString(R.string.study_click_03_02_011), "", "", "", "", "");
                onClickRecordVideoItem(statusDetailEntity, couseInfo);
                break;
            }
            case 47: //语文小导游
                onClickChineseYoungGuideItem(statusDetailEntity, couseInfo);
                XrsBury.clickBury(getString(R.string.study_click_03_02_012), "", "", "", "", "");
                break;
            case 101:
                onClickLightClassItem(statusDetailEntity, couseInfo);
                break;
            // Type 100 opens the same objective homework as type 3 but sends no analytics.
            case 100:
                onClickTestItem(statusDetailEntity, couseInfo);
                break;
            case 49: {
                onClickAiTalkItem(statusDetailEntity, couseInfo);//AI对话
                break;
            }
            case 48: {
                XrsBury.clickBury(getString(R.string.study_click_03_02_010), "", "", "", "", "");
                Bundle bundle = new Bundle();
                bundle.putBoolean("isH5Land", true);
                bundle.putString("url", statusDetailEntity.getUrl());
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                break;
            }
            case 8: //AI作文
                onClickAICompositionItem(statusDetailEntity, couseInfo);
                break;
            case 9: //试卷讲评
                onClickExamCommentItem(statusDetailEntity, couseInfo);
                break;
            case 10:
                onClickHeartItem(statusDetailEntity, couseInfo);
                break;
        }
    }

    private void onClickKqAndHomeTestItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        // Serialises the course, plan, class, catalog and outline ids and the status as text into
        // one JSON string under "extrakey_jsonparam", then starts the "schoolwork" module. Any
        // exception thrown while building the bundle or starting the module is only printed, and
        // the tap then does nothing more.
        try {
            Module module = new Module();
            Bundle bundle = new Bundle();
            JsonParamAction jsonParamAction = new JsonParamAction();
            jsonParamAction.setStuCouId(couseInfo.getvStuCourseID());
            jsonParamAction.setCourseId(couseInfo.getCourseId());
            jsonParamAction.setPlanId(couseInfo.getvChapterID());
            jsonParamAction.setPlanName(couseInfo.getChapterName());
            jsonParamAction.setClassId(couseInfo.getClassId());
            jsonParamAction.setCatalog(couseInfo.getCatalogId());
            jsonParamAction.setOriginPlanId(couseInfo.getOldPlanId());
            jsonParamAction.setOutline(couseInfo.getOutLineId());
            jsonParamAction.setRstatus(statusDetailEntity.getStatus() + "");
            bundle.putString("extrakey_jsonparam", GsonUtil.getGson().toJson(jsonParamAction));
            module.moduleName = "schoolwork";
            ModuleHandler.start(this, new ModuleData(module, bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClickAiTalkItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        // Status 1 does nothing. uid is the student id parsed with Integer.valueOf, which throws
        // NumberFormatException for a non-numeric or out-of-range id. A module registered under
        // "aitalk" is used when AppBll has one; otherwise a local descriptor is built. Request
        // code 101 is passed when it starts.
        if (statusDetailEntity.getStatus() != 1) {
            Bundle bundle = new Bundle();
            bundle.putString("stuCourseId", couseInfo.getvStuCourseID());
            bundle.putString("courseId", couseInfo.getCourseId());
            bundle.putString("planid", couseInfo.getOldPlanId());
            bundle.putInt("uid", Integer.valueOf(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
            bundle.putString("scriptid", statusDetailEntity.getAiScriptId());
            Module module = AppBll.getInstance().getModuleByModuleName("aitalk");
            if (module == null) {
                module = new Module();
                module.moduleName = "aitalk";
                module.version = "1.0.1";
                module.title = "AI对话";
                module.moduleType = 0;
            }
            ModuleHandler.start(this, new ModuleData(module, bundle), 101);
        }
    }

    private void onClickLightClassItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        // Builds the JSON with org.json directly, unlike the schoolwork case, and sends only four
        // fields. The JSONException that put declares is caught together with everything else.
        try {
            Module module = new Module();
            Bundle bundle = new Bundle();
            JSONObject jsonParamAction = new JSONObject();
            jsonParamAction.put("stuCouId", couseInfo.getvStuCourseID());
            jsonParamAction.put("courseId", couseInfo.getCourseId());
            jsonParamAction.put("planId", couseInfo.getvChapterID());
            jsonParamAction.put("planName", couseInfo.getChapterName());
            bundle.putString("extrakey_jsonparam", jsonParamAction.toString());
            module.moduleName = "studiousworld";
            ModuleHandler.start(this, new ModuleData(module, bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClickChineseYoungGuideItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        // Status 1 is ignored. Statuses 2 and 3 send different analytics events formatted with the
        // course and chapter ids, and any other status opens the module without sending an event.
        if (statusDetailEntity.getStatus() != 1) {
            if (statusDetailEntity.getStatus() == 2) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_1109017, couseInfo.getCourseId(), couseInfo.getvChapterID()));
            } else if (statusDetailEntity.getStatus() == 3) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_1109018, couseInfo.getCourseId(), couseInfo.getvChapterID()));
            }
            Bundle bundle = new Bundle();
            bundle.putString("courseId", couseInfo.getCourseId());
            bundle.putString("stuCourseId", couseInfo.getvStuCourseID());
            bundle.putString("planid", couseInfo.getvChapterID());
            Module module = AppBll.getInstance().getModuleByModuleName("chineseyoungguide");
            if (module == null) {
                module = new Module();
                module.moduleName = "chineseyoungguide";
                module.version = "1.0.1";
                module.title = "语文小导游";
                module.moduleType = 0;
            }
            ModuleHandler.start(this, new ModuleData(module, bundle), 101);
        }
    }

    private void onClickExamCommentItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        // Status 1 shows a toast saying the exam paper must be submitted first. Any other status
        // builds a VideoSectionEntity whose chapter and section ids are both the video id, with a
        // visit-time key of the form "3-" + id, and hands it to deductStuGold.
        if (statusDetailEntity.getStatus() == 1) {
            XesToastUtils.showToast("提交考试卷才能观看试卷讲评哦～");
        } else {
            VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
            videoSectionEntity.setvSectionName(couseInfo.getChapterName());
            videoSectionEntity.setvChapterName(couseInfo.getChapterName());
            videoSectionEntity.setvChapterID(statusDetailEntity.getVideoId());
            videoSectionEntity.setvSectionID(statusDetailEntity.getVideoId());
            videoSectionEntity.setVisitTimeKey("3-" + videoSectionEntity.getvSectionID());
            videoSectionEntity.setvCoursseID(couseInfo.getCourseId());
            videoSectionEntity.setvStuCourseID(couseInfo.getvStuCourseID());
            mCourseInfoBll.deductStuGold(videoSectionEntity, couseInfo.getvStuCourseID());
        }
    }

    /**
     * Uses the same video hand-off as the exam comment, but keyed by recordId. It has no status
     * check and always sends its analytics event.
     */
    private void onClickHeartItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109016));
        VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
        videoSectionEntity.setvSectionName(couseInfo.getChapterName());
        videoSectionEntity.setvChapterName(couseInfo.getChapterName());
        videoSectionEntity.setvChapterID(statusDetailEntity.getRecordId());
        videoSectionEntity.setvSectionID(statusDetailEntity.getRecordId());
        videoSectionEntity.setVisitTimeKey("3-" + videoSectionEntity.getvSectionID());
        videoSectionEntity.setvCoursseID(couseInfo.getCourseId());
        videoSectionEntity.setvStuCourseID(couseInfo.getvStuCourseID());
        mCourseInfoBll.deductStuGold(videoSectionEntity, couseInfo.getvStuCourseID());
    }

    private void onClickAICompositionItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("planId", couseInfo.getOldPlanId());
        bundle.putString("courseId", couseInfo.getCourseId());
        bundle.putString("stuCourseId", couseInfo.getvStuCourseID());
        bundle.putString("compositionId", statusDetailEntity.getCompositionId());
        // Only status 2 opens the undone screen and only status 3 opens the done screen. The
        // bundle is built before the switch, even when no screen opens.
        switch (statusDetailEntity.getStatus()) {
            case 2: //未完成
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109014));
                OtherModuleEnter.openAiCompositionUndoneActivity(mContext, bundle);
                break;
            case 3: //已完成
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109015));
                OtherModuleEnter.openAiCompositionDoneActivity(mContext, bundle);
                break;
        }
    }

    private void onClickProgramReportItem(ChapterStatusDetailEntity statusDetailEntity) {
        // Program reports open only at status 1, whereas onClickReportItem opens its report at
        // status 2.
        if (statusDetailEntity.getStatus() == 1) {
            OtherModuleEnter.openStudyReportActivity(mContext, statusDetailEntity.getUrl());
        }
    }

    private void onClickReportItem(ChapterStatusDetailEntity statusDetailEntity) {
        // At status 1, only report types "6" and "7" show a toast with the publish time; other
        // types do nothing. Status 2 opens the report url, and other statuses are ignored.
        switch (statusDetailEntity.getStatus()) {
            case 1:
                if ("6".equals(statusDetailEntity.getReportType()) || "7".equals(statusDetailEntity.getReportType())) {
                    XesToastUtils.showToast(statusDetailEntity.getReportPublishTime());
                }
                break;
            case 2:
                OtherModuleEnter.openStudyReportActivity(mContext, statusDetailEntity.getUrl());
                break;
        }
    }

    private void onClickPictureBookItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        // Statuses 2 and 3 open the English book module, with isFromStudy set to true. The module
        // registered in AppBll is preferred, and the locally built descriptor is used only when
        // none is found.
        switch (statusDetailEntity.getStatus()) {
            case 2:
            case 3:
                String chapterId = couseInfo.getOldPlanId();
                String bookId = statusDetailEntity.getEnglishBookId();
                Bundle bundle = new Bundle();
                bundle.putString("courseId", couseInfo.getCourseId());
                bundle.putString("chapterId", chapterId);
                bundle.putString("bookId", bookId);
                bundle.putString("stuCourseId", couseInfo.getvStuCourseID());
                bundle.putBoolean("isFromStudy", true);
                Module module = AppBll.getInstance().getModuleByModuleName("englishbook");
                if (module == null) {
                    module = new Module();
                    module.moduleName = "englishbook";
                    module.version = "1.0.1";
                    module.mac = "98887129f80305ad07ec46519546711b";
                    module.moduleId = "100005";
                    module.title = "英语阅读";
                    module.moduleType = 0;
                }
                ModuleHandler.start((Activity) mContext, new ModuleData(module, bundle));
                break;
        }
    }

    private void onClickRecordVideoItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        boolean haveDone;
        // Statuses -1, 3 and 4 open the recorder as already done, and status 2 opens it as not
        // done. Any other status returns before the bundle is built. The raw status is also passed
        // on as a string.
        switch (statusDetailEntity.getStatus()) {
            case 2:
                haveDone = false;
                break;
            case -1:
            case 3:
            case 4:
                haveDone = true;
                break;
            default:
                return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", couseInfo.getvStuCourseID());
        bundle.putString("courseId", couseInfo.getCourseId());
        bundle.putString("originPlanId", couseInfo.getOldPlanId());
        bundle.putString("classId", couseInfo.getClassId());
        bundle.putString("catalogId", couseInfo.getCatalogId());
        bundle.putString("taskId", statusDetailEntity.getVideoId());
        bundle.putString("status", statusDetailEntity.getStatus() + "");
        bundle.putBoolean("haveDone", haveDone);
        OtherModuleEnter.openRecordVideoActivity(mContext, bundle);
    }

    private void onClickExpandExerciseItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        // Only statuses 2 and 3 open the online homework url; any other status is ignored.
        switch (statusDetailEntity.getStatus()) {
            case 2:
            case 3:
                OtherModuleEnter.openOnlineHomeworkActivity(mContext, statusDetailEntity.getUrl());
                break;
        }
    }

    private void onClickMorningItem(int status, StudyChapterTaskEntity couseInfo) {
        // The analytics event is sent before the permission check, so it is recorded even when the
        // check fails and only the permission toast appears. The check uses a no-dialog variant,
        // so no permission prompt is shown.
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103028));
        if (!XesPermission.checkPermissionNoAlert(ContextManager.getApplication(), new int[]{202, 205})) {
            XesToastUtils.showToast("请检查录音及存储权限");
            return;
        }
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        Module module = AppBll.getInstance().getModuleByModuleName("englishmorningread");
        if (module == null) {
            module = new Module();
            module.moduleName = "englishmorningread";
            module.version = "1.0.1";
            module.mac = "d002902e383d1a9e9e0f23f7980656de";
            module.moduleId = "100004";
            module.title = "晨读";
            module.moduleType = 0;
        }
        Bundle bundle = new Bundle();
        bundle.putString("stuId", stuId);
        bundle.putString("courseId", couseInfo.getCourseId());
        bundle.putString("planId", couseInfo.getOldPlanId());
        bundle.putString("stuCourseId", couseInfo.getvStuCourseID());
        ModuleHandler.start((Activity) mContext, new ModuleData(module, bundle));
    }

    private void onClickWordItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        // Status 1 is silently ignored. Statuses 2 and 3 open the paper-test module, with aimPath
        // naming the screen to land on. Any other status shows a toast saying the data has a
        // problem.
        switch (statusDetailEntity.getStatus()) {
            case 1:
                break;
            case 2:
            case 3:
                Bundle bundle = new Bundle();
                bundle.putString("stuCourseId", couseInfo.getvStuCourseID());
                bundle.putString("courseId", couseInfo.getCourseId());
                bundle.putString("chapterId", couseInfo.getOldPlanId());
                bundle.putString("chapterName", couseInfo.getChapterName());
                bundle.putString("voicePaperId", statusDetailEntity.getVoiceTestId());
                bundle.putString("missionPaperId", statusDetailEntity.getPassTestId());
                bundle.putString("aimPath", "/homework/EnglishWordTestAnswerActivity");
                Module module = AppBll.getInstance().getModuleByModuleName("homeworkpapertest");
                if (module == null) {
                    module = new Module();
                    module.moduleName = "homeworkpapertest";
                    module.version = "1.0.1";
                    module.mac = "98887129f80305ad07ec46519546711b";
                    module.moduleId = "100006";
                    module.title = "课堂巩固";
                    module.moduleType = 0;
                }
                ModuleHandler.start((Activity) mContext, new ModuleData(module, bundle));
                break;
            default:
                XesToastUtils.showToast("数据有问题，请联系相关老师");
                break;
        }
    }

    private void onClickTestItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        // Forwards the catalog, plan, isTest flag and the status's homework JSON to
        // StudyCenterEnter unchanged. Types 3 and 100 both end up here.
        StudyCenterEnter.openObjectiveHomeWork(mContext, couseInfo.getCourseId(), couseInfo.getvStuCourseID(), couseInfo.getCatalogId(),
                couseInfo.getOldPlanId(), couseInfo.getIsTest(), statusDetailEntity.getHomeWorkInfoJson());
    }

    private void onClickLiveItem(ChapterStatusDetailEntity statusDetailEntity, StudyChapterTaskEntity couseInfo) {
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        // Status 2 enters the live class. Statuses 4 and 5 play the recording through
        // deductStuGold, which is keyed by the chapter id and differs only in the analytics event
        // sent. Other statuses do nothing.
        switch (statusDetailEntity.getStatus()) {
            case 2: {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1109005), stuId, couseInfo.getvChapterID(), couseInfo.getCourseId(), couseInfo.getClassId());
                startLivePlay(couseInfo.getvStuCourseID(), couseInfo.getCourseId(), couseInfo.getvChapterID());
                break;
            }
            case 4:
            case 5: {
                int resourceId = R.string.studycenter_1109006;
                if (statusDetailEntity.getStatus() == 5) {
                    resourceId = R.string.studycenter_1109007;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(resourceId), stuId, couseInfo.getvChapterID(), couseInfo.getCourseId(), couseInfo.getClassId());
                VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
                videoSectionEntity.setvSectionName(couseInfo.getChapterName());
                videoSectionEntity.setvChapterName(couseInfo.getChapterName());
                videoSectionEntity.setvChapterID(couseInfo.getvChapterID());
                videoSectionEntity.setvSectionID(couseInfo.getvChapterID());
                videoSectionEntity.setVisitTimeKey("3-" + videoSectionEntity.getvSectionID());
                videoSectionEntity.setvStuCourseID(couseInfo.getvStuCourseID());
                videoSectionEntity.setvCoursseID(couseInfo.getCourseId());
                mCourseInfoBll.deductStuGold(videoSectionEntity, couseInfo.getvStuCourseID());
                break;
            }
        }
    }

    private void startLivePlay(final String vStuCourseID, final String courseId, final String sectionId) {
        // When canSeeVideo returns true, playback starts at once. When it returns false, playback
        // waits for the listener and starts only if the listener reports true.
        if (!AppBll.getInstance(mContext).canSeeVideo(new AppBll.OnSelectListener() {
            public void onSelect(boolean isShow) {
                if (isShow) {
                    startLivePlayActivity(vStuCourseID, courseId, sectionId);
                }
            }
        })) {
            AppBll.getInstance(mContext.getApplicationContext());
            return;
        }
        AppBll.getInstance(mContext.getApplicationContext());
        startLivePlayActivity(vStuCourseID, courseId, sectionId);
    }

    private void startLivePlayActivity(String vStuCourseID, String courseId, String sectionId) {
        // mContext is cast to Activity, so it must refer to this activity when this runs.
        OtherModuleEnter.intentToLiveVideoActivity((Activity) mContext, vStuCourseID, courseId, sectionId, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCourseChapterInfoRefreshEvent(AppEvent.OnCourseChapterInfoRefreshEvent event) {
        refreshData();
    }

    /**
     * Set when the first schedule response moves the selection to recentDate. The next plan
     * response that contains tasks clears it and redraws the calendar on that date. An empty or
     * failed plan response leaves it set until a later response with tasks arrives.
     */
    private boolean isFirstRender = false;

    private void refreshData() {
        // Reloads the current day's plan without the loading view, so the list updates in place
        // without showing the loading state.
        if (currentSelectCalendarDate != null) {
            loadLivePlanData(false, currentSelectCalendarDate.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCourseChapterInfoExamRefreshEvent(AppEvent.OnCourseChapterInfoExamRefreshEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPushReceivedEvent(PushEvent.OnPushReceivedEvent onPushReceivedEvent) throws JSONException {
        // Only pushes with business type "4" trigger a reload; all other pushes are ignored.
        if ("4".equals(onPushReceivedEvent.businessType)) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so subscribed events can still arrive during the base
        // class teardown.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page-view period opened in onResume, using the same string resource so the
        // two events match.
        XrsBury.pageEndBury(getString(R.string.study_pv_030));
        Log.e("Morgan", "onPause");
    }

    private class LiveScheduleCallBack extends AbstractBusinessDataCallBack {
        /**
         * These field initialisers run when loadLiveSchedule constructs the callback, which is the
         * moment the request is made.
         */
        private final CalendarDate mStartDate = startCalendarDate;
        private final CalendarDate mEndDate = endCalendarDate;

        @Override
        public void onDataSucess(Object... objData) {
            // An empty payload skips clearing, caching and the first-enter handling, but still
            // posts success to the load state.
            if (objData.length > 0) {
                // Failure marks for the requested months are cleared before the dates are cached,
                // so a month that succeeds after failing is no longer retried on paging.
                clearFailData(mStartDate, mEndDate);
                LiveScheduleEntity liveScheduleEntity = (LiveScheduleEntity) objData[0];
                final ArrayList<String> calendarDates = liveScheduleEntity.date;
                if (calendarDates != null) {
                    cacheResultData(calendarDates);
                    // The full accumulated map is passed each time, so marks from earlier months
                    // stay visible.
                    calendarAdapter.setMarkData(mMarkData);
                }
                // On the first data response, the calendar is collapsed unless isScrollToBottom
                // already returns true. Then either recentDate becomes the selection and its plan
                // loads, or a toast says the month has no live courses and the calendar highlight
                // is redrawn.
                if (isFirstEnter) {
                    if (!Utils.isScrollToBottom()) {
                        changeStatusView.setText("展开日历");
                        changeStatusView.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                        behavior.collapseCalendar(scheduleContentGroup, mRecyclerView);
                    }
                    isFirstEnter = false;
                    if (!TextUtils.isEmpty(liveScheduleEntity.recentDate)) {
                        isFirstRender = true;
                        currentSelectCalendarDate = new CalendarDate(liveScheduleEntity.recentDate);
                        // The initial date is moved as well, so the title bar's right button now
                        // returns to recentDate rather than to the intent's date.
                        initalSelectCalendarDate = currentSelectCalendarDate;
                        loadLivePlanData(true, currentSelectCalendarDate.toString());
                    } else {
                        XesToastUtils.showToast("当月没有直播课程");
                        calendarAdapter.notifyDataChanged(currentSelectCalendarDate);
                    }
                }
            }
            postDataLoadEvent(mScheduleDataLoadEntity.webDataSuccess());
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Marks every month in the captured range as failed, so paging into any of them
            // requests it again. isFirstEnter stays unchanged, so a later success can still run
            // the first-enter handling.
            fillFailData(mStartDate, mEndDate);
        }
    }

    private class LiveSchedulePlanCallBack extends AbstractBusinessDataCallBack {

        @Override
        public void onDataSucess(Object... objData) {
            if (objData.length > 0) {
                // Only the first payload element is used, and it must be a StudyCourseTaskEntity.
                StudyCourseTaskEntity entity = (StudyCourseTaskEntity) objData[0];
                final List<StudyChapterTaskEntity> lstCaptureEntity = entity.getLstCaptureEntity();
                // The list is emptied and redrawn before the payload is examined, so an empty
                // result never leaves the previous day's rows on screen.
                mPlanAdapter.getDatas().clear();
                mPlanAdapter.notifyDataSetChanged();
                if (lstCaptureEntity == null || lstCaptureEntity.isEmpty()) {
                    // The early return posts only dataIsEmpty and skips webDataSuccess, leaving
                    // the plan load state showing its empty tip.
                    postDataLoadEvent(mSchedulePlanDataLoadEntity.dataIsEmpty());
                    return;
                } else {
                    mPlanEntities.clear();
                    final StudyChapterTaskEntity headerEntity = new StudyChapterTaskEntity();
                    headerEntity.setViewType(2);
                    // The header goes at index 0 and is built locally, with only its view type set
                    // to 2.
                    mPlanEntities.add(0, headerEntity);
                    mPlanEntities.addAll(lstCaptureEntity);
                    mPlanAdapter.updateData(mPlanEntities);
                    if (isFirstRender) {
                        isFirstRender = false;
                        // Redraws the calendar on recentDate only once the first plan with tasks
                        // has arrived, which is when isFirstRender was set.
                        calendarAdapter.notifyDataChanged(currentSelectCalendarDate);
                    }
                }
            }
            postDataLoadEvent(mSchedulePlanDataLoadEntity.webDataSuccess());
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // A failed plan load empties the list, so rows from a previously selected day are not
            // left showing.
            mPlanAdapter.getDatas().clear();
            mPlanAdapter.notifyDataSetChanged();
        }
    }


}
