/*
 * Shows a grade's synchronized courses with one page per subject, plus three filter buttons for
 * difficulty, term and class time. The filter tree for the grade (subjects, then difficulties,
 * then terms, then time options) loads asynchronously into newfilterCallBack. That callback builds
 * the pagers, resolves the starting subject, difficulty and term from the launch parameters, and
 * then shows the tab strip and the filter bar. Each filter button opens a popup, and its choice
 * comes back through onNewFilterSelect. The choice updates the shared selection chain
 * (curSyncCourseFilter, then curDiffcultFilter, then curTermFilter) and the id strings, and the
 * visible pager is reloaded with them. Each level is resolved from the level above, so the calls
 * must run in the order difficulty, term, time.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.CourseSyncCategoryPagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseNewFilterClassTimePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSynchronizationFilterOldPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.SelectNewDifficultPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.SelectNewTermPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseAllCategoryBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseListBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnNewFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SyncCourseFilterEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 商城同步课筛选
 */

public class CourseSyncFilterOldActivity extends XesActivity{


    String TAG = "CourseSyncFilterActivity";

    ViewPager vpCourse;

    LinearLayout llSiftContent;
    PagerSlidingTabStrip mPsTab;
    TextView tvFilterDifficult, tvFilterClassTime, tvFilterTerm;


    Drawable termDraw, termSelectDraw;
    Drawable classTimeDraw, classTimeSelectDraw;
    Drawable difficultDraw, difficultSelectDraw;

    int redColor, greyColor;

    boolean isFirstUms1002001;
    boolean isFirstUms1002004;
    boolean isFirstUms1002005;

    /**
     * Holds one pager per subject, in the same order as the subject list, so that a tab position
     * indexes both lists.
     */
    List<BasePager> mLstPager = new ArrayList<>();
    /**
     * Holds the pager of the visible tab, which is the one reloaded by initPageData after any
     * filter change.
     */
    CourseSynchronizationFilterOldPager selectCoursePager;

    SyncCourseFilterEntity courseFilterEntity;
    private SyncCourseFilterEntity.SyncCourseFilter curSyncCourseFilter;

    private SyncCourseFilterEntity.DiffcultFilter curDiffcultFilter;

    private SyncCourseFilterEntity.TermFilter curTermFilter;

    /**
     * Holds the label of the chosen term. The class time popup opens only when this label is
     * non-empty and does not contain "全部".
     */
    private String curTermFilterName;

    CourseSyncCategoryPagerAdapter pagerAdapter;

    CourseListBll courseListBll;
    /**
     * Hold the chosen entries of the left and right columns of the class time picker of the
     * current term.
     */
    private SyncCourseFilterEntity.TimeFilter leftFilter, rightFilter;
    int mPosition = 0; //科目的位置

    /**
     * Serve as the siftType passed to each popup and returned in its callback, and as the style
     * key for filterChangeStyle.
     */
    int SIFT_CLASS_TIME = 0;// 上课时间
    int SIFT_DIFFICULT = 1; // 难度
    int SIFT_TERM = 2;  //学期

    CourseAllCategoryBll courseAllCategoryBll;

    /**
     * These ids stay "0" until a difficulty or term is resolved. The time values stay "-1" until
     * setTimeStatusWithPos finds both time entries.
     */
    String curTermId = "0";
    String curDifficultId = "0";
    String timeType = "-1";
    String timeSlotId = "-1";

    /**
     * These values are set to something other than "-1" only when the current term is a double
     * pack.
     */
    String rightTimeType = "-1";
    String rightTimeSlotId = "-1";


    /**
     * Holds a launch parameter from the intent extras, which the JSON parameter overrides when
     * present; the same applies to the three fields below.
     */
    String termId;

    String gradeId;

    String subjectId;

    String difficultId;

    /**
     * Holds the load-state holder handed to the filter request. It is created once and reused.
     */
    DataLoadEntity mDataLoadEntity;

