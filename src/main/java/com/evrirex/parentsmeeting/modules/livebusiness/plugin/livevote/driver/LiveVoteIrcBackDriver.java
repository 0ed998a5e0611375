package com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote.driver;

import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteMetaEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote.LiveQualityVoteBll;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote.LiveVoteBll;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.GestureEventBridge;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Playback vote of the plugin room: a metadata event of the vote's category (116, as in the live
 * room's playback) carries the vote in its "properties" (interactionId, options). Each vote gets a
 * new vote logic from getLiveVoteBll; seeking out of the vote's time ends it.
 */
public class LiveVoteIrcBackDriver extends BaseLivePluginDriver {
    public static final String VOTE_CATEGORY = "116";

    protected LiveVoteBll mLiveVoteBll;
    private String mInteractId;

    public LiveVoteIrcBackDriver(ILiveRoomProvider provider, Bundle bundle) {
        super(provider, bundle);
    }

    /** A recorded-class room: the video waits at the vote, so the player's gestures are locked while it shows. */
    public boolean newRecord() {
        return false;
    }

    protected LiveVoteBll getLiveVoteBll() {
        return new LiveQualityVoteBll(mLiveRoomProvider, mInitModuleJsonStr, this, false, LiveVoteBll.STATUS_CHOOSE);
    }

    @Override
    public void onMessage(String ircTypeKey, String message) {
        if (!TextUtils.equals(VOTE_CATEGORY, ircTypeKey)) {
            return;
        }
        VoteMetaEntity vote;
        try {
            JSONObject properties = new JSONObject(message).optJSONObject("properties");
            if (properties == null) {
                return;
            }
            vote = new Gson().fromJson(properties.toString(), VoteMetaEntity.class);
        } catch (Exception e) {
            XesLog.dt(TAG, "vote properties: " + e);
            return;
        }
        // The same vote sent again (the event repeats while it lasts) keeps the panel as it is.
        if (mLiveVoteBll != null && TextUtils.equals(mInteractId, vote.getInteractionId())) {
            return;
        }
        closeVote();
        mInteractId = vote.getInteractionId();
        mLiveVoteBll = getLiveVoteBll();
        mLiveVoteBll.showChoices(vote);
        if (newRecord()) {
            GestureEventBridge.lockGestureContrl(getClass(), true);
        }
    }

    private void closeVote() {
        if (mLiveVoteBll != null) {
            mLiveVoteBll.onDestroy();
            mLiveVoteBll = null;
            mInteractId = null;
            if (newRecord()) {
                GestureEventBridge.lockGestureContrl(getClass(), false);
            }
        }
    }

    @Override
    public void onSeekRangeOut() {
        closeVote();
    }

    @Override
    public void onDestroy() {
        closeVote();
    }
}
