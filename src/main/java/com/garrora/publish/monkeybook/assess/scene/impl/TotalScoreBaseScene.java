/*
 * Scores a speech assessment against an ordered list of configured blocks, each with a score
 * stage, and turns the final score into one to three stars. The constructor reads thresholds,
 * timeouts and the evaluation type from the scene config. start() records the start parameter, may
 * lower the block stages and star bounds from a stored accuracy, and then begins the evaluation.
 * Each partial result goes to onAssessingCall, which keeps the best result, reports each higher
 * level reached and stops on overall timeout or once a level has been held long enough.
 * notifyResult then builds the final result from that kept result.
 */
package com.garrora.publish.monkeybook.assess.scene.impl;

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

/**
 * 基础方案，按照分数得分
 * 1、根据得分最终的得分出星级
 */
public class TotalScoreBaseScene extends BaseScene {
    private static final String TAG = "评测相关_TotalScoreBaseScene";
    /**
     * Assigned in start(); resetEvalAccuracy reads its language type, so that method must not run
     * before start() has stored the parameter.
     */
    private SceneStartParameter startParameter;
    /**
     * Star bounds start with these defaults, are replaced from the config in the constructor, and
     * may be replaced again from the stored accuracy in resetEvalAccuracy.
     */
    private float oneStarMaxScore = 10;
    private float twoStarMaxScore = 60;
    //最后到达的等级，-1 表示未到达任何等级
    private int mState;
    /**
     * Stays SENTENCE for any config code the switch below does not list, since its default branch
     * does nothing.
     */
    private AssessConstants.EvalType mEvalType;
    /**
     * Time the current level was last reached or re-confirmed; the block observe timeout is
     * measured from here, and only once mState is 0 or more.
     */
    private long mStopStartTime;
    /**
     * Start of the interval reported with each level change; reset in start() and after every new
     * level.
     */
    private long mLevelStartTime;
    private int mLevelCount;


    /**
     * 构造函数
     *
     * @param sceneConfig    场景配置 EvalSceneConfigBean
     * @param newEvalContext 评测上下文
     */
    public TotalScoreBaseScene(EvalSceneConfigBean sceneConfig, NewEvalContext newEvalContext) {
        mStopStartTime = System.currentTimeMillis();
        mState = -1;
        mLevelStartTime = System.currentTimeMillis();
        mEvalType = AssessConstants.EvalType.SENTENCE;
        mLevelCount = 0;
        BookLogger.e(TAG, "得分匹配：" + GsonUtil.getInstance().objToJson(sceneConfig));
        mSceneParameters = sceneConfig;
        mNewEvalContext = newEvalContext;
        mLevelCount = mSceneParameters.getBlock().size();
        // The config gives seconds, for example 15 becomes 15000 ms; this is compared with the
        // time since mStartTime on every assessing callback.
        STOP_TIMEOUT_TIME = mSceneParameters.getBlock_hit_timeout() * 1000;
        // Repeat support is on only when the config value is exactly 1.
        supportRepeat = 1 == sceneConfig.getSupport_repeat();

        oneStarMaxScore = mSceneParameters.getStar().getStar_1_max_score();
        twoStarMaxScore = mSceneParameters.getStar().getStar_2_max_score();

        // Several config codes share an SDK type: 1 and 12 both map to WORD, and 5 and 11 both map
        // to MULTI_REC.
        switch (mSceneParameters.getEval_type()) {
            //单词
            case 1:
                mEvalType = AssessConstants.EvalType.WORD;
                break;
            //句子
            case 2:
                mEvalType = AssessConstants.EvalType.SENTENCE;
                break;
            //段落,阅读
            case 3:
                mEvalType = AssessConstants.EvalType.SECTION;
                break;
            //短录音
            case 5:
                mEvalType = AssessConstants.EvalType.MULTI_REC;
                break;
            //字母
            case 6:
                mEvalType = AssessConstants.EvalType.ALPHA;
                break;
            //短录音
            case 11:
                mEvalType = AssessConstants.EvalType.MULTI_REC;
                break;
            //单词
            case 12:
                mEvalType = AssessConstants.EvalType.WORD;
                break;
            default:
        }
        BookLogger.e(TAG, "STOP_TIMEOUT_TIME = " + STOP_TIMEOUT_TIME + " mEvalType: " + mEvalType);

    }

