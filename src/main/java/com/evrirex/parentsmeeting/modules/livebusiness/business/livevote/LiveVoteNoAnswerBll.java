package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.event.GoldCoinEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteArray;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteCommitEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.view.BarsViewFactory;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessLogConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.VistorLoginAlertUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * A vote with no right answer (a "light" vote): the student picks one option and submits it; the
 * share of each option is then shown as bars (counting while the vote is open, the teacher's
 * counts once it is stopped), and the gold earned is handed out when the result is closed.
 */
public class LiveVoteNoAnswerBll extends BusinessBaseBll implements LiveVoteBll.OnVoteResultListener {
    private final LiveHttpAction mHttpAction;
    private final LiveAndBackDebug mLiveAndBackDebug;
    private final boolean isPlayBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VoteArray voteEntity;
    private RelativeLayout mChoiceLayout;
    private RadioGroup radioGroup;
    private Button button;
    /** 1-based number of the chosen option, -1 for none. */
    private int currentchoice = -1;
    private boolean submitting;
    private boolean submitSuccess;
    private boolean stopped;
    private BarsViewFactory barsViewFactory;
    private View resultView;
    /** Latest share (percent) per option label, from the teacher's counts. */
    private LinkedHashMap<String, Integer> voteShares = new LinkedHashMap<>();

    public LiveVoteNoAnswerBll(Context context, LiveViewAction liveViewAction, LiveGetInfo getInfo, LiveHttpAction httpAction,
                               LiveAndBackDebug liveAndBackDebug, boolean isPlayBack) {
        super(context, liveViewAction, getInfo);
        this.mHttpAction = httpAction;
        this.mLiveAndBackDebug = liveAndBackDebug;
        this.isPlayBack = isPlayBack;
    }

