/*
 * Builds the playback page as a ViewPager with a sliding tab strip, with one child list pager per
 * entry of the playback list. initView inflates the layout and styles the tabs, and initData posts
 * loading events around fillData. fillData rebuilds the inherited mLstPager and either creates the
 * adapter once or hands it the new list. The adapter reads its pages from mLstPager and its titles
 * from its own list. Page changes are reported on the default EventBus.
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
import com.evrirex.parentsmeeting.modules.downLoad.widget.DownPagerSlidingTabStrip;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程回放 页
 */
public class DownLoadLivePlayBackPager extends BasePager<VideoCourseEntity> {

    private float screenDensity = XesScreenUtils.getScreenDensity();

    /** 课程回放的列表页面bean */
    public List<VideoCourseEntity.ShowVideoCourseList> mLstShowVideo;

    /** 显示主布局的viewpager对象 */
    private ViewPager mViewPager;
    /** 滑动tab 对象 */

    private DownPagerSlidingTabStrip mPsTab;

    private MyPagerAdapter myPagerAdapter;


    /**
     * Only keeps the list; no page or adapter exists until initView and initData have run.
     */
    public DownLoadLivePlayBackPager(Context context, List<VideoCourseEntity.ShowVideoCourseList> lstShowVideo) {
        super(context);
        this.mLstShowVideo = lstShowVideo;
    }

    /**
     * 初始化 界面显示
     *
     * @return
     */
    @Override
    public View initView() {
        // initView has to run before fillData, because fillData uses mViewPager and mPsTab.
        mView = View.inflate(mContext, R.layout.page_download_liveplayback, null);
        mViewPager = (ViewPager) mView.findViewById(R.id.vp_page_download_liveplayback_list);

        mPsTab = (DownPagerSlidingTabStrip) mView.findViewById(R.id.pstab_page_download_liveplayback_indicator);
        // The indicator is 12 dp converted to pixels, so a screen density of 3 gives 36 px.
        mPsTab.setIndicatorWidth((int) (XesScreenUtils.getScreenDensity() * 12));
        mPsTab.setIndicatorTop(4);
        mPsTab.setTextSize(14);
        mPsTab.setIndicatorTextSize(14);

        return mView;
    }

    /**
     * 初始化 数据
     */
    @Override
    public void initData() {
        // The begin and success events bracket fillData, which runs synchronously, so success is
        // posted right after the pages are built.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_page_download_liveplayback_list_content,
                3);
        BaseBll.postDataLoadEvent(dataLoadEntity.beginLoading());

        fillData(mLstShowVideo, true);
        // 获取网络数据成功
        BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());


    }

    /**
     * 填充数据
     *
     * @param lstShowVideo
     */
    public void fillData(List<VideoCourseEntity.ShowVideoCourseList> lstShowVideo, boolean isChange) {
        // A null or empty list returns early, which leaves any existing pages and the adapter as
        // they were.
        if (lstShowVideo == null || lstShowVideo.size() <= 0) {
            return;
        }
        mLstShowVideo = lstShowVideo;

        // The child pagers are rebuilt from scratch in list order, so index i of mLstPager and of
        // the list refer to the same entry.
        mLstPager.clear();

        for (int i = 0; i < lstShowVideo.size(); i++) {
            DownLoadLivePlayBackListPager downloadLiveBackListPager = new DownLoadLivePlayBackListPager(mContext,
                    lstShowVideo.get(i), true);
            mLstPager.add(downloadLiveBackListPager);
        }
        // The adapter, tab binding and page listener are set up only on the first non-empty fill;
        // later fills only swap the list and notify.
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
                    // The selected tab index is broadcast so that other subscribers can follow the
                    // current page.
                    EventBus.getDefault().post(new LocalCourseEvent.OnDownloadCoursePageScrollEvent(position));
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

    /**
     * Reruns the whole load (events plus fillData), then notifies once more when an adapter
     * exists.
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

    class MyPagerAdapter extends PagerAdapter {

        List<VideoCourseEntity.ShowVideoCourseList> mLstSubject;

        /**
         * Number of getItemPosition calls still to answer with POSITION_NONE after a notify.
         */
        private int mChildCount = 0;

        public MyPagerAdapter(List<VideoCourseEntity.ShowVideoCourseList> lstSubject) {
            mLstSubject = lstSubject;
        }

        public void setList(List<VideoCourseEntity.ShowVideoCourseList> lstSubject) {
            mLstSubject = lstSubject;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the adapter's own list with the pager position and wraps the entry's title
            // in fixed prefix and suffix characters.
            return "第" + mLstSubject.get(position).title + "讲";
        }

        @Override
        public int getCount() {
            // The count comes from mLstPager, not mLstSubject; fillData builds both from the same
            // list, so they have the same length.
            return mLstPager.size();
        }

        @Override
        public void notifyDataSetChanged() {
            // Snapshots the page count before ViewPager starts asking getItemPosition for each
            // live page.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {

            // The first mChildCount calls after a notify return POSITION_NONE, so ViewPager drops
            // and re-instantiates its live pages; with 3 pages, 3 calls get NONE and the counter
            // reaches 0.
            if (mChildCount > 0) {

                mChildCount--;

                return POSITION_NONE;

            }

            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            // Each instantiation attaches the child pager's root view and reruns its initData;
            // that root view is the key that isViewFromObject compares by identity.
            container.addView(((DownLoadLivePlayBackListPager) mLstPager.get(position)).getRootView());

            ((DownLoadLivePlayBackListPager) mLstPager.get(position)).initData();

            return ((DownLoadLivePlayBackListPager) mLstPager.get(position)).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; the child pager stays in mLstPager and its root view is
            // reused when the page returns.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
