package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.base;

import android.widget.FrameLayout;

import com.evrirex.parentsmeeting.modules.xesmall.course.VideoProcessInterface;

import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.widget.SuYangDetailBannerVideoPager;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScrollViewPager;

/**
 * 详情页头图视频的宿主（商城详情页、素养详情页）：头图区建好后把轮播、容器和视频页交给宿主，
 * 宿主在滚动、横竖屏切换和生命周期里控制视频。
 */
public interface IMallVideoHelper {

    void setVpBannerViewPager(ScrollViewPager vpBannerViewPager);

    void setFlBannerMain(FrameLayout flBannerMain);

    void setVideoPager(SuYangDetailBannerVideoPager videoPager);

    /**
     * 头图视频的播放进度回调，由宿主提供
     */
    VideoProcessInterface getVideoProcessInterface();

    /**
     * 平板上头图视频点了全屏/退出全屏
     */
    void onPadFullScreenClick(boolean fullScreen);
}
