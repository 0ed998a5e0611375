package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.widget;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerVideoPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.VideoProcessInterface;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.MallPlayVideoView;

import java.util.Map;

/**
 * 素养/商城详情页头图里的视频页：即课程详情头图视频页，另可由宿主在页面滑回顶部时继续播放。
 */
public class SuYangDetailBannerVideoPager extends CourseDetailBannerVideoPager {

    public SuYangDetailBannerVideoPager(Context context, BannerEntity.BannerItemEntity bannerItemEntity,
                                        VideoProcessInterface processInterface,
                                        OnPadFullScreenClickListener onPadFullScreenClickListener,
                                        String courseName, Map<String, Object> outPublicBuryParams) {
        super(context, bannerItemEntity, processInterface, onPadFullScreenClickListener, courseName, outPublicBuryParams);
    }

    /**
     * 继续播放因滑动而暂停的视频；播放器还没打开过时不做事。
     */
    public void onPlayVideo() {
        MallPlayVideoView videoView = getXesVideoView();
        if (videoView != null && videoView.isInitialized() && !videoView.isPlaying()) {
            videoView.startPlayer();
        }
    }
}
