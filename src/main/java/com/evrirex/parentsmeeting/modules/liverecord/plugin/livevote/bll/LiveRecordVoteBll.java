/*
 * Adapts the inherited quality-vote logic for recorded playback. When a vote closes, it highlights
 * only the option stored in currentOptionsKey instead of showing tallies. If result data is
 * present, it then schedules a result view and a video jump after a delay. getStatistics with a
 * JSON object passes straight to closeChoices, while closeVote drives displayStatistics and
 * reset(), all on state held by LiveQualityVoteBll.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.livevote.bll;

import android.text.TextUtils;
import android.view.View;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.newrecordresultview.NewRecordResultViewBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.videojump.VideoJumpBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote.LiveQualityVoteBll;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote.view.ProgressBarView;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class LiveRecordVoteBll extends LiveQualityVoteBll {

    public LiveRecordVoteBll(ILiveRoomProvider liveRoomProvider, String initModuleJsonStr, BaseLivePluginDriver votePluginDriver, boolean isRecord, int mInitStatus) {
        super(liveRoomProvider, initModuleJsonStr, votePluginDriver, isRecord, mInitStatus);
    }

    @Override
    protected void closeVote(JSONObject jsonObject) {
        // The vote is flagged closed before the bars are drawn, and the delayed task sets the flag
        // again after reset(), so it still reads closed once the results are out.
        isClosed = true;
        displayStatistics();
        if (jsonObject != null) {
            hasSendResultview = true;
            // With result data, the highlighted bar stays on screen for 3500 ms. The result view
            // then receives the JSON text with mInterativeId, state is reset and a video jump is
            // requested. Without data, reset() runs at once.
            LiveMainHandler.createMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (jsonObject != null) {
                        NewRecordResultViewBridge.onResultData(getClass(), jsonObject.toString(), mInterativeId);
                    }
                    reset();
                    isClosed = true;
                    VideoJumpBridge.onVideoJump(getClass(), String.valueOf(116), 0);
                }
            }, 3500);
        } else {
            reset();
        }
    }

    @Override
    public void getStatistics(boolean isDisplay, boolean needCloseDelay, JSONObject jsonObject) {
        closeChoices(jsonObject);
    }

    @Override
    public void getStatistics(boolean isDisplay, boolean needCloseDelay) {

    }

    @Override
    public void displayStatistics() {
        setVoteBackgroud(R.drawable.shape_corners_8dp_4d000000, R.color.COLOR_4D000000);
        // Only the bar whose key equals currentOptionsKey gets 100, and every other bar gets 0 and
        // hides its progress. For example, with options A and B and B chosen, B animates to 100
        // while A's bar disappears; if no key matches, all bars hide.
        Iterator<Map.Entry<String, ProgressBarView>> iterator = barItemViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ProgressBarView> next = iterator.next();
            ProgressBarView value = next.getValue();
            if (value != null) {
                value.setVoteNumVisibility(View.VISIBLE);
                int progress = TextUtils.equals(currentOptionsKey, next.getKey()) ? 100 : 0;
                // Animations start only when the shown value differs, so repeated calls do not
                // replay them.
                if (progress > 0 && value.getVoteNum() != progress) {
                    value.setNumSmoothChange(progress);
                }
                if (progress > 0) {
                    value.setProgressVisibility(View.VISIBLE);
                    if (value.getProgress() != progress) {
                        value.setProgressSmooth(progress);
                    }
                } else {
                    value.setProgressVisibility(View.GONE);
                }
            }
        }

    }
}
