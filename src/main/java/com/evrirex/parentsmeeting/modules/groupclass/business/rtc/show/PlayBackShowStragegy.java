package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.RTCVideoBackBll;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.RTCVideoPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.ShowCoursewareEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * A show in playback: there is no group, so the student reads every word; after the ready-go
 * count the student goes on stage once and each word is evaluated in turn.
 */
public class PlayBackShowStragegy extends ShowStragey {

    public PlayBackShowStragegy(Context context, RTCVideoBackBll rtcVideoBll, RTCVideoPager pager, LiveGetInfo getInfo) {
        super(context, rtcVideoBll, pager, getInfo);
    }

    @Override
    public void show() {
        mPager.setWillStartShow(true);
        mPager.showReadyGoAnimation();
    }

    @Override
    public void playNextShowAnimation(ShowCoursewareEntity.Answer answer) {
        // one reader: the stage stays as it is
    }

    @Override
    protected void startVoice(ShowCoursewareEntity.Answer answer) {
        isNeedVoice = true;
        mPager.startUserVoiceWave("startVoice");
        mAnswerTestHelpler.start(answer.getPageId(), answer.getId(), answer.getText(), answer.getSingleTime());
    }
}
