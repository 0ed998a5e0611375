/*
 * Receives live vote signals from two sources, notices of the types in getNoticeFilter and topic
 * snapshots, and routes them to one of two helpers: LiveVoteBll for votes that have a correct
 * answer, or LiveVoteNoAnswerBll ("light" votes) otherwise. A published vote is shown on a posted
 * runnable through showChoice, which drops repeats of the last interact id. An unpublished one
 * stops or submits the current vote. Training mode filters notices by the "from" prefix and
 * selects the topic key, and a mode switch forgets the last id. showChoice displays nothing until
 * onLiveInited has stored getInfo.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.LiveVoteBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.LiveVoteNoAnswerBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteArray;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.event.ForceCloseContributePageEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessLogConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票
 */
public class LiveVoteIrcDriver extends LiveBaseBll implements NoticeAction, TopicAction {
    private static final String TAG = "LiveVoteIrcDriver";
    /**
     * Topic key read in normal mode; TOPIC_KEY_WORD_F is read in training mode.
     */
    private static final String TOPIC_KEY_WORD_T = "vote";
    private static final String TOPIC_KEY_WORD_F = "vote_f";
    private BaseLiveMediaControllerBottom baseLiveMediaControllerBottom;
    private LiveVoteBll mLiveVoteBll;
    /**
     * Built only for votes without a correct answer; isLightVote says whether it or mLiveVoteBll
     * is the active helper.
     */
    LiveVoteNoAnswerBll mVoteNoAnswerBll;
    /**
     * 投票标识
     */
    String mInteractId;
    /**
     * Mode seen at the previous signal, compared against the current mode to detect a switch.
     */
    private boolean isModeTraning = false;
    private boolean isLightVote = false;
    LiveGetInfo getInfo;
    /**
     * Whether the thumb-up has already been shown for currentInteractId; reset when a notice
     * carries another id.
     */
    Boolean isThumbs = false;
    String currentInteractId = "";

    public LiveVoteIrcDriver(Activity context, LiveBll2 mLiveBll) {
        super(context, mLiveBll);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        this.getInfo = getInfo;
        // Built up front so the submit and thumb-up paths have a helper before any vote is shown;
        // showChoice replaces it.
        mLiveVoteBll = new LiveVoteBll(mContext, liveViewAction, getInfo, mLiveBll.getLiveHttpAction(),
                contextLiveAndBackDebug);
    }

    @Override
    public void onCreate(HashMap<String, Object> data) {
        super.onCreate(data);
        baseLiveMediaControllerBottom = getInstance(BaseLiveMediaControllerBottom.class);
    }

