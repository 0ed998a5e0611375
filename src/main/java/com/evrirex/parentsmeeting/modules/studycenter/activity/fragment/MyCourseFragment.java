/*
 * Shows the user's courses as a tabbed ViewPager, with one list page per course status, filtered
 * by a grade and subject picked from a popup. initData asks CourseBll for grades, subjects and
 * statuses in one call. The callback fills the popup's lists and turns the statuses into tabs
 * through loadCouStatusListSucess and setPagerData. The selected grade and subject ids are fields
 * read by the adapter, the page listener and the filter callback, so each page reload uses the
 * current filter. EventBus registration in onCreate and unregistration in onDestroy bracket the
 * event handlers, which reload only the visible page.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseFragment;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.push.event.PushEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.CourseSelectGradePager;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.MyCourseListPager;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseBll;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CouStatusEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.SubjectEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的课程Fragment
 */
public class MyCourseFragment extends BaseFragment {

    private ViewPager mViewPager;
    private PagerSlidingTabStrip mPsTab;
    private List<BasePager> mLstPager = new ArrayList<>();
    private ArrayList<CouStatusEntity> mCouStatusEntities = new ArrayList<>();
    /**
     * Index of the visible tab, updated in onPageSelected. Readers bound-check it against
     * mLstPager because no pages exist before the first load, and setPagerData does not reset it.
     */
    private int mCurrentPage = 0;
    private CourseBll mCourseBll;
    /**
     * Set in onCreateView when the cached mView is reused, so onViewCreated skips rebuilding views
     * and reloading data.
     */
    private boolean isViewInit = false;
    private PageDataLoadEntity mDataLoadEntity;
    /**
     * Starts as the grade returned in objData[1]; setGradeSelect replaces it with the child grade
     * the user picks.
     */
    XesGradeEntity childGrade;
    private TextView mGradeNameView;
    private View mGradeNameGroup;
    CourseSelectGradePager courseSelectGradePager;

    List<XesGradeEntity> gradeEntityList = new ArrayList<>();
    List<SubjectEntity> subjectEntities = new ArrayList<>();
    /**
     * Filter ids passed to every page reload. onCreate sets both to "0" before the first request,
     * and onFilterSelect replaces them.
     */
    private String selectGradleId = "";
    private String selectSubjectId = "";

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    Drawable img_on, img_off;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        selectGradleId = "0";
        selectSubjectId = "0";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view destruction, so a returning fragment gets the same
        // tree with its adapter and pages intact.
        if (mView != null) {
            isViewInit = true;
            return mView;
        }
        isViewInit = false;
        mView = inflater.inflate(R.layout.fragment_sc_my_course_list, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isViewInit) {
            return;
        }

