package com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote.view.ProgressBarView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The vote with a bar per option: once the student's choice is in, each option's bar fills to
 * its share of the class's votes, asked from the module's "voteStatistics" url.
 */
public class LiveQualityVoteBll extends LiveVoteBll {
    /** Module key of the url that answers the count of each option (a name chosen here). */
    public static final String VOTE_STATISTICS_KEY = "voteStatistics";

    /** The bar of each option, by the option's key, in the order shown. */
    protected final Map<String, ProgressBarView> barItemViews = new LinkedHashMap<>();
    /** Share (percent) of each option, by key. */
    protected final Map<String, Integer> voteShares = new LinkedHashMap<>();
    /** The answer of the student's submission, handed to the close. */
    protected JSONObject mResultJson;

    public LiveQualityVoteBll(ILiveRoomProvider liveRoomProvider, String initModuleJsonStr, BaseLivePluginDriver votePluginDriver,
                              boolean isRecord, int mInitStatus) {
        super(liveRoomProvider, initModuleJsonStr, votePluginDriver, isRecord, mInitStatus);
    }

    @Override
    protected View createOptionView(String optionKey) {
        ProgressBarView bar = new ProgressBarView(mContext);
        bar.setOptionText(optionKey);
        barItemViews.put(optionKey, bar);
        return bar;
    }

    @Override
    public void getStatistics(boolean isDisplay, boolean needCloseDelay, JSONObject jsonObject) {
        mResultJson = jsonObject;
        getStatistics(isDisplay, needCloseDelay);
    }

    /**
     * Asks for the count of each option ("optionsAnswer": {option: count}); without an answer the
     * vote closes with no shares.
     */
    @Override
    public void getStatistics(final boolean isDisplay, final boolean needCloseDelay) {
        HttpRequestParams params = new HttpRequestParams();
        JSONObject body = new JSONObject();
        try {
            body.put("planId", mLiveRoomProvider.getDataStorage().getPlanInfo().getId());
            body.put("interactionId", mInterativeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setJson(body.toString());
        String url = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, VOTE_STATISTICS_KEY);
        mLiveRoomProvider.getHttpManager().sendJsonPostDefault(url, params, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                JSONObject json = (JSONObject) responseEntity.getJsonObject();
                setShares(json == null ? null : json.optJSONObject("optionsAnswer"));
                endStatistics(isDisplay, needCloseDelay);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                endStatistics(false, needCloseDelay);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                endStatistics(false, needCloseDelay);
            }
        });
    }

    private void endStatistics(boolean isDisplay, boolean needCloseDelay) {
        if (isDisplay) {
            displayStatistics();
        }
        if (needCloseDelay) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeChoices(mResultJson);
                }
            }, 3000);
        } else {
            closeChoices(mResultJson);
        }
    }

    /** Each option's count as a share of all the counts, rounded; no counts give 0 each. */
    protected void setShares(JSONObject counts) {
        voteShares.clear();
        int total = 0;
        for (String key : barItemViews.keySet()) {
            total += counts == null ? 0 : Math.max(0, counts.optInt(key));
        }
        for (String key : barItemViews.keySet()) {
            int count = counts == null ? 0 : Math.max(0, counts.optInt(key));
            voteShares.put(key, total == 0 ? 0 : Math.round(count * 100f / total));
        }
    }

    @Override
    public void displayStatistics() {
        for (Map.Entry<String, ProgressBarView> entry : barItemViews.entrySet()) {
            ProgressBarView bar = entry.getValue();
            Integer share = voteShares.get(entry.getKey());
            int progress = share == null ? 0 : share;
            bar.setVoteNumVisibility(View.VISIBLE);
            if (bar.getVoteNum() != progress) {
                bar.setNumSmoothChange(progress);
            }
            bar.setProgressVisibility(View.VISIBLE);
            if (bar.getProgress() != progress) {
                bar.setProgressSmooth(progress);
            }
        }
    }

    /** Background of the panel, and the colour of the bars' track. */
    public void setVoteBackgroud(int drawableId, int colorId) {
        if (mPanel != null) {
            mPanel.setBackgroundResource(drawableId);
        }
        int color = ContextCompat.getColor(mContext, colorId);
        for (ProgressBarView bar : barItemViews.values()) {
            bar.setBarBackgroundColor(color);
        }
    }

    @Override
    public void reset() {
        super.reset();
        barItemViews.clear();
        voteShares.clear();
        mResultJson = null;
    }
}
