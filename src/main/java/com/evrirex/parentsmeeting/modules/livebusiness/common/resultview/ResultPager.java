/*
 * Shows and dismisses the answer-result panel for one question inside a live class view, built
 * from a JSON result object. createResultAndShow first removes any panel still shown, reads
 * panelType and finishRate, flattens the answer list, inflates a layout chosen by school stage and
 * panel type, fills titles, gold, energy and score, and adds the view through the LiveViewAction.
 * Removal runs either at once (removeCurrentResultShowNow), after a three-second countdown
 * (removeCurrentResultShowDelay), or from the close button. Each removal starts the gold or
 * achievement and energy animations, stops the voice and posts a close event, and the countdown
 * and close paths also call the OnCloseListener. The hasResultView and countDowning flags keep
 * repeated show and remove calls from stacking.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.common.resultview;

import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.AchievementStateManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.event.GoldCoinEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.common.animationfactory.AnimationBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveSoundPool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大题结果界面
 *
 */
public class ResultPager implements View.OnClickListener {

    /**
     * 动画显示中时，延迟移除结果界面的时间
     */
    private static final int DELAY_TIME_ANIMATION = 2000;
    /**
     * 父控件
     */
    private Context mContext;
    /**
     * Host that receives the panel through addView and gives it up through removeView; the
     * animations also draw through it.
     */
    private LiveViewAction mLiveViewAction;
    /**
     * 当前结果界面
     */
    private View currentResultView;
    /**
     * Total-score label, shown only when showTatalScore was set before the panel is built.
     */
    TextView tv_total_score;
    private TextView tv_title;
    private ImageView iv_title_bg;
    private TextView tv_live_business_shape_result_view_gold;
    private TextView tv_live_business_shape_result_view_energy;
    private TextView tv_live_business_result_view_timeout;
    private RecyclerView recyclerView;
    private RelativeLayout rv_live_business_answer_bg;
    /**
     * 小学的样式
     */
    RelativeLayout rl_live_business_answer_bg;

    /**
     * 正确答案和学生答案
     */
    TextView tv_correct_answer;
    TextView tv_student_answer;
    /**
     * 小学新加的ui，充能条
     *
     */
    private CircleProgress mCircleProgress;

    private ImageView iv_close;
    /**
     * Indexed by the "isRight" value 0, 1 or 2, in the same order as titleChinese and the three
     * background arrays, so the four arrays must keep the same length and order.
     */
    private String[] titleEnglish = new String[]{"Try Next Time", "Great Job", "Great Try"};
    private String[] titleChinese = new String[]{"下次要更细心哦", "恭喜全部正确", "很遗憾，就差一点啦"};

    /**
     * Title backgrounds for the non-primary layout, picked by the same "isRight" index as the
     * title texts.
     */
    private int[] titile_bg = new int[]{R.drawable.live_business_result_view_trynexttime_bg, R.drawable.live_business_result_view_greatjob_bg,
            R.drawable.live_business_result_view_greattry_bg};

    /**
     * Title backgrounds for the primary layout in Chinese lessons; titile_bg_primary_en below is
     * the English counterpart.
     */
    private int[] titile_bg_primary_cn = new int[]{R.drawable.live_business_result_view_trynexttime_bg_primary_cn, R.drawable.live_business_result_view_greatjob_bg_primary_cn,
            R.drawable.live_business_result_view_greattry_bg_primary_cn};
    private int[] titile_bg_primary_en = new int[]{R.drawable.live_business_result_view_trynexttime_bg_primary_en, R.drawable.live_business_result_view_greatjob_bg_primary_en,
            R.drawable.live_business_result_view_greattry_bg_primary_en};
    /**
     * Created in every initView call, even when panelType is 3 and it is not attached, so later
     * calls such as notifyDataSetChanged and hasLineFeed always have an adapter.
     */
    private ResultRecycleAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is refilled in place so the adapter keeps the same
     * list object.
     */
    private ArrayList<ResultDetailItem> arrayList;
    /**
     * 判断是否有结果界面
     */
    private boolean hasResultView;
    /**
     * 判断是否已经显示
     */
    private boolean isShowAnimation = false;