    /**
     * 根据已记录的评测准确率，重置各等级的分数线及星级分数
     */
    public void resetEvalAccuracy() {
        //仅评测类型 0-3 时重置
        int evalType = mSceneParameters.getEval_type();
        // Only codes 0 to 3 inclusive continue, so codes such as 5, 6, 11 and 12 keep their
        // configured stages.
        if (evalType < 0 || evalType > 3) {
            return;
        }
        if (startParameter.languageType == AssessConstants.LanguageType.CHINESE) {
            return;
        }

        int accuracy = EvalAccuracyManager.INSTANCE.getAccuracy();
        // Zero or a negative value means no accuracy is recorded, and the configured stages and
        // star bounds are kept.
        if (accuracy <= 0) {
            return;
        }
        //最低50
        accuracy = Math.max(accuracy, 50);
        // Every block gets the same stage here, so the level loop in onAssessingCall always
        // matches the last index first and only the top level can be reported after a reset.
        for (int i = 0; i < mLevelCount; i++) {
            mSceneParameters.getBlock().get(i).setBlock_stage(accuracy);
        }
        BookLogger.e(TAG, "resetEvalAccuracy: setBlock_stage value " + accuracy + " success!");
        // For example, an accuracy of 70 gives one star below 50, two below 70 and three from 70;
        // a stored 40 is first raised to 50, giving bounds of 30 and 50.
        oneStarMaxScore = accuracy - 20;
        twoStarMaxScore = accuracy;

    }

    @Override
    public void start(SceneStartParameter parameter) {
        startParameter = parameter;
        // Runs after startParameter is set and before startEval, so the adjusted stages and star
        // bounds apply from the first callback.
        resetEvalAccuracy();
        mLevelStartTime = System.currentTimeMillis();
        BookLogger.e(TAG, "开始启动评测-分数截停");
        startEval(parameter, mEvalType);
    }


    /**
     * 评测中回调，需要截停时候，调用父类的 stopEvalAndNotify
     *
     * @param result 当前评测结果
     */
    @Override
    protected void onAssessingCall(AssessResult result) {
        if (mIsCancel.get()) {
            BookLogger.e(TAG, "onAssessing 已经取消了评测");
            return;
        }
        if (mIsStop.get()) {
            BookLogger.e(TAG, "onAssessing 已经停止了评测");
            return;
        }
        boolean isAdd = false;
        // mResult keeps the best result seen: the first non-null result is stored, and later ones
        // replace it only when their total score is equal or higher, so on a tie the newer result
        // wins.
        if (result != null && mResult == null) {
            mResult = result;
            BookLogger.e(TAG, "onAssessing total score fist data is come");
            isAdd = true;
        } else if (result != null && result.getTotalScore() >= mResult.getTotalScore() && !mIsStop.get()) {
            mResult = result;
            BookLogger.e(TAG, "onAssessing mResult change");
            isAdd = true;
        } else {
            BookLogger.i(TAG, "onAssessing total score is same");
        }
        BookLogger.e(TAG, "onAssessing isAdd = " + isAdd);
        // The highest index whose stage the score reaches decides the level. A new level is
        // reported only when that index is above mState.
        for (int i = mLevelCount - 1; i >= 0; i--) {
            if (null != result) {
                int blockStage = mSceneParameters.getBlock().get(i).getBlock_stage();
                BookLogger.e(TAG, "onAssessing  result score:" + result.getTotalScore() + "  blockStage: " + blockStage);
                if (result.getTotalScore() >= blockStage) {
                    // When this level is already reached and the result was not kept, the loop
                    // stops without restarting the observe timer.
                    if (mState >= i && !isAdd) {
                        break;
                    }
                    if (mState < i) {
                        //进入新的等级
                        BookLogger.e(TAG, "状态改变：level_" + i);
                        if (null != mNewAiDataListen) {
                            long levelTime = System.currentTimeMillis();
                            float duration = (levelTime - mLevelStartTime) * 1.0f / 1000;
                            //回调等级变化，等级从 1 开始
                            SceneResult sceneResult = new SceneResult();
                            sceneResult.setReportResult(getResult());
                            mNewAiDataListen.onLevelChange(sceneResult, i + 1, duration);
                            mLevelStartTime = levelTime;
                        }
                    }
                    // A kept result at the current level also reaches this line, so it restarts
                    // the observe timer without reporting a level change.
                    mState = i;
                    mStopStartTime = System.currentTimeMillis();
                    break;
                }
            }
        }
        long nowTime = System.currentTimeMillis();
        // The overall limit counts from mStartTime rather than from the last level, and the
        // timeout flag is set before stopping so notifyResult can read it.
        if (nowTime - mStartTime >= STOP_TIMEOUT_TIME) {
            BookLogger.e(TAG, "触发超时了，主动截停了");
            mIsTimeout.set(true);
            stopEvalAndNotify();

        } else {
            long duration = nowTime - mStopStartTime;
            // The observe stop applies only after some level has been reached. For example, with
            // an observe time of 2 s, it fires on the first callback that arrives at least 2000 ms
            // after the level was last reached or re-confirmed.
            if (mState >= 0) {
                if (duration >= mSceneParameters.getBlock().get(mState).getBlock_observe_time() * 1000) {
                    //当有一个等级时候，便开启超时截取！
                    BookLogger.e(TAG, "触发等级超时，level = " + mState + " mResultComplete = " + mResult.getCompleteResult());
                    stopEvalAndNotify();
                }
            }
        }
    }