    /**
     * Handles the filter tree for the grade. If the entity is null, nothing is built and the
     * filter bar stays hidden.
     */
    AbstractBusinessDataCallBack newfilterCallBack = new AbstractBusinessDataCallBack() {


        @Override
        public void onDataSucess(Object... objData) {
            courseFilterEntity = (SyncCourseFilterEntity) objData[0];

            if (courseFilterEntity != null) {
                List<SyncCourseFilterEntity.SyncCourseFilter> liFilter = courseFilterEntity.getSift();

                // The loop runs backwards and inserts each pager at index 0, so mLstPager keeps
                // the subject order. For three subjects, i runs 2, 1, 0 and yields [p0, p1, p2].
                for (int i = liFilter.size() - 1; i >= 0; i--) {
                    SyncCourseFilterEntity.SyncCourseFilter syncCourseFilter = liFilter.get(i);
                    String sFilterId = syncCourseFilter.getId();

                    // These indexes default to 0, so a difficulty or term id that is missing or
                    // not found falls back to the first entry.
                    int diffcultIndex = 0;
                    int termIndex = 0;
                    // Only the subject that matches subjectId sets mPosition and the selection
                    // chain. The other subjects only get a pager.
                    if (subjectId != null && sFilterId != null && subjectId.equals(sFilterId)) {
                        mPosition = i;
                        List<SyncCourseFilterEntity.DiffcultFilter> list = syncCourseFilter.getList();
                        if (list != null && difficultId != null) {
                            for (int j = 0; j < list.size(); j++) {
                                SyncCourseFilterEntity.DiffcultFilter diffFilter = list.get(j);
                                if (diffFilter != null) {
                                    String tempDid = diffFilter.getId();
                                    if (tempDid != null && tempDid.equals(difficultId)) {
                                        //当前难度
                                        diffcultIndex = j; //主动选择-难度
                                        break;
                                    }
                                }
                            }
                        }

                        if (list != null && diffcultIndex < list.size()) {
                            SyncCourseFilterEntity.DiffcultFilter diffcultFilter = list.get(diffcultIndex);
                            List<SyncCourseFilterEntity.TermFilter> listTerm = diffcultFilter.getList();

                            if (listTerm != null && termId != null) {
                                for (int k = 0; k < listTerm.size(); k++) {
                                    SyncCourseFilterEntity.TermFilter termFilter = listTerm.get(k);
                                    if (termFilter != null) {
                                        String tempTid = termFilter.getId();
                                        if (tempTid != null && tempTid.equals(termId)) {
                                            termIndex = k; //主动选择-学期
                                            break;
                                        }
                                    }
                                }
                            }
                            // The order matters: the term step reads the curDiffcultFilter that
                            // the difficulty step just set, and the time step reads the
                            // curTermFilter set by the term step. The time step always starts at
                            // the first left and right options.
                            setDifficultStatusWithPos(diffcultIndex, i);
                            setTermStatusWithPos(termIndex, i);
                            setTimeStatusWithPos(0, 0, i);

                        }
                    }

                    // The pager gets the raw launch ids and the time fields as they stand at this
                    // point in the loop. Subjects after the match in the loop (lower indexes)
                    // therefore get the times set by setTimeStatusWithPos, while earlier ones get
                    // "-1". The last argument is true only for the first subject.
                    CourseSynchronizationFilterOldPager pager = new CourseSynchronizationFilterOldPager(mContext, gradeId, termId, sFilterId, difficultId, timeType, timeSlotId, i == 0);
                    pager.setNewTimeType(rightTimeType);
                    pager.setNewTimeSlotId(rightTimeSlotId);
                    pager.refresh();
                    // Each pager is refreshed right away, before the adapter is attached.
                    mLstPager.add(0, pager);
                }
                // The adapter receives the pagers and the subject list, both in the same order.
                pagerAdapter = new CourseSyncCategoryPagerAdapter(mLstPager, liFilter);
                vpCourse.setAdapter(pagerAdapter);
                setNewPagerSlidingTabStrip();
                llSiftContent.setVisibility(View.VISIBLE);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_synchronization_old_filter);
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run first, because initData already uses mPsTab and llSiftContent.
        initView();
        initData();
        initListener();
        FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_FILTER);
    }

