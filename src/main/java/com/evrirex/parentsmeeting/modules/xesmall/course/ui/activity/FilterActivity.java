/*
 * Shows a course filter screen. It requests filter groups through CourseFilterBll, then lays out
 * one of three screens: a column of filter rows above one course list, a sliding tab strip with
 * one course list per subject item, or a single plain list when no usable filters come back. The
 * request callback feeds setHelpPager, which builds CourseFilterPager pages into mLstPager and
 * attaches them to the ViewPager through LiteracyFilterPagerAdapter. Selections from filter rows
 * are forwarded through filterSelect to the single list page, while tab changes load data on the
 * selected page and report a click event built from the request parameters. Pages are destroyed
 * once the activity is stopped while finishing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.entity.FilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.http.CourseFilterBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item.LiteracyFilterPagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.page.CourseFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.widget.FilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.widget.FilterView;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterActivity extends  XesBaseActivity {

    /**
     * Holds the request parameters (grade, province, subject, course type, location, style) that
     * the pagers, the click reports and the page-view report all read.
     */
    CourseFilterBll courseBll;
    RelativeLayout rlTabFilter;
    LinearLayout llTabShowAll;
    ImageView ivTabShowAll;
    PagerSlidingTabStrip mPsTab;
    DataLoadEntity dataLoadEntity;
    LiteracyFilterPagerAdapter pagerAdapter;
    /**
     * One pager per tab, in tab order; it backs the adapter, is indexed by ViewPager position in
     * the page listeners, and is destroyed in releasePagers.
     */
    protected List<BasePager> mLstPager = new ArrayList<>();
    /**
     * Assigned only in the single-page layouts; the tabbed layout builds its pages into mLstPager
     * without touching this field.
     */
    CourseFilterPager filterPager;
    LinearLayout llContentFilter;
    ViewPager viewPager;

    /**
     * Pop-up list of all subject items, created by onViewClick only when there are more than ten
     * tabs; until then the show-all click does nothing.
     */
    private CourseMultiFilterPager courseSubjectPager;
    /**
     * Titles for the tabs, and in the tabbed layout the items whose checked flag tracks the
     * current page.
     */
    private List<OrderFilterItemEntity> subjectList;
    /**
     * Filter groups from the last successful request; it stays null if the request fails first,
     * which sends setHelpPager to its plain-list branch.
     */
    private List<FilterEntity> filterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_sync_class);
        super.onCreate(savedInstanceState);
        startOpenBury();
        XesBarUtils.setTransparent(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            XesBarUtils.setLightStatusBar(this, true);
        }
        // Registered here and unregistered in onDestroy, so the registration spans the whole
        // activity lifetime.
        EventBus.getDefault().register(this);
        initView();
        initData();
        endOpenBury();
        startRenderBury();
    }

    /**
     * Wires the show-all click and starts the filter request; the result arrives in
     * filterCallBack, which builds the pages.
     */
    public void init() {
        initListener();
        courseBll.getCourseFilter(filterCallBack, dataLoadEntity);
    }

    private void initView() {
        rlTabFilter = findViewById(R.id.rl_course_sync_filter_condition);
        llTabShowAll = findViewById(R.id.ll_course_filter_show_all);
        ivTabShowAll = findViewById(R.id.tv_course_filter_show_all);
        mPsTab = findViewById(R.id.pstab_course_literacy_filter_content);
        llContentFilter = findViewById(R.id.ll_course_sync_filter_contetn);
        viewPager = findViewById(R.id.vp_course_literacy_filter_content);
        // Both filter areas stay hidden until the request result picks a layout in setHelpPager.
        rlTabFilter.setVisibility(View.GONE);
        llContentFilter.setVisibility(View.GONE);
    }

    private void initData() {
        mTitleBar = new AppTitleBar(this, "课程");
        mTitleBar.setTitleBackGround(getResources().getColor(R.color.transparent));
        courseBll = new CourseFilterBll(mContext);
        // The loading state is drawn over the content container with a transparent background and
        // no loading backdrop.
        dataLoadEntity = new DataLoadEntity(R.id.rl_course_sync_filter_content, 1)
                .setOverrideBackgroundColor(R.color.transparent);
        dataLoadEntity.setShowLoadingBackground(false);
    }

    private void initListener() {
        llTabShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up exists only after a single-group result with more than ten tabs; the
                // arrow switches to up here and back to down in the dismiss listener set in
                // onViewClick.
                if (courseSubjectPager != null)
                {
                    courseSubjectPager.reFreshData();
                    courseSubjectPager.show(llTabShowAll, mContext, 92);
                    ivTabShowAll.setBackground(mContext.getResources().getDrawable(R.drawable.ic_xesmall_grade_filter_expand_tab_up_grey));
                }
            }
        });
    }

    AbstractBusinessDataCallBack filterCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            // The first result element is the filter group list and the second is the screen
            // title; the layout is built before the title is applied.
            filterList = (List<FilterEntity>) objData[0];
            setFilterInfo();
            String title = (String) objData[1];
            if (!TextUtils.isEmpty(title)) {
                mTitleBar.setTitle(title);
            }
            // Posting to the decor view defers the render-end hook to a later turn of the main
            // thread instead of running it inside this callback.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    endRenderBury();
                }
            });
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // On failure filterList keeps its previous value, normally null, so the screen still
            // falls back to a single unfiltered course list.
            setFilterInfo();
            detachTimeBury();
        }
    };

    private void setFilterInfo() {
        setHelpPager();
    }


    /**
     * Picks one of three layouts from filterList. With more than one group, each group becomes a
     * FilterView row and one page shows the courses. With exactly one group that has subject
     * entries, the items of its first subject entry become tabs, one page each. Otherwise both
     * filter areas stay hidden and one page is shown. Every branch creates the adapter on first
     * use and only notifies it afterwards, then rebinds the tab strip.
     */
    private void setHelpPager() {
        // Passed to every page; it is read from the raw parameter map, so a value written by
        // convertLocationToStyleType is seen only if that ran first.
        String styleType = courseBll.getParam().get("styleType");
        if (filterList != null && filterList.size() > 1) {
            filterBury(null);
            rlTabFilter.setVisibility(View.GONE);
            llContentFilter.setVisibility(View.VISIBLE);
            for (int i = 0; i < filterList.size(); i++) {
                FilterView filterView = new FilterView();
                // Each row reports selections to filterSelect, which forwards them to the single
                // course page.
                filterView.setFilterSelect(filterSelect);
                View viewFilter = filterView.init(mContext, filterList.get(i));
                llContentFilter.addView(viewFilter, filterView.getLayoutParams());
            }

            // A single placeholder tab titled with the course label, so the adapter still has one
            // title for its one page.
            subjectList = new ArrayList<>();
            OrderFilterItemEntity itemEntity = new OrderFilterItemEntity();
            itemEntity.setName("课程");
            subjectList.add(itemEntity);
            for (int i = 0; i < subjectList.size(); i++) {
                // A null entity means the page loads courses without a subject item; the page is
                // also stored in filterPager so the filter rows can reach it.
                filterPager = new CourseFilterPager(mContext, null, i, styleType, courseBll.getParam());
                mLstPager.add(filterPager);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Selecting a page asks it to load its data; other pages are not loaded by this
                // listener.
                @Override
                public void onPageSelected(int position) {
                    ((CourseFilterPager) mLstPager.get(position)).getData();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            if (pagerAdapter == null) {
                pagerAdapter = new LiteracyFilterPagerAdapter(mLstPager, subjectList);
                viewPager.setAdapter(pagerAdapter);
                setPagerSlidingTabStrip();
            } else {
                pagerAdapter.notifyDataSetChanged();
                setPagerSlidingTabStrip();
            }
        } else if (filterList != null && filterList.size() == 1 && filterList.get(0).getSubjectList() != null
                && filterList.get(0).getSubjectList().size() > 0) {
            rlTabFilter.setVisibility(View.VISIBLE);
            mPsTab.setVisibility(View.VISIBLE);
            // Tabs come from the first subject entry of the only filter group.
            subjectList = filterList.get(0).getSubjectList().get(0).getOrderFilterItemEntities();
            if (subjectList == null || subjectList.size() == 0) {
                return;
            }
            // More than ten tabs adds the show-all button and builds its pop-up; for example,
            // twelve items give twelve pages at positions 0 to 11 plus the pop-up.
            if (subjectList.size() > 10) {
                llTabShowAll.setVisibility(View.VISIBLE);
                onViewClick();
            } else {
                llTabShowAll.setVisibility(View.GONE);
            }
            for (int i = 0; i < subjectList.size(); i++) {
                // A local pager per item; the filterPager field is left untouched, so filterSelect
                // forwards nothing in this layout.
                CourseFilterPager filterPager = new CourseFilterPager(mContext, subjectList.get(i), i, styleType, courseBll.getParam());
                mLstPager.add(filterPager);
            }
            // The first tab is reported here, since the page listener below only reports pages
            // reached by a later selection.
            filterBury(subjectList.get(0));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    ((CourseFilterPager) mLstPager.get(position)).getData();
                    // Moves the checked flag to the new tab and reports it as a click.
                    setSelectData(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            if (pagerAdapter == null) {
                pagerAdapter = new LiteracyFilterPagerAdapter(mLstPager, subjectList);
                viewPager.setAdapter(pagerAdapter);
                setPagerSlidingTabStrip();
            } else {
                pagerAdapter.notifyDataSetChanged();
                setPagerSlidingTabStrip();
            }
        } else {
            // Reported with an empty item name and id.
            filterBury(null);
            rlTabFilter.setVisibility(View.GONE);
            llContentFilter.setVisibility(View.GONE);
            subjectList = new ArrayList<>();
            OrderFilterItemEntity itemEntity = new OrderFilterItemEntity();
            itemEntity.setName("课程");
            subjectList.add(itemEntity);
            for (int i = 0; i < subjectList.size(); i++) {
                filterPager = new CourseFilterPager(mContext, null, i, styleType, courseBll.getParam());
                mLstPager.add(filterPager);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    ((CourseFilterPager) mLstPager.get(position)).getData();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            if (pagerAdapter == null) {
                pagerAdapter = new LiteracyFilterPagerAdapter(mLstPager, subjectList);
                viewPager.setAdapter(pagerAdapter);
                setPagerSlidingTabStrip();
            } else {
                pagerAdapter.notifyDataSetChanged();
                setPagerSlidingTabStrip();
            }
        }

    }

    private void setPagerSlidingTabStrip() {
        // Red indicator, transparent divider and background, and 14sp tab text; binding the strip
        // to viewPager makes it take its titles from the adapter.
        int color = Color.parseColor("#EB002A");
        // 指示器的颜色
        mPsTab.setIndicatorColor(color);
        // 分割线颜色
        mPsTab.setDividerColor(getResources().getColor(R.color.transparent));
        // 背景颜色
        mPsTab.setBackgroundColor(getResources().getColor(R.color.transparent));
        // 设置标题字体缩放比例
        mPsTab.setTabTextAugmenter(XesDensityUtils.sp2px(14));
        mPsTab.setViewPager(viewPager);
        mPsTab.setTextSize(14);
        mPsTab.setUnderlineHeight(0);
        mPsTab.setIndicatorTextSize(14);
        // A no-op listener on the strip; page loading is handled by the listeners added to
        // viewPager in setHelpPager.
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Timing hooks around opening and rendering; they are empty here and protected, so a subclass
     * can fill them in.
     */
    protected void startOpenBury() {

    }

    protected void endOpenBury() {
    }

    protected void startRenderBury() {
    }

    protected void endRenderBury() {
    }

    /**
     * Checks only the item at position, unchecks the rest and reports the checked one. With four
     * tabs and position 2, items 0, 1 and 3 are cleared, and item 2 is set and reported. A null or
     * empty list does nothing.
     */
    private void setSelectData(int position) {
        if (subjectList != null && subjectList.size() > 0) {
            for (int i = 0; i < subjectList.size(); i++) {
                if (position == i) {
                    subjectList.get(i).setChecked(true);
                    filterBury(subjectList.get(i));
                } else {
                    subjectList.get(i).setChecked(false);
                }
            }
        }
    }

    /**
     * A null item reports an empty name and id; the rest of the event comes from the current
     * request parameters.
     */
    private void filterBury(OrderFilterItemEntity item) {
        String name = "";
        String id = "";
        if (item != null) {
            name = item.getParamKeyName();
            id = item.getId();
        }
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_05_002), "",
                courseBll.getParamValue("gradeId"), courseBll.getParamValue("provinceId"), courseBll.getParamValue("subjectId"), "",
                name, id, courseBll.getParamValue("courseType"), courseBll.getParamValue("location"));
    }

    /**
     * Builds the show-all pop-up from every subject entry of the only filter group, with its
     * operator buttons hidden.
     */
    private void onViewClick() {
        courseSubjectPager = new CourseMultiFilterPager(mContext);
        courseSubjectPager.hideFilterOperator();
        courseSubjectPager.setRecyclerPadding(16);
        courseSubjectPager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener() {
            @Override
            public void onSure(List<OrderFilterItemEntity> selectData) {
            }

            @Override
            public void onClick(OrderFilterItemEntity itemEntity, int position) {
                // Any positive item position is lowered by one to give the page index: position 3
                // opens page 2, while 0 stays 0.
                int itemEntityPosition = itemEntity.getPosition();
                itemEntityPosition = itemEntityPosition > 0 ? itemEntityPosition - 1 : itemEntityPosition;
                viewPager.setCurrentItem(itemEntityPosition);
                courseSubjectPager.hide();
            }
        });
        courseSubjectPager.setOnFilterDismissListener(new CourseMultiFilterPager.OnFilterDismissListener() {
            @Override
            public void onPopDismiss() {
                ivTabShowAll.setBackground(mContext.getResources().getDrawable(R.drawable.ic_xesmall_grade_filter_expand_tab_down_grey));
            }
        });
        courseSubjectPager.setFilterData(filterList.get(0).getSubjectList());
    }

    /**
     * Passes row selections and data requests to the single course page; it does nothing while
     * filterPager is unset, as in the tabbed layout.
     */
    FilterSelect filterSelect = new FilterSelect() {
        @Override
        public void onSelect(List<OrderFilterItemEntity> entities) {
            if (filterPager != null) {
                filterPager.filterSelect.onSelect(entities);
            }
        }

        @Override
        public void onGetData() {
            if (filterPager != null) {
                filterPager.filterSelect.onGetData();
            }
        }
    };

    @Override
    protected Object getPvBuryParams() {
        // Page-view parameters are sent as a JSON string of the request values; if building it
        // throws, the base class value is used.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("grade_id", courseBll.getParamValue("gradeId"));
            jsonObject.put("subject_id", courseBll.getParamValue("subjectId"));
            jsonObject.put("coursetype", courseBll.getParamValue("courseType"));
            jsonObject.put("location", courseBll.getParamValue("location"));
            jsonObject.put("version_id", courseBll.getParamValue("versionId"));
            jsonObject.put("styleType", courseBll.getParamValue("styleType"));
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return super.getPvBuryParams();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Frame-rate monitoring under one key, started on resume and ended on pause with the same
        // key, so each visible period is measured separately.
        XesMonitor.startMonitor("courseScreenPage", new XesMonitorConfig().addFps(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        XesMonitor.endMonitor("courseScreenPage", new XesMonitorConfig().addFps(this));
        // Leaving the screen also fires the detach timing hook, as a failed request does.
        detachTimeBury();
    }

    /**
     * Empty here; a subclass can override it.
     */
    protected void detachTimeBury() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // releasePagers acts only when the activity is finishing, so a stop caused by going to the
        // background keeps the pages.
        releasePagers();
    }

    private void releasePagers() {
        if (isFinishing() && !XesEmptyUtils.isEmpty(mLstPager)) {
            for (BasePager basePager : mLstPager) {
                if (basePager != null) {
                    basePager.onDestroy();
                }
            }
        }
    }

    /**
     * 将location转换为styleType
     */
    protected void convertLocationToStyleType() {
        // Fills styleType only when it is empty. An empty location, or location 1, 2 or 4, gives
        // style 4; location 3 gives style 3; any other location leaves styleType empty.
        String styleType = courseBll.getParamValue("styleType");
        String location = courseBll.getParamValue("location");
        if (TextUtils.isEmpty(styleType)) {
            if (TextUtils.isEmpty(location) || location.equals("1") || location.equals("2") || location.equals("4")) {
                courseBll.putParamMap("styleType", "4");
            } else if (location.equals("3")) {
                courseBll.putParamMap("styleType", "3");
            }
        }
    }

}
