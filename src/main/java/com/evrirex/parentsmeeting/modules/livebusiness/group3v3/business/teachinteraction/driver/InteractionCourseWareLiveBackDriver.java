/*
 * Drives the same interactive courseware during playback. showQuestion parses a timeline
 * question's JSON: the begin and end times and the properties block. It logs a playback receive
 * event, loads the courseware in playback mode, and arms the group speech pager with the
 * question's time window. onPositionChanged closes the courseware once the playhead reaches the
 * stored end time, and forwards every position to the pager. onCreate must run first, because both
 * collaborators are built there.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.driver;

import android.app.Activity;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.pager.GroupSpeechBackPager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.TeachInteractionSnoLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.bll.InteractionCourseWareBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class InteractionCourseWareLiveBackDriver extends LiveBackBaseBll {
    private InteractionCourseWareBll mInteractionCourseWareBll;
    /**
     * End position of the current question; 0 means no close is pending.
     */
    private long questionStopTime;
    private GroupSpeechBackPager groupSpeechBackPager;

    public InteractionCourseWareLiveBackDriver(Activity context, LiveBackBll liveBackBll) {
        super(context, liveBackBll);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity videoLivePlayBackEntity, LiveGetInfo liveGetInfo, HashMap<String, Object> hashMap) {
        super.onCreate(videoLivePlayBackEntity, liveGetInfo, hashMap);
        // The final true puts the shared Bll in playback mode.
        mInteractionCourseWareBll = new InteractionCourseWareBll(mContext, getLiveViewAction(), liveGetInfo, getmHttpManager(), contextLiveAndBackDebug, true);
        groupSpeechBackPager = new GroupSpeechBackPager(mContext, getLiveViewAction(), liveGetInfo, true);
    }

    @Override
    public int[] getCategorys() {
        // Uses the same category number as the live notice type.
        return new int[]{127};
    }

    @Override
    public void onPositionChanged(long currentPosition) {
        // This check fires only once: the stop time is reset before closing, so later ticks past
        // the end do nothing. For example, with an end of 120000, position 119900 does nothing,
        // and 120500 closes the courseware and clears the stop time.
        if (questionStopTime > 0 && currentPosition >= questionStopTime) {
            questionStopTime = 0;
            mInteractionCourseWareBll.closeCourseWare();
        }
        if (groupSpeechBackPager != null) {
            groupSpeechBackPager.onPositionChanged(currentPosition);
        }
    }

    @Override
    public void showQuestion(VideoQuestionEntity lastElement, VideoQuestionEntity videoChapterEntity, LiveBackBll.ShowQuestion call) {
        if (videoChapterEntity == null) {
            return;
        }
        try {
            String orgDataStr = videoChapterEntity.getOrgDataStr();
            JSONObject jsonObject = new JSONObject(orgDataStr);
            // getJSONObject throws if properties is missing. The catch then skips the whole
            // question, before the stop time is set.
            JSONObject properties = jsonObject.getJSONObject("properties");
            long startTime = jsonObject.optLong("beginTime");
            // A missing endTime gives 0, so the question is never auto-closed by position.
            questionStopTime = jsonObject.optInt("endTime");
            int packageId = properties.optInt("packageId");
            String pageIds = properties.optString("pageIds");
            int coursewareId = properties.optInt("coursewareId");
            int timeLimit = properties.optInt("timeLimit");
            String interactId = properties.optString("interactionId");
            // pageType is read from the top-level object, while the other courseware fields come
            // from properties.
            String pageType = jsonObject.optString("pageType");
            boolean smoothMode = liveGetInfo != null && liveGetInfo.isSmoothMode();
            TeachInteractionSnoLog.snoReceiveLiveBack(contextLiveAndBackDebug, interactId, pageType, smoothMode,
                    mShareDataManager);
            mInteractionCourseWareBll.loadCourseWare(packageId, pageIds, coursewareId, timeLimit, interactId, pageType);
            // The pager is attached and given its time window after the load call, then switched
            // on.
            mInteractionCourseWareBll.setGroupSpeechBackPager(groupSpeechBackPager);
            groupSpeechBackPager.setMetaDataTime(startTime, questionStopTime);
            groupSpeechBackPager.on();
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        // Checks for null because onCreate may not have built the Bll. It is destroyed before the
        // base class tears down.
        if (mInteractionCourseWareBll != null) {
            mInteractionCourseWareBll.onDestroy();
        }
        super.onDestroy();
    }
}