    /**
     * 读秒
     */
    private CountDownTimer countDownTimer;
    /**
     * item的间隙
     */
    private int itemSpan = 0;
    /**
     * When false, removal skips the gold-flying animation and only updates the achievement state.
     */
    boolean mFlyGold = true;
    private LiveSoundPool liveSoundPool;
    /**
     * Last sound started by playVoice; pauseVoice and stopVoice act on it.
     */
    private LiveSoundPool.SoundPlayTask soundPlayTask;
    /**
     * Created lazily by getMainHandler and used to move view work onto the main thread.
     */
    Handler mainHandler;
    /**
     * Created lazily and reused for the gold and energy fly animations.
     */
    AnimationBusiness animationBusiness;
    /** 主要用来更新成就值以及控制成就转圈 */
    AchievementEntity entity;
    /**
     * Gold from the last shown result; removal checks it above zero before starting the gold
     * animation.
     */
    private int goldNum;
    /**
     * Read by createResultAndShow, so it has to be set before that call to affect the panel.
     */
    boolean showTatalScore;
    /**
     * Energy from the last shown result; the energy animation runs only when it is above zero.
     */
    private int energyNum;
    /**
     * 是否团队pk
     */
    boolean isPkQuestion = true;

    /**
     * Class info that chooses the primary layout, team-PK support and the class pattern.
     */
    private LiveGetInfo mGetInfo;

    public interface OnCloseListener {
        void onCloseListener();
    }

    /**
     * Called only after countdown or close-button removal, not after removeCurrentResultShowNow
     * alone.
     */
    public OnCloseListener mOnCloseListener;

    /**
     * The sound pool is created here up front; playVoice creates a new one only if it has become
     * null.
     */
    public ResultPager(Context mContext, LiveViewAction mLiveViewAction, LiveGetInfo liveGetInfo, OnCloseListener mOnCloseListener) {
        this.mContext = mContext;
        this.mLiveViewAction = mLiveViewAction;
        mGetInfo = liveGetInfo;
        this.mOnCloseListener = mOnCloseListener;
        this.liveSoundPool = LiveSoundPool.createSoundPool();
    }

    /**
     * Read from the result JSON before initView; the value 3 switches to the primary layout with a
     * progress ring and no answer list.
     */
    private int panelType;
    /**
     * Progress value given to the ring when panelType is 3.
     */
    private int finishRate;

    /**
     * 初始化UI
     *
     * @return
     */
    private View initView() {
        // The primary layout serves both primary-school classes and panelType 3; every other case
        // uses the standard layout, and the checks below follow the same split.
        if (mGetInfo.isBigLivePrimarySchool() || panelType == 3) {
            currentResultView = LayoutInflater.from(mContext).inflate(R.layout.live_business_big_question_result_view_primary, null);

        } else {
            currentResultView = LayoutInflater.from(mContext).inflate(R.layout.live_business_big_question_result_view, null);

        }
        tv_total_score = (TextView) currentResultView.findViewById(R.id.tv_live_business_shape_result_view_total_score);
        rv_live_business_answer_bg = (RelativeLayout) currentResultView.findViewById(R.id.rv_live_business_answer_bg);
        recyclerView = (RecyclerView) currentResultView.findViewById(R.id.live_business_big_question_rv);
        // Only the standard layout has this title text view, so in the primary case tv_title keeps
        // whatever it held before.
        if (!mGetInfo.isBigLivePrimarySchool() && !(panelType == 3)) {
            tv_title = (TextView) currentResultView.findViewById(R.id.tv_live_business_result_view_title);
        }
        iv_title_bg = (ImageView) currentResultView.findViewById(R.id.iv_live_business_result_view_title);
        tv_live_business_shape_result_view_gold = (TextView) currentResultView.findViewById(R.id.tv_live_business_shape_result_view_gold);
        tv_live_business_shape_result_view_energy = (TextView) currentResultView.findViewById(R.id.tv_live_business_shape_result_view_energy);
        tv_live_business_result_view_timeout = (TextView) currentResultView.findViewById(R.id.tv_live_business_result_view_timeout);
        tv_live_business_result_view_timeout.setVisibility(View.INVISIBLE);
        iv_close = (ImageView) currentResultView.findViewById(R.id.live_business_big_question_result_close);
        iv_close.setOnClickListener(this);
        if (mGetInfo.isBigLivePrimarySchool() || panelType == 3) {
            rl_live_business_answer_bg = (RelativeLayout) currentResultView.findViewById(R.id.rl_live_business_answer_bg);
            mCircleProgress = (CircleProgress) currentResultView.findViewById(R.id.circle_progress_bar);
            // With panelType 3 the ring replaces the answer board; otherwise the primary answer
            // board is shown and the ring hidden.
            if (panelType != 3) {
                rl_live_business_answer_bg.setVisibility(View.VISIBLE);
                mCircleProgress.setVisibility(View.GONE);
            } else {
                mCircleProgress.setVisibility(View.VISIBLE);
                rl_live_business_answer_bg.setVisibility(View.GONE);
                mCircleProgress.setValue(finishRate);
            }


        }
        tv_correct_answer = (TextView) currentResultView.findViewById(R.id.tv_correct_answer);
        tv_student_answer = (TextView) currentResultView.findViewById(R.id.tv_student_answer);
        arrayList = new ArrayList<>();
        mAdapter = new ResultRecycleAdapter(mContext, arrayList, mGetInfo.isBigLivePrimarySchool());
        // The list is wired up only when answers are shown; itemSpan has to be set before
        // RecyclerItem is added because its offsets read it.
        if (panelType != 3) {
            recyclerView.setAdapter(mAdapter);
            if (mGetInfo.isBigLivePrimarySchool()) {
                itemSpan = SizeUtils.Dp2Px(mContext, 12);
            } else {
                itemSpan = SizeUtils.Dp2Px(mContext, 19);
            }
            recyclerView.addItemDecoration(new RecyclerItem());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }

        return currentResultView;
    }

