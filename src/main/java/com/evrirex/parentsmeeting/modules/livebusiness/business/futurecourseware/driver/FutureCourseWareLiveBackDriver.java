/*
 * Replays the same JS courseware during playback, driven by question points of category 106
 * instead of live messages. showQuestion closes any courseware still open, parses the point's
 * original JSON for package, pages, time limit and interaction id, and loads it through the
 * FutureCoursewareDispatcher. onPositionChanged or onQuestionEnd closes it again once playback
 * passes the point's end time or the point ends. The videoQuestionEntity field marks a point as
 * open and questionStopTime holds when to close it. A mode change in half-body mode drops the
 * dispatcher, and showQuestion rebuilds it the next time it is needed.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.driver;

import android.app.Activity;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.FutureCourseWareSnoLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.dispatcher.FutureCoursewareDispatcher;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class FutureCourseWareLiveBackDriver extends LiveBackBaseBll {
    /**
     * Non-null while a point is treated as open. Every close path checks it and then clears it, so
     * close runs only once per point.
     */
    private VideoQuestionEntity videoQuestionEntity;
    /**
     * End time taken from the point's JSON and compared directly against the playback position; 0
     * means no close is pending.
     */
    private long questionStopTime;
    /**
     * Last interaction id seen. It is set before the native check, so a loadType 1 point still
     * marks its id as seen.
     */
    private String mInteractId;
    /**
     * JS coursewares
     */
    private FutureCoursewareDispatcher mFutureCoursewareDispatcher;

    public FutureCourseWareLiveBackDriver(Activity context, LiveBackBll liveBackBll) {
        super(context, liveBackBll);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity getInfo, LiveGetInfo liveGetInfo, HashMap<String, Object> business) {
        super.onCreate(getInfo, liveGetInfo, business);
        mFutureCoursewareDispatcher = new FutureCoursewareDispatcher(mContext, liveGetInfo, getLiveViewAction(), getmHttpManager(), true, contextLiveAndBackDebug);
    }

    @Override
    public int[] getCategorys() {
        // Only question points of category 106 reach this driver.
        return new int[]{106};
    }

    @Override
    public void onPositionChanged(long position) {
        // For example, endTime 300 gives questionStopTime 300: position 299 does nothing, while
        // position 300 closes the courseware and resets both fields so later ticks skip this
        // block.
        if (questionStopTime > 0 && position >= questionStopTime) {
            if (mFutureCoursewareDispatcher != null && videoQuestionEntity != null) {
                questionStopTime = 0;
                videoQuestionEntity = null;
                mFutureCoursewareDispatcher.closeCourseWare();
            }
        }

    }

    @Override
    public void onQuestionEnd(VideoQuestionEntity videoQuestionEntity) {
        super.onQuestionEnd(videoQuestionEntity);
        if (mFutureCoursewareDispatcher != null && this.videoQuestionEntity != null) {
            mFutureCoursewareDispatcher.closeCourseWare();
            this.videoQuestionEntity = null;
        }
    }

    @Override
    public void showQuestion(final VideoQuestionEntity vVideoQuestionLiveEntity, VideoQuestionEntity videoQuestionEntity, final LiveBackBll.ShowQuestion showQuestion) {
        // A new point first closes whatever the previous point left open.
        if (this.videoQuestionEntity != null) {
            if (mFutureCoursewareDispatcher != null) {
                mFutureCoursewareDispatcher.closeCourseWare();
                this.videoQuestionEntity = null;
            }
        }
        if (videoQuestionEntity == null) {
            return;
        }
        // Stored before parsing, so a point later skipped as a duplicate, as native or by an
        // exception still leaves the entity set. onPositionChanged can then still close at its end
        // time.
        this.videoQuestionEntity = videoQuestionEntity;
        try {
            if (mFutureCoursewareDispatcher == null) {
                // Rebuilds the dispatcher after onModeChange released it.
                mFutureCoursewareDispatcher = new FutureCoursewareDispatcher(mContext, liveGetInfo, getLiveViewAction(), getmHttpManager(), true, contextLiveAndBackDebug);
            }
            String orgData = videoQuestionEntity.getOrgDataStr();
            JSONObject jsonObject = new JSONObject(orgData);
            // getJSONObject throws when "properties" is missing. The catch below reports the
            // error, and the entity stays stored.
            JSONObject pointData = jsonObject.getJSONObject("properties");
            int endTime = jsonObject.optInt("endTime");
            // endTime is read from the top level, and the remaining fields are read from
            // "properties".
            questionStopTime = endTime;
            int packageId = pointData.optInt("packageId");
            String pageIds = pointData.optString("pageIds");
            int coursewareId = pointData.optInt("coursewareId");
            int timeLimit = pointData.optInt("timeLimit");
            String interactionId = pointData.optString("interactionId");

            //判断interactionId是否相等，如相等不处理该消息
            if(mInteractId != null && mInteractId.equals(interactionId)){
                return;
            }
            mInteractId = interactionId;

            // The native check reads loadType from "properties", while the value passed to
            // loadCourseWare comes from the top-level object.
            if (isNativeLoadType(pointData)) {
                return;
            }
            int loadType = jsonObject.optInt("loadType");
            FutureCourseWareSnoLog.snoReceiveBack(contextLiveAndBackDebug, interactionId);
            // Closes unconditionally before loading, which covers the case where the field checked
            // at the top was null.
            mFutureCoursewareDispatcher.closeCourseWare();
            mFutureCoursewareDispatcher.loadCourseWare(packageId, pageIds, coursewareId, timeLimit, interactionId, loadType);
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }

    private boolean isNativeLoadType(JSONObject info) {
        if (info != null) {
            int loadType = info.optInt("loadType");
            if (1 == loadType) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onModeChange(String mode, String oldSubMode, String subMode) {
        super.onModeChange(mode, oldSubMode, subMode);
        // Applies only in half-body mode when mode differs from oldSubMode. The release is posted
        // to the main handler and nulls the field, so showQuestion builds a fresh dispatcher.
        if (isHalfBody() && !mode.equals(oldSubMode)) {
            LiveMainHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mFutureCoursewareDispatcher != null) {
                        mFutureCoursewareDispatcher.onDestroy();
                        mFutureCoursewareDispatcher = null;
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Releases the dispatcher before the base class teardown, and skips this when onModeChange
        // has already nulled it.
        if (mFutureCoursewareDispatcher != null) {
            mFutureCoursewareDispatcher.onDestroy();
        }
        super.onDestroy();
    }
}
