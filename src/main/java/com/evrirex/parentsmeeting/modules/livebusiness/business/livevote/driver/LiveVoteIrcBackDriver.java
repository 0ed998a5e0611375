/*
 * Drives vote questions during playback. For each question event in the one category it declares,
 * it tears down any earlier vote helper and builds a new one. It then reads the "properties"
 * object from the question's original JSON into vote metadata and shows the choices. When the
 * question ends, the choices and result are closed. A real mode change in half-body mode also
 * destroys the helper, on the main thread. The helper field is the only state these callbacks
 * share.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.driver;

import android.app.Activity;

import com.google.gson.Gson;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.LiveVoteBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteMetaEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放投票
 */
public class LiveVoteIrcBackDriver extends LiveBackBaseBll {
    /**
     * At most one helper exists at a time; each showQuestion replaces it and onModeChange clears
     * it.
     */
    private LiveVoteBll mLiveVoteBll;

    public LiveVoteIrcBackDriver(Activity context, LiveBackBll liveBll) {
        super(context, liveBll);
    }

    @Override
    public int[] getCategorys() {
        return new int[]{116};
    }

    @Override
    public void showQuestion(VideoQuestionEntity detailInfo, VideoQuestionEntity baseVideoQuestionEntity, LiveBackBll.ShowQuestion showQuestion) {
        super.showQuestion(detailInfo, baseVideoQuestionEntity, showQuestion);
        // Destroying the old helper before building the new one keeps two vote views from
        // coexisting. If "properties" is missing, the JSONException is logged and reported,
        // leaving a fresh helper that shows nothing.
        try {
            if (mLiveVoteBll != null) {
                mLiveVoteBll.onDestroy();
                mLiveVoteBll = null;
            }
            mLiveVoteBll = new LiveVoteBll(mContext, getLiveViewAction(), liveGetInfo, getLiveHttpAction(), contextLiveAndBackDebug);
            String orgDataStr = baseVideoQuestionEntity.getOrgDataStr();
            JSONObject jsonObject = new JSONObject(orgDataStr).getJSONObject("properties");

            VoteMetaEntity voteMetaEntity = new Gson().fromJson(jsonObject.toString(), VoteMetaEntity.class);
            mLiveVoteBll.showChoices(voteMetaEntity);
        } catch (JSONException e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG,e);
        }
    }

    @Override
    public void onQuestionEnd(VideoQuestionEntity baseVideoQuestionEntity) {
        // The helper is only closed here, not destroyed, so the next showQuestion or mode change
        // is what releases it.
        if (mLiveVoteBll != null) {
            mLiveVoteBll.closeChoices();
            mLiveVoteBll.closeResult();
        }
    }

    @Override
    public void onModeChange(String oldMode, String mode, String cause) {
        super.onModeChange(oldMode, mode, cause);
        // oldMode must be non-null. Posting to the main handler keeps view teardown on the UI
        // thread, and run rechecks the field because it may already be cleared by then.
        if (isHalfBody() && !oldMode.equals(mode)) {
            LiveMainHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mLiveVoteBll != null) {
                        mLiveVoteBll.closeChoices();
                        mLiveVoteBll.closeResult();
                        mLiveVoteBll.onDestroy();
                        mLiveVoteBll = null;
                    }
                }
            });

        }
    }

}
