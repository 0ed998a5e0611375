/*
 * Builds a tab page of local live and playback course videos: each entry of the video list gets
 * its own LocalLivePlayBackCourseListPager, shown in a CourseViewPager through MyPagerAdapter and
 * titled by a PagerSlidingTabStrip. initView must run before fillData, because fillData uses the
 * view pager and tab strip it looks up. The first fillData creates and binds the adapter, and
 * later fills swap its list and force every page to be rebuilt. The selected index is kept in
 * pagePosition, which setAllSelectVisiable and startAnimation use to reach the current sub-pager.
 */
package com.evrirex.parentsmeeting.modules.downLoad.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;
import com.evrirex.parentsmeeting.modules.downLoad.widget.courseviewpager.CourseViewPager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * tab本地直播/回放视频
 */
public class LocalLivePlayBackCoursePager extends BasePager<LocalVideoCourseEntity> {
    private CourseViewPager mViewPager;
    public List<LocalVideoCourseEntity.ShowLocalVideoCourseList>
            mLstShowVideo;
    public String mVcourseId;
    private MyPagerAdapter myPagerAdapter;
    private PagerSlidingTabStrip mPsTab;
    int mLivePlayType;
    private int pagePosition = 0;//当前选中页的position
    public Button mEditBtn;
    /**
     * Holds the sub-pager created last in fillData's loop, so after a fill it is the last tab's
     * pager, not the selected one.
     */
    public LocalLivePlayBackCourseListPager subjectPager;
    public LocalLivePlayBackCoursePager(Context context,
                                        List<LocalVideoCourseEntity.ShowLocalVideoCourseList>
                                                lstShowVideo, Button editBtn,
                                        String vcourseId, int livePlayType) {
        super(context);
        mLstShowVideo = lstShowVideo;
        mEditBtn = editBtn;
        mVcourseId = vcourseId;
        mLivePlayType = livePlayType;
    }

    /**
     * Each tab change is broadcast on the default EventBus before pagePosition is updated, so
     * subscribers get the new index first.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            EventBus.getDefault().post(new LocalCourseEvent.OnLocalCoursePageScrollEvent
                    (position));
            setPagePosition(position);

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_local_liveplaybak_course, null);
        mViewPager = (CourseViewPager) mView.findViewById(R.id
                .cp_page_local_liveplayback_course_section_list);
        mPsTab = (PagerSlidingTabStrip) mView.findViewById(R.id
                .pstab_page_local_liveplayback_course_indicator);
        mPsTab.setIndicatorHeight(0);
         return mView;
    }

    @Override
    public void initData() {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_page_local_liveplayback_course_section_content, 3);
        // The loading state begins and succeeds back to back, because fillData works synchronously
        // on the list already held.
        BaseBll.postDataLoadEvent(dataLoadEntity.beginLoading());
        fillData(mLstShowVideo, true);
        BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
    }

    public void fillData(final List<LocalVideoCourseEntity.ShowLocalVideoCourseList>
                                 lstShowVideo, boolean isChangeTabIndex) {
        // A null or empty list leaves the existing pagers, adapter and mLstShowVideo unchanged.
        if (lstShowVideo != null && lstShowVideo.size() > 0) {
            this.mLstShowVideo = lstShowVideo;
            // All sub-pagers are rebuilt from scratch, so mLstPager and the adapter's title list
            // always hold the same number of entries.
            mLstPager.clear();
            for (int i = 0; i < lstShowVideo.size(); i++) {
                subjectPager = new LocalLivePlayBackCourseListPager
                        (mContext, lstShowVideo.get(i), true, mLivePlayType);
                mLstPager.add(subjectPager);
            }

            // Only the first successful fill binds the adapter, tab strip and listener; it also
            // restores pagePosition as the current item.
            if (myPagerAdapter == null) {
                myPagerAdapter = new MyPagerAdapter(lstShowVideo);
                mViewPager.setAdapter(myPagerAdapter);
                mViewPager.setCurrentItem(pagePosition);

                int colorOrange = mContext.getResources().getColor(R.color
                        .COLOR_F13232);
                mPsTab.setIndicatorColor(colorOrange);
                mPsTab.setViewPager(mViewPager);
                mPsTab.setOnPageChangeListener(onPageChangeListener);
            } else {
                // Later fills reuse the same adapter, and its notifyDataSetChanged override makes
                // the ViewPager drop and re-create every page.
                myPagerAdapter.setList(lstShowVideo);
                myPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    public void notifyDataSet(){
        // Refills from the list already held; with an adapter present, fillData has already
        // notified it, and it is notified once more here.
        initData();
        if (myPagerAdapter != null) {
            myPagerAdapter.notifyDataSetChanged();
        }

    }
    class MyPagerAdapter extends PagerAdapter {
        List<LocalVideoCourseEntity.ShowLocalVideoCourseList> mLstSubject;
        private int mChildCount = 0;

        public MyPagerAdapter(List<LocalVideoCourseEntity.ShowLocalVideoCourseList> lstSubject) {
            this.mLstSubject = lstSubject;
        }

        public void setList(List<LocalVideoCourseEntity.ShowLocalVideoCourseList> lstSubject) {
            this.mLstSubject = lstSubject;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Loger.d("PageTitle=", mLstSubject.get(position).title);
            return mLstSubject.get(position).title;
        }

        @Override
        public int getCount() {
            // The page count comes from the sub-pager list, while titles come from mLstSubject, so
            // both must be filled from the same list.
            return mLstPager.size();
        }

        @Override
        public void notifyDataSetChanged() {
            // Records how many pages exist at notify time so that getItemPosition can invalidate
            // exactly that many.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // With 3 pages, the first 3 calls after a notify return POSITION_NONE, so all 3 views
            // are destroyed and re-instantiated; after that the default result applies.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by their root view, matching the object instantiateItem returns and
            // the cast in destroyItem.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BasePager basePager = mLstPager.get(position);
            container.addView(basePager.getRootView());
            // initData runs every time the ViewPager instantiates this page, including when a page
            // is re-created after a notify.
            basePager.initData();
            return basePager.getRootView();
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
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

    public void setPagePosition(int position) {
        this.pagePosition = position;
    }

    /**
     * 设置滚动状态
     */
    public void setPagerStates(boolean states) {
        // Swiping and tab clicks are switched together, so the pager cannot change page by either
        // route while states is false.
        mViewPager.isScrollEnabled = states;
        mPsTab.setIsItemClickEnable(states);
    }
    public void setAllSelectVisiable(boolean isAllSelectVisiable) {
        // The null check only shows that some fill has run; the flag is then set on the pager at
        // pagePosition, which must be a valid index into mLstPager.
        if(subjectPager !=null){
            ((LocalLivePlayBackCourseListPager) mLstPager.get(pagePosition)).isAllSelectVisiable = isAllSelectVisiable;
        }
    }

    /**
     * Assumes fillData has created a pager at pagePosition; otherwise the list lookup throws.
     */
    public void startAnimation() {
        ((LocalLivePlayBackCourseListPager) mLstPager.get(pagePosition)).localSpreadView.start();
    }
}