    private void initView() {
        tvFilterTerm = (TextView) findViewById(R.id.tv_course_synchronization_filter_condition_term);
        tvFilterClassTime = (TextView) findViewById(R.id.tv_course_synchronization_filter_condition_class_time);
        tvFilterDifficult = (TextView) findViewById(R.id.tv_course_synchronization_filter_condition_difficult);

        vpCourse = (ViewPager) findViewById(R.id.vp_course_synchronization_filter_content);
        mPsTab = (PagerSlidingTabStrip) findViewById(R.id.pstab_course_synchronization_filter_subject_title);
        llSiftContent = (LinearLayout) findViewById(R.id.rl_course_synchronization_filter_condition);
    }

    private void initData() {
        courseListBll = new CourseListBll(this, "", "");

        courseAllCategoryBll = new CourseAllCategoryBll(mContext, gradeId);
        mTitleBar = new AppTitleBar(this, "同步课");
        Intent intent = getIntent();
        termId = intent.getStringExtra("termId");
        gradeId = intent.getStringExtra("gradeId");
        subjectId = intent.getStringExtra("subjectId");
        difficultId = intent.getStringExtra("difficultId");
        // When the JSON parameter is present, it replaces all four launch values. optString yields
        // an empty string for a missing key, which then replaces the extra.
        String extrakey_jsonparam = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(extrakey_jsonparam)) {
            pareseH5Param(extrakey_jsonparam);
        }
        // Both views stay hidden until newfilterCallBack has built the pagers.
        mPsTab.setVisibility(View.GONE);
        llSiftContent.setVisibility(View.GONE);

        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_course_synchronization_filter_content, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        // The request runs asynchronously, and the pagers and the starting selection are built in
        // newfilterCallBack.
        courseAllCategoryBll.getSyncCourseFilter(gradeId, mDataLoadEntity, newfilterCallBack);


        termDraw = getResources().getDrawable(R.drawable.ic_course_synchronization_filter_condition_term);
        termSelectDraw = getResources().getDrawable(R.drawable.ic_course_synchronization_filter_condition_term_selected);

        classTimeDraw = getResources().getDrawable(R.drawable.ic_course_synchronization_filter_condition_class_time);
        classTimeSelectDraw = getResources().getDrawable(R.drawable.ic_course_synchronization_filter_condition_class_time_selected);

        difficultDraw = getResources().getDrawable(R.drawable.ic_course_synchronization_filter_condition_difficult);
        difficultSelectDraw = getResources().getDrawable(R.drawable.ic_course_synchronization_filter_condition_difficult_selected);

        redColor = getResources().getColor(R.color.COLOR_F13232);
        greyColor = getResources().getColor(R.color.COLOR_666666);

        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
        // icons would not appear.
        termDraw.setBounds(0, 0, termDraw.getMinimumWidth(), termDraw.getMinimumHeight());
        termSelectDraw.setBounds(0, 0, termSelectDraw.getMinimumWidth(), termSelectDraw.getMinimumHeight());

        classTimeDraw.setBounds(0, 0, classTimeDraw.getMinimumWidth(), classTimeDraw.getMinimumHeight());
        classTimeSelectDraw.setBounds(0, 0, classTimeSelectDraw.getMinimumWidth(), classTimeSelectDraw.getMinimumHeight());