    @Override
    public void onNotice(String sourceNick, String target, JSONObject data, int type) {
        switch (type) {
            case 108: {
                String from = data.optString("from");
                if (mLogtf != null) {
                    mLogtf.d("from=" + from + "  LiveBll.getMode()=" + mLiveBll.getMode());
                }
                // Training mode accepts only "f"-prefixed senders and normal mode only the rest,
                // since && binds tighter than ||. For example, from "f1" in normal mode is
                // dropped, and an empty from is accepted only in normal mode.
                if (!TextUtils.isEmpty(from)) {
                    if (isInTraningMode() && !from.startsWith("f")
                            || !isInTraningMode() && from.startsWith("f")) {
                        return;
                    }
                } else if (isInTraningMode()) {
                    return;
                }
                //模式变了，清除上一次id
                if (isModeTraning != isInTraningMode()) {
                    isModeTraning = isInTraningMode();
                    mInteractId = null;
                }
                isModeTraning = isInTraningMode();
                Gson gson = new Gson();
                VoteArray voteArray = gson.fromJson(data.toString(), VoteArray.class);
                if (voteArray != null) {
                    if (voteArray.isPub()) {
                        // The posted runnable first closes any contribution page through EventBus,
                        // then logs and shows the vote.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                ForceCloseContributePageEvent forceCloseContributePageEvent = new ForceCloseContributePageEvent();
                                forceCloseContributePageEvent.setNoticeType(108);
                                EventBus.getDefault().post(forceCloseContributePageEvent);

                                logReceiveQuickChoice(voteArray.getInteractId(), "notice");
                                showChoice(voteArray);
                            }
                        });
                    } else {
                        // An unpublished vote ends whichever helper is active: a light vote is
                        // stopped, an answered vote is submitted with true.
                        if (isLightVote) {
                            if (mVoteNoAnswerBll != null) {
                                mVoteNoAnswerBll.stopVote();
                            }
                        } else {
                            if (mLiveVoteBll != null) {
                                mLiveVoteBll.submitVote(true);
                            }
                        }
                    }
                }
            }
            break;
            // Both notice types lead to the same thumb-up handling.
            case 128:
            case 10108:
                showThumbUp(data);
                break;
            case 126:
                // Only light votes track per-option counts; a missing "optionsAnswer" is printed
                // and the update skipped.
                if (isLightVote && mVoteNoAnswerBll != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = data.getJSONObject("optionsAnswer");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {
                        mVoteNoAnswerBll.updateVotePeopleNum(jsonObject);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showThumbUp(JSONObject data) {
        boolean breakThumbs = isNoNeedThumbs(data);
        if (breakThumbs) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mLiveVoteBll != null) {
                    mLiveVoteBll.showThumbUp();
                }
                // Set inside the runnable, after the animation has been asked for, so the flag
                // follows what was shown.
                isThumbs = true;
            }
        });
    }

    private boolean isNoNeedThumbs(JSONObject data) {

        // Returns true to skip the thumb-up. Trace: after a successful submit, the first notice
        // for id A differs from currentInteractId, so isThumbs resets and the result is !true =
        // false, which shows the thumb-up. A second notice for A finds the same id with isThumbs
        // true and returns true. currentInteractId is updated even when skipping.
        Boolean isSubmitSuccess = isLightVote ? mVoteNoAnswerBll.isSubmitSuccess() : mLiveVoteBll.isSubmitSuccess();
        Gson gson = new Gson();
        VoteArray voteArray = gson.fromJson(data.toString(), VoteArray.class);
        Boolean isCurrentInteractId = false;
        if (currentInteractId.equals(voteArray.getInteractId())) {
            isCurrentInteractId = true;
        } else {
            isThumbs = false;
        }
        currentInteractId = voteArray.getInteractId();
        if (isCurrentInteractId && isThumbs) {
            return true;
        }

        return !isSubmitSuccess;
    }

    @Override
    public int[] getNoticeFilter() {
        // Must stay in step with the cases in onNotice, since only these types are delivered.
        return new int[]{108, 10108, 128, 126};
    }

    @Override
    public void onDestroy() {
        // Both helpers are released before the base class is torn down.
        if (mLiveVoteBll != null) {
            mLiveVoteBll.onDestroy();
            mLiveVoteBll = null;
        }
        if (mVoteNoAnswerBll != null) {
            mVoteNoAnswerBll.onActivityDestroy();
            mVoteNoAnswerBll = null;
        }
        super.onDestroy();
    }

    @Override
    public void onModeChange(String oldMode, final String mode, boolean isInit) {
        super.onModeChange(oldMode, mode, isInit);
        if (mLiveVoteBll != null) {
            // Teardown is posted, and each runnable rechecks its field because onDestroy or
            // showChoice may replace it before the runnable runs.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mLiveVoteBll != null) {
                        mLiveVoteBll.onDestroy();
                    }
                }
            });
        }
        if (mVoteNoAnswerBll != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mVoteNoAnswerBll != null) {
                        mVoteNoAnswerBll.OnModeChange();
                    }
                }
            });

        }
    }

    @Override
    public void onTopic(final LiveTopic liveTopic, JSONObject jsonObject, boolean isLive) {
        // Any exception, including a null jsonObject, is reported rather than thrown.
        try {
            String topicKeyWord;
            if (isInTraningMode()) {
                topicKeyWord = TOPIC_KEY_WORD_F;
            } else {
                topicKeyWord = TOPIC_KEY_WORD_T;
            }
            //模式变了，清除上一次id
            if (isModeTraning != isInTraningMode()) {
                isModeTraning = isInTraningMode();
                mInteractId = null;
            }
            isModeTraning = isInTraningMode();
            // Mode tracking above is updated even when the snapshot carries no vote.
            if (!jsonObject.has(topicKeyWord)) {
                return;
            }
            JSONObject vote = jsonObject.optJSONObject(topicKeyWord);
            if (vote != null) {
                Gson gson = new Gson();
                final VoteArray voteArray = gson.fromJson(vote.toString(), VoteArray.class);
                if (voteArray != null) {
                    if (voteArray.isPub()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                logReceiveQuickChoice(voteArray.getInteractId(), "topic");
                                showChoice(voteArray);
                            }
                        });
                    } else {
                        // Unlike the notice path, an unpublished topic vote only stops a light
                        // vote and never submits an answered one.
                        if (isLightVote) {
                            if (mVoteNoAnswerBll != null) {
                                mVoteNoAnswerBll.stopVote();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }

    private void logReceiveQuickChoice(String interactId, String type) {
        // Records receipt of a vote with its id and signalType "notice" or "topic".
        StableLogHashMap stableLogHashMap = new StableLogHashMap("receivequickchoice");
        stableLogHashMap.addSno("2.0").addStable("1");
        stableLogHashMap.addInteractionId(interactId);
        stableLogHashMap.put("signalType", type);
        umsAgentDebugInter(BusinessLogConfig.LIVE_BUSNESS_VOTE, stableLogHashMap.getData());
    }

    /**
     * 显示投票
     */
    private void showChoice(VoteArray voteArray) {
        // 同一投票不重复显示
        if (mInteractId != null && mInteractId.equals(voteArray.getInteractId())) {
            return;
        }
        // The id is recorded before the getInfo check, so a vote arriving before onLiveInited
        // counts as seen and its repeats stay hidden.
        mInteractId = voteArray.getInteractId();
        if (getInfo == null) {
            if (mLogtf != null) {
                mLogtf.d(" getInfo=null mInteractId=" + mInteractId);
            }
            return;
        }
        // hascorrect picks the helper. Only the previous helper of the same kind is torn down and
        // rebuilt; the other kind is left as it is.
        if (voteArray.isHascorrect()) {
            isLightVote = false;
            if (mLiveVoteBll != null) {
                mLiveVoteBll.onDestroy();
                mLiveVoteBll = null;
            }
            mLiveVoteBll = new LiveVoteBll(mContext, liveViewAction, getInfo, mLiveBll.getLiveHttpAction(),
                    contextLiveAndBackDebug);
            // Only the answered-vote helper receives the bottom media controller.
            mLiveVoteBll.setBaseLiveMediaControllerBottom(baseLiveMediaControllerBottom);
            mLiveVoteBll.showChoices(voteArray);
        } else {
            isLightVote = true;
            if (mVoteNoAnswerBll != null) {
                mVoteNoAnswerBll.onActivityDestroy();
                mVoteNoAnswerBll = null;
            }
            mVoteNoAnswerBll = new LiveVoteNoAnswerBll(mContext, liveViewAction, getInfo, mLiveBll.getLiveHttpAction(), contextLiveAndBackDebug,
                    false);
            mVoteNoAnswerBll.showChoices(voteArray);
        }
    }

}