        initView(view);
        initData();
    }

    public void initView(View view) {

        // img_off is put back on the grade label when the filter popup closes.
        img_on = mContext.getResources().getDrawable(R.drawable.ic_sc_course_select_index_grade_select);
        img_off = mContext.getResources().getDrawable(R.drawable.ic_sc_course_select_index_grade);

        // The grade selector belongs to the host activity's layout, not this fragment's view, so
        // it is found through getActivity().
        mGradeNameView = ((TextView) getActivity().findViewById(R.id.tv_sc_course_grade_select));
        mGradeNameGroup = getActivity().findViewById(R.id.rl_sc_course_grade_select_group);
        mGradeNameGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(getString(R.string.study_click_03_03_002));
                onClassChange();
            }
        });

        mViewPager = view.findViewById(R.id.vp_sc_course_task);

        mPsTab = view.findViewById(R.id.pstab_sc_course_list_indicator);

        int indicatorColor = mContext.getResources().getColor(R.color.COLOR_F13232);
        mPsTab.setIndicatorColor(indicatorColor);
        mPsTab.setIndicatorTextSize(14);
        mPsTab.setUnderlineHeight(0);
        // Sizes are given in dp and converted, so tabs keep the same physical width at any screen
        // density.
        int tabWidth = XesDensityUtils.dp2px(65);
        int tabPadding = XesDensityUtils.dp2px(16);
        mPsTab.setTabTextAugmenter(tabPadding);
        mPsTab.setTabTextWidth(tabWidth);
    }


    public void initData() {
        mCourseBll = new CourseBll(getActivity());
        // Shows the last grade name saved by onFilterSelect, or "全部" when nothing was saved.
        String gradeDefaultName = mShareDataManager.getString(StudyCenterConfig.SC_COURSE_SELECT_GRADE_DEFAULT_NAME, "", 1);
        if (TextUtils.isEmpty(gradeDefaultName)) {
            gradeDefaultName = "全部";
        }
        mGradeNameView.setText(gradeDefaultName);

        mDataLoadEntity = new PageDataLoadEntity(mView, R.id.rl_sc_course_root, 1)
                .setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_default)
                .setOverrideBackgroundColor();
        // The loading state stays on until filterCallBack switches it to success or empty.
        PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.beginLoading());
        mCourseBll.getGradeSubjectList(selectGradleId, filterCallBack, mDataLoadEntity);

    }


    AbstractBusinessDataCallBack filterCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Results arrive by position: index 0 holds grades, 1 the child's grade, 2 subjects
            // and 3 course statuses.
            List list = (List) objData[0];
            if (list != null && !list.isEmpty()) {
                // Appends rather than replaces; these are the same list objects later handed to
                // the grade popup.
                gradeEntityList.addAll(list);
            }
            List<SubjectEntity> subjectEntityList = (List<SubjectEntity>) objData[2];

            if (subjectEntityList != null && !subjectEntityList.isEmpty()) {
                subjectEntities.addAll(subjectEntityList);
            }

            childGrade = (XesGradeEntity) objData[1];

            List<CouStatusEntity> listData = (List<CouStatusEntity>) objData[3];
            // Only a non-empty status list builds tabs and shows the grade selector; otherwise the
            // empty-data tip appears and the selector is hidden.
            if (listData != null && !listData.isEmpty()) {
                PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.webDataSuccess());
                loadCouStatusListSucess(listData);
                mGradeNameGroup.setVisibility(View.VISIBLE);
                if (childGrade != null) {
                    mGradeNameView.setText(childGrade.getName());
                }
            } else {
                PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.dataIsEmpty());
                mGradeNameGroup.setVisibility(View.GONE);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
        }
    };

    public void loadCouStatusListSucess(List<CouStatusEntity> couStatusEntities) {
        if (couStatusEntities == null) {
            return;
        }
        // Keeps only statuses with a non-empty name, so the tab-name switch in setPagerData is
        // never given null.
        mCouStatusEntities.clear();

        for (int i = 0; i < couStatusEntities.size(); i++) {
            CouStatusEntity couStatusEntity = couStatusEntities.get(i);
            String name = couStatusEntity.name;
            if (!TextUtils.isEmpty(name)) {
                mCouStatusEntities.add(couStatusEntity);
            }
        }

        // When exactly two tabs remain and contains() matches a probe entity with id 0, the second
        // tab is dropped. Two statuses then become one, and setPagerData hides the tab strip.
        CouStatusEntity empty = new CouStatusEntity();
        empty.id = 0;
        if (mCouStatusEntities.size() == 2 && mCouStatusEntities.contains(empty)) {
            mCouStatusEntities.remove(1);
        }

        setPagerData();
    }

    /**
     * Stores the new filter and reloads only the visible page; other pages read the fields when
     * they are instantiated or selected.
     */
    public void refreshDataByGrade(String selectGradleId, String subjectId) {
        this.selectGradleId = selectGradleId;
        this.selectSubjectId = subjectId;
        if (mCurrentPage >= 0 && mCurrentPage < mLstPager.size()) {
            ((MyCourseListPager) mLstPager.get(mCurrentPage)).refreshData(true, selectGradleId, subjectId);
        }
    }

    /**
     * Names of the current and previous tab, used to pair page-start and page-end tracking for the
     * 正在学 and 未开始 tabs.
     */
    private String mCurName = "";
    private String mPreName = "";

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page tracking that onPageSelected opened for the tab still visible when the
        // fragment pauses.
        if ("正在学".equals(mCurName)) {
            XrsBury.pageEndBury(getString(R.string.study_pv_031), "正在学");

        }
        if ("未开始".equals(mCurName)) {
            XrsBury.pageEndBury(getString(R.string.study_pv_031), "未开始");

        }
    }

    /**
     * Pages are the root views of mLstPager, and titles come from the status list. setPagerData
     * builds both lists from the same statuses, so their sizes match.
     */
    class MyPagerAdapter extends PagerAdapter {

        List<CouStatusEntity> lstCouStatus;

        public MyPagerAdapter(List<CouStatusEntity> lstCouStatus) {
            this.lstCouStatus = lstCouStatus;
        }

        public void setList(List<CouStatusEntity> lstCouStatus) {
            this.lstCouStatus = lstCouStatus;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lstCouStatus.get(position).name;
        }

        @Override
        public int getCount() {
            return mLstPager.size();
        }

        /**
         * Number of getItemPosition calls left that should report POSITION_NONE after a notify.
         */
        private int mChildCount = 0;

        @Override
        public void notifyDataSetChanged() {
            // Recording the count makes ViewPager drop every current page. With 3 pages, the next
            // 3 getItemPosition calls return POSITION_NONE, and then the default answer resumes.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        /**
         * Each time a page is created, it reloads with the current grade and subject filter before
         * its root view is added.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ((MyCourseListPager) mLstPager.get(position)).refreshData(true, selectGradleId, selectSubjectId);
            container.addView(mLstPager.get(position).getRootView());
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the root view that instantiateItem returned.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * Builds one MyCourseListPager per status, passing the status id as a string, then binds a new
     * adapter and the tab strip. A call replaces all existing pages.
     */
    private void setPagerData() {
        mLstPager.clear();
        int currentIndex = 0;
        for (int i = 0; i < mCouStatusEntities.size(); i++) {
            int id = mCouStatusEntities.get(i).getId();
            // Opens on the last tab whose id is 2, otherwise on the first. For example, ids
            // [0,1,2,3] start at index 2.
            if (id == 2) {
                currentIndex = i;
            }

            MyCourseListPager courseListPager = new MyCourseListPager(mContext, mCourseBll, String.valueOf(mCouStatusEntities.get(i).getId()));
            mLstPager.add(courseListPager);
        }
        MyPagerAdapter viewPagerAdapter = new MyPagerAdapter(mCouStatusEntities);
        mViewPager.setAdapter(viewPagerAdapter);
        mPsTab.setViewPager(mViewPager);
        // With one tab or none, the tab strip is hidden.
        mPsTab.setVisibility(mCouStatusEntities.size() <= 1 ? View.GONE : View.VISIBLE);
        // Each selection updates tracking, click logging and mCurrentPage, then reloads the
        // selected page with the current filter.
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPreName = mCurName;
                mCurName = mCouStatusEntities.get(position).name;
                // Starts tracking when a tracked tab becomes visible and ends it when the user
                // leaves that tab. Moving from 正在学 to 未开始 ends the first and starts the second.
                if ("正在学".equals(mCurName)) {
                    XrsBury.pageStartBury(getString(R.string.study_pv_031), "正在学");
                } else if ("正在学".equals(mPreName)) {
                    XrsBury.pageEndBury(getString(R.string.study_pv_031), "正在学");
                }
                if ("未开始".equals(mCurName)) {
                    XrsBury.pageStartBury(getString(R.string.study_pv_031), "未开始");
                } else if ("未开始".equals(mPreName)) {
                    XrsBury.pageEndBury(getString(R.string.study_pv_031), "未开始");
                }

                // Tabs with names not listed here log no click.
                switch (mCouStatusEntities.get(position).name) {
                    case "全部":
                        XrsBury.clickBury(getString(R.string.study_click_03_03_001), "全部");
                        break;
                    case "正在学":
                        XrsBury.clickBury(getString(R.string.study_click_03_03_001), "正在学");
                        break;
                    case "未开始":
                        XrsBury.clickBury(getString(R.string.study_click_03_03_001), "未开始");
                        break;
                    case "已结束":
                        XrsBury.clickBury(getString(R.string.study_click_03_03_001), "已结束");
                        break;
                    case "已退费":
                        XrsBury.clickBury(getString(R.string.study_click_03_03_001), "已退费");
                        break;
                }
                // Saved so that filter changes and event-driven refreshes target this page.
                mCurrentPage = position;
                ((MyCourseListPager) mLstPager.get(position)).refreshData(true, selectGradleId, selectSubjectId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setCurrentItem(currentIndex, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old parent so onCreateView can return it into a new
        // container.
        if (mView != null) {
            ViewParent parent = mView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the subscriber methods stop receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCourseChapterInfoRefreshEvent(AppEvent.OnCourseChapterInfoRefreshEvent event) {
        refreshCourse();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPushReceivedEvent(PushEvent.OnPushReceivedEvent event) {
        // Only push messages with business type "4" reload the list.
        if ("4".equals(event.businessType)) {
            refreshCourse();
        }
    }

    private void refreshCourse() {
        // Uses forceRefreshData(false) on the visible page only; an out-of-range index, as before
        // any tabs exist, is ignored.
        if (mCurrentPage >= 0 && mCurrentPage < mLstPager.size()) {
            ((MyCourseListPager) mLstPager.get(mCurrentPage)).forceRefreshData(false);
        }
    }

    private void onClassChange() {
        // The popup is built once from the gradeEntityList and subjectEntities objects, and later
        // clicks reuse it.
        if (courseSelectGradePager == null) {
            courseSelectGradePager = new CourseSelectGradePager(getActivity(), gradeEntityList, subjectEntities, onFilterSelect, 0, 350);
        }
        courseSelectGradePager.show(mGradeNameView, getActivity(), 3, 44);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the activity-level grade selector hidden until tabs exist, since it is outside
        // this fragment's view.
        if (mCouStatusEntities.isEmpty()) {
            mGradeNameGroup.setVisibility(View.GONE);
        } else {
            mGradeNameGroup.setVisibility(View.VISIBLE);
        }
    }


    public CourseSelectGradePager.OnFilterSelect onFilterSelect = new CourseSelectGradePager.OnFilterSelect() {

        @Override
        public void onFilterSelect(int type, String gradeId, String gradeName, String subId, String subName, int position) {
            // A selection equal to the current grade and subject does nothing.
            if (!TextUtils.equals(gradeId, selectGradleId) || !TextUtils.equals(subId, selectSubjectId)) {
                // Type 1 logs an event with no data; any other type logs the subject id.
                if (type == 1) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1102008), new Object[0]);
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1102001), subId);
                }
                selectGradleId = gradeId;
                selectSubjectId = subId;
                mGradeNameView.setText(gradeName);
                // Persists the names and ids; initData shows the saved grade name on the next
                // load.
                mShareDataManager.put(StudyCenterConfig.SC_COURSE_SELECT_GRADE_DEFAULT_NAME, gradeName, 1);
                mShareDataManager.put(StudyCenterConfig.SC_COURSE_SELECT_GRADE_DEFAULT_ID, gradeId, 1);
                mShareDataManager.put(StudyCenterConfig.SC_COURSE_SELECT_SUBJECT_DEFAULT_NAME, subName, 1);
                mShareDataManager.put(StudyCenterConfig.SC_COURSE_SELECT_SUBJECT_DEFAULT_ID, subId, 1);
                // Marks the chosen grade in the popup's list before the visible page reloads.
                setGradeSelect(gradeId);
                refreshDataByGrade(selectGradleId, selectSubjectId);
            }
        }

        @Override
        public void onDismiss(int position) {
            // Puts back the closed-state icon on the grade label.
            mGradeNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
        }
    };

    /**
     * Marks the child grade whose id equals selectId as selected and clears the other children,
     * then selects that child's group. Groups without a child list are skipped. With several
     * matches, the last one wins.
     */
    private void setGradeSelect(String selectId){
        if (gradeEntityList != null && gradeEntityList.size() > 0) {
            // index_i and index_j locate the child that matches selectId; matched records whether
            // such a child was found.
            int index_i = 0;
            int index_j = 0;
            boolean matched = false;
            for (int i = 0; i < this.gradeEntityList.size(); i++) {
                // 将所有子节点置为未被选中
                if (this.gradeEntityList.get(i).getChildGradeList() != null && this.gradeEntityList.size() > 0) {
                    for (int j = 0; j < this.gradeEntityList.get(i).getChildGradeList().size(); j++) {
                        if (this.gradeEntityList.get(i).getChildGradeList().get(j) != null) {
                            if (TextUtils.equals(this.gradeEntityList.get(i).getChildGradeList().get(j).getGradeId(), selectId)) {
                                this.gradeEntityList.get(i).getChildGradeList().get(j).setSelected(true);
                                index_i = i;
                                index_j = j;
                                matched = true;
                                childGrade = this.gradeEntityList.get(i).getChildGradeList().get(j);
                            } else {
                                // 将所有组节点置为未被选中
                                this.gradeEntityList.get(i).setSelected(false);
                                this.gradeEntityList.get(i).getChildGradeList().get(j).setSelected(false);

                            }
                        }
                    }
                }
            }
            // 将选中的节点是组节点的情况设置选中
            if (matched) {
                // Whenever a child does not match, its group is cleared, so the matching group may
                // be cleared after its match was found; this step selects it again.
                this.gradeEntityList.get(index_i).setSelected(true);
                // Group index_i has a child at index_j because a match was found there.
                childGrade = this.gradeEntityList.get(index_i).getChildGradeList().get(index_j);
            }
        }
    }
}