    @Override
    protected void notifyResult() {
        // A kept result that is not yet complete is not reported; with no result at all, the code
        // goes on and reports one star and a score of 0.
        if (mResult != null && !mResult.getCompleteResult()) {
            return;
        }
        if (mIsCancel.get()) {
            BookLogger.e(TAG, "已经取消了");
            return;
        }
        if (null != mNewAiDataListen) {
            mSceneResult = new SceneResult();
            SceneCourseResult sceneCourseResult = new SceneCourseResult();
            sceneCourseResult.setResultIndex(0);
            // Defaults used when no result was kept: one star and a score of 0.
            int star = 1;
            int score = 0;
            // Reaching the second level or higher clears the timeout flag; with only the first
            // level, or none, the flag stays as set.
            if (mState > 0) {
                //已到达更高等级时，不视为超时
                mIsTimeout.set(false);
            }
            sceneCourseResult.setIsTimeOut(mIsTimeout.get() ? 1 : 0);
            if (null != mResult) {
                star = getStar(mResult.getTotalScore());
                sceneCourseResult.setResultIndex(mResult.getResultIndex());
                sceneCourseResult.setScore(mResult.getTotalScore());
                sceneCourseResult.setFluency(mResult.getFluency() == null ? 0 : mResult.getFluency());
                sceneCourseResult.setEval_channel(mResult.getEval_channel());
                BookLogger.e(TAG, "有数据，最终得星为： " + star);
                BookLogger.e(TAG, "last result = " + GsonUtil.getInstance().objToJson(mResult));
                debugToastShow("评测SDK: " + AssessClientManager.Companion.getInstance().getClientName()
                        +"\n最终等级为："+mState + ",得分为：" + mResult.getTotalScore() + ",星星为：" + star);
                score = mResult.getTotalScore();
                // Word building is wrapped so an exception loses only the word detail, while star,
                // score and fluency are still reported.
                try {
                    //单词各个数据
                    List<SceneCourseResult.Word> words = new ArrayList<>();
                    int size;
                    if (ObjectUtils.isNotEmpty(mResult.getWords())) {
                        size = mResult.getWords().size();
                        for (int i = 0; i < size; i++) {
                            SceneCourseResult.Word word = new SceneCourseResult.Word();
                            //赋值单词
                            word.setWord(mResult.getWords().get(i).getWord());
                            //赋值 得分
                            word.setScore(mResult.getWords().get(i).getScore());
                            // Words scoring at or above mHitScore are flagged green; all others
                            // keep the default flag.
                            if (word.getScore() >= mHitScore) {
                                word.setIs_green(1);
                            }
                            List<AssessResult.Phone> phoneList = mResult.getWords().get(i).getPhones();
                            //赋值音素
                            if (null != phoneList) {
                                List<Phone> list = new ArrayList<>();
                                for (int j = 0; j < phoneList.size(); j++) {
                                    list.add(new Phone(phoneList.get(j).getPhone(), phoneList.get(j).getScore()));
                                }
                                word.setPhones(list);
                            }
                            words.add(word);
                        }
                    }
                    // The word list is attached only when at least one word was built.
                    if (ObjectUtils.isNotEmpty(words)) {
                        sceneCourseResult.setWords(words);
                    }
                } catch (Exception e) {
                    BookLogger.e(TAG, e.toString());
                }

            } else {
                BookLogger.e(TAG, "无数据，最终得星为：" + star);

            }
            sceneCourseResult.setStar(star);
            sceneCourseResult.setRequestId(mRequestId);
            // 创建场景回调
            mSceneResult.setCourseResult(sceneCourseResult);
            ReportResult reportResult = getResult();
            // The report's total score is overwritten with the final score, which is 0 when no
            // result was kept.
            reportResult.assessTotalScore = score;
            mSceneResult.setReportResult(reportResult);
            //通知上层,这里无论什么情况都需要返回结果，无论超时与否
            if (null != mNewAiDataListen) {
                mNewAiDataListen.onResult(mSceneResult);
            }
        }
    }

    @Override
    protected String getAssessmentResult() {
        // Builds entries of the form word:score joined by semicolons, for example cat:80;dog:65,
        // from the kept result; it returns an empty string when there is no result or no word
        // list.
        StringBuilder sb = new StringBuilder();
        if (mResult != null && mResult.getWords() != null) {
            int size = mResult.getWords().size();
            for (int i = 0; i < size; i++) {
                AssessResult.WordData word = mResult.getWords().get(i);
                if (word != null) {
                    sb.append(word.getWord());
                    sb.append(":");
                    sb.append(word.getScore());
                    if (i != size - 1) {
                        sb.append(";");
                    }
                }
            }
        }
        return sb.toString();

    }

    /**
     * Both bounds are strict upper limits. With the defaults 10 and 60, a score of 9 gets 1 star,
     * 10 and 59 get 2 stars, and 60 gets 3 stars.
     */
    private int getStar(int score) {
        int star = 1;
        if (score < oneStarMaxScore) {
            star = 1;
        } else if (score < twoStarMaxScore) {
            star = 2;
        } else {
            star = 3;
        }
        return star;

    }
}
