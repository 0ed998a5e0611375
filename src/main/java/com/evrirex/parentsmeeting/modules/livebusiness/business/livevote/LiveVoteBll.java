/*
 * Runs the in-class vote card for live and playback lessons: it shows the options, sends the
 * chosen option to the server, then shows a right/wrong or submitted result with sound, animation
 * and gold. `showChoices` takes a `VoteArray` for live or a `VoteMetaEntity` for playback and sets
 * `isPlayBack`, which later decides how options are read, how the request is built and which id is
 * logged. The submit button's enabled state is the gate for an active choice: option clicks turn
 * it on and off, and `submitVote` sends nothing while it is off. A successful response goes
 * through `showContiOrResult` to `showResultView`, which swaps the card for the result layout and
 * posts a 3-second runnable that closes it and updates the achievement state. In playback the
 * instance registers on `LiveEventBus` while the card is shown, so `MediaCtrEvent`s can hide or
 * show the card, and `closeChoices` or `onDestroy` unregisters it.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote;
import com.airbnb.lottie.compat.LottieCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.compat.Transformer;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.AchievementStateManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.event.GoldCoinEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteArray;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteCommitEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteMetaEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.view.CustomBitmapFactory;
import com.evrirex.parentsmeeting.modules.livebusiness.common.StaticVariable;
import com.evrirex.parentsmeeting.modules.livebusiness.common.animationfactory.AnimationBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessLogConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.MediaCtrEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.VistorLoginAlertUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveEventBus;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveSoundPool;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;
import com.evrirex.ui.widget.XesTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 投票业务控制类
 */

public class LiveVoteBll extends BusinessBaseBll implements View.OnClickListener {

    public static final String TAG = "LiveVoteBll";
    /**
     * 投票结果页面关闭
     */
    public static final int VIEW_CLOSE = 4;
    /**
     * 投票结果页面 提交成功
     */
    private static final int COMMIT_SUSSCESS = 0;
    /**
     * 学生回答正确
     */
    private static final int ANSWER_RIGHT = 1;
    /**
     * 学生回答错误
     */
    private static final int ANSWER_WRONG = 2;
    /**
     * Used only by `updateAchievement`, which plays the gold fly-and-update animation when a
     * result carries gold.
     */
    private final AnimationBusiness animationBusiness;
    /**
     * 投票选项控件
     */
    RelativeLayout mRl_choices;
    /**
     * Starts disabled and is enabled only while an option is chosen; `submitVote` returns early
     * while it is disabled, so its state stands for a valid selection.
     */
    Button button;
    /**
     * Holds a fixed set of RadioButtons; `showChoices` shows the first N for N options and hides
     * the rest, so more options than children are never shown.
     */
    RadioGroup radioGroup;
    private LiveHttpAction mHttpBusiness;
    /**
     * 答题卡主控件
     */
    RelativeLayout mRelativeLayout;
    /**
     * 隐藏答题卡按钮
     */
    ImageView ivUpDown;
    /**
     * Bound to the main looper so view removal, toasts from HTTP callbacks and the delayed result
     * dismissal all run on the UI thread.
     */
    Handler handler;
    /**
     * Set when a result is attached so that `onDestroy` can detach it.
     */
    View mResultView;
    /**
     * Holds only the most recently posted dismissal, which is the one `onDestroy` removes from the
     * handler.
     */
    Runnable mRessultRunnable;
    /**
     * Ids of the visible option buttons in display order; a button's position in this list is its
     * option index, as used by the click listeners.
     */
    List<Integer> radioId;
    /**
     * 用户选择的选项序号
     */
    int currentchoice = -1;
    /**
     * 提交后服务器返回的选项
     */
    String mOption;
    /**
     * 答题卡高度
     */
    int span;
    /**
     * 是否显示答题卡
     */
    private boolean mShowChoice = false;
    /**
     * 是否已经提交过答案，避免重复提交
     */
    private boolean hasSubmitSuccess = false;
    /**
     * 是否提交成功
     */
    private boolean submitSuccess = false;
    /**
     * May be null, in which case both log helpers return without logging.
     */
    LiveAndBackDebug mLiveAndBackDebug;
    /**
     * Playback vote data; read only while `isPlayBack` is true.
     */
    private VoteMetaEntity voteMetaEntity;
    /**
     * Live vote data; read only while `isPlayBack` is false.
     */
    VoteArray voteEntity;
    /**
     * 是否是回放
     */
    private boolean isPlayBack;
    /**
     * 屏幕宽度
     */
    int heightPixels;

    /**
     * 点赞显示
     */
    Toast toast_thumb_up;

    /**
     * Created together with the thumb-up toast the first time `showThumbUp` runs, then reused.
     */
    LottieAnimationView lottieAnimationView;