        difficultDraw.setBounds(0, 0, difficultDraw.getMinimumWidth(), difficultDraw.getMinimumHeight());
        difficultSelectDraw.setBounds(0, 0, difficultSelectDraw.getMinimumWidth(), difficultSelectDraw.getMinimumHeight());


    }

    /**
     * 解析h5的条件
     */
    private void pareseH5Param(String extrakey_jsonparam) {

        // If the JSON fails to parse, a toast is shown and the activity finishes. initData still
        // runs to its end after this method returns.
        try {
            JSONObject jsonObject = new JSONObject(extrakey_jsonparam);
            termId = jsonObject.optString("termId");
            gradeId = jsonObject.optString("gradeId");
            subjectId = jsonObject.optString("subjectId");
            difficultId = jsonObject.optString("difficultId");
        } catch (Exception e) {
            e.printStackTrace();
            XESToastUtils.showToast(mContext, "条件错误");
            finish();
        }

    }

    private void initListener() {

        // The class time popup lists the time options of curTermFilter. It opens only when a
        // specific term is chosen; otherwise the user is asked to pick a term first.
        tvFilterClassTime.setOnClickListener((new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                filterChangeStyle(SIFT_CLASS_TIME);
                if (!TextUtils.isEmpty(curTermFilterName) && !curTermFilterName.contains("全部")) {
                    if (curTermFilter != null) {
                        CourseNewFilterClassTimePager timePager = new CourseNewFilterClassTimePager((Activity) mContext, curTermFilter, onNewFilterSelect, SIFT_CLASS_TIME);
                        timePager.show(tvFilterClassTime);
                    }
                } else {
                    XESToastUtils.showToast(CourseSyncFilterOldActivity.this, "请先选择学期");
                }
                // Reports the click to Sensors Analytics, which the @SensorsDataInstrumented
                // handlers in this class do at their end.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }));

        tvFilterTerm.setOnClickListener((new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                filterChangeStyle(SIFT_TERM);
                // The term popup lists the terms of the current difficulty and does nothing until
                // a difficulty is resolved.
                if (curDiffcultFilter != null) {
                    SelectNewTermPager selectTermPager = new SelectNewTermPager((Activity) mContext, curDiffcultFilter.getList(), onNewFilterSelect, SIFT_TERM);
                    selectTermPager.show(tvFilterTerm);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }));
        //点击难度
        tvFilterDifficult.setOnClickListener((new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                filterChangeStyle(SIFT_DIFFICULT);
                // The difficulty popup lists the difficulties of the current subject.
                if (curSyncCourseFilter != null) {
                    SelectNewDifficultPager pager = new SelectNewDifficultPager((Activity) mContext, curSyncCourseFilter.getList(), onNewFilterSelect, SIFT_DIFFICULT);
                    pager.show(tvFilterDifficult);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }));


    }

    /**
     * Marks one button as active with its selected icon and red text, and puts the other two icons
     * back to normal. It does not reset their text colour; onDismiss turns all three grey again.
     */
    private void filterChangeStyle(int style) {
        if (style == SIFT_TERM) {
            tvFilterTerm.setCompoundDrawables(null, termSelectDraw, null, null);
            tvFilterClassTime.setCompoundDrawables(null, classTimeDraw, null, null);
            tvFilterDifficult.setCompoundDrawables(null, difficultDraw, null, null);
            tvFilterTerm.setTextColor(redColor);
        } else if (style == SIFT_CLASS_TIME) {
            tvFilterTerm.setCompoundDrawables(null, termDraw, null, null);
            tvFilterClassTime.setCompoundDrawables(null, classTimeSelectDraw, null, null);
            tvFilterDifficult.setCompoundDrawables(null, difficultDraw, null, null);
            tvFilterClassTime.setTextColor(redColor);
        } else if (style == SIFT_DIFFICULT) {
            tvFilterTerm.setCompoundDrawables(null, termDraw, null, null);
            tvFilterClassTime.setCompoundDrawables(null, classTimeDraw, null, null);
            tvFilterDifficult.setCompoundDrawables(null, difficultSelectDraw, null, null);
            tvFilterDifficult.setTextColor(redColor);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    private void setNewPagerSlidingTabStrip() {
        mPsTab.setVisibility(View.VISIBLE);

        int color = mContext.getResources().getColor(R.color.COLOR_F13232);
        mPsTab.setIndicatorColor(color);
        mPsTab.setTabTextAugmenter(SizeUtils.Sp2Px(mContext, 14.0F));
        mPsTab.setViewPager(vpCourse);
        mPsTab.setTextSize(14);
        mPsTab.updateTabChange(0);
        // The first pager is current at first. Moving to mPosition below switches it through
        // onPageSelected.
        selectCoursePager = (CourseSynchronizationFilterOldPager) mLstPager.get(0);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectCoursePager = (CourseSynchronizationFilterOldPager) mLstPager.get(position);
                // A new subject resets difficulty, term and time to its first entries. Reaching
                // mPosition itself keeps the selection resolved at load, because position then
                // equals mPosition.
                if (position != mPosition) {
                    setDifficultStatusWithPos(0, position);
                    setTermStatusWithPos(0, position);
                    setTimeStatusWithPos(0, 0, position);
                }
                // Every page change reloads the new page with the current filter values.
                selectCoursePager.initPageData(curTermId, curDifficultId, timeType, timeSlotId,rightTimeType,rightTimeSlotId); //重新加载
                mPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Moves to the subject picked from the launch parameters when it is not the first tab.
        if (mPosition != 0) {
            vpCourse.setCurrentItem(mPosition);
        }


    }

    /**
     * Resolves the subject at siftPos and records diffPos as its chosen difficulty. It then
     * updates curDiffcultFilter, curDifficultId and the button label, and returns early if the
     * subject or difficulty is not found.
     */
    public void setDifficultStatusWithPos(int diffPos, int siftPos) {
        curSyncCourseFilter = courseFilterEntity.getSyncCourseFilter(siftPos);
        if (curSyncCourseFilter == null) {
            return;
        }
        curSyncCourseFilter.setSelectPos(diffPos);
        curDiffcultFilter = curSyncCourseFilter.getDiffcultFilter(diffPos);
        if (curDiffcultFilter == null) {
            return;
        }
        curDifficultId = curDiffcultFilter.getId();
        setDiffFilterText(curDiffcultFilter.getName());

    }

    /**
     * Reads the term at termPos from curDiffcultFilter and records termPos as the chosen term of
     * that difficulty. When no term exists there, curTermFilterName becomes null, which blocks the
     * class time popup, and curTermId keeps its old value.
     */
    public void setTermStatusWithPos(int termPos, int siftPos) {
        if (curDiffcultFilter == null) {
            return;
        }

        curTermFilter = curDiffcultFilter.getTermFilter(termPos);
        curTermFilterName = curTermFilter == null ? null : curTermFilter.getName();
        curDiffcultFilter.setSelectPos(termPos);
        if (curTermFilter == null) {
            return;
        }

        curTermId = curTermFilter.getId();
        setTermFilterText(curTermFilter.getName());
    }

    /**
     * Turns the two chosen time entries of curTermFilter into request values. The chosen positions
     * are recorded even when an entry is missing, but then the request values and the label stay
     * unchanged.
     */
    public void setTimeStatusWithPos(int leftPos, int rightPos, int siftPos) {

        if (curTermFilter == null) {
            return;
        }

        leftFilter = curTermFilter.getTimeFilterLeft(leftPos);
        rightFilter = curTermFilter.getTimeFilterRight(rightPos);

        curTermFilter.setLeftSelectPos(leftPos);
        curTermFilter.setRightSelectPos(rightPos);


        if (leftFilter == null || rightFilter == null) {
            return;
        }
        String leftTime = leftFilter.getId();
        String rightTime = rightFilter.getId();
        // In a double pack, both columns are time types and the slot ids are "-1". Otherwise the
        // left column is the type and the right is the slot. For example, left id "2" and right id
        // "5" give timeType "2" and timeSlotId "5", with both right values at "-1".
        if (curTermFilter.isDoublePack()) {
            //双时间
            timeType = leftTime;
            rightTimeType = rightTime;

            timeSlotId = "-1";
            rightTimeSlotId = "-1";
        } else {
            timeType = leftTime;
            timeSlotId = rightTime;

            rightTimeType = "-1";
            rightTimeSlotId = "-1";
        }

        setTimeFilterText(leftFilter.getName(), rightFilter.getName());
    }


    /**
     * Receives popup choices and routes them by the siftType the popup was created with.
     */
    private OnNewFilterSelect onNewFilterSelect = new OnNewFilterSelect() {
        @Override
        public void onFilterSelect(int siftType, OnNewFilterSelect.FilterItem item) {


            if (siftType == SIFT_CLASS_TIME) {
                refreshReqAndTimeFilterText(item);
            } else if (siftType == SIFT_DIFFICULT) {
                refreshReqAndDiffFilterText(item);

            } else if (siftType == SIFT_TERM) {
                refreshReqAndTermFilterText(item);
            }


        }

        @Override
        public void onDismiss(int siftType) {
            tvFilterTerm.setCompoundDrawables(null, termDraw, null, null);
            tvFilterClassTime.setCompoundDrawables(null, classTimeDraw, null, null);
            tvFilterDifficult.setCompoundDrawables(null, difficultDraw, null, null);
            tvFilterTerm.setTextColor(greyColor);
            tvFilterClassTime.setTextColor(greyColor);
            tvFilterDifficult.setTextColor(greyColor);
        }
    };


    /**
     * 切换学期选择的时间，刷新请求参数
     */
    private void refreshReqAndTimeFilterText(OnNewFilterSelect.FilterItem item) {
        // The item holds the left column choice and carries the right column choice. The label is
        // recomputed from the filters by setTimeStatusWithPos right after.
        OnNewFilterSelect.FilterItem rightItem = item.getRightFilterItem();
        setTimeFilterText(item.getValue(), rightItem.getValue());
        setTimeStatusWithPos(item.getPos(), rightItem.getPos(), mPosition);
        selectCoursePager.initPageData(curTermId, curDifficultId, timeType, timeSlotId,rightTimeType,rightTimeSlotId);
    }

    /**
     * Leaves the label alone if either name is empty. When both names contain "全部", the
     * placeholder is shown; otherwise "全部" and spaces are removed. For example, "周六" and "全部" give
     * "周六".
     */
    private void setTimeFilterText(String timeName, String timeName2) {
        if (TextUtils.isEmpty(timeName) || TextUtils.isEmpty(timeName2)) {
            return;
        }
        if (timeName.contains("全部") && timeName2.contains("全部")) {
            tvFilterClassTime.setText("上课时间");
        } else {
            String offDayStr = (timeName + " " + timeName2).replace("全部", "").replace(" ", "");
            tvFilterClassTime.setText(offDayStr);
        }
    }

    /**
     * A new term resets the time to the first options before the current page reloads.
     */
    private void refreshReqAndTermFilterText(OnNewFilterSelect.FilterItem item) {
        curTermFilter = curDiffcultFilter.getTermFilter(item.getPos());
        setTermFilterText(item.getValue());
        setTermStatusWithPos(item.getPos(), mPosition);
        setTimeStatusWithPos(0, 0, mPosition); //如果学期变了，那么时间需要重新选
        selectCoursePager.initPageData(curTermId, curDifficultId, timeType, timeSlotId,rightTimeType,rightTimeSlotId);

    }

    private void setTermFilterText(String text) {
        tvFilterTerm.setText(text);

    }

    /**
     * A new difficulty cascades: the term and time go back to their first entries, and then the
     * current page reloads.
     */
    private void refreshReqAndDiffFilterText(OnNewFilterSelect.FilterItem item) {
        curDiffcultFilter = curSyncCourseFilter.getDiffcultFilter(item.getPos());
        setDiffFilterText(item.getValue());
        setDifficultStatusWithPos(item.getPos(), mPosition);
        setTermStatusWithPos(0, mPosition); //如果难度变了，那么学期需要重新选
        setTimeStatusWithPos(0, 0, mPosition); //如果难度变了，那么时间也需要重新选
        selectCoursePager.initPageData(curTermId, curDifficultId, timeType, timeSlotId,rightTimeType,rightTimeSlotId);
    }

    private void setDiffFilterText(String text) {
        tvFilterDifficult.setText(text);

    }


    /**
     * Starts this screen from the four plain extras, without the JSON parameter.
     */
    public static void openCourseSyncFilterActivity(Context context, String gradeId, String termId, String subjectId, String difficultId) {
        Intent intent = new Intent(context, CourseSyncFilterOldActivity.class);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("termId", termId);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("difficultId", difficultId);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the filter funnel again each time the screen returns to the front, while onCreate
        // logs the first show.
        FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_FILTER);
    }
}
