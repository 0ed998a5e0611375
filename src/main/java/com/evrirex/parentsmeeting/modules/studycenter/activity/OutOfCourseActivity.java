/*
 * Shows expired courses with one tab per subject. onCreate registers for EventBus and builds the
 * title and tab strip, then initData asks StudyBll for the list through a DataLoadEntity. It
 * registers before that request starts. The list arrives as an OnGetOutOfCourseDataEvent, and
 * fillData rebuilds one page per entry plus a new adapter. The activity and its inner adapter
 * share mLstPager: the adapter's page count and views come from it, while its tab titles come from
 * the entity list at the same index.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.StudyOutOfCoursePager;
import com.evrirex.parentsmeeting.modules.studycenter.business.StudyBll;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyOutOfCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.event.StudyEvent;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 过期课程
 *
 */

public class OutOfCourseActivity extends XesBaseActivity {

    /**
     * Replaced wholesale by each data event; page titles are read from it by index.
     */
    private List<StudyOutOfCourseEntity> mLstOutOfCourseEntity = new ArrayList<>();

    private PagerSlidingTabStrip mPsTab;
    private ViewPager mViewPager;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Rebuilt in fillData with one StudyOutOfCoursePager per entity; the adapter reads its size
     * and pages from here.
     */
    private List<BasePager> mLstPager = new ArrayList<>();
    private StudyBll mBllStudy;
    /**
     * Survives each fillData rebuild, so a fresh data event reopens the tab that was last
     * selected.
     */
    private int selectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_of_course);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "过期课程");
        mViewPager = (ViewPager) findViewById(R.id.vp_study_center_outof_course);
        mPsTab = (PagerSlidingTabStrip) findViewById(R.id.pstab_study_center_outofcourse_indicator);
    }

    private void initData() {
        mBllStudy = new StudyBll(this);
        int colorSelect = mContext.getResources().getColor(R.color.COLOR_F13232);
        mPsTab.setIndicatorColor(colorSelect);
        mPsTab.setIndicatorTextSize(16);
        int tabPadding = XesDensityUtils.dp2px(65.0F);
        int payDividerPadding = XesDensityUtils.dp2px(16.0F);
        mPsTab.setTabTextAugmenter(payDividerPadding);
        mPsTab.setTextSize(14);

        // Points the load at the course pager container and gives it the tip to show when there
        // are no expired courses.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_study_outof_course_vp, 1).setDataIsEmptyTip(R.string.study_no_overtime_course);
        mBllStudy.getOutOfCourseList(dataLoadEntity);
    }

    private void fillData() {
        // Pages are cleared and rebuilt in entity order, so both lists have the same length and
        // getPageTitle stays in range.
        mLstPager.clear();
        for (int i = 0; i < mLstOutOfCourseEntity.size(); i++) {
            StudyOutOfCoursePager pager = new StudyOutOfCoursePager(mContext, mBllStudy, mLstOutOfCourseEntity.get(i).getLstCourseTaskEntity());
            mLstPager.add(pager);
        }
        myPagerAdapter = new MyPagerAdapter(mLstOutOfCourseEntity);
        mViewPager.setAdapter(myPagerAdapter);
        mPsTab.setViewPager(mViewPager);
        mPsTab.setVisibility(View.VISIBLE);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection sends an analytics event and is remembered for the next
                // rebuild.
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.personal_1319001));
                selectPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Restores the remembered tab on the freshly set adapter.
        mViewPager.setCurrentItem(selectPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOutOfCourseDataEvent(StudyEvent.OnGetOutOfCourseDataEvent event) {
        mLstOutOfCourseEntity = event.lstCourse;
        fillData();
    }


    class MyPagerAdapter extends PagerAdapter {
        List<StudyOutOfCourseEntity> lstSubject;
        /**
         * Counts down the calls to getItemPosition that must still report a changed page after a
         * notify.
         */
        private int mChildCount = 0;

        public void setList(List<StudyOutOfCourseEntity> list) {
            this.lstSubject = list;
        }

        public MyPagerAdapter(List<StudyOutOfCourseEntity> list) {
            this.lstSubject = list;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lstSubject.get(position).getSubjectName();
        }

        @Override
        public int getCount() {
            return mLstPager.size();
        }

        @Override
        public void notifyDataSetChanged() {
            // Records the current page count so the next getItemPosition calls force a rebuild;
            // with 3 pages, the next 3 calls return POSITION_NONE and later calls fall back to the
            // default.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page's initData runs whenever the pager creates it. Its root view is both added
            // and returned as the key that isViewFromObject compares against.
            mLstPager.get(position).initData();
            container.addView(((StudyOutOfCoursePager) mLstPager.get(position)).getRootView());
            return ((StudyOutOfCoursePager) mLstPager.get(position)).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 过期课程
     */
    public static void openOutOfCourseActivity(Context context) {
        // Starts the screen from any context with no extras.
        context.startActivity(new Intent(context, OutOfCourseActivity.class));
    }
}
