/*
 * Hosts a tabbed ViewPager whose pages are LivePlayBackListPager instances, one per entry of the
 * supplied list, with each entry's title on its tab. The constructor stores the list and course
 * entity and reads the screen density. It then runs initData, which styles the tab strip, builds
 * the pages through fillData and, 500 ms later, moves to the first entry's chapter index. fillData
 * refills the base class's mLstPager, which MyPagerAdapter serves pages from; on refresh the
 * adapter forces every page to be recreated. Selecting a tab makes the page whose title equals
 * AppCacheData.mCurrentVideoCourseTab scroll to its first section.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.widget.PagerGroupTabStrip;

import java.util.List;

public class LivePlayBackPager extends BasePager<VideoCourseEntity>{

    private ViewPager mViewPager;
    private PagerGroupTabStrip mPsTab;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Multiplier from dp to pixels for tab sizes. With density 3, a 60 dp tab is 180 px and a 25
     * dp text height is 75 px.
     */
    private float screenDensity;

    private String mVCourseId;
    Logger logger = LoggerFactory.getLogger("liveonPageSelected");
    public List<VideoCourseEntity.ShowVideoCourseList> mLstShowVideo;
    VideoCourseEntity mVideoCourseEntity;
    private LinearLayout mLinearLayoutDownLoadCourse;//下载整门视频课

    public LivePlayBackPager(Context context, VideoCourseEntity entity,List<VideoCourseEntity.ShowVideoCourseList> lstShowVideoCourse) {
        // The fields are assigned before initData because it reads mLstShowVideo and
        // screenDensity.
        super(context);
        this.mLstShowVideo = lstShowVideoCourse;
        this.mVideoCourseEntity = entity;
        screenDensity = XesScreenUtils.getScreenDensity();
        initData();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_video_live_playback, null);
        mViewPager = (ViewPager) mView.findViewById(R.id.vp_live_live_playback);
        mPsTab = (PagerGroupTabStrip) mView.findViewById(R.id.pstab_page_live_live_playback_indicator);
        mLinearLayoutDownLoadCourse = (LinearLayout)mView.findViewById(R.id.ll_live_live_playback_download);
        mPsTab.setIndicatorHeight(0);
        return mView;
    }

    @Override
    public void initData() {

        // A group count of 1 with an indicator height of 0 set in initView leaves the selected tab
        // marked only by its select background and colours.
        mPsTab.setTabGroupCount(1);
        mPsTab.setTabBackground(R.drawable.shape_course_live_chapter_unselect);
        mPsTab.setTabSelectBackgroundResId(R.drawable.shape_course_live_chapter_select);
        mPsTab.setTextSize(14);
        mPsTab.setIndicatorTextSize(14);
        mPsTab.setTextColorResource(R.color.COLOR_333333);
        mPsTab.setIndicatorColorResource(R.color.white);
        mPsTab.setTabTextHeight((int) (screenDensity * 25));
        mPsTab.setTabSelectTextHeight((int) (screenDensity * 25));
        mPsTab.setTabTextMargin((int) (screenDensity * 10));
        fillData(mLstShowVideo, true);
        // The delay lets the pager settle before it jumps. The runnable reads element 0, so the
        // list must be non-empty even though fillData silently skips an empty one.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(mLstShowVideo.get(0).vCourseEntity.getFirstChapterIndex());
            }
        }, 500);
    }

    /**
     * A null or empty list returns without touching pages, tabs or the adapter. Otherwise every
     * page object is rebuilt, so old pages are dropped even when only one entry changed.
     */
    public void fillData(final List<VideoCourseEntity.ShowVideoCourseList> lsttVideo, boolean checkData) {
        if (lsttVideo != null && lsttVideo.size() > 0) {
            mLstPager.clear();
            int dataSize = lsttVideo.size();
            for (int i = 0; i < dataSize; i++) {
                LivePlayBackListPager page = new LivePlayBackListPager(mContext, lsttVideo.get(i),true);
                mLstPager.add(page);

            }
            // The tab provider reads mLstShowVideo rather than the lsttVideo argument, so tabs
            // follow the constructor's list. Tab i maps one-to-one to page i, and every tab is 60
            // dp wide whether selected or not.
            mPsTab.setGroupTabProvider(new PagerGroupTabStrip.GroupTabProvider() {
                @Override
                public int getTabCount() {
                    return mLstShowVideo.size();
                }

                @Override
                public int getPagerPosition(int position) {
                    return position;
                }

                @Override
                public int getTabIndex(int position) {
                    return position;
                }

                @Override
                public int getTabWidth(int position, boolean isSelected) {
                    return (int) (screenDensity * 60);
                }

                @Override
                public String getTabText(int position) {
                    return mLstShowVideo.get(position).title;
                }
            });
            // The first call binds the adapter and links the tab strip. Later calls only swap the
            // adapter's list and notify it, which also recreates pages through getItemPosition.
            if (myPagerAdapter == null) {
                myPagerAdapter = new MyPagerAdapter(lsttVideo);
                mViewPager.setAdapter(myPagerAdapter);
                mPsTab.setViewPager(mViewPager);
                mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each tab change re-runs the title match, so it only scrolls when the
                        // cached tab title matches one of the entries.
                        autoScroolToChapter();
                        logger.d(position + "");
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            } else {
                myPagerAdapter.setList(lsttVideo);
                myPagerAdapter.notifyDataSetChanged();
            }
            mLinearLayoutDownLoadCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Course name and id come from the course entity given to the constructor,
                    // while the student course id and teacher data come from the first list entry.
                    OtherModuleEnter.intentToDownLoadLivePlayBackActivityRecord((Activity) mContext,mVideoCourseEntity.getvCourseName(),mVideoCourseEntity.getvCourseID(),0,mLstShowVideo.get(0).vCourseEntity.getvStuCourseID(),mLstShowVideo.get(0).vCourseEntity.getvCourseTeacherData());
                }
            });

        }

    }

    /**
     * 刷新数据
     */
    public void notifyDataSet() {
        myPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Titles come from mLstSubject while the count comes from mLstPager, so both must be filled
     * from the same list, as fillData does.
     */
    class MyPagerAdapter extends PagerAdapter {
        List<VideoCourseEntity.ShowVideoCourseList> mLstSubject;
        private int mChildCount = 0;

        public MyPagerAdapter(List<VideoCourseEntity.ShowVideoCourseList> lstSubject) {
            this.mLstSubject = lstSubject;
        }

        public void setList(List<VideoCourseEntity.ShowVideoCourseList> lstSubject) {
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

        @Override
        public void notifyDataSetChanged() {
            // Records how many pages exist, so the next getItemPosition calls can mark each of
            // them as gone.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns POSITION_NONE for the next mChildCount calls so the ViewPager destroys and
            // re-instantiates every current page. With 3 pages, the first three calls give NONE
            // and later calls fall back to the default.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's root view is both added and returned, which isViewFromObject matches by
            // identity. initData runs on every instantiation so a recreated page picks up its
            // current entity.
            container.addView(mLstPager.get(position).getRootView());
            mLstPager.get(position).initData();
            return mLstPager.get(position).getRootView();
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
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

    /**
     * 自动滚动到当前标签页对应的章节
     */
    private void autoScroolToChapter() {
        // Titles are compared with equals on each entry, so every entry needs a non-null title.
        // Each matching entry scrolls its own page.
        if(mLstShowVideo == null)
           return;
        for(int i = 0; i < mLstShowVideo.size(); i++) {
            if(mLstShowVideo.get(i).title.equals(AppCacheData.mCurrentVideoCourseTab)) {
                ((LivePlayBackListPager) mLstPager.get(i)).scroolToSection();
            }
        }
    }
}
