/*
 * Playback driver for speaking questions of category 133, tying the playback lifecycle to a
 * SuperSpeakerBackBll. onCreate builds that Bll once and passes the driver in as its VideoAction,
 * so the Bll can seek, pause, resume and hide gestures through the playback player and media
 * controller. showQuestion stores the current question and its end time, looks up plugin 186,
 * lazily fetches the media controller and then hands the question to the Bll. Calls must come in
 * order: onCreate before showQuestion, which uses the Bll unchecked, and showQuestion before
 * startLiveVideo, which reads the stored question. Resume, stop and destroy are forwarded to the
 * Bll once it exists.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.driver;

import android.app.Activity;
import android.view.View;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.SuperSpeakerBackBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.VideoAction;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LivebackMediaCtr;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.video.DoPSVideoHandle;

import java.util.HashMap;

/**
 * 回放点读驱动
 */
public class SuperSpeakerBackDriver extends LiveBackBaseBll implements VideoAction {
    private SuperSpeakerBackBll mSuperSpeakerBackBll;//点读逻辑类
    private LivebackMediaCtr mLivebackMediaCtr;//视频控制
    private VideoQuestionEntity mVideoQuestionEntity;//视频问题
    /**
     * Suffix for the saved-position key, which putCurrentPos builds as video path + "LiveBack" +
     * ".last".
     */
    private final String mShareKey = "LiveBack";

    public SuperSpeakerBackDriver(Activity context, LiveBackBll liveBackBll) {
        super(context, liveBackBll);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity videoEntity, LiveGetInfo data, HashMap<String, Object> args) {
        super.onCreate(videoEntity, data, args);
        //点读回放类
        if (mSuperSpeakerBackBll == null) {
            // The null check keeps a single Bll if onCreate runs more than once; the driver itself
            // is passed as the VideoAction callback.
            mSuperSpeakerBackBll = new SuperSpeakerBackBll(mContext, contextLiveAndBackDebug,
                    getLiveViewAction(), data, getLiveHttpAction(), this);
        }
    }

    //停下问题时间
    private long questionStopTime;

    /**
     * Clears the pending stop time once playback reaches it: with questionStopTime 300, any
     * position of 300 or more resets it to 0, and 0 means nothing is pending.
     */
    @Override
    public void onPositionChanged(long position) {
        super.onPositionChanged(position);
        if (questionStopTime > 0) {
            if (position >= questionStopTime) {
                questionStopTime = 0;
            }
        }
    }

    @Override
    public int[] getCategorys() {
        // This driver is registered for this one category only.
        return new int[]{133};
    }

    @Override
    public void showQuestion(VideoQuestionEntity videoQuestionEntity, VideoQuestionEntity item, LiveBackBll.ShowQuestion showQuestion) {
        super.showQuestion(videoQuestionEntity,item,showQuestion);
        // A null item returns after the base call, leaving the previous question, stop time and
        // controller untouched.
        if (item == null) {
            return;
        }
        mVideoQuestionEntity = item;
        questionStopTime = mVideoQuestionEntity.getvEndTime();

        // The plugin for module 186 is only passed through to the Bll here.
        LivePlugin livePlugin = liveGetInfo.getLivePluginByModuleId(186);
        if (mLivebackMediaCtr == null) {
            // The controller is fetched once and reused by the start, stop and gesture methods,
            // which skip it while it is still null.
            mLivebackMediaCtr = getInstance(LivebackMediaCtr.class);
        }
        //点读业务处理
        mSuperSpeakerBackBll.showQuestion(videoQuestionEntity, item, showQuestion, livePlugin);
    }

    @Override
    public void seekTo(long mCurrentPosition) {
        liveBackBll.getvPlayer().seekTo(mCurrentPosition);
    }

    /**
     * 开始
     */
    @Override
    public void startLiveVideo() {
        View vv_course_video_video = activity.findViewById(R.id.vv_course_video_video);
        if (vv_course_video_video != null) {
            vv_course_video_video.setVisibility(View.VISIBLE);
        }
        liveBackBll.getvPlayer().start();
        if (mLivebackMediaCtr != null) {
            mLivebackMediaCtr.show();
            mLivebackMediaCtr.setGestureEnable(true);
        }
        // Saves the question's end time scaled by 1000 as the resume point, so end time 75 is
        // stored as 75000.
        putCurrentPos(mVideoQuestionEntity.getvEndTime() * 1000);
    }

    /**
     * 暂停
     */
    @Override
    public void stopLiveVideo() {
        View vv_course_video_video = activity.findViewById(R.id.vv_course_video_video);
        if (vv_course_video_video != null) {
            vv_course_video_video.setVisibility(View.INVISIBLE);
        }
        // Pausing also hides the controller and turns gestures off, and startLiveVideo reverses
        // all three.
        liveBackBll.getvPlayer().pause();
        if (mLivebackMediaCtr != null) {
            mLivebackMediaCtr.hide();
            mLivebackMediaCtr.setGestureEnable(false);
        }
    }

    /**
     * 移除手势
     */
    @Override
    public void removeGesture() {
        if (mLivebackMediaCtr != null) {
            mLivebackMediaCtr.hide();
            mLivebackMediaCtr.setGestureEnable(false);
        }
    }

    @Override
    public void putCurrentPos(long lastPosion) {
        String path = mVideoEntity.getVideoPath();
        // Network paths are converted through DoPSVideoHandle.getPSVideoPath first, so the key is
        // built from that form.
        if (path.contains("http") || path.contains("https")) {
            path = DoPSVideoHandle.getPSVideoPath(path);
        }
        // Stored in user scope, e.g. key "<path>LiveBack.last" mapped to 75000.
        mShareDataManager.put(path + mShareKey + ".last", lastPosion, ShareDataManager.SHAREDATA_USER);
    }

    @Override
    public void onDestroy() {
        // Each lifecycle call runs the base class first and reaches the Bll only if onCreate has
        // created it.
        super.onDestroy();
        if (mSuperSpeakerBackBll != null) {
            mSuperSpeakerBackBll.onActivityDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSuperSpeakerBackBll != null) {
            mSuperSpeakerBackBll.onActivityResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mSuperSpeakerBackBll != null) {
            mSuperSpeakerBackBll.onActivityStop();
        }
    }
}
