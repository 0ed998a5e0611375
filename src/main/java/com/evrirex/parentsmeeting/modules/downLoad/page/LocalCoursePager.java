/*
 * Shows downloaded courses as horizontally paged lists, one LocalCourseListPager per
 * ShowLocalVideoCourseList entry, inside a CourseViewPager paired with a PagerGroupTabStrip that
 * stays hidden. initData styles the strip and runs fillData between a begin-loading and a success
 * data-load event. fillData rebuilds the inherited mLstPager and either creates the adapter or
 * hands it the new list. The adapter counts pages from mLstPager and attaches each page's view
 * when the ViewPager asks for it. The selected index is kept in pagePosition, which
 * setAllSelectVisiable and startAnimation use to reach the page on screen.
 */
package com.evrirex.parentsmeeting.modules.downLoad.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;
import com.evrirex.parentsmeeting.modules.downLoad.widget.courseviewpager.CourseViewPager;
import com.evrirex.parentsmeeting.widget.PagerGroupTabStrip;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalCoursePager extends BasePager<LocalVideoCourseEntity> {

    private PagerGroupTabStrip mPsTab;
    private CourseViewPager mViewPager;
    /**
     * Source of tab titles and tab count; replaced by each non-empty fillData call.
     */
    public List<LocalVideoCourseEntity.ShowLocalVideoCourseList> mLstShowVideo;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Starts at 0 and changes only through setPagePosition, which onPageSelected calls; it is the
     * first page shown when the adapter is created and picks the sub-pager in setAllSelectVisiable
     * and startAnimation.
     */
    private int pagePosition = 0;

    public LocalCoursePager(Context context,
                            List<LocalVideoCourseEntity.ShowLocalVideoCourseList> lstShowVideo, boolean isQuality) {
        super(context);
        this.mLstShowVideo = lstShowVideo;
        this.isQuality = isQuality;
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_course_record, null);

        mViewPager = (CourseViewPager) mView
                .findViewById(R.id.vp_page_course_video_list);
        mPsTab = (PagerGroupTabStrip) mView
                .findViewById(R.id.pstab_page_course_video_indicator);
        // The strip takes no layout space and draws no indicator, yet fillData still binds it to
        // the ViewPager and listener, and setPagerStates still toggles its item clicks.
        mPsTab.setVisibility(View.GONE);
        mPsTab.setIndicatorHeight(0);
        return mView;
    }

    @Override
    public void initData() {
        mPsTab.setTabGroupCount(1);
        mPsTab.setTabBackground(R.drawable.shape_course_live_chapter_unselect);
        mPsTab.setTabSelectBackgroundResId(R.drawable.shape_course_live_chapter_select);
        mPsTab.setTextSize(14);
        mPsTab.setIndicatorTextSize(14);
        mPsTab.setTextColorResource(R.color.COLOR_333333);
        mPsTab.setIndicatorColorResource(R.color.white);
        // 50/2 is integer division, so the text height is 25 times the density, e.g. 50 px at
        // density 2.0.
        mPsTab.setTabTextHeight((int) (50/2 * screenDensity));
        mPsTab.setTabSelectTextHeight((int)(50/2 * screenDensity));
        mPsTab.setTabTextMargin((int)(10 * screenDensity));
        // The begin and success events bracket a synchronous fillData call, so both are posted in
        // the same pass.
        DataLoadEntity dataLoadEntity1 = new DataLoadEntity(
                R.id.rl_page_course_video_list_content,
                3);
        BaseBll.postDataLoadEvent(dataLoadEntity1.beginLoading());
        fillData(mLstShowVideo, true);
        BaseBll.postDataLoadEvent(dataLoadEntity1.webDataSuccess());
    }

    public LocalCourseListPager subjectPager;
    private boolean isQuality;

    public void fillData(
            final List<LocalVideoCourseEntity.ShowLocalVideoCourseList> lstShowVideo,
            boolean isChangeTabIndex) {
        // A null or empty list leaves the existing pages, tabs and adapter as they are.
        if (lstShowVideo == null || lstShowVideo.size() <= 0) {
            return;
        }
        mLstShowVideo = lstShowVideo;
        // Pages are rebuilt from scratch on every call, and subjectPager ends up holding the last
        // one created.
        mLstPager.clear();
        for (int i = 0; i < lstShowVideo.size(); i++) {
            subjectPager = new LocalCourseListPager(mContext, lstShowVideo.get(i), true,
                    mShareDataManager,isQuality);
            mLstPager.add(subjectPager);
        }
        // Tab index and pager position map one to one in both directions; every tab is 60
        // density-scaled pixels wide whether selected or not, e.g. 180 px at density 3.0.
        mPsTab.setGroupTabProvider(new PagerGroupTabStrip.GroupTabProvider() {

            @Override
            public String getTabText(int tabIndex) {
                return mLstShowVideo.get(tabIndex).title;
            }

            @Override
            public int getTabWidth(int tabIndex, boolean isSelect) {
                return (int) (60 * screenDensity );
            }

            @Override
            public int getPagerPosition(int tabIndex) {
                return tabIndex;
            }

            @Override
            public int getTabCount() {
                return mLstShowVideo.size();
            }

            @Override
            public int getTabIndex(int pagerPosition) {
                return pagerPosition;
            }
        });
        // Only the first fill sets the adapter, starting page and listener; later fills reuse the
        // adapter and rely on its notifyDataSetChanged override to make the ViewPager recreate the
        // rebuilt pages.
        if (myPagerAdapter == null) {
            myPagerAdapter = new MyPagerAdapter(lstShowVideo);
            mViewPager.setAdapter(myPagerAdapter);
            mViewPager.setCurrentItem(pagePosition);
            mPsTab.setViewPager(mViewPager);
            mPsTab.setOnPageChangeListener(onPageChangeListener);
        } else {
            myPagerAdapter.setList(lstShowVideo);
            myPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * initData already notifies an existing adapter through fillData and posts the loading events
     * again, so this second notify just re-arms the adapter's refresh counter.
     */
    public void notifyDataSet() {
        initData();
        if (myPagerAdapter != null) {
            myPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each selection is posted as OnLocalCourseScrollEvent with its index and stored in
     * pagePosition.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            EventBus.getDefault().post(
                    new LocalCourseEvent.OnLocalCoursePageScrollEvent(position));
            setPagePosition(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }
    };
    /**
     * Evaluated once per instance; turns the density-independent constants used for the tabs into
     * pixels.
     */
    private float screenDensity = XesScreenUtils.getScreenDensity();

    /**
     * Titles come from the list held here, but page count and page views come from the outer
     * mLstPager, so both must have the same length, as fillData keeps them.
     */
    class MyPagerAdapter extends PagerAdapter {
        List<LocalVideoCourseEntity.ShowLocalVideoCourseList> mLstSubject;

        /** 表示需要刷新几个tab */
        private int mChildCount = 0;

        public MyPagerAdapter(List<LocalVideoCourseEntity.ShowLocalVideoCourseList> lstSubject) {
            this.mLstSubject = lstSubject;
        }

        public void setList(
                List<LocalVideoCourseEntity.ShowLocalVideoCourseList> lstSubject) {
            this.mLstSubject = lstSubject;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mLstSubject.get(position).title;
        }

        @Override
        public int getCount() {
            return mLstPager.size();
        }

        /**
         * Arms the counter with the current page count before the ViewPager re-queries item
         * positions.
         */
        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        /**
         * Answers POSITION_NONE for the next mChildCount queries so the ViewPager drops and
         * re-instantiates existing pages instead of keeping stale views; with 3 pages, the first 3
         * calls return POSITION_NONE and later ones fall back to the default.
         */
        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return PagerAdapter.POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        /**
         * The sub-pager's root view is both added and returned as the page key, which
         * isViewFromObject compares by identity; initData runs on every instantiation so the page
         * reloads its content.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(mLstPager.get(position).getRootView());
            mLstPager.get(position).initData();
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the sub-pager stays in mLstPager and its root view is added
            // again if the page comes back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    /**
     * Locks or unlocks swiping and tab clicks together.
     */
    public void setPagerStates(boolean flag) {
        mViewPager.isScrollEnabled = flag;
        mPsTab.setIsItemClickEnable(flag);
    }

    /**
     * The subjectPager check only shows that fillData has built pages; the flag goes to the page
     * at pagePosition, and the cast requires every entry of mLstPager to be a
     * LocalCourseListPager.
     */
    public void setAllSelectVisiable(boolean isAllSelectVisiable) {
        if (subjectPager != null) {
            ((LocalCourseListPager) mLstPager.get(pagePosition)).isAllSelectVisiable = isAllSelectVisiable;
        }
    }

    /**
     * Starts the spread animation of the current page if it has one; mLstPager must already hold a
     * page at pagePosition.
     */
    public void startAnimation(){
        LocalCourseListPager.LocalSpreadView localSpreadView = ((LocalCourseListPager) mLstPager.get(pagePosition)).localSpreadView;
        if(localSpreadView != null){
            localSpreadView.start();
        }
    }
}