    /**
     * 以下放答案结果
     **/
    private RelativeLayout resultRelativeLayout;
    /**
     * Shown alone for a plain "submitted" result.
     */
    private XesTextView tvCommitSuccess;
    /**
     * Container for the right or wrong result; hidden for a plain submission.
     */
    private View answerRightOrWrong;
    /**
     * Plays the right or wrong Lottie animation with the gold amount drawn into it.
     */
    private LottieAnimationView answerResultLotie;
    private BaseLiveMediaControllerBottom baseLiveMediaControllerBottom;
    /**
     * Created lazily by the first `playVoice` call.
     */
    private LiveSoundPool liveSoundPool;
    /**
     * Last sound started, kept so that `stopVoice` can stop it when the result closes.
     */
    private LiveSoundPool.SoundPlayTask soundPlayTask;
    /**
     * 是否是大班小学
     */
    private final boolean isBigLivePrimarySchool;
    /**
     * 投票成功后的金币
     */
    private TextView tvVoteGold;

    /**
     * 初始化业务类
     *
     * @param context
     * @param mLiveViewAction
     * @param mGetInfo        课程信息
     */
    public LiveVoteBll(Context context, LiveViewAction mLiveViewAction, LiveGetInfo mGetInfo, LiveHttpAction mHttpAction, LiveAndBackDebug liveAndBackDebug) {
        // Inflates both the vote card and the result layout once here; every later vote reuses
        // these same views and only attaches or detaches them.
        super(context, mLiveViewAction, mGetInfo);
        this.mLiveAndBackDebug = liveAndBackDebug;
        animationBusiness = new AnimationBusiness(context);
        this.mHttpBusiness = mHttpAction;
        isBigLivePrimarySchool = mGetInfo.isBigLivePrimarySchool();
        /** 初始化答题卡 **/
        int layoutId = R.layout.live_business_vote_select;
        // The primary-school flag picks layout variants here and in `initResultView`, and also
        // switches text colours, sounds and backgrounds later on.
        if (isBigLivePrimarySchool) {
            layoutId = R.layout.live_business_vote_select_xiaoxue;
        }
        mRelativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);
        mRl_choices = (RelativeLayout) mRelativeLayout.findViewById(R.id.rl_page_livevideo_vote_select);
        button = (Button) mRelativeLayout.findViewById(R.id.bt_livevideo_vote_select);
        // Clicks always call `submitVote(false)`, the non-forced path; `throttleFirst` keeps only
        // the first click in each second, so a double tap sends one request.
        RxView.clicks(button)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)//1秒内不可多次点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        submitVote(false);
                    }
                });

        radioGroup = (RadioGroup) mRelativeLayout.findViewById(R.id.rg_page_livevideo_vote_select);
        ivUpDown = (ImageView) mRelativeLayout.findViewById(R.id.iv_page_livevideo_vote_open);
        // `ivUpDown` slides the card down or up through `onClick` without removing it.
        ivUpDown.setOnClickListener(this);
        handler = new Handler(Looper.getMainLooper());
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Stores the display width in `heightPixels`; `getMargin` uses it to spread many options
        // across the screen.
        heightPixels = metrics.widthPixels;
        // Built up front so that `showResultView` only has to attach it and set visibility.
        initResultView(mContext);
    }

    private void initResultView(Context context) {
        int layoutId = R.layout.live_business_vote_anwserresult_four;
        if (isBigLivePrimarySchool) {
            layoutId = R.layout.live_business_vote_anwserresult_four_xiaoxue;
        }
        resultRelativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);
        tvCommitSuccess = resultRelativeLayout.findViewById(R.id.tv_commit_success);
        answerRightOrWrong = resultRelativeLayout.findViewById(R.id.rl_arts_vote_answer_result_root);
        answerResultLotie = resultRelativeLayout.findViewById(R.id.lav_live_business_answer_result_xiaoxue);
        tvVoteGold = resultRelativeLayout.findViewById(R.id.live_business_vote_gold);
    }

    /**
     * Chooses how to present a result: with `contiRight` present it builds an `AchievementEntity`
     * with streak data and tries the streak animation first; without it only gold is carried.
     */
    private void showContiOrResult(int answerResult, int gold, JSONObject contiRight) {
        if (contiRight != null) {
            // `optInt` yields 0 for missing keys, so a partial `contiRight` object still produces
            // an entity with zero streak fields.
            int contiRights = contiRight.optInt("contiRights");
            int effectLevel = contiRight.optInt("effectLevel");
            int rightLabel = contiRight.optInt("rightLabel");
            AchievementEntity entity = new AchievementEntity();
            entity.setGold(gold);
            entity.setContiRights(contiRights);
            entity.setEffectLevel(effectLevel);
            entity.setRightLabel(rightLabel);
            // When no achievement provider is registered, the result is shown at once with the
            // same entity.
            IAchievementAction achievementAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
            if (achievementAction != null) {
                UpdateRequest updateRequest = new UpdateRequest();
                updateRequest.setEffectLevel(effectLevel);
                updateRequest.setRightLabel(rightLabel);
                updateRequest.setContiRights(contiRights);
                // If `showContiRightAnim` returns true, the result waits for the streak
                // animation's end callback; if it returns false, no animation runs and the result
                // is shown immediately. Either way `showResultView` runs exactly once.
                if (!achievementAction.showContiRightAnim(updateRequest, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showResultView(answerResult, entity);
                    }
                })) {
                    showResultView(answerResult, entity);
                }
            } else {
                showResultView(answerResult, entity);
            }
        } else {
            // Wraps the gold alone in an entity, so `updateAchievement` still gets an entity with
            // streak fields at their defaults.
            showResultView(answerResult, gold);
        }
    }

    /**
     * Adapter for results without streak data; it only sets gold.
     */
    private void showResultView(int answerResult, int gold) {
        AchievementEntity achievementEntity = new AchievementEntity();
        achievementEntity.setGold(gold);
        showResultView(answerResult, achievementEntity);
    }

    public void setBaseLiveMediaControllerBottom(BaseLiveMediaControllerBottom baseLiveMediaControllerBottom) {
        this.baseLiveMediaControllerBottom = baseLiveMediaControllerBottom;
    }

    /**
     * Replaces the vote card with the full-screen result, picks the branch from `answerResult`,
     * then schedules its own dismissal. Values other than 0 and 1 fall through to the wrong-answer
     * branch.
     */
    private void showResultView(int answerResult, final AchievementEntity entity) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The card is detached before the result is attached, so the two are never shown together.
        mViewManager.removeView(mRelativeLayout);
        mViewManager.addView(resultRelativeLayout, layoutParams);
        mResultView = resultRelativeLayout;
        if (tvVoteGold != null) {
            // Gold appears with a plus sign, for example gold 5 gives "+5"; a gold of 0 still
            // shows "+0".
            tvVoteGold.setText("+" + entity.getGold());
        }
        // 0 (submitted) shows only the submitted text, with no sound and no animation.
        if (answerResult == COMMIT_SUSSCESS) {
            tvCommitSuccess.setVisibility(View.VISIBLE);
            answerRightOrWrong.setVisibility(View.GONE);
        } else if (answerResult == ANSWER_RIGHT) {
            if (isBigLivePrimarySchool) {
                // Sounds are played only in the primary-school variant; 1 selects the success
                // sound.
                playVoice(1);
            }
            tvCommitSuccess.setVisibility(View.GONE);
            answerRightOrWrong.setVisibility(View.VISIBLE);
            startResultAnim(answerResult, entity.getGold());
            if (!isBigLivePrimarySchool) {
                // Only the non-primary-school layout swaps the background per result; the
                // primary-school layout keeps its own.
                answerRightOrWrong.setBackgroundResource(R.drawable.live_business_vote_answer_right_background);
            }
        } else {
            if (isBigLivePrimarySchool) {
                // 0 selects the failure sound in `playVoice`.
                playVoice(0);
            }
            tvCommitSuccess.setVisibility(View.GONE);
            answerRightOrWrong.setVisibility(View.VISIBLE);
            startResultAnim(answerResult, entity.getGold());
            if (!isBigLivePrimarySchool) {
                answerRightOrWrong.setBackgroundResource(R.drawable.live_business_vote_answer_wrong_background);
            }
        }

        // After the delay, the sound stops, the result is removed and the achievement is updated,
        // in that order, so the gold animation starts only once the result is off screen.
        mRessultRunnable = new Runnable() {
            @Override
            public void run() {
                stopVoice();
                closeResult();
                updateAchievement(entity);
            }
        };
        // A second result shown within 3 seconds overwrites `mRessultRunnable`, leaving only the
        // newest dismissal reachable from `onDestroy`.
        handler.postDelayed(mRessultRunnable, 3000);

    }

    /**
     * 隐藏结果页
     */
    public void closeResult() {
        // Removes the result layout if a view manager exists; the card is handled separately by
        // `closeChoices`.
        if (mViewManager != null) {
            if (resultRelativeLayout != null) {
                mViewManager.removeView(resultRelativeLayout);
            }
        }
    }

    /**
     * 0 播放失败音效，其他播放成功音效
     */
    private void playVoice(int soundType) {
        // The pool is created on the first sound and kept for later results.
        if (liveSoundPool == null) {
            liveSoundPool = LiveSoundPool.createSoundPool();
        }
        int videoResId = R.raw.livebusiness_resultpager_fail;
        // 0 means the failure sound and any other value the success sound, for example 1 in the
        // right-answer branch.
        if (soundType != 0)
            videoResId = R.raw.livebusiness_resultpager_success;
        // Stored in the field so that `stopVoice` can stop this exact playback.
        soundPlayTask = new LiveSoundPool.SoundPlayTask(videoResId, 1.0F, false);
        LiveSoundPool.play(ContextManager.getContext(), liveSoundPool, soundPlayTask);
    }

    private void stopVoice() {
        // Does nothing if no sound has been played yet.
        if (soundPlayTask != null && liveSoundPool != null) {
            liveSoundPool.stop(soundPlayTask);
        }
    }

    /**
     * Loads the right animation, or the wrong one when `soundType` is `ANSWER_WRONG`, and uses a
     * `Transformer` to replace one image asset with a bitmap showing the gold text.
     */
    private void startResultAnim(int soundType, final int gold) {
        if (answerResultLotie != null) {
            String sourcePath = "livebusiness_vote_answer_right";
            if (soundType == ANSWER_WRONG) {
                sourcePath = "livebusiness_vote_answer_wrong";
            }

            LottieCompat.setCompatName(answerResultLotie, sourcePath, new Transformer() {
                @Override
                public Bitmap transformBitmap(LottieImageAsset asset, Bitmap bitmap) {
                    String color="#D16B28";
                    String imageName="";
                    // For a right answer the asset `img_0.png` is replaced with orange text; for a
                    // wrong answer `img_1.png` is replaced with blue text. Every other asset is
                    // passed through unchanged.
                    if(soundType==ANSWER_RIGHT){
                        color="#D16B28";
                        imageName="img_0.png";
                    }else if(soundType==ANSWER_WRONG){
                        color="#5668EF";
                        imageName="img_1.png";
                    }
                    if (asset.getFileName().equals(imageName)) {
                        // The new bitmap keeps the asset's width and height and draws "+gold"
                        // using a 20dp value converted to pixels and the chosen colour.
                        return CustomBitmapFactory.createMsgBitmap(asset.getWidth(),
                                asset.getHeight(), "+" + gold, SizeUtils.Dp2Px(mContext, 20.0F),
                                Color.parseColor(color));
                    }
                    return bitmap;
                }
            });
            answerResultLotie.playAnimation();
        }
    }

    /**
     * Toggles the card's vertical offset; a selected arrow means the card is currently slid down.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_page_livevideo_vote_open) {
            if (ivUpDown.isSelected()) {
                //显示答题卡
                ivUpDown.setSelected(false);
                // Each animator is built on first use, so `span` is read from the options height
                // only then, and both directions reuse that first measurement.
                if (animationup == null) {
                    span = mRl_choices.getHeight();
                    // Animates `translationY` from `span` to 0 over 200 ms, bringing the card back
                    // into view from below.
                    animationup = ObjectAnimator.ofFloat(mRelativeLayout, "translationY", new float[]{span, 0.0F});
                    animationup.setDuration(200);
                }
                if (animationup != null) {
                    animationup.start();
                }
            } else {
                //关闭答题卡
                ivUpDown.setSelected(true);
                if (animationDown == null) {
                    span = mRl_choices.getHeight();
                    // Animates from 0 down by `span`, which moves the options area off screen
                    // while the card stays attached.
                    animationDown = ObjectAnimator.ofFloat(mRelativeLayout, "translationY", new float[]{0.0F, span});
                    animationDown.setDuration(200);
                }

                if (animationDown != null) {
                    animationDown.start();
                }
            }
        }
    }

    ObjectAnimator animationup;

    ObjectAnimator animationDown;

    /**
     * 直播课，答题卡初始化
     *
     * @param voteEntity
     */
    public void showChoices(final VoteArray voteEntity) {
        // Sets up the live card; `submitSuccess` is cleared here but `hasSubmitSuccess` is not.
        this.voteEntity = voteEntity;
        isPlayBack = false;
        submitSuccess = false;
        // Removes any card still attached so `addView` below does not add it twice; because
        // `isPlayBack` is already false, it also unshields the bottom bar, which the next lines
        // shield again.
        closeChoices();
        if (baseLiveMediaControllerBottom != null) {
            // The bottom media controls are shielded and hidden while a live vote is open, and
            // `closeChoices` unshields them.
            baseLiveMediaControllerBottom.shieldBottom(true);
            baseLiveMediaControllerBottom.onHide();
        }
        if (radioId == null) {
            radioId = new ArrayList<>();
        } else {
            radioId.clear();
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);   //底部对齐父控件
        // The card is attached at the question level, aligned to the parent's bottom.
        mViewManager.addView(LiveVideoLevel.LEVEL_QUES, mRelativeLayout, layoutParams);     //添加视图
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rb_questions = (RadioButton) radioGroup.getChildAt(i);
            if (voteEntity.getOptions() != null) {
                if (i < voteEntity.getOptions().size()) {
                    radioId.add(rb_questions.getId());
                    rb_questions.setVisibility(View.VISIBLE);
                    // Live options are a map keyed by 1-based strings, so button i reads key i+1.
                    // A missing key would make `get` return null here.
                    rb_questions.setText(voteEntity.getOptions().get(String.valueOf(i + 1)).get("option"));
                    if (isBigLivePrimarySchool) {
                        rb_questions.setTextColor(0xff000000);
                    }
                    rb_questions.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Live choices are 1-based: tapping the second visible button gives
                            // index 1 plus 1, so `currentchoice` is 2, which
                            // `setVoteRequestEntity` looks up as key "2". Tapping the same button
                            // again clears the check, disables submit and resets to -1.
                            int id = radioId.indexOf(v.getId()) + 1;
                            if (currentchoice != id) {
                                currentchoice = id;
                                if (!button.isEnabled()) {
                                    button.setEnabled(true);
                                }
                            } else {
                                radioGroup.clearCheck();
                                if (button.isEnabled()) {
                                    button.setEnabled(false);
                                }
                                currentchoice = -1;
                            }
                            if (isBigLivePrimarySchool) {
                                updateRadioTextColor(voteEntity);
                            }
                        }
                    });
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rb_questions.getLayoutParams();
                    int length = 0;
                    if (voteEntity.getOptions() != null) {
                        length = voteEntity.getOptions().size();
                    }
                    // Fewer than six options get fixed 10dp side margins; six or more get margins
                    // computed from the screen width.
                    if (length < 6) {
                        lp.setMargins(dp2px(10, mContext), 0, dp2px(10, mContext), 0);
                    } else {
                        // The live path always passes 6 to `getMargin`, whatever the actual option
                        // count.
                        int margin = getMargin(6);
                        lp.setMargins(margin, 0, margin, 0);
                    }
                    rb_questions.setLayoutParams(lp);
                } else {
                    rb_questions.setVisibility(View.GONE);
                }
            }
        }

        // Clears any check left from a previous vote, so the button stays disabled until a new
        // pick.
        radioGroup.clearCheck();
        button.setEnabled(false);
        mShowChoice = true;
        // Logs the card's display with the live interaction id.
        liveLogShow("2.1", "1", "choice", "Y", voteEntity.getInteractId());
    }

    /**
     * 回放课答题卡初始化
     *
     * @param voteMetaEntity
     */
    public void showChoices(final VoteMetaEntity voteMetaEntity) {
        // Sets up the playback card. Unlike the live path, it leaves the bottom bar and
        // `submitSuccess` untouched.
        this.voteMetaEntity = voteMetaEntity;
        isPlayBack = true;
        closeChoices();
        if (radioId == null) {
            radioId = new ArrayList<>();
        } else {
            radioId.clear();
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);   //底部对齐父控件
        mViewManager.addView(LiveVideoLevel.LEVEL_QUES, mRelativeLayout, layoutParams);     //添加视图
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rb_questions = (RadioButton) radioGroup.getChildAt(i);
            if (voteMetaEntity.getOptions() != null) {
                if (i < voteMetaEntity.getOptions().size()) {
                    radioId.add(rb_questions.getId());
                    rb_questions.setVisibility(View.VISIBLE);
                    // Playback options are a list, so button i reads entry i directly.
                    rb_questions.setText(voteMetaEntity.getOptions().get(i).getOption());
                    if (isBigLivePrimarySchool) {
                        rb_questions.setTextColor(0xff000000);
                    }
                    rb_questions.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Playback choices are 0-based: the first button gives 0, which
                            // `setVoteRequestEntity` uses as a list index.
                            int id = radioId.indexOf(v.getId());
                            if (currentchoice != id) {
                                currentchoice = id;
                                if (!button.isEnabled()) {
                                    button.setEnabled(true);
                                }
                            } else {
                                radioGroup.clearCheck();
                                if (button.isEnabled()) {
                                    button.setEnabled(false);
                                }
                                currentchoice = -1;
                            }
                            if (isBigLivePrimarySchool) {
                                updateRadioTextColor(voteMetaEntity);
                            }
                        }
                    });
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rb_questions.getLayoutParams();
                    int length = 0;
                    if (voteMetaEntity.getOptions() != null) {
                        length = voteMetaEntity.getOptions().size();
                    }
                    if (length < 6) {
                        lp.setMargins(dp2px(10, mContext), 0, dp2px(10, mContext), 0);
                    } else {
                        // The playback path passes the real option count, for example 7 for seven
                        // options.
                        int margin = getMargin(length);
                        lp.setMargins(margin, 0, margin, 0);
                    }
                    rb_questions.setLayoutParams(lp);
                } else {
                    rb_questions.setVisibility(View.GONE);
                }
            }
        }

        radioGroup.clearCheck();
        // If the playback media controller is showing when the card opens, the card starts hidden;
        // `mediaCtrChange` shows it again later.
        if (StaticVariable.BACK_MEDIA_CTR_SHOW) {
            mRelativeLayout.setVisibility(View.GONE);
        }
        button.setEnabled(false);
        // Registered only for playback; `closeChoices` and `onDestroy` unregister it when
        // `isPlayBack` is true.
        LiveEventBus.getDefault(mContext).register(this);
        mShowChoice = true;
        liveLogShow("2.1", "1", "choice", "Y", voteMetaEntity.getInteractionId());
    }

    /**
     * Primary-school styling: the checked option gets white text and the other visible options
     * black; hidden buttons beyond the option count are skipped.
     */
    private void updateRadioTextColor(VoteMetaEntity voteMetaEntity) {
        if (voteMetaEntity.getOptions() != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                if (i < voteMetaEntity.getOptions().size()) {
                    if (radioButton.isChecked()) {
                        radioButton.setTextColor(0xffffffff);
                    } else {
                        radioButton.setTextColor(0xff000000);
                    }
                }
            }
        }
    }

    /**
     * Same colouring as the playback overload, counted against the live option map's size.
     */
    private void updateRadioTextColor(VoteArray voteEntity) {
        if (voteEntity.getOptions() != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                if (i < voteEntity.getOptions().size()) {
                    if (radioButton.isChecked()) {
                        radioButton.setTextColor(0xffffffff);
                    } else {
                        radioButton.setTextColor(0xff000000);
                    }
                }
            }
        }
    }

    /**
     * Splits the width left after the buttons evenly into margins on both sides of each option.
     * For example, with a 1920 px width, density 3 and length 6: (1920 − dp2px(544) = 1632) / 12 =
     * 24 px. A length of 0 would divide by zero, but callers only pass 6 or more.
     */
    private int getMargin(int length) {
        return (heightPixels - dp2px(60 * length + 184, mContext)) / (2 * length);
    }

    /**
     * Detaches the vote card and clears its selection. It can be called from any thread and does
     * nothing harmful when the card is not attached, which is why `showChoices` and `submitVote`
     * call it freely.
     */
    public void closeChoices() {
        mShowChoice = false;

        if (!isPlayBack) {
            if (baseLiveMediaControllerBottom != null) {
                baseLiveMediaControllerBottom.shieldBottom(false);
            }
        }
        // View changes must run on the UI thread: on the main thread they happen now, otherwise
        // they are posted to the main handler and run later.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (mViewManager != null) {
                mViewManager.removeView(mRelativeLayout);
            }
            if (radioGroup != null) {
                radioGroup.clearCheck();
            }
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (mViewManager != null) {
                        mViewManager.removeView(mRelativeLayout);
                    }
                    if (radioGroup != null) {
                        radioGroup.clearCheck();
                    }
                }
            });

        }
        // Matches the registration done in the playback `showChoices`.
        if (isPlayBack) {
            LiveEventBus.getDefault(mContext).unregister(this);
        }
    }

    /**
     * dp转换为px
     *
     * @param dp
     * @param context
     * @return
     */
    private static int dp2px(int dp, Context context) {
        // Converts with the display density and truncates; for example, 10dp at density 2.75 gives
        // 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 提供外部查询是否已经提交成功了
     *
     * @return
     */
    public boolean isSubmitSuccess() {
        // Set to true on any successful HTTP response, even when the status is not 1, and cleared
        // only by the live `showChoices`.
        return submitSuccess;
    }

    /**
     * 点赞半透明显示
     */
    public void showThumbUp() {
        // The toast and its animation are built once and reused; later calls only show the toast
        // and replay the animation.
        if (toast_thumb_up == null) {
            RelativeLayout toast = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.live_business_vote_thumb_up, null);
            lottieAnimationView = toast.findViewById(R.id.live_business_vote_lottie);
            toast_thumb_up = new Toast(mContext);
            toast_thumb_up.setView(toast);
            toast_thumb_up.setGravity(Gravity.CENTER, 0, 0);
            // Picks the asset folder for the variant; images and data.json are both read from
            // under it.
            String resPath = "livebusinessvote/";
            if (mGetInfo.isBigLivePrimarySchool()) {
                resPath = "voice_barrage/primary/";
            }
            String imagePath = resPath + "images";
            String jsonPath = resPath + "data.json";
            final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(imagePath, jsonPath);
            lottieAnimationView.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext), jsonPath);
            lottieAnimationView.useHardwareAcceleration(true);
            ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {

                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    // Each Lottie image is loaded from the chosen assets folder by its file name
                    // and size.
                    String imageName = asset.getFileName();
                    return bubbleEffectInfo.fetchBitmapFromAssets(lottieAnimationView, imageName,
                            asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
                }
            };
            lottieAnimationView.setImageAssetDelegate(imageAssetDelegate);
            toast_thumb_up.show();
            lottieAnimationView.playAnimation();
        } else {
            toast_thumb_up.show();
            lottieAnimationView.playAnimation();
        }
        // Logs with whichever vote is active; nothing is logged if that entity has not been set.
        if (isPlayBack) {
            if (voteMetaEntity != null) {
                liveLogShow("8.1", "1", "praisereceived", "Y", voteMetaEntity.getInteractionId());
            }
        } else {
            if (voteEntity != null) {
                liveLogShow("8.1", "1", "praisereceived", "Y", voteEntity.getInteractId());
            }
        }
    }

    /**
     * 提交投票结果
     *
     * @param force
     */
    public void submitVote(final boolean force) {
        // With `force` set and no login, the card is closed before the login prompt, so a forced
        // submission does not leave it open.
        if (!AppBll.getAppBillInstance().isAlreadyLogin() && force) {
            closeChoices();
        }
        // A true return means the login alert took over, and nothing is sent.
        if (VistorLoginAlertUtils.loginAlertDialog(mContext)) {
            return;
        }
        // Forced submission closes the card first, so it is removed whether or not a request
        // follows.
        if (force) {
            closeChoices();
        }
        // A disabled button means no option is chosen, which avoids building a request from
        // `currentchoice` = -1.
        if (!button.isEnabled()) {
            return;
        }
        // Once any response reaches `onPmSuccess`, every later call on this instance returns here.
        if (hasSubmitSuccess) {
            return;
        }
        final VoteCommitEntity voteCommitEntity = new VoteCommitEntity();
        setVoteRequestEntity(voteCommitEntity);
        // The vote endpoint URL is looked up from the course properties.
        String api = mGetInfo.getProperties(5, BusinessHttpConfig.VOTE_SEND_KEY);
        // 记录网络请求开始的时间
        final long subTime = System.currentTimeMillis();
        // 提交投票数据
        mHttpBusiness.sendJsonPost(api, voteCommitEntity, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                int state = responseEntity.getmStatus();

                // Both flags are set before the status check, so a response with a non-1 status
                // also blocks further submissions.
                hasSubmitSuccess = true;
                submitSuccess = true;
                if (state == 1) {
                    closeChoices();
                    // Resets the selection after the card is closed, so no stale index is reused.
                    currentchoice = -1;
                    // 成功提交后服务器会返回一段答案数据，answerStat是提交结果
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    mOption = jsonObject.optString("option");
                    final int gold = jsonObject.optInt("gold");
                    final int answerStat = jsonObject.optInt("answerStat");
                    final JSONObject contiRight = jsonObject.optJSONObject("contiRight");
                    boolean isRepeat = jsonObject.optBoolean("isRepeat");
                    // A repeat vote shows a toast only for a user-initiated submit. Playback still
                    // shows the stored result, while live shows nothing more.
                    if (isRepeat) {
                        if (!force) {
                            showToast("您已做答过本题");
                        }
                        if (isPlayBack) {
                            showContiOrResult(answerStat, gold, contiRight);
                        }
                    } else {
                        // 记录提交日志并显示结果
                        String ex = "";
                        // `ex` becomes "right" or "wrong" for answer states 1 and 2 and stays
                        // empty for a plain submission.
                        if (answerStat == ANSWER_RIGHT) {
                            ex = "right";
                        } else if (answerStat == ANSWER_WRONG) {
                            ex = "wrong";
                        }
                        // 网络耗时
                        String reqTime = String.valueOf(System.currentTimeMillis() - subTime);
                        liveLoginteractive("3.1", "2", "submit", "Y", (isPlayBack ? voteMetaEntity.getInteractionId() : voteEntity.getInteractId()), ex, reqTime);
                        showContiOrResult(answerStat, gold, contiRight);
                    }
                    // Gold is broadcast for both repeat and new votes, including a gold of 0.
                    EventBus.getDefault().post(new GoldCoinEvent(mGetInfo.getId(), gold));
                } else {
                    // Any status other than 1 shows the server's message and closes the card.
                    showToast(responseEntity.getErrorMsg());
                    closeChoices();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // A transport failure keeps the card open for a retry unless the submission was
                // forced; the toast is posted to the main handler.
                super.onPmFailure(error, msg);
                if (force) {
                    closeChoices();
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        showToast("提交失败,请重试 ");
                    }
                });
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // A server error is handled like a failure: the card closes only when forced, then
                // a retry toast is posted.
                super.onPmError(responseEntity);
                if (force) {
                    closeChoices();
                }
                responseEntity.getErrorMsg();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        showToast("提交失败,请重试 ");
                    }
                });
            }
        });
    }

    /**
     * Fills the request from the active vote. Playback reads `currentchoice` as a 0-based list
     * index, and live reads it as a 1-based map key.
     */
    private void setVoteRequestEntity(VoteCommitEntity voteCommitEntity) {
        // `Integer.valueOf` throws `NumberFormatException` if the plan id or class id is not
        // numeric.
        voteCommitEntity.setPlanId(Integer.valueOf(mGetInfo.getId()));
        if (isPlayBack) {
            if (voteMetaEntity.getOptions() != null) {
                VoteMetaEntity.OptionsBean optionsBean = voteMetaEntity.getOptions().get(currentchoice);
                voteCommitEntity.setOption(optionsBean.getOption());
            }
            voteCommitEntity.setInteractionId(voteMetaEntity.getInteractionId());
            voteCommitEntity.setBizId(mGetInfo.getBizId());
            voteCommitEntity.setClassId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
            // Only the playback request sets the playback flag to 1; live sets 0 and adds the IRC
            // nick.
            voteCommitEntity.setIsplayback(1);
        } else {
            // Live sends no option when `currentchoice` is not positive; the other fields are
            // still filled.
            if (voteEntity.getOptions() != null && currentchoice > 0) {
                Map<String, String> map = voteEntity.getOptions().get(String.valueOf(currentchoice));
                voteCommitEntity.setOption(map.get("option"));
            }
            voteCommitEntity.setInteractionId(voteEntity.getInteractId());
            voteCommitEntity.setStuIRCId(mGetInfo.getIrcNick());
            voteCommitEntity.setBizId(mGetInfo.getBizId());
            voteCommitEntity.setClassId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
            voteCommitEntity.setIsplayback(0);
        }
    }

    /**
     * Unregisters from the event bus in playback, closes the card, cancels the pending result
     * dismissal and detaches any result already shown.
     */
    public void onDestroy() {
        if (isPlayBack) {
            LiveEventBus.getDefault(mContext).unregister(this);
        }
        closeChoices();
        if (handler != null) {
            if (mRessultRunnable != null) {
                handler.removeCallbacks(mRessultRunnable);
            }
        }
        if (mResultView != null) {
            mViewManager.removeView(mResultView);
        }
    }

    /**
     * The toast style follows the primary-school flag; with no course info it uses the default
     * style.
     */
    private void showToast(String toastMessage) {
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool()) {
            BigLiveToast.showToast(toastMessage, true);
        } else {
            BigLiveToast.showToast(toastMessage, false);
        }
    }

    public interface OnVoteResultListener {
        /**
         * 投票状态变化
         *
         * @param stat
         */
        void voteStateChange(int stat);
    }

    /**
     * Builds a display log with the given step id, stable flag, key and interaction id, and always
     * marks `hascorrect` as "Y".
     */
    public void liveLogShow(String sno, String stable, String key, String ex, String interactionId) {
        if (mLiveAndBackDebug == null) {
            return;
        }
        StableLogHashMap logHashMap = new StableLogHashMap(key);
        logHashMap.addSno(sno).addStable(stable);
        logHashMap.addInteractionId(interactionId);
        logHashMap.addEx(ex);
        logHashMap.put("hascorrect", "Y");
        mLiveAndBackDebug.umsAgentDebugPv(BusinessLogConfig.LIVE_BUSNESS_VOTE, logHashMap.getData());
    }

    /**
     * Interaction log for a submission; `result` carries right, wrong or empty, and `reqTime`
     * carries the network time.
     */
    private void liveLoginteractive(String sno, String stable, String key, String ex, String
            interactionId, String result, String reqTime) {
        if (mLiveAndBackDebug == null) {
            return;
        }
        StableLogHashMap logHashMap = new StableLogHashMap(key);
        logHashMap.addSno(sno).addStable(stable);
        logHashMap.addInteractionId(interactionId);
        logHashMap.addEx(ex);
        logHashMap.addExtraData(result);
        logHashMap.put("reqTime", reqTime);
        logHashMap.put("hascorrect", "Y");
        mLiveAndBackDebug.umsAgentDebugInter(BusinessLogConfig.LIVE_BUSNESS_VOTE, logHashMap.getData());
    }

    /**
     * Runs after the result closes. Zero gold updates the achievement state directly, positive
     * gold plays the fly animation that performs the update, and negative gold does nothing.
     */
    private void updateAchievement(AchievementEntity achievementEntity) {
        if (animationBusiness != null) {
            /** 投票结束，更新当前金币等 **/
            if (achievementEntity.getGold() == 0) {
                AchievementStateManager.updateAchieveState(mContext, achievementEntity);
            } else if (achievementEntity.getGold() > 0) {
                animationBusiness.goldFlyAndUpdate(mContext, achievementEntity, mViewManager, null);
            }
        }
    }

    /**
     * Delivered on the main thread; it acts only in playback while the card is open. Type 1 hides
     * the card, type 2 shows it, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediaCtrChange(MediaCtrEvent mediaCtrEvent) {
        if (mediaCtrEvent != null && isPlayBack && mShowChoice) {
            if (mRelativeLayout != null) {
                if (mediaCtrEvent.getType() == 1) {
                    mRelativeLayout.setVisibility(View.GONE);
                } else if (mediaCtrEvent.getType() == 2) {
                    mRelativeLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
