/*
 * Playback business layer built on LiveBackBll. The question-scan and mode-change overrides pass
 * straight to the parent, and the only added behaviour forwards course-ware points to its
 * sub-modules.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.core;

import android.app.Activity;

import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;

import java.util.List;

/**
 * 直播回看业务层
 */
public class LiveBusinessBackBll extends LiveBackBll {

    public LiveBusinessBackBll(Activity activity, VideoLivePlayBackEntity mVideoEntity) {
        super(activity, mVideoEntity);
    }

    @Override
    public void scanQuestion(long currentPosition) {
        super.scanQuestion(currentPosition);
    }

    @Override
    public void onModeChange(String oldMode, String mode, String csource) {
        super.onModeChange(oldMode, mode, csource);
    }

    /**
     * Passes the same list, in list order, to each entry of liveBackBaseBlls that implements
     * CanvasCourseWarePointAction. Other entries are skipped, and nothing happens when ListUtil
     * reports the list empty.
     */
    public void notifyCanvasCourseWarePoints(List<VideoQuestionEntity> videoQuestionLiveEntities) {
        if (ListUtil.isNotEmpty(liveBackBaseBlls)){
            for (LiveBackBaseBll baseBll : liveBackBaseBlls){
                if (baseBll instanceof CanvasCourseWarePointAction){
                    CanvasCourseWarePointAction pointAction = (CanvasCourseWarePointAction) baseBll;
                    pointAction.onCourseWarePoint(videoQuestionLiveEntities);
                }
            }
        }
    }
}
