package com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveRegionType;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.EmptyLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteCommitEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteMetaEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;

import org.json.JSONObject;

/**
 * A vote of the plugin room: the panel with one button per option, the student's choice, its
 * submission to the module's "sendVote" url, and the close once the result is in. How the options
 * show their shares is the subclass's (getStatistics, displayStatistics).
 */
public abstract class LiveVoteBll {
    /** The student may choose. */
    public static final int STATUS_CHOOSE = 1;
    /** The choice is being sent. */
    public static final int STATUS_SUBMITTING = 2;
    /** The choice is in; the shares show. */
    public static final int STATUS_SUBMITTED = 3;

    protected final ILiveRoomProvider mLiveRoomProvider;
    protected final String mInitModuleJsonStr;
    protected final BaseLivePluginDriver mVotePluginDriver;
    protected final Context mContext;
    /** A recorded-class room's vote (its result goes to the record result view). */
    protected final boolean isRecord;
    protected int mStatus;

    protected String mInterativeId;
    /** Key (label) of the option the student chose, null for none. */
    protected String currentOptionsKey;
    protected boolean isClosed;
    protected boolean hasSendResultview;

    protected final Handler mHandler = LiveMainHandler.createMainHandler();
    protected EmptyLivePluginView mVoteView;
    protected LinearLayout mPanel;
    protected LinearLayout llOptions;
    protected Button btSubmit;

    public LiveVoteBll(ILiveRoomProvider liveRoomProvider, String initModuleJsonStr, BaseLivePluginDriver votePluginDriver,
                       boolean isRecord, int mInitStatus) {
        this.mLiveRoomProvider = liveRoomProvider;
        this.mInitModuleJsonStr = initModuleJsonStr;
        this.mVotePluginDriver = votePluginDriver;
        this.isRecord = isRecord;
        this.mStatus = mInitStatus;
        this.mContext = liveRoomProvider.getWeakRefContext().get();
    }

    /** Adds the option view for one option (its key is the option's label). */
    protected abstract View createOptionView(String optionKey);

    /** Asks for the shares of the options; shows them if isDisplay, then closes (later if needCloseDelay). */
    public abstract void getStatistics(boolean isDisplay, boolean needCloseDelay);

    /** The vote is over: the answer's json (or null) is kept for the close. */
    public abstract void getStatistics(boolean isDisplay, boolean needCloseDelay, JSONObject jsonObject);

    /** Shows the share of each option. */
    public abstract void displayStatistics();

    /** Shows the vote's options; the student picks one and sends it. */
    public void showChoices(VoteMetaEntity vote) {
        mHandler.removeCallbacksAndMessages(null);
        reset();
        mInterativeId = vote.getInteractionId();
        mStatus = STATUS_CHOOSE;
        mVoteView = new EmptyLivePluginView(mContext);
        mPanel = new LinearLayout(mContext);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        llOptions = new LinearLayout(mContext);
        llOptions.setOrientation(LinearLayout.VERTICAL);
        mPanel.addView(llOptions);
        if (vote.getOptions() != null) {
            for (VoteMetaEntity.OptionsBean option : vote.getOptions()) {
                final String key = option.getOption();
                View optionView = createOptionView(key);
                optionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(key, v);
                    }
                });
                llOptions.addView(optionView);
            }
        }
        btSubmit = new Button(mContext);
        btSubmit.setText("提交");
        btSubmit.setEnabled(false);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVote();
            }
        });
        mPanel.addView(btSubmit);
        mPanel.setBackgroundColor(Color.parseColor("#99000000"));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mVoteView.addView(mPanel, lp);
        mLiveRoomProvider.addView(mVotePluginDriver, mVoteView, "live_vote", new LiveViewRegion(LiveRegionType.LIVE_VIDEO));
    }

    private void choose(String key, View optionView) {
        if (mStatus != STATUS_CHOOSE || isClosed) {
            return;
        }
        currentOptionsKey = key;
        for (int i = 0; i < llOptions.getChildCount(); i++) {
            llOptions.getChildAt(i).setSelected(llOptions.getChildAt(i) == optionView);
        }
        btSubmit.setEnabled(true);
    }

    /** Sends the chosen option; on success the shares are asked for and the vote closes. */
    public void submitVote() {
        if (mStatus != STATUS_CHOOSE || isClosed || currentOptionsKey == null) {
            return;
        }
        mStatus = STATUS_SUBMITTING;
        DataStorage storage = mLiveRoomProvider.getDataStorage();
        VoteCommitEntity entity = new VoteCommitEntity();
        entity.setPlanId(XesConvertUtils.tryParseInt(storage.getPlanInfo().getId(), 0));
        entity.setBizId(storage.getPlanInfo().getBizId());
        entity.setClassId(storage.getCourseInfo().getClassId());
        entity.setIsplayback(1);
        entity.setOption(currentOptionsKey);
        entity.setInteractionId(mInterativeId);
        entity.setStuIRCId(storage.getUserInfo().getId());
        String url = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, BusinessHttpConfig.VOTE_SEND_KEY);
        mLiveRoomProvider.getHttpManager().sendJsonPost(url, entity, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                mStatus = STATUS_SUBMITTED;
                btSubmit.setVisibility(View.GONE);
                getStatistics(true, true, (JSONObject) responseEntity.getJsonObject());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mStatus = STATUS_CHOOSE;
                BigLiveToast.showToast("提交失败,请重试 ");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                mStatus = STATUS_CHOOSE;
                BigLiveToast.showToast("提交失败,请重试 ");
            }
        });
    }

    /** Ends the vote with the answer's json (null when it ended without one). */
    public void closeChoices(JSONObject jsonObject) {
        if (!isClosed) {
            closeVote(jsonObject);
        }
    }

    /** Marks the vote closed, shows the shares a moment, then takes the panel away. */
    protected void closeVote(JSONObject jsonObject) {
        isClosed = true;
        displayStatistics();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 3000);
    }

    /** Takes the panel away and forgets the vote. */
    public void reset() {
        if (mVoteView != null) {
            mLiveRoomProvider.removeView(mVoteView);
            mVoteView = null;
        }
        currentOptionsKey = null;
        isClosed = false;
        hasSendResultview = false;
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        reset();
    }
}
