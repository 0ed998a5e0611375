/*
 * Runs a speech assessment scene that ends early once enough words score at or above the hit
 * score, or when a time limit runs out. The constructor reads the scene config: its blocks
 * (levels), block timeout, star thresholds and eval type. It also builds a countdown timer.
 * start() may first tighten those thresholds from the shared accuracy value, then starts the timer
 * and the evaluation. Each partial result in onAssessingCall recomputes the hit percentage and
 * raises the level state; after that level's observe time the scene stops and notifies.
 * notifyResult turns the best result into a SceneCourseResult with stars, score, per-word details
 * and a report, and hands it to the listener.
 */
package com.garrora.publish.monkeybook.assess.scene.impl;

import android.os.CountDownTimer;

import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.imonkey.mkai.assess.bean.AssessResult;
import com.garrora.imonkey.mkai.assess.client.AssessClientManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.NewEvalContext;
import com.garrora.publish.monkeybook.assess.scene.bean.Phone;
import com.garrora.publish.monkeybook.assess.scene.bean.ReportResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneCourseResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;
import com.garrora.publish.monkeybook.eval.EvalAccuracyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按照评测百分比截停
 */
public class PercentageScene extends BaseScene {
    private static final String TAG = "评测相关_PercentageScene";
    private AssessConstants.EvalType mEvalType = AssessConstants.EvalType.SENTENCE;//评测类型
    private AssessResult mfinalResult = null;//最新一包评测结果
    /**
     * Best hit percentage accepted so far. It normally only rises, but a complete result
     * overwrites it even when lower; it is also reported as hitRate.
     */
    private float mPercent = 0;//百分比 0-100 之间的值
    /**
     * Index of the highest block whose stage mPercent has reached; while it stays -1 no
     * observe-time stop can happen.
     */
    private int mState = -1;//状态 （初始状态 -1）
    private long mLevelStartTime = System.currentTimeMillis();
    /**
     * Start of the observe window; it restarts each time a level is reached or a better packet
     * arrives at the current level.
     */
    private long mStopStartTime = System.currentTimeMillis();
    /**
     * Star thresholds: a score below oneStarMaxScore earns 1 star, below twoStarMaxScore 2 stars,
     * otherwise 3.
     */
    private float oneStarMaxScore = 10;
    private float twoStarMaxScore = 60;
    private int mLevelCount = 0;

