/*
 * Plays back AI courseware in recorded lessons. Timeline entries of category 118 arrive in
 * showQuestion, which parses the entry's original JSON and loads the courseware through
 * AiCourseWareBll in playback mode. It also stores the entry's endTime, and onPositionChanged
 * closes the courseware once playback reaches that time. The bll is built in onCreate and rebuilt
 * in showQuestion if a half-body mode change has released it.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.aicourseware.driver;

import android.app.Activity;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.aicourseware.AiCourseWareBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.aicourseware.AiCourseWareSnoLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * AI课件
 */
public class AiCourseWareLiveBackDriver extends LiveBackBaseBll {

    /**
     * Set to null on the main thread after a half-body mode change; showQuestion builds a new one
     * when it is next needed.
     */
    private AiCourseWareBll mAiCourseWareBll;

    public AiCourseWareLiveBackDriver(Activity activity, LiveBackBll liveBackBll) {
        super(activity, liveBackBll);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity playBackEntity, LiveGetInfo liveGetInfo, HashMap<String, Object> formalData) {
        super.onCreate(playBackEntity, liveGetInfo, formalData);
        // The final true marks playback mode.
        mAiCourseWareBll = new AiCourseWareBll(mContext, getLiveViewAction(), liveGetInfo, getmHttpManager(), contextLiveAndBackDebug, true);
    }

    @Override
    public int[] getCategorys() {
        // Only entries of category 118 are routed to showQuestion.
        return new int[]{118};
    }


    @Override
    public void onPositionChanged(long position) {
        // A value of 0 means no close is pending. It is reset before closing so the close fires
        // only once: with endTime 1200, position 1199 does nothing, 1200 closes, and later
        // positions do nothing.
        if (questionStopTime > 0 && position >= questionStopTime) {
            questionStopTime = 0;
            if (mAiCourseWareBll != null)
                mAiCourseWareBll.closeCourseWare();
        }
    }


    /**
     * endTime of the last entry shown, compared directly with the playback position.
     */
    private long questionStopTime;//互动结束时间

    /**
     * 显示互动工具
     *
     * @param showDo
     * @param videoQuestionLiveEntity
     */
    @Override
    public void showQuestion(VideoQuestionEntity showDo, VideoQuestionEntity videoQuestionLiveEntity, LiveBackBll.ShowQuestion showQuestion) {
        if (videoQuestionLiveEntity == null) {
            return;
        }

        try {
            // Rebuilds the bll after onModeChange has released it.
            if (mAiCourseWareBll == null) {
                mAiCourseWareBll = new AiCourseWareBll(mContext, getLiveViewAction(), liveGetInfo, getmHttpManager(), contextLiveAndBackDebug, true);
            }
            JSONObject object = new JSONObject(videoQuestionLiveEntity.getOrgDataStr());
            // getJSONObject throws if "properties" is missing; the catch below reports it.
            JSONObject obj = object.getJSONObject("properties");
            // Set before the loadType check, so entries that are skipped below still schedule a
            // close at their endTime.
            questionStopTime = object.optInt("endTime");
            int packageId = obj.optInt("packageId");
            String pageIds = obj.optString("pageIds");
            int coursewareId = obj.optInt("coursewareId");
            // Playback uses the keys "timeLimit" and "interactionId", while live uses "time" and
            // "interactId".
            int timeLimit = obj.optInt("timeLimit");
            String interactId = obj.optString("interactionId");//互动id

            // Entries with loadType 1 are not loaded here.
            if (isNativeLoadType(obj)) {
                return;
            }

            AiCourseWareSnoLog.snoReceiveBack(contextLiveAndBackDebug, interactId);

            // No interaction-id dedupe here; each entry shown triggers a load.
            mAiCourseWareBll.loadCourseWare(packageId, pageIds, coursewareId, timeLimit, interactId);
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }

    /**
     * loadType 等于1 的时候，表示是端内互动
     *
     * @param optJson
     * @return
     */
    private boolean isNativeLoadType(JSONObject optJson) {
        boolean result = false;
        if (optJson != null) {
            // A missing loadType reads as 0, so the result is false.
            result = (1 == optJson.optInt("loadType"));
        }
        return result;
    }

    @Override
    public void onModeChange(String oldMode, String mode, String event) {
        super.onModeChange(oldMode, mode, event);
        // Acts only in half-body mode and only when the mode really changes; oldMode must be
        // non-null.
        if (isHalfBody() && !oldMode.equals(mode)) {
            // Posted to the main handler, so the bll is closed and the field cleared there; the
            // next showQuestion then creates a fresh bll.
            LiveMainHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mAiCourseWareBll != null) {
                        mAiCourseWareBll.onCloseListener();
                        mAiCourseWareBll = null;
                    }
                }
            });
        }
    }
}