    public void showChoices(VoteArray voteArray) {
        removeViews();
        voteEntity = voteArray;
        currentchoice = -1;
        submitSuccess = false;
        submitting = false;
        stopped = false;
        voteShares = new LinkedHashMap<>();
        int layoutId = mGetInfo.isBigLivePrimarySchool() ? R.layout.live_business_vote_select_xiaoxue : R.layout.live_business_vote_select;
        mChoiceLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(layoutId, null);
        radioGroup = mChoiceLayout.findViewById(R.id.rg_page_livevideo_vote_select);
        button = mChoiceLayout.findViewById(R.id.bt_livevideo_vote_select);
        button.setEnabled(false);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVote();
            }
        });
        int size = voteArray.getOptions() == null ? 0 : voteArray.getOptions().size();
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            if (i < size) {
                final int choice = i + 1;
                radioButton.setVisibility(View.VISIBLE);
                radioButton.setText(optionLabel(voteArray, String.valueOf(choice)));
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentchoice = choice;
                        button.setEnabled(true);
                    }
                });
            } else {
                radioButton.setVisibility(View.GONE);
            }
        }
        radioGroup.clearCheck();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mViewManager.addView(LiveVideoLevel.LEVEL_QUES, mChoiceLayout, lp);
        log("choice", "2.1", voteArray.getInteractId());
    }

    private static String optionLabel(VoteArray voteArray, String key) {
        Map<String, String> option = voteArray.getOptions().get(key);
        return option != null && option.get("option") != null ? option.get("option") : key;
    }

    private void submitVote() {
        if (submitting || submitSuccess || currentchoice <= 0 || voteEntity == null) {
            return;
        }
        if (VistorLoginAlertUtils.loginAlertDialog(mContext)) {
            return;
        }
        VoteCommitEntity entity = new VoteCommitEntity();
        entity.setPlanId(Integer.valueOf(mGetInfo.getId()));
        entity.setOption(optionLabel(voteEntity, String.valueOf(currentchoice)));
        entity.setInteractionId(voteEntity.getInteractId());
        entity.setStuIRCId(mGetInfo.getIrcNick());
        entity.setBizId(mGetInfo.getBizId());
        entity.setClassId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        entity.setIsplayback(isPlayBack ? 1 : 0);
        submitting = true;
        final VoteArray submitted = voteEntity;
        mHttpAction.sendJsonPost(mGetInfo.getProperties(5, BusinessHttpConfig.VOTE_SEND_KEY), entity, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                submitting = false;
                if (submitted != voteEntity) {
                    return;
                }
                if (responseEntity.getmStatus() != 1) {
                    showToast(responseEntity.getErrorMsg());
                    return;
                }
                submitSuccess = true;
                JSONObject json = (JSONObject) responseEntity.getJsonObject();
                int gold = json == null ? 0 : json.optInt("gold");
                EventBus.getDefault().post(new GoldCoinEvent(mGetInfo.getId(), gold));
                log("submit", "3.1", submitted.getInteractId());
                handler.post(() -> showResult(gold));
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                submitting = false;
                handler.post(() -> showToast("提交失败,请重试 "));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                submitting = false;
                handler.post(() -> showToast("提交失败,请重试 "));
            }
        });
    }

    /** Replaces the choice card with the bars: counting while the vote is open, else the shares. */
    private void showResult(int gold) {
        removeChoice();
        if (barsViewFactory == null) {
            barsViewFactory = new BarsViewFactory(mContext, this, mViewManager);
            resultView = barsViewFactory.initView();
            mViewManager.addView(LiveVideoLevel.LEVEL_QUES, resultView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        barsViewFactory.setGold(gold);
        if (stopped) {
            showFinalShares();
        } else {
            barsViewFactory.startDynamicEffect(voteEntity, null);
        }
    }

    private void showFinalShares() {
        barsViewFactory.destroy();
        barsViewFactory.stopDynamicEffectAndShowResult(new LinkedHashMap<>(voteShares), null);
        barsViewFactory.showGoldTextView();
    }

    /** The teacher's counts per option (by number or by label) become the share of each option. */
    public void updateVotePeopleNum(JSONObject optionsAnswer) {
        if (voteEntity != null && voteEntity.getOptions() != null) {
            voteShares = shares(voteEntity, optionsAnswer);
            if (stopped && barsViewFactory != null) {
                handler.post(this::showFinalShares);
            }
        }
    }

    static LinkedHashMap<String, Integer> shares(VoteArray voteArray, JSONObject counts) {
        LinkedHashMap<String, Integer> result = new LinkedHashMap<>();
        int size = voteArray.getOptions().size();
        int[] num = new int[size];
        int total = 0;
        for (int i = 0; i < size; i++) {
            String label = optionLabel(voteArray, String.valueOf(i + 1));
            num[i] = Math.max(0, counts.optInt(String.valueOf(i + 1), counts.optInt(label)));
            total += num[i];
        }
        for (int i = 0; i < size; i++) {
            result.put(optionLabel(voteArray, String.valueOf(i + 1)), total == 0 ? 0 : Math.round(num[i] * 100f / total));
        }
        return result;
    }

    /** The teacher closed the vote: the card goes, and whoever voted sees the final shares. */
    public void stopVote() {
        stopped = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeChoice();
                if (barsViewFactory != null) {
                    showFinalShares();
                }
            }
        });
    }

    public boolean isSubmitSuccess() {
        return submitSuccess;
    }

    @Override
    public void voteStateChange(int stat) {
        if (stat == LiveVoteBll.VIEW_CLOSE && barsViewFactory != null) {
            barsViewFactory.changeGold();
            removeResult();
        }
    }

    public void OnModeChange() {
        removeViews();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        handler.removeCallbacksAndMessages(null);
        removeViews();
    }

    private void removeViews() {
        removeChoice();
        removeResult();
    }

    private void removeChoice() {
        if (mChoiceLayout != null) {
            mViewManager.removeView(mChoiceLayout);
            mChoiceLayout = null;
        }
    }

    private void removeResult() {
        if (barsViewFactory != null) {
            barsViewFactory.destroy();
            mViewManager.removeView(resultView);
            barsViewFactory = null;
            resultView = null;
        }
    }

    private void showToast(String msg) {
        BigLiveToast.showToast(msg, mGetInfo != null && mGetInfo.isBigLivePrimarySchool());
    }

    private void log(String key, String sno, String interactionId) {
        if (mLiveAndBackDebug == null) {
            return;
        }
        StableLogHashMap logHashMap = new StableLogHashMap(key);
        logHashMap.addSno(sno).addStable("1");
        logHashMap.addInteractionId(interactionId);
        logHashMap.put("hascorrect", "N");
        mLiveAndBackDebug.umsAgentDebugInter(BusinessLogConfig.LIVE_BUSNESS_VOTE, logHashMap.getData());
    }
}
