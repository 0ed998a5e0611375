package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.RTCVideoBll;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.RTCVideoPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.ShowCoursewareEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * A live show: after the ready-go count the student goes on stage; in a group of two each word is
 * read by its role (A or B), the student's own words are evaluated while the teammate is muted, and
 * the teammate's words mute the student; a change of reader plays the stage animation first.
 */
public class LiveShowStragegy extends ShowStragey {

    public LiveShowStragegy(Context context, RTCVideoBll rtcVideoBll, RTCVideoPager pager, LiveGetInfo getInfo, boolean isFalseVideo) {
        super(context, rtcVideoBll, pager, getInfo, isFalseVideo);
    }

    /** Whether the word is the student's: always alone, else when its role is the student's. */
    private boolean isMine(ShowCoursewareEntity.Answer answer) {
        return !isGroup || TextUtils.isEmpty(mMyRole) || mMyRole.equals(answer.getRole());
    }

    @Override
    public void show() {
        ShowCoursewareEntity.Answer answer = getCurrentAnswer(mCurrentAnswerIndex);
        if (answer != null) {
            mCurrentShow = answer.getRole();
        }
        mPager.setWillStartShow(true);
        mPager.showReadyGoAnimation();
    }

    @Override
    public void playNextShowAnimation(ShowCoursewareEntity.Answer answer) {
        if (answer == null || mShowType == 21 || TextUtils.equals(mCurrentShow, answer.getRole())) {
            return;
        }
        mCurrentShow = answer.getRole();
        isNeedWaitAnmationEnd = true;
        mPager.playShowAnimation(isMine(answer));
    }

    @Override
    protected void startVoice(ShowCoursewareEntity.Answer answer) {
        boolean mine = isMine(answer);
        mPager.muteTeamAudioByBusiness(mine);
        mPager.muteSelfAudioByBusiness(!mine);
        isNeedVoice = mine;
        if (mine) {
            mPager.startUserVoiceWave("startVoice");
            mAnswerTestHelpler.start(answer.getPageId(), answer.getId(), answer.getText(), answer.getSingleTime());
        } else {
            mPager.stopUserVoiceWave("startVoice");
        }
    }
}
