/*
 * Loads the grade list for the current course type and picks the grade that matches the selected
 * grade, or else the user's own grade. It then builds one CourseSelectLiteracyPager per subject of
 * that grade and shows them in a ViewPager with a tab strip. onCreateView binds the views. On the
 * first resume the fragment requests the grades, and the callback stores them and runs
 * gradeSiftInit, which leads through fillData to setCourseSubjectPager and
 * setPagerSlidingTabStrip. Changing the grade later rebuilds the pagers from the stored grade list
 * without a new request.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.CourseSelectIndexSubjectPagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSelectLiteracyPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSelectBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CourseSelectLiteracyFragment extends CourseSelectFragment {


    PagerSlidingTabStrip mPsTab;
    ViewPager vpCourse;

    CourseSelectBll mCourseSelectBll;

    ArrayList<MallSubjectEntity> mLstSubject;
    List<BasePager> mLstPager = new ArrayList<>();
    RelativeLayout rlContent;

    /**
     * Index of the page currently shown. It is compared with the newly selected page so the page
     * being left can be scrolled before the switch.
     */
    int mPosition = 0;
    GradeEntity mSelectGradeEntity;
    private ArrayList<GradeEntity> mGradeEntity;
    CourseSelectIndexSubjectPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_course_select_literacy, container, false);
        initView(fragmentView);
        initFragmentData();
        return fragmentView;
    }


    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {

    }

    private void initView(View mView) {
        mPsTab = (PagerSlidingTabStrip) mView.findViewById(R.id.pstab_course_select_fragment_literacy_subject_title);
        vpCourse = (ViewPager) mView.findViewById(R.id.vp_course_select_fragment_literacy_content);
        rlContent = (RelativeLayout) mView.findViewById(R.id.rl_course_select_fragment_literacy_content);
    }

    public void initFragmentData() {
        mCourseSelectBll = new CourseSelectBll(mContext);
    }


    /**
     * courseType is read by onResume for the grade request and passed to each pager. A value set
     * after those points only affects later requests and rebuilds.
     */
    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public boolean isLiteracyCourse() {
        return courseType == 3;
    }

    public boolean isSpecialCourse() {
        return courseType == 2;
    }

    private int courseType;

    private void initData() {
        mCourseSelectBll = new CourseSelectBll(mContext);
    }

    private void fillData() {
        setCourseSubjectPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Grades are requested only while none are stored. Later resumes just hide rlContent and
        // keep the existing pagers.
        if (mGradeEntity == null || mGradeEntity.size() == 0) {
            rlContent.setVisibility(View.VISIBLE);
            mCourseSelectBll.courseSelectIndexGradleList(gradleSiftCallBack, courseType, rlContent);
        } else {
            rlContent.setVisibility(View.GONE);
        }
    }

    AbstractBusinessDataCallBack gradleSiftCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            rlContent.setVisibility(View.GONE);
            // The callback's first argument must be an ArrayList of GradeEntity, because the cast
            // is unchecked.
            mGradeEntity = (ArrayList<GradeEntity>) objData[0];
            gradeSiftInit();
        }
    };

    private void gradeSiftInit() {
        // The user's grade code is read first and is replaced by the selected grade's id when a
        // grade has been selected.
        String currunetGradleCode = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        if (getSelectGradeEntity() != null) {
            currunetGradleCode = getSelectGradeEntity().getGadeId();
        }
        if (mGradeEntity == null || mGradeEntity.size() == 0) {
            return;
        }
        // Finds the index of the grade whose id equals the code. For example, with ids "1", "2"
        // and "3" and code "2" the loop stops at index 1 and gradeSiftSelect(1) runs, while code
        // "9" leaves -1.
        int position = -1;
        for (int i = 0; i < mGradeEntity.size(); i++) {
            if (TextUtils.equals(mGradeEntity.get(i).getGadeId(), currunetGradleCode)) {
                position = i;
                break;
            }
        }
        // No matching grade: fall back to the first grade's subjects
        if (position == -1) {
            mLstSubject = mGradeEntity.get(0).getSubjectList();
            // In the fallback the pagers get the subjects of the first grade but keep the
            // requested grade, or a new entity carrying only its code, as the grade entity.
            mSelectGradeEntity = getSelectGradeEntity();
            if (mSelectGradeEntity == null) {
                mSelectGradeEntity = new GradeEntity();
                mSelectGradeEntity.setGadeId(currunetGradleCode);
            }
            fillData();
        } else {
            gradeSiftSelect(position);
        }
    }

    @Override
    public void onSelectGradeChange(GradeEntity mSelectGrade) {
        super.onSelectGradeChange(mSelectGrade);
        // If the grade list has not arrived yet, gradeSiftInit returns early, and the pending
        // callback applies the new selection once the grades load.
        gradeSiftInit();
    }

    private void gradeSiftSelect(int position) {
        mSelectGradeEntity = mGradeEntity.get(position);
        mLstSubject = mSelectGradeEntity.getSubjectList();
        fillData();
    }

    private void setCourseSubjectPager() {
        // Old pagers are dropped before rebuilding, and a new adapter replaces the previous one.
        // When a grade has no subject list, nothing is added or replaced.
        mLstPager.clear();
        if (mLstSubject != null) {
            for (int i = 0; i < mLstSubject.size(); i++) {
                BasePager courseSelectPager;
                // Only the pager at index 0 is constructed with true as its fifth argument.
                if (i == 0) {
                    courseSelectPager = new CourseSelectLiteracyPager(mContext, i, mSelectGradeEntity, mLstSubject.get(i), true, courseType);
                } else {
                    courseSelectPager = new CourseSelectLiteracyPager(mContext, i, mSelectGradeEntity, mLstSubject.get(i), false, courseType);
                }
                mLstPager.add(courseSelectPager);
            }
            pagerAdapter = new CourseSelectIndexSubjectPagerAdapter(mLstPager, mLstSubject);
            vpCourse.setAdapter(pagerAdapter);
            setPagerSlidingTabStrip();
        }

    }

    private void setPagerSlidingTabStrip() {
        // The selected index is reset to match updateTabChange(0), so the first page selection
        // compares against the first tab.
        mPosition = 0;
        int colorF = mContext.getResources().getColor(R.color.COLOR_F13232);
        mPsTab.setIndicatorColor(colorF);
        mPsTab.setTabTextAugmenter(SizeUtils.Sp2Px(mContext, 14));
        mPsTab.setViewPager(vpCourse);
        mPsTab.setTextSize(14);
        mPsTab.updateTabChange(0);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every element of mLstPager is a CourseSelectLiteracyPager, which makes these
                // casts hold. The page being left is scrolled before the new page loads its data
                // through initPageData.
                if (mPosition != position) {
                    ((CourseSelectLiteracyPager) (mLstPager.get(mPosition))).smoothScrollToPosition();
                }
                mPosition = position;
                ((CourseSelectLiteracyPager) (mLstPager.get(position))).initPageData();
                // Logs an analytics event with the selected subject's class id. This relies on
                // mLstSubject and mLstPager sharing the same indices, as setCourseSubjectPager
                // builds them.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1013003), mLstSubject.get(position).getClassId());
            }
        });
    }

}