    /**
     * True when called on the main looper's thread, used to decide whether view work must be
     * posted.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Adds vertical gaps between answer rows: 5 px above the first and below the last row,
     * itemSpan pixels elsewhere. For example with 12 dp and a 3x screen density, inner gaps are 36
     * px above and below each row.
     */
    class RecyclerItem extends RecyclerView.ItemDecoration {

        public RecyclerItem() {
            super();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 5;
            } else {
                outRect.top = itemSpan;
            }
            // Compares with the number of attached child views, not the adapter's item count.
            if (parent.getChildLayoutPosition(view) == parent.getChildCount() - 1) {
                outRect.bottom = 5;
            } else {
                outRect.bottom = itemSpan;
            }
        }
    }

    public void showTatalScore(boolean showTatalScore) {
        this.showTatalScore = showTatalScore;
    }

    /**
     * Read by isTeamPkType when the energy figure is shown and when energy animates on removal.
     */
    public void isPkTeam(boolean isPk) {
        this.isPkQuestion = isPk;
    }

    /**
     * 显示结果界面
     *
     * @param jsonObject
     * @param isEnglish  是否是英语
     * @return
     */
    public boolean createResultAndShow(JSONObject jsonObject, boolean flyGold, boolean isEnglish) {
        // Cancels the countdown and removes any previous panel first, so only one panel is added
        // at a time and an old timer cannot close the new one.
        mFlyGold = flyGold;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        removeCurrentResultShowNow();
        panelType = jsonObject.optInt("panelType");
        finishRate = jsonObject.optInt("finishRate");
        List<ResultDetailItem> resultItemList = parseData(jsonObject);
        // A missing or empty "testResult" stops the call unless panelType is 3, where no answer
        // list is needed; later uses of resultItemList are all guarded by panelType != 3.
        if (resultItemList == null && panelType != 3) {
            XESToastUtils.showToast("结果页数据是空");
            return false;
        }
        // The view is inflated for each result. panelType and finishRate must be read before this point
        // because initView picks the layout and the progress value from them.
        initView();
        // The gold event is posted once the view is inflated, before the "isRight" check, so it is
        // sent even when the call later returns false.
        goldNum = jsonObject.optInt("gold");
        energyNum = jsonObject.optInt("energy");
        //用户更新第二个条中的理科金币数
        EventBus.getDefault().post(new GoldCoinEvent(mGetInfo.getId(), goldNum));
        // The entity is reused across results; if "contiRight" is absent, getJSONObject throws and
        // the streak values from an earlier result stay in place.
        if (entity == null) {
            entity = new AchievementEntity();
        }
        try {
            int effectLevel = jsonObject.getJSONObject("contiRight").optInt("effectLevel");
            entity.setEffectLevel(effectLevel);
            int num = jsonObject.getJSONObject("contiRight").optInt("num");
            entity.setContiRights(num);
            int rightLabel = jsonObject.getJSONObject("contiRight").optInt("rightLabel");
            entity.setRightLabel(rightLabel);
        } catch (Exception e) {
        }
        entity.setGold(goldNum);
        int isRight = jsonObject.optInt("isRight");
        // An "isRight" outside 0 to 2 would overrun the title arrays, so the call returns false
        // and the inflated view is never added.
        if (isRight <= 2 && isRight >= 0) {
            // tv_title is found only for this same layout case in initView; in the other case it
            // is not set for the current view.
            if (!mGetInfo.isBigLivePrimarySchool() && !(panelType == 3)) {
                if (isEnglish) {
                    tv_title.setText(titleEnglish[isRight]);
                } else {
                    tv_title.setText(titleChinese[isRight]);

                }
                iv_title_bg.setImageResource(titile_bg[jsonObject.optInt("isRight")]);
            } else {
                if (isEnglish) {
                    iv_title_bg.setImageResource(titile_bg_primary_en[jsonObject.optInt("isRight")]);
                } else {
                    iv_title_bg.setImageResource(titile_bg_primary_cn[jsonObject.optInt("isRight")]);
                }
            }
            String gold = "+" + goldNum;
            tv_live_business_shape_result_view_gold.setText(gold);
            tv_live_business_shape_result_view_gold.setAlpha(1);
            // Energy is shown only in primary team-PK classes or in pattern 11 classes.
            if (isTeamPkType() || is3v3GroupClass()) {
                String energy = "+" + energyNum;
                tv_live_business_shape_result_view_energy.setVisibility(View.VISIBLE);
                tv_live_business_shape_result_view_energy.setText(energy);
            }
            //vip班级中显示当前总分数
            if (showTatalScore) {
                tv_total_score.setVisibility(View.VISIBLE);
                int tatalScore = jsonObject.optInt("totalScore");
                tv_total_score.setText(tatalScore + "分");
            }
            // Fills the shared list before the background choice, since hasLineFeed is asked about
            // the current rows.
            if (panelType != 3) {
                arrayList.clear();
                arrayList.addAll(resultItemList);
                mAdapter.changeAnswerLocation(tv_correct_answer, tv_student_answer);
            }
            if (rv_live_business_answer_bg != null) {
                if (mGetInfo.isBigLivePrimarySchool() || panelType == 3) {
                    if (panelType != 3) {
                        // A single row without a line break gets the small board; for example one
                        // fill-in answer uses the small backgrounds, two answers use the full
                        // ones.
                        if (resultItemList.size() <= 1 && !mAdapter.hasLineFeed()) {
                            rv_live_business_answer_bg.setBackgroundResource(R.drawable.live_business_result_view_answerboard_small_bg_primary);
                            rl_live_business_answer_bg.setBackgroundResource(R.drawable.live_business_result_view_answer_bg_small_primary);
                        } else {
                            rv_live_business_answer_bg.setBackgroundResource(R.drawable.live_business_result_view_answerboard_bg_primary);
                            rl_live_business_answer_bg.setBackgroundResource(R.drawable.live_business_result_view_answer_bg_primary);

                        }
                    } else {
                        rv_live_business_answer_bg.setBackgroundResource(R.drawable.live_business_result_view_answerboard_bg_primary);
                    }
                } else {
                    if (resultItemList.size() <= 1 && !mAdapter.hasLineFeed()) {
                        rv_live_business_answer_bg.setBackgroundResource(R.drawable.live_business_result_view_answerboard_small_bg);
                    } else {
                        rv_live_business_answer_bg.setBackgroundResource(R.drawable.live_business_result_view_answerboard_bg);

                    }
                }
            }
            // Runs in every case; when panelType is 3 the adapter is not attached and its list was
            // not refilled.
            mAdapter.notifyDataSetChanged();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLiveViewAction.addView(currentResultView, layoutParams);
            // Marks the panel as shown and clears countDowning, so a later delayed removal can
            // start a new countdown.
            hasResultView = true;
            tv_live_business_result_view_timeout.setVisibility(View.INVISIBLE);
            countDowning = false;
            // Voice plays only in primary-school classes, even though the primary layout is also
            // used for panelType 3.
            if (mGetInfo.isBigLivePrimarySchool()) {
                playVoice(isRight);
            }
        } else {
            return false;
        }


        return true;
    }

    /**
     * 语音提示（小学）
     *
     * @param isRight
     */
    private void playVoice(int isRight) {

        if (liveSoundPool == null) {
            liveSoundPool = LiveSoundPool.createSoundPool();
        }
        int res = R.raw.livebusiness_resultpager_success;
        // An "isRight" of 0 plays the fail sound; 1 and 2 both play the success sound.
        if (isRight == 0) {
            res = R.raw.livebusiness_resultpager_fail;
        } else {
            res = R.raw.livebusiness_resultpager_success;
        }
        soundPlayTask = new LiveSoundPool.SoundPlayTask(res, 1f, false);
        LiveSoundPool.play(ContextManager.getContext(), liveSoundPool, soundPlayTask);
    }

    private void pauseVoice() {
        if (soundPlayTask != null) {
            if (liveSoundPool != null) {
                liveSoundPool.pause(soundPlayTask);
            }

        }
    }

    private void stopVoice() {
        if (soundPlayTask != null) {
            if (liveSoundPool != null) {
                liveSoundPool.stop(soundPlayTask);
            }

        }
    }


    /**
     * 解析数据
     *
     * @param jsonObject
     * @return
     */
    private List<ResultDetailItem> parseData(JSONObject jsonObject) {
        // Turns "testResult" into one flat list of detail rows. Only the first row of each result
        // carries that result's id: two results with 2 and 1 rows give 3 rows, and rows 0 and 2
        // get ids.
        if (jsonObject != null) {
            List<ResultItem> resultItemList = null;
            try {
                // getString throws JSONException when "testResult" is missing, which makes this
                // return null.
                resultItemList = JSON.parseArray(jsonObject.getString("testResult"), ResultItem.class);

            } catch (JSONException e) {
                return null;
            }
            // An empty array also returns null, not an empty list, so the caller treats both the
            // same.
            if (resultItemList != null && resultItemList.size() > 0) {
                List<ResultDetailItem> resultDetailItems = new ArrayList<ResultDetailItem>();
                for (int i = 0; i < resultItemList.size(); i++) {
                    List<ResultDetailItem> detailItems = resultItemList.get(i).getDetail();
                    if (detailItems != null && detailItems.size() > 0) {
                        for (int j = 0; j < detailItems.size(); j++) {
                            if (j == 0) {
                                detailItems.get(j).setId(resultItemList.get(i).getId());
                            }
                            resultDetailItems.add(detailItems.get(j));
                        }
                    }
                }
                return resultDetailItems;
            }
        }
        return null;
    }

    /**
     * 直接移除当前结果
     *
     * @return 始终为true
     */
    public boolean removeCurrentResultShowNow() {
        // All side effects run only when a panel is shown; the flag is cleared at the end either
        // way, so a second call does nothing.
        if (hasResultView) {
            if (animationBusiness == null) {
                animationBusiness = new AnimationBusiness(mContext);
            }
            // The gold animation also carries the achievement entity; without flying gold the
            // achievement state is updated directly instead.
            if (goldNum > 0 && mFlyGold) {
                animationBusiness.goldFlyAndUpdate(mContext,
                        entity, mLiveViewAction, tv_live_business_shape_result_view_gold);
            } else {
                /** 更新成就状态 */
                AchievementStateManager.updateAchieveState(mContext, entity);
            }
            //更新能量条
            if ((isTeamPkType() || is3v3GroupClass()) && energyNum > 0) {
                if (animationBusiness == null) {
                    animationBusiness = new AnimationBusiness(mContext);
                }
                animationBusiness.energyFlyAndUpdate(mContext,
                        energyNum, mLiveViewAction, tv_live_business_shape_result_view_energy);
            }
            if (mLiveViewAction != null && currentResultView != null) {
                mLiveViewAction.removeView(currentResultView);
            }
            // The voice is stopped and the close event posted after the view is gone.
            stopVoice();
            notifyResultPagerClose();
        }
        hasResultView = false;
        return true;
    }

    /**
     * 放出结果页关闭的通知
     */
    private void notifyResultPagerClose() {
        QuestionResultEvent questionResultEvent = new QuestionResultEvent();
        questionResultEvent.setCloseResultPager(true);
        EventBus.getDefault().post(questionResultEvent);
    }

    /**
     * Lets callers share the same animation helper that removal uses.
     */
    public AnimationBusiness getAnimationBusiness() {
        if (animationBusiness == null) {
            animationBusiness = new AnimationBusiness(mContext);
        }

        return animationBusiness;
    }

    /**
     * 是否有结果界面
     *
     * @return
     */
    public boolean hasResultView() {
        return hasResultView;
    }

    /**
     * Removal path for the countdown and close button, which also tells the owner through the
     * listener.
     */
    private void removeCurrentResultShowNowInternal() {
        removeCurrentResultShowNow();
        if (mOnCloseListener != null) {
            mOnCloseListener.onCloseListener();
        }
    }

    /**
     * Set when a countdown starts and cleared only by createResultAndShow, so repeated delayed
     * removals for the same panel start just one countdown.
     */
    boolean countDowning = false;

    /**
     * 延时移除当前结果
     *
     * @return 始终为true
     */
    public boolean removeCurrentResultShowDelay() {
        // The flag is set even when no panel is shown, which blocks later delayed removals until
        // the next panel is created.
        if (countDowning) {
            return true;
        }
        countDowning = true;
        if (hasResultView) {
            // The label and timer touch views, so off the main thread the work is posted to the
            // main looper.
            if (isMainThread()) {
                tv_live_business_result_view_timeout.setVisibility(View.VISIBLE);
                registThreeCountDown();
            } else {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        tv_live_business_result_view_timeout.setVisibility(View.VISIBLE);
                        registThreeCountDown();
                    }
                });
            }
        }
        return true;
    }

    /**
     * Shows a three-second countdown and then closes the panel through the listener path. The
     * timer is built once and reused; start restarts it from 3300 ms.
     */
    public void registThreeCountDown() {
        if (countDownTimer == null) {
            // With 3300 ms and 1000 ms ticks, ticks come at about 3300, 2300, 1300 and 300 ms
            // left, giving 3, 2, 1 and 0; 0 is skipped so the label stops at "1s" before onFinish.
            countDownTimer = new CountDownTimer(3300, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    int countDown = (int) (millisUntilFinished / 1000);
                    if (countDown > 0) {
                        tv_live_business_result_view_timeout.setText(countDown + "s后关闭");
                    }
                }

                @Override
                public void onFinish() {
                    removeCurrentResultShowNowInternal();
                }
            };

        }
        countDownTimer.start();
    }

    /**
     * 界面消失取消定时
     */
    public void onDestroy() {
        // Cancels the timer before removing, so a pending countdown cannot close the panel a
        // second time or call the listener after teardown.
        if (isMainThread()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            removeCurrentResultShowNow();
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    removeCurrentResultShowNow();
                }
            });
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Cancels the countdown first so it cannot fire after the panel is closed by hand; the
        // click is passed on for tracking in every case.
        if (v.getId() == iv_close.getId()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            removeCurrentResultShowNowInternal();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 是否已经显示
     *
     * @return
     */
    public boolean isShowAnimation() {
        return isShowAnimation;
    }

    /**
     * Callers set this while an animation is running so that removeCurrentResultShowDelayForSafe
     * knows a panel may still arrive.
     */
    public void setShowAnimation(boolean showAnimation) {
        isShowAnimation = showAnimation;
    }

    /**
     * 移除当前结果
     */
    public void removeCurrentResultShowDelayForSafe() {
        // With a panel shown, the countdown starts now; with none shown but an animation running,
        // one retry runs 2000 ms later on the main thread.
        if (hasResultView()) {
            removeCurrentResultShowDelay();
        } else {
            if (isShowAnimation()) {
                getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeCurrentResultShowDelay();
                    }
                }, DELAY_TIME_ANIMATION);
            }
        }
    }

    /**
     * 是否团队pk
     *
     * @return
     */
    private boolean isTeamPkType() {
        // Needs the energy label to exist, a primary-school class, team PK allowed with the string
        // "1", and isPkQuestion, which is true unless isPkTeam changed it.
        return (tv_live_business_shape_result_view_energy != null && mGetInfo.isBigLivePrimarySchool()
                && "1".equals(mGetInfo.getIsAllowTeamPk())
                && isPkQuestion);
    }

    /**
     * 是否3v3小班课
     *
     * @return
     */
    private boolean is3v3GroupClass() {
        // Depends only on the class pattern, so energy can be shown in these classes even when
        // isPkQuestion is false.
        if (mGetInfo.getPattern() == 11) {
            // 3v3小班课

            return true;
        } else {
            return false;
        }
    }
}