    public PercentageScene(EvalSceneConfigBean bean, NewEvalContext context) {
        BookLogger.e(TAG, "得分匹配：" + GsonUtil.getInstance().objToJson(bean));
        mSceneParameters = bean;
        mNewEvalContext = context;
        // The block list must be non-null here, since its size fixes how many levels
        // onAssessingCall scans.
        mLevelCount = mSceneParameters.getBlock().size();
        // 设置最长等待时间
        STOP_TIMEOUT_TIME = mSceneParameters.getBlock_hit_timeout() * 1000;
        // 是否支持重复
        supportRepeat = (1 == bean.getSupport_repeat());
        oneStarMaxScore = mSceneParameters.getStar().getStar_1_max_score();
        twoStarMaxScore = mSceneParameters.getStar().getStar_2_max_score();
        //题目类型（字母=6、拼词=12、单词=1、句子=2、段落=3、拓展=5、看图说话=11
        switch (mSceneParameters.getEval_type()) {
            // Eval types not listed below keep the SENTENCE default.
            case 1://"单词"
                mEvalType = AssessConstants.EvalType.WORD;
                break;
            case 2://"句子"
                mEvalType = AssessConstants.EvalType.SENTENCE;
                break;
            case 3://"段落"
                mEvalType = AssessConstants.EvalType.SECTION;
                break;
            case 6:
                mEvalType = AssessConstants.EvalType.ALPHA;//字母
                break;
            case 5://"扩展"
                mEvalType = AssessConstants.EvalType.MULTI_REC;
                break;
            case 11:
                mEvalType = AssessConstants.EvalType.MULTI_REC;//看图说话
                break;
            case 12:
                mEvalType = AssessConstants.EvalType.WORD;//拼词 按基础的评测
                break;
        }
        BookLogger.e(TAG, "STOP_TIMEOUT_TIME = " + STOP_TIMEOUT_TIME + " " + mEvalType);

        // onTick does nothing; the timer exists only so onFinish can force the same timeout stop
        // that onAssessingCall also checks for.
        countDownTimer = new CountDownTimer(STOP_TIMEOUT_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                timeOutInterrupt();
            }
        };
    }

    /**
     * Applies only to eval types 0–3 in a non-Chinese language, and only when the manager holds a
     * positive accuracy. Accuracy is raised to at least 50. For example, accuracy 70 gives a word
     * hit score of max(42, 40) = 42, a block stage of max(70, 90) = 90 for every block, and star
     * thresholds 42 and 70. It reads startParameter, so it must run after start() stores it.
     */
    public void resetEvalAccuracy() {
        int eval_type = mSceneParameters.getEval_type();
        // 非中文的评测重置EvalAccuracy
        boolean check = eval_type >= 0 && eval_type <= 3 && startParameter.languageType != AssessConstants.LanguageType.CHINESE;
        if (check) {
            int accuracy = EvalAccuracyManager.INSTANCE.getAccuracy();
            if (accuracy > 0) {
                accuracy = Math.max(accuracy, 50);
                // The cast truncates, so accuracy 55 gives 33, and the floor of 40 then applies.
                int setHitScore = Math.max((int) (accuracy * 0.6), 40);
                int setStage = Math.max(accuracy, 90);
                for (int i = 0; i < mLevelCount; i++) {
                    mSceneParameters.getBlock().get(i).setBlock_stage(setStage);
                }
                List<EvalSceneConfigBean.HitMinScoreListBean> list = mSceneParameters.getHit_min_score_list();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setWord_hit_score(setHitScore);
                    }
                }
                BookLogger.e(TAG, "resetEvalAccuracy: setBlock_stage: " + setStage + " setWord_hit_score: " + setHitScore + " success!");

                oneStarMaxScore = Math.min(accuracy, setHitScore);
                twoStarMaxScore = Math.max(accuracy, setHitScore);
            }
        }
    }

    /**
     * Set by start() and read by resetEvalAccuracy.
     */
    private SceneStartParameter startParameter;

    @Override
    public void start(SceneStartParameter parameters) {
        // Stored before resetEvalAccuracy, which reads its language type.
        startParameter = parameters;
        resetEvalAccuracy();
        mLevelStartTime = System.currentTimeMillis();
        //启动评测把截停倒计时开始
        countDownTimer.start();
        BookLogger.e(TAG, "开始启动评测-百分比截停");
        // 开始评测
        startEval(parameters, mEvalType);
    }

    /**
     * 评测中
     */
    @Override
    protected void onAssessingCall(AssessResult result) {
        // Packets arriving after a cancel or stop are ignored, so they can change neither the
        // state nor the kept result.
        if (mIsCancel.get()) {
            BookLogger.e(TAG, "onAssessing 已经取消了评测");
            return;
        }
        if (mIsStop.get()) {
            BookLogger.e(TAG, "onAssessing 已经停止了评测");
            return;
        }

        boolean maxResult = false;
        if (result != null) {
            // The first packet is kept so notifyResult has a result even if no later packet passes
            // the percent check below.
            if (mResult == null) {
                BookLogger.e(TAG, "onAssessingCall 第一包评测数据");
                mResult = result;
            }
            // Always the newest packet; notifyResult prefers it when its total score beats the
            // kept one.
            mfinalResult = result;
            float calculatePercent = calculatePercent(result);
            // Since && binds tighter than ||, this reads as (percent not lower and not stopped) or
            // complete. A complete result is therefore always taken, and an equal percent also
            // counts as a new best, which restarts the observe window.
            if (calculatePercent >= mPercent && !mIsStop.get() || result.getCompleteResult()) {
                mResult = result;
                mPercent = calculatePercent;
                maxResult = true;
                BookLogger.e(TAG, "onAssessingCall mPercent = " + mPercent + ",totalScore = " + mResult.getTotalScore());
            }
        }
        // 判断当前的进度在哪个截停层级
        for (int i = mLevelCount - 1; i >= 0; i--) {
            // Scans from the last block down and stops at the first one whose stage mPercent
            // reaches. With stages 30, 60, 90 and mPercent 70, the level is 1. A rise in level
            // resets the level start time. A new best or complete result sets mState to that level
            // even if this lowers it.
            float percent = 1.0f * mSceneParameters.getBlock().get(i).getBlock_stage();
            if (mPercent >= percent) {
                if (mState < i || maxResult) {
                    if (mState < i) {
                        BookLogger.e(TAG, "状态改变：level_" + i);
                        mLevelStartTime = System.currentTimeMillis();
                    }
                    mState = i;
                    // Restarting the window here means every improving packet postpones the stop.
                    mStopStartTime = System.currentTimeMillis();
                }
                break;
            }
        }
        // This duplicates the timer's timeout check, measured from the inherited mStartTime, so a
        // packet arriving late still ends the scene.
        long nowTime = System.currentTimeMillis();
        // 到达评测的超时时间
        if ((nowTime - mStartTime) >= STOP_TIMEOUT_TIME) {
            timeOutInterrupt();
            return;
        }
        //判断是否在观察时间
        long observeTime = nowTime - mStopStartTime;
        // Block observe time is in seconds: with 2 s, the scene stops once 2000 ms pass with no
        // new best packet at a reached level. When mIsDisney is set it stops on the first
        // qualifying packet. This path passes true, while the timeout path passes false.
        if (mState >= 0) {
            long setObserveTime = mSceneParameters.getBlock().get(mState).getBlock_observe_time() * 1000;
            if (mIsDisney) {
                setObserveTime = 0;
                BookLogger.e(TAG, "迪士尼观察时间固定为0");
            }
            BookLogger.e(TAG, "进入观察时间，观察时间为： " + setObserveTime);
            if (observeTime >= setObserveTime) {
                BookLogger.e(TAG, "触发等级超时，level = " + mState);
                // 满足条件，停止评测并通知出去
                stopEvalAndNotify(true);
            }
        }
    }


    /**
     * 触发超时打断
     */
    private synchronized void timeOutInterrupt() {
        // Both the timer thread and the assessment callback can reach here; the synchronized flag
        // check lets only the first one stop the scene.
        if (!mIsTimeout.get()) {
            BookLogger.e(TAG, "触发超时了，主动截停了");
            mIsTimeout.set(true);
            stopEvalAndNotify(false);
        }
    }


    /**
     * 计算评测百分比
     */
    private float calculatePercent(AssessResult result) {
        // Returns the share of words scoring at least mHitScore, times 100. For example, 3 of 4
        // words gives 75; no words gives 0.
        float percent = 0;
        int passNum = 0;
        int totalNum = 0;

        // 获取命中数量
        if (result != null && result.getWords() != null) {
            totalNum = result.getWords().size();
            for (int i = 0; i < totalNum; i++) {
                float score = result.getWords().get(i).getScore();
                if (score >= mHitScore) {
                    passNum++;
                }
            }
        }
        if (totalNum > 0) {
            percent = 1.0f * passNum / totalNum;
        }
        return percent * 100;
    }

    @Override
    protected void notifyResult() {
        notifyResult(false);
    }

    @Override
    protected void notifyResult(Boolean isAuto) {
        // Acts only on a complete result, and mResult must be non-null here because it is read
        // before any null check.
        if (mResult.getCompleteResult()) {
            // 中断评测了
            if (mIsCancel.get()) {
                BookLogger.e(TAG, "已经取消了");
                return;
            }
            // 没有注册结果回调
            if (mNewAiDataListen == null) {
                return;
            }
            mSceneResult = new SceneResult();
            SceneCourseResult result = new SceneCourseResult();
            result.setResultIndex(0);
            result.setIsTimeOut(mIsTimeout.get() ? 1 : 0);
            // Of the newest packet and the kept result, the one with the higher total score is
            // reported.
            if (ObjectUtils.isNotEmpty(mfinalResult) && ObjectUtils.isNotEmpty(mResult) && mfinalResult.getTotalScore() > mResult.getTotalScore()) {
                mResult = mfinalResult;
            }
            // Star 1 and score 0 are what is sent when there is no result data.
            int star = 1;
            int totalScore = 0;
            if (mResult != null) {
                //得星
                star = getStar(mResult.getTotalScore());
                totalScore = mResult.getTotalScore();
                result.setResultIndex(mResult.getResultIndex());
                result.setFluency(mResult.getFluency() == null ? 0 : mResult.getFluency());
                result.setEval_channel(mResult.getEval_channel());
                BookLogger.e(TAG, "有数据，最终得星为： " + star);
                //自动截停 分数加5处理后重新赋值
                if (isAuto) {
                    totalScore += 5;
                    totalScore = totalScore > 100 ? 100 : totalScore;
                    BookLogger.e(TAG, "自动截停，加5分，原始分数为：" + mResult.getTotalScore() + ",加5分后为：" + totalScore);
                    mResult.setTotalScore(totalScore);
                }
                // 弹出debug
                debugToastShow("评测SDK: " + AssessClientManager.Companion.getInstance().getClientName() + "\n最终等级为：" + mState + ",得分为：" + mResult.getTotalScore() + ",星星为：" + star + "\n" + GsonUtil.getInstance().objToJson(mResult.getWords()));
                result.setScore(totalScore);
                try {
                    List<SceneCourseResult.Word> words = new ArrayList<>();

                    if (ObjectUtils.isNotEmpty(mResult.getWords())) {
                        int size = mResult.getWords().size();
                        for (int i = 0; i < size; i++) {
                            SceneCourseResult.Word word = new SceneCourseResult.Word();
                            word.setWord(mResult.getWords().get(i).getWord());
                            word.setScore(mResult.getWords().get(i).getScore());

                            // Uses the same threshold as calculatePercent, so green words are
                            // exactly the ones counted as hits.
                            if (word.getScore() >= mHitScore) {
                                word.setIs_green(1);
                            }
                            List<AssessResult.Phone> phones = mResult.getWords().get(i).getPhones();
                            if (phones != null) {
                                List<Phone> phoneList = new ArrayList<>();
                                for (int j = 0; j < phones.size(); j++) {
                                    phoneList.add(new Phone(phones.get(j).getPhone(), phones.get(j).getScore()));
                                }
                                word.setPhones(phoneList);
                            }
                            words.add(word);
                        }
                    } else if (ObjectUtils.isNotEmpty(mResult.getFinalAIResult())) {
                        words = mergeResultWords();
                    }
                    if (ObjectUtils.isNotEmpty(words)) {
                        result.setWords(words);
                    }
                } catch (Exception e) {
                    // A failure while building words is only logged; the result is still sent,
                    // just without words.
                    BookLogger.e(TAG, e.toString());
                }

            } else {
                BookLogger.e(TAG, "无数据，最终得星为：" + star);
            }
            result.setStar(star);
            result.setRequestId(mRequestId);
            mSceneResult.setCourseResult(result);
            //上报数据
            ReportResult reportResult = getResult();
            //上报的结果和返回的结果总分保持一致
            reportResult.assessTotalScore = totalScore;
            // The report uses the same total score as the returned result, including any auto-stop
            // bonus.
            reportResult.hitRate = mPercent;
            mSceneResult.setReportResult(reportResult);
            // 返回结果
            if (mNewAiDataListen != null) {
                mNewAiDataListen.onResult(mSceneResult);
            }
        }
    }

    /**
     * With thresholds 10 and 60, a score of 9 gives 1 star, 59 gives 2 and 60 gives 3.
     */
    private int getStar(float score) {
        if (score < oneStarMaxScore) {
            return 1;
        } else if (score < twoStarMaxScore) {
            return 2;
        }
        return 3;
    }

    @Override
    protected String getAssessmentResult() {
        // Builds "word:score" pairs joined by ";". Null entries are skipped, but the separator
        // depends on the index, so a null last entry leaves a trailing ";".
        StringBuilder resultString = new StringBuilder();
        if (mResult != null && mResult.getWords() != null) {
            int wordSize = mResult.getWords().size();
            for (int i = 0; i < wordSize; i++) {
                AssessResult.WordData wd = mResult.getWords().get(i);
                if (wd != null) {
                    resultString.append(wd.getWord()).append(":").append(wd.getScore());
                    if (i != wordSize - 1) {
                        resultString.append(";");
                    }
                }
            }
        }
        return resultString.toString();
    }


    /**
     * 通过单词长度获取要判断的命中分数
     *
     * @param num 题干的长度
     */
    private int getHitScore(int num) {
        // Returns the hit score of the first list entry whose word_number exceeds num, or 50 if
        // there is no list or no entry matches. With entries (5 → 60) and (10 → 50), num 3 gives
        // 60 and num 7 gives 50.
        int defaultHitScore = 50;
        int listSize = 0;
        try {
            // 崩溃保护
            listSize = mSceneParameters.getHit_min_score_list().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < listSize; i++) {
            if (num < mSceneParameters.getHit_min_score_list().get(i).getWord_number()) {
                defaultHitScore = mSceneParameters.getHit_min_score_list().get(i).getWord_hit_score();
                break;
            }
        }
        return defaultHitScore;
    }

    /**
     * Reads word and score from data.sentences[].snt_details[]. A missing key throws, which is
     * caught, so the words collected before that point are returned, possibly none.
     */
    private List mergeResultWords() {
        List<SceneCourseResult.Word> temp = new ArrayList<>();

        try {
            if (ObjectUtils.isNotEmpty(mResult.getFinalAIResult())) {
                JSONObject finalResult = new JSONObject(mResult.getFinalAIResult());
                if (ObjectUtils.isNotEmpty(finalResult)) {
                    JSONObject data = finalResult.getJSONObject("data");
                    if (ObjectUtils.isNotEmpty(data)) {
                        JSONArray sentences = data.getJSONArray("sentences");
                        if (ObjectUtils.isNotEmpty(sentences)) {
                            for (int i = 0; i < sentences.length(); i++) {
                                JSONObject sentence = sentences.getJSONObject(i);
                                if (ObjectUtils.isNotEmpty(sentence)) {
                                    JSONArray snt_details = sentence.getJSONArray("snt_details");
                                    if (ObjectUtils.isNotEmpty(snt_details)) {
                                        for (int j = 0; j < snt_details.length(); j++) {
                                            JSONObject snt_detail = snt_details.getJSONObject(j);
                                            String word = snt_detail.getString("word");
                                            int score = snt_detail.getInt("score");
                                            SceneCourseResult.Word w = new SceneCourseResult.Word();
                                            w.setWord(word);
                                            w.setScore(score);
                                            temp.add(w);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

}
