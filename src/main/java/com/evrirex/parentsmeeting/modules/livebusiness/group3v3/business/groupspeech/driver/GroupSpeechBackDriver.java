/*
 * Feeds recorded group-speech events to a GroupSpeechBackPager during playback. onCreate builds
 * the pager, and it must run first: later events are dropped while the pager is null. showQuestion
 * reads each question event's stored JSON and passes its begin time, end time and category to the
 * pager. Player position ticks are converted from milliseconds to whole seconds and forwarded, so
 * the pager can react as playback moves.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.driver;

import android.app.Activity;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.pager.GroupSpeechBackPager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class GroupSpeechBackDriver extends LiveBackBaseBll {

    private GroupSpeechBackPager groupSpeechBackPager;

    public GroupSpeechBackDriver(Activity activity, LiveBackBll liveBackBll) {
        super(activity, liveBackBll);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity videoEntity, LiveGetInfo liveGetInfo, HashMap<String, Object> businessDatas) {
        super.onCreate(videoEntity, liveGetInfo, businessDatas);
        // Every event handler below checks this pager for null, so events that arrive before
        // onCreate are ignored.
        groupSpeechBackPager = new GroupSpeechBackPager(mContext, getLiveViewAction(), liveGetInfo, false);
    }

    @Override
    public int[] getCategorys() {
        // These are the same codes GroupSpeechDriver handles live: 129 for collective speech and
        // 131 for appointed speech.
        return new int[]{129, 131};
    }

    @Override
    public void showQuestion(VideoQuestionEntity baseVideoQuestionEntity, VideoQuestionEntity videoQuestionLiveEntity, LiveBackBll.ShowQuestion showQuestion) {
        super.showQuestion(baseVideoQuestionEntity, videoQuestionLiveEntity, showQuestion);
        if (videoQuestionLiveEntity == null) {
            return;
        }
        try {
            // The entity's raw data string is parsed as JSON. Missing keys give 0 through optLong
            // and optInt.
            String xmlStr = videoQuestionLiveEntity.getOrgDataStr();
            JSONObject jsonObject = new JSONObject(xmlStr);
            long beginTime = jsonObject.optLong("beginTime");
            long endTime = jsonObject.optLong("endTime");
            int category = jsonObject.optInt("category");
            if (groupSpeechBackPager != null) {
                groupSpeechBackPager.setMetaDataTime(beginTime, endTime);
                groupSpeechBackPager.on(category);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }

    @Override
    public void onPositionChanged(long currentTime) {
    }

    @Override
    public void onPlayerPositionChanged(long currentTime) {
        // Integer division truncates, so 125400 ms becomes 125 seconds.
        currentTime = currentTime / 1000;
        if (groupSpeechBackPager != null) {
            groupSpeechBackPager.onPositionChanged(currentTime);
        }
    }
}
