/*
 * Shows downloaded course content as one swipeable page per course group, with a tab strip above
 * the pages. initView must run before initData, because initData styles the tab strip and calls
 * fillData, and both use the views that initView finds. fillData turns each group into a
 * DownLoadCourseListPager that holds that group's chapters, keeps these pages in mLstPager, and
 * binds the tab strip and MyPagerAdapter to them. Swiping to a page posts a page-scroll event with
 * its index on the default EventBus.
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
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;
import com.evrirex.parentsmeeting.widget.PagerGroupTabStrip;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Tntent:下载课程分页
 */

public class DownLoadCoursePager extends BasePager<VideoCourseEntity> {

    /**
     * Density is read once here. Every pixel size below is a dp value times this density, so 25 dp
     * at a density of 3.0 gives 75 px, and the int cast drops any fraction.
     */
    public DownLoadCoursePager(Context context, List<VideoCourseEntity.ShowVideoCourseList> lstShowVideo) {
        super(context);
        mLstShowVideo = lstShowVideo;
        screenDensity = XesScreenUtils.getScreenDensity();
    }

    /**
     * 分页视图
     */
    private ViewPager mViewPager;
    /**
     * 开放视图tab列表
     */
    private PagerGroupTabStrip mPsTab;

    /**
     * The tab provider reads the size and titles of this list each time it is called, so the list
     * must stay in step with mLstPager. fillData replaces it only with a non-empty list.
     */
    public List<VideoCourseEntity.ShowVideoCourseList> mLstShowVideo;

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_course_record, null);
        mViewPager = mView.findViewById(R.id.vp_page_course_video_list);
        mPsTab = mView.findViewById(R.id.pstab_page_course_video_indicator);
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
        mPsTab.setTabTextHeight((int) (25 * screenDensity));
        mPsTab.setTabSelectTextHeight((int) (25 * screenDensity));
        mPsTab.setTabTextMargin((int) (10 * screenDensity));
        // The loading state is posted before the pages are built and success right after. fillData
        // runs synchronously between them, so a null or empty list still ends in success, with no
        // pages.
        DataLoadEntity loadEntity = new DataLoadEntity(R.id.rl_page_course_video_list_content, 3);
        BaseBll.postDataLoadEvent(loadEntity.beginLoading());
        fillData(mLstShowVideo, true);
        BaseBll.postDataLoadEvent(loadEntity.webDataSuccess());
    }

    private float screenDensity;

    public void fillData(final List<VideoCourseEntity.ShowVideoCourseList> lstShowVideo, boolean isChangeTabIndex) {
        // A null or empty list leaves the current list, pages and tabs untouched.
        if (lstShowVideo != null && lstShowVideo.size() > 0) {
            mLstShowVideo = lstShowVideo;
            // The pages are rebuilt on every call, and each one gets a fresh VideoCourseEntity
            // that holds only its own group's chapters.
            mLstPager.clear();
            for (int i = 0; i < lstShowVideo.size(); i++) {
                VideoCourseEntity pageCourse = new VideoCourseEntity();
                pageCourse.setLstVideoChapter(lstShowVideo.get(i).lstVideoChapter);
                DownLoadCourseListPager pager = new DownLoadCourseListPager(mContext, pageCourse, true, false);
                mLstPager.add(pager);
            }
            // Tab index, pager position and group index are the same number, and every tab has a
            // fixed width of 60 dp.
            mPsTab.setGroupTabProvider(new PagerGroupTabStrip.GroupTabProvider() {
                @Override
                public int getTabCount() {
                    return mLstShowVideo.size();
                }

                @Override
                public int getTabWidth(int position, boolean isExtend) {
                    return (int) (60 * screenDensity);
                }

                @Override
                public String getTabText(int position) {
                    return mLstShowVideo.get(position).title;
                }

                @Override
                public int getPagerPosition(int position) {
                    return position;
                }

                @Override
                public int getTabIndex(int position) {
                    return position;
                }
            });
            // The adapter and page listener are created only on the first non-empty fill. Later
            // fills swap the list and notify, and the countdown in MyPagerAdapter then makes the
            // ViewPager recreate every current page.
            if (myPagerAdapter == null) {
                myPagerAdapter = new MyPagerAdapter(lstShowVideo);
                mViewPager.setAdapter(myPagerAdapter);
                mPsTab.setViewPager(mViewPager);
                mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        LocalCourseEvent.OnDownloadCoursePageScrollEvent event = new LocalCourseEvent.OnDownloadCoursePageScrollEvent(position);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else {
                myPagerAdapter.setList(lstShowVideo);
                myPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    private MyPagerAdapter myPagerAdapter;

    class MyPagerAdapter extends PagerAdapter {
        /**
         * Counts how many getItemPosition calls after a notify must still answer POSITION_NONE.
         */
        private int mChildCount = 0;
        List<VideoCourseEntity.ShowVideoCourseList> mLstSubject;

        public MyPagerAdapter(List<VideoCourseEntity.ShowVideoCourseList> lstSubject) {
            mLstSubject = lstSubject;
        }


        public void setList(List<VideoCourseEntity.ShowVideoCourseList> lstSubject) {
            mLstSubject = lstSubject;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from mLstSubject while the count comes from mLstPager; fillData fills
            // both from the same list.
            return mLstSubject.get(position).title;

        }

        @Override
        public int getCount() {
            //返回分页数量
            return mLstPager.size();
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        /**
         * For the first mChildCount calls after a notify, the answer is POSITION_NONE, so each
         * existing page is destroyed and rebuilt. With 3 pages, the first 3 calls return NONE, and
         * later calls fall back to the default, which keeps pages in place.
         */
        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //根据位置获取分页
            container.addView(mLstPager.get(position).getRootView());//获取当前页面
            // This runs each time a page is instantiated, so a recreated page reloads its
            // chapters.
            mLstPager.get(position).initData();//刷新数据
            return mLstPager.get(position).getRootView();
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


    /**
     * Reruns initData, which restyles the tabs and rebuilds the pages from mLstShowVideo, then
     * notifies again so the countdown is reloaded with the current page count.
     */
    public void notifyDataSet() {
        initData();
        if (myPagerAdapter != null) {
            myPagerAdapter.notifyDataSetChanged();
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
}
