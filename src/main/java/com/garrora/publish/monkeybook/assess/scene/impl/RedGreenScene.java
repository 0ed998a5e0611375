/*
 * Scores a read-aloud passage character by character: a character is coloured 1 when hit, -1 (red)
 * when skipped or missed, and stays 0 while undecided. start must run first. It splits the text
 * into "|"-separated sentences, builds a display list that keeps punctuation and a result list
 * aligned with the engine's words, and reads the hit score, levels and timeouts from the scene
 * config. Each engine callback goes through onAssessingCall, which merges repeated readings in
 * madeResult, recolours in checkRedGreen, recomputes the hit ratio and decides whether to stop.
 * notifyResult then reddens whatever is left and turns the final ratio into one to three stars.
 */
package com.garrora.publish.monkeybook.assess.scene.impl;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.imonkey.mkai.assess.AssessParameters;
import com.garrora.imonkey.mkai.assess.bean.AssessResult;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.assess.scene.bean.ChineseWord;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.NewEvalContext;
import com.garrora.publish.monkeybook.assess.scene.bean.ReportResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneCourseResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneProcessData;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;
import com.garrora.publish.monkeybook.assess.scene.report.CmScope;
import com.garrora.publish.monkeybook.assess.scene.report.ReportAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 红绿测试类
 */
public class RedGreenScene extends BaseScene {
    private static final String TAG = "评测相关_RedGreenScene";

    /**标点及特殊字符*/
    private static final String PUNCTUATION_REGEX = "[\\p{P}\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]";

    /**评测内容*/
    private String mContentTxt;
    /**去除空格后的原始内容*/
    private String mOriginContentTxt;
    /**去除空格后的原始内容长度*/
    private int mOriginContentLength;
    /**去评测内容*/
    private String mEvalContentTxt;
    /**去评测内容长度*/
    private int mEvalContentTxtLength;
    /**评测类型（句子）*/
    private AssessConstants.EvalType mEvalType = AssessConstants.EvalType.SENTENCE;


    /**
     * Latest merged engine result; it stays null until a non-null packet arrives, and notifyResult
     * reports a score of 0 while it is still null.
     */
    private AssessResult mResult = null;
    /**
     * Share of evaluated characters coloured as hits, from calculatePercent(); it selects the
     * current level and the star count.
     */
    private float mPercent =0f;
    /**
     * Number of configured blocks (levels), set in start; while it is 0 the level loop in
     * onAssessingCall does nothing.
     */
    private int mLevelCount;
    /**
     * Minimum word score that counts as a hit; start replaces it with getHitScore(), which also
     * falls back to 60.
     */
    private int mHitScore=60;

    /**当前状态*/
    private int mState = -1;

    /**控制时间的*/
    private long mLevelStartTime = System.currentTimeMillis();
    /**
     * Reset whenever a packet is accepted inside a level; the time since then is compared with
     * that level's observe time to stop early.
     */
    private long mStopStartTime = System.currentTimeMillis();
    /**
     * Star thresholds as fractions; the constructor overwrites these defaults with the configured
     * scores divided by 100.
     */
    private float oneStarMaxScore = 0.4f;
    private float twoStarMaxScore = 0.8f;

    /**句子数量*/
    private int mSentenceCount = 1;
    /**句子列表*/
    private List<String> mEvalTextList = new ArrayList<>();
    /**逐字列表（含标点）*/
    private List<ChineseWord> mEvalChineseWordList = new ArrayList<>();

    /**
     * One entry per evaluated character, with punctuation removed, so entry i lines up with word i
     * of the engine result; colours here are copied into mEvalChineseWordList for display.
     */
    private List<ChineseWord> mResultWordList = new ArrayList<>();
    /**
     * Set after each checkRedGreen when no evaluated character is still at colour 0; it causes an
     * immediate stop and makes postFinalRedData do nothing.
     */
    private boolean isAllWordColor= false;

    /**
     * Configured star scores are percentages: star_1_max_score 40 becomes 0.4 and is compared with
     * mPercent in getStar.
     */
    public RedGreenScene(EvalSceneConfigBean languageStudyBean, NewEvalContext evalContext) {
        this.mSceneParameters = languageStudyBean;
        this.mNewEvalContext = evalContext;
        this.oneStarMaxScore = mSceneParameters.getStar().getStar_1_max_score()*1f/100;
        this.twoStarMaxScore = mSceneParameters.getStar().getStar_2_max_score()*1f/100;
        BookLogger.e(TAG, "1星的配置的最大得分为比：" + oneStarMaxScore);
        BookLogger.e(TAG, "2星的配置的最大得分为比：" + twoStarMaxScore);
        ReportAgent.reportClass(CmScope.CLASSROOM_SPEECHASSESS, "句子测评 自动结束测评", "RedGreenScene");
    }

    /**
     * Handles each engine packet: it merges the repeated readings, recolours, and recomputes
     * mPercent. It then finds the level, and stops on full colouring, on the overall timeout, or
     * on a level timeout. A null packet skips the scoring but still runs the level and timeout
     * checks.
     */
    @Override
    protected void onAssessingCall(AssessResult resultBean) {
        if (mIsCancel.get()) {
            BookLogger.e(TAG, "onAssessing 已经取消了评测");
            return;
        }
        if (mIsStop.get()) {
            BookLogger.e(TAG, "onAssessing 已经停止了评测");
            return;
        }

        // True only when this packet was accepted; it lets the level loop restart the stop clock
        // even when the level is unchanged.
        boolean isSet = false;
        if (resultBean != null) {
            resultBean = madeResult(resultBean);
            if (mResult == null){
                BookLogger.e(TAG, "onAssessingCall 第一包评测数据");
                mResult = resultBean;
            }
            // The stop flag is read again after madeResult, so a stop that arrives during the
            // merge does not go on to recolour.
            if (!mIsStop.get()){
                mResult = resultBean;
                checkRedGreen();
                mPercent = calculatePercent();
                BookLogger.e(TAG, "onAssessingCall mPercent = " + mPercent + ",totalScore = " + mResult.getTotalScore());
                isSet = true;
            }
        }
        //判断当前处于哪个级别
        for (int i = 0; i < mLevelCount; i++) {
            EvalSceneConfigBean.BlockBean block = mSceneParameters.getBlock().get(i);
            float blockPercent = block.getBlock_stage()*1f/100;
            // The level is the first block whose block_stage percentage exceeds mPercent. With
            // stages 30, 70 and 100 and mPercent 0.5, the level is 1. If mPercent reaches every
            // stage, nothing matches and mState keeps its value.
            if (mPercent < blockPercent) {
                // Rising to a higher level restarts both clocks; a new packet in the same level
                // restarts only mStopStartTime.
                if (mState < i || isSet) {
                    if (mState < i) {
                        BookLogger.e(TAG, "状态改变：level_" + i);
                        mLevelStartTime = System.currentTimeMillis();
                    }
                    mState = i;
                    mStopStartTime = System.currentTimeMillis();
                    BookLogger.e(TAG, "状态改变,等级超时时间为：" + getLevelTimeoutTime(mState, mPercent));
                }
                break;
            }
        }


        if (isAllWordColor) {
            BookLogger.e(TAG, "全部标色，立即截停。 state：" + mState);
            //提前终止
            stopEvalAndNotify();
        }
        long curTime = System.currentTimeMillis();
        // STOP_TIMEOUT_TIME is the session limit that start takes from block 0's observe time;
        // reaching it also flags the result as timed out.
        if (curTime - mStartTime >= STOP_TIMEOUT_TIME) {
            //进行主动截停评测
            BookLogger.e(TAG, "触发超时了，主动截停了");
            mIsTimeout.set(true);
            stopEvalAndNotify();
        } else {
            long levelTime = curTime - mStopStartTime;
            // Level timeouts apply from level 1 up. If level 1 has an observe time of 3, then 3000
            // ms without an accepted packet stops the evaluation. Level 0 relies only on the
            // session limit.
            if (mState >= 1 && levelTime >= getLevelTimeoutTime(mState, mPercent)) {
                //截停
                BookLogger.e(TAG, "触发等级超时，level = " + mState);
                stopEvalAndNotify();
            }
        }
    }

    /**
     * Runs before the final result is sent. Every display entry still at colour 0 is settled:
     * punctuation becomes a hit and characters become red. The listener is then notified
     * unconditionally. mResultWordList is left untouched.
     */
    private void postFinalRedData(){
        if (isAllWordColor){
            return;
        }

        //未标色的字：标点标为命中，其余标红
        for (ChineseWord chineseWord : mEvalChineseWordList) {
            if (chineseWord.getColor() == 0) {
                chineseWord.setColor(chineseWord.isPunctuation() ? 1 : -1);
            }
        }

        BookLogger.e(TAG, "超时发送剩余内容标红结果");
        disPlayRedGreen(true);
    }

    /**
     * Sums the lengths of the sentences before the given one. With sentences "今天" and "很好",
     * sentence 1 starts at 2 and sentence 2 gives 4, the end of sentence 1.
     */
    private int getListWordStart(int sentence){
        int start = 0;
        for (int i = 0; i < mEvalTextList.size(); i++) {
            if (i >= sentence){
                break;
            }
            String str = mEvalTextList.get(i);
            start += str.length();
        }
        return start;
    }
    /**
     * True when the three result words from start onward all reach mHitScore; this is used to
     * confirm that the reader has moved on to a new sentence.
     */
    private boolean isNextThreeALLGreen(int start){
        if (mResult == null || mResult.getWords() == null){
            return false;
        }
        // start+2 must be a valid index, so a sentence shorter than three words at the end of the
        // text never passes.
        if (start + 2 >= mResult.getWords().size()){
            return false;
        }
        for (int i = 0; i < 3; i++){
            int score = mResult.getWords().get(start + i).getScore();
            if (score < mHitScore){
                return false;
            }
        }
        return true;
    }
    /**
     * Closes the previous sentence once the reader has moved past it. It copies scores for its
     * range and turns its still-uncoloured characters red.
     */
    private void setLastSentenceRed(int sentence){
        if (sentence < 0){
            return;
        }

        if (mResult == null || mResult.getWords() == null){
            return;
        }
        int start = getListWordStart(sentence);
        int end = getListWordStart(sentence + 1);
        // Both lists must reach the end of the range; otherwise the sentence is left as it is.
        if (mResultWordList.size() < end){
            return;
        }
        if (mResult.getWords().size() < end){
            return;
        }
        for (int i = start; i < end; i++){
            mResultWordList.get(i).setScore(mResult.getWords().get(i).getScore());
            if (mResultWordList.get(i).getColor() == 0){
                mResultWordList.get(i).setColor(-1);
            }
        }
    }
    /**
     * Colours mResultWordList from the merged scores, then mirrors the result into the display
     * list. Colours only move away from 0, so characters already marked keep their colour across
     * packets.
     */
    private void checkRedGreen() {
        int listSize = 0;
        if (mResult.getWords() != null){
            listSize = mResult.getWords().size();
        }

        BookLogger.e(TAG, "结果的单词个数为：" + listSize);
        if (listSize == 0){
            BookLogger.e(TAG, "结果中的数据为0，直接返回");
            return;//撤回不处理
        }else if (listSize != mEvalContentTxtLength){
            BookLogger.e(TAG, "结果不符合，不做处理");
            return;//结果不符合
        }

        /**已标到的位置*/
        int markIndex = 0;
        for (int i = 0; i < mSentenceCount; i++) {
            int start = getListWordStart(i);

            // The inner walk is not bounded by the sentence end, so it may already have gone past
            // this sentence's start; that sentence is then skipped.
            if (markIndex > 0 && markIndex >= start){
                //已经标到了第二行 ，无需再处理
                BookLogger.e(TAG, "已经标到了第二行，无需再处理");
                continue;
            }
            if (i > 0){
                // A later sentence is only marked once its first three words are all hits. At that
                // point, anything in the previous sentence that was never reached turns red.
                if (!isNextThreeALLGreen(start)){
                    BookLogger.e(TAG, "没有全部命中，调到下一行");
                    continue;
                }else {
                    BookLogger.e(TAG, "标红上一句的剩余黑字");
                    setLastSentenceRed(i - 1);
                }
            }

            // Walks forward over uncoloured words. A hit turns the word to 1, and an uncoloured
            // word just before it turns red. A miss stays 0, and two misses in a row end the walk.
            // With mHitScore 60, scores 80,30,80,30,30 give 1,-1,1,0,0, and the walk stops at the
            // fifth word.
            for (int i1 = start; i1 < mResultWordList.size(); i1++) {
                markIndex = i1;
                ChineseWord chineseWord = mResultWordList.get(i1);
                if (chineseWord.getColor() == 0) {
                    chineseWord.setScore(mResult.getWords().get(i1).getScore());
                    if (chineseWord.getScore() >= mHitScore) {
                        //命中
                        chineseWord.setColor(1);
                        if (i1 > 0) {
                            //上一个未标色的字标红
                            if (mResultWordList.get(i1 - 1).getColor() == 0) {
                                mResultWordList.get(i1 - 1).setColor(-1);
                            }
                        }
                    } else {
                        if (i1 > 0 && mResultWordList.get(i1 - 1).getColor() == 0) {
                            //没有命中，并且上一个字没有标色，停止标记
                            break;
                        }
                    }
                }
            }
        }

        boolean isUpdate = false;
        int index = 0;
        boolean allColored = true;
        for (int i = 0; i < mEvalChineseWordList.size(); i++) {
            ChineseWord chineseWord = mEvalChineseWordList.get(i);
            if (chineseWord.isPunctuation()){
                // Punctuation takes the hit colour once the character right before it is coloured,
                // so it turns on together with its sentence.
                if (i > 0
                        && !mEvalChineseWordList.get(i - 1).isPunctuation()
                        && mEvalChineseWordList.get(i - 1).getColor() != 0){
                    mEvalChineseWordList.get(i).setColor(1);
                }
                continue;
            }
            // index counts only non-punctuation entries. The same regex produced both lists, so
            // the index stays aligned with mResultWordList.
            chineseWord.setScore(mResultWordList.get(index).getScore());

            int newColor = mResultWordList.get(index).getColor();
            // isUpdate looks only at characters, so punctuation changing colour on its own does
            // not notify the listener.
            if (!isUpdate){
                if (chineseWord.getColor() != newColor){
                    isUpdate = true;
                }
            }
            if (allColored){
                if (newColor == 0){
                    allColored = false;
                }
            }

            chineseWord.setColor(newColor);
            index++;
        }

        disPlayRedGreen(isUpdate);
        isAllWordColor = allColored;

    }

    /**
     * Logs every call, but sends the display list to the listener only when isUpdate is true and a
     * listener is set.
     */
    private void disPlayRedGreen(boolean isUpdate){
        BookLogger.e(TAG, "显示红绿结果：" + GsonUtil.getInstance().objToJson(mEvalChineseWordList));
        if (mNewAiDataListen != null && isUpdate) {
            BookLogger.e(TAG, "标色结果发生变化，通知课件");
            SceneProcessData sceneProcessData = new SceneProcessData();
            sceneProcessData.setScene_id(mSceneParameters.getScenes_id());
            sceneProcessData.setData(mEvalChineseWordList);
            mNewAiDataListen.onProcess(sceneProcessData);
        }
    }
    private float calculatePercent(AssessResult tempResult) {
        //命中个数
        int hitCount = 0;
        if (tempResult != null && tempResult.getWords() != null) {
            int size = tempResult.getWords().size();
            for (int i = 0; i < size; i++) {
                AssessResult.WordData wordsBean = tempResult.getWords().get(i);
                if (wordsBean.getScore() >= mHitScore) {
                    hitCount++;
                }
            }
        }
        return mEvalContentTxtLength > 0 ? hitCount*1f / mEvalContentTxtLength : 0;
    }
    /**
     * Counts entries coloured 1 against the evaluated length: 3 hits out of 5 characters give 0.6,
     * and an empty text gives 0.
     */
    private float calculatePercent() {
        //命中个数
        int hitCount = 0;
        if (mResultWordList != null) {
            for (ChineseWord chineseWord : mResultWordList) {
                if (chineseWord.getColor() == 1){
                    hitCount++;
                }
            }
        }
        return mEvalContentTxtLength > 0 ? hitCount*1f / mEvalContentTxtLength : 0;
    }

    /**
     * Builds the final SceneResult. If a merged result exists, its result index and total score
     * are used; otherwise the index stays 0 and the score stays 0.
     */
    @Override
    protected void notifyResult() {
        if (mIsCancel.get()) {
            BookLogger.e(TAG, "已经取消了");
            return;
        }
        if (mNewAiDataListen != null) {

            postFinalRedData();

            mSceneResult = new SceneResult();
            SceneCourseResult mutiReadingAloudCourseResult = new SceneCourseResult();
            mutiReadingAloudCourseResult.setResultIndex(0);
            boolean isTimeout = mIsTimeout.get();
            mutiReadingAloudCourseResult.setIsTimeOut(isTimeout?1:0);
            // The star count is computed even without any data; mPercent 0 gives 1 star whenever
            // oneStarMaxScore is above 0.
            int star = getStar(mPercent);
            int score = 0;
            if (mResult != null) {
                mutiReadingAloudCourseResult.setResultIndex(mResult.getResultIndex());
                BookLogger.e(TAG, "有数据，最终得星为： " + star);
                BookLogger.e(TAG, "last result = " + GsonUtil.getInstance().objToJson(mResult));
                debugToastShow("最终等级为：" + mState + ",得分为：" + mResult.getTotalScore() + ",星星为：" + star);
                score = mResult.getTotalScore();
            }else {
                BookLogger.e(TAG, "无数据，最终得星为：" + star);
            }
            mutiReadingAloudCourseResult.setStar(star);
            mutiReadingAloudCourseResult.setRequestId(mRequestId);

            mSceneResult.setCourseResult(mutiReadingAloudCourseResult);

            ReportResult result = getResult();
            result.assessTotalScore = score;
            mSceneResult.setReportResult(result);
            mNewAiDataListen.onResult(mSceneResult);
        }
    }

    /**
     * With thresholds 0.4 and 0.8: 0.3 gives 1 star, 0.5 gives 2 stars, and 0.8 or more gives 3
     * stars.
     */
    private int getStar(float score) {
        int star;
        if (score < oneStarMaxScore) {
            star = 1;
        } else if (score < twoStarMaxScore) {
            star = 2;
        } else {
            star = 3;
        }
        return star;
    }

    /**
     * Produces "character:score" pairs joined by ";", with punctuation skipped. For "你好。" with
     * scores 80 and 70, the result is "你:80;好:70".
     */
    @Override
    protected String getAssessmentResult() {
        StringBuilder builder = new StringBuilder();
        if (mEvalChineseWordList != null) {
            int length = mEvalChineseWordList.size();
            for (int i = 0; i < length; i++) {
                ChineseWord chineseWord = mEvalChineseWordList.get(i);
                if (chineseWord == null || chineseWord.isPunctuation()) {
                    continue;
                }
                String word = chineseWord.getWord();
                builder.append(word);
                builder.append(":");
                builder.append(chineseWord.getScore());
                if (i != length - 1){
                    builder.append(";");
                }
            }
            // When the last entry is punctuation, the separator added after the last character is
            // left dangling, so it is trimmed here.
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ';') {
                builder.setLength(builder.length() - 1);
            }
        }
        return builder.toString();
    }

    /**
     * Prepares the text and config, then starts the engine in sentence mode. Empty text, text made
     * only of spaces, or text made only of punctuation stops the evaluation without starting the
     * engine.
     */
    @Override
    public void start(SceneStartParameter parameters) {
        mContentTxt = parameters.getContent();
        if (!TextUtils.isEmpty(mContentTxt)) {
            mOriginContentTxt = mContentTxt.replaceAll(" ","");
            mOriginContentLength = mOriginContentTxt.length();
            if (mOriginContentLength == 0){
                BookLogger.e(TAG, "原始文本长度为0");
                stopEvalAndNotify();
                return;
            }

            // "|" separates sentences. For "今天，好|明天", the sentences become "今天好" and "明天", and
            // mSentenceCount is 2.
            String[] contentArr = mOriginContentTxt.split("\\|");

            BookLogger.e(TAG, "去除空格的原始文本：" + mOriginContentTxt + "==》，长度为："+mOriginContentLength);
            if (contentArr != null){
                for (int i = 0; i < contentArr.length; i++) {
                    if (!TextUtils.isEmpty(contentArr[i])){
                        // Each sentence is stripped of punctuation, and empty sentences are
                        // dropped. Because "|" is also in the punctuation class, the sentence
                        // lengths add up to mEvalContentTxtLength, which getListWordStart relies
                        // on.
                        String str = contentArr[i].replaceAll(PUNCTUATION_REGEX, "");
                        if (!TextUtils.isEmpty(str)){
                            mEvalTextList.add(str);
                        }
                    }
                }
                mSentenceCount = mEvalTextList.size();
            }else {
                mSentenceCount = 1;
                String str = mOriginContentTxt.replaceAll(PUNCTUATION_REGEX, "");
                mEvalTextList.add(str);
            }
            BookLogger.e(TAG, "句子的个数="+ mSentenceCount);

            // With the separators removed, "今天，好|明天" becomes "今天，好明天" for display.
            mOriginContentTxt = mOriginContentTxt.replaceAll("\\|","");
            mOriginContentLength = mOriginContentTxt.length();


            //特殊字符替换为逗号
            mEvalContentTxt = mOriginContentTxt.replaceAll(PUNCTUATION_REGEX, ",");
            // 对特殊文本单独标记标点
            for (int i = 0;i < mEvalContentTxt.length() ;i++) {
                // Position i of mEvalContentTxt matches position i of mOriginContentTxt, so each
                // display entry takes its original character and a punctuation flag.
                boolean isPunctuation = mEvalContentTxt.charAt(i) == ',';
                ChineseWord chineseWord = new ChineseWord(String.valueOf(mOriginContentTxt.charAt(i)),0,isPunctuation);
                chineseWord.setColor(0);
                mEvalChineseWordList.add(chineseWord);
            }

            //去除特殊字符
            mEvalContentTxt = mOriginContentTxt.replaceAll(PUNCTUATION_REGEX, "");
            // For the example, the evaluated text is "今天好明天", with length 5, and the engine's word
            // count must equal this.
            mEvalContentTxtLength = mEvalContentTxt.length();
            if (mEvalContentTxtLength == 0){
                BookLogger.e(TAG, "去评测的文本长度为0");
                stopEvalAndNotify();
                return;
            }
            for (int i = 0;i < mEvalContentTxtLength ;i++) {
                //结果集合
                ChineseWord chineseWord = new ChineseWord(String.valueOf(mEvalContentTxt.charAt(i)),0,false);
                chineseWord.setColor(0);
                mResultWordList.add(chineseWord);
            }
            BookLogger.e(TAG, "去评测的文本：" + mEvalContentTxt + "==》，长度为："+mEvalContentTxtLength);

            // The session limit comes from block 0's observe time.
            STOP_TIMEOUT_TIME = getLevelTimeoutTime(0, 0);

            BookLogger.e(TAG, "start mContentTxt = " + mContentTxt);
            BookLogger.e(TAG, "start mEvalContentTxt = " + mEvalContentTxt + ",mEvalContentTxtLength = " + mEvalContentTxtLength);
            BookLogger.e(TAG, "start 最大超时时间 = " + STOP_TIMEOUT_TIME);

            // The hit score is chosen by sentence count, so this must run after the sentences are
            // split.
            mHitScore = getHitScore();
            BookLogger.e(TAG, "命中时的最小分数为：" + mHitScore);

            // mLevelCount has to be set here, before any packet arrives, because onAssessingCall
            // reads it.
            mLevelCount = mSceneParameters.getBlock().size();
            if (mLevelCount > 0) {
                STOP_TIMEOUT_TIME = getLevelTimeoutTime(0, 0);
                BookLogger.e(TAG, "最大超时时间为：" + STOP_TIMEOUT_TIME);

                for (int i = 0; i < mLevelCount; i++) {
                    BookLogger.e(TAG, "level_" + i + " 默认初始时间 =" + mSceneParameters.getBlock().get(i).getBlock_observe_time());
                }
            }

            // Marks the start of level timing right before the engine starts.
            mLevelStartTime = System.currentTimeMillis();
            startEval(parameters, mEvalType);

        } else {
            BookLogger.e(TAG, "评测文本为空");
            mEvalContentTxt = mContentTxt = "";
            mEvalContentTxtLength = 0;
            stopEvalAndNotify();
        }
    }

    /**
     * The engine's merging of repeated readings is disabled; madeResult combines them itself by
     * keeping the best score at each position.
     */
    @Override
    protected void customParams(AssessParameters mParameters) {
        //屏蔽重读合并
        mParameters.setRepeatDataMerge(false);
    }

    /**
     * 获取每个级别的超时时间
     */
    private long getLevelTimeoutTime(int level, float percent) {
        // Observe times are in seconds: 5 gives 5000 ms. An exception, such as a missing block, is
        // caught and leaves 0.
        long time = 0;

        try {
            time = 1000 * mSceneParameters.getBlock().get(level).getBlock_observe_time();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
    /**
     * Picks the sen_hit_score entry whose sen_number equals mSentenceCount. If the list is empty
     * or none matches, the hit score is 60.
     */
    private int getHitScore(){
        List<EvalSceneConfigBean.SenHitMinScoreListBean> hitscorelist = mSceneParameters.getSen_hit_min_score_list();
        if (hitscorelist == null || hitscorelist.isEmpty()){
            BookLogger.e(TAG, "场景配置sen_hit_min_score_list数据为空, 默认命中分数60");
            return 60;
        }else {
            for (EvalSceneConfigBean.SenHitMinScoreListBean hitScoreListBean : hitscorelist) {
                if (hitScoreListBean.getSen_number() == mSentenceCount){
                    int hitScore = hitScoreListBean.getSen_hit_score();
                    BookLogger.e(TAG, "场景配置sen_hit_min_score_list,命中分数: "+ hitScore);
                    return hitScore;
                }
            }
            BookLogger.e(TAG, "场景配置sen_hit_min_score_list, 未命中配置，句子长度: "+ mSentenceCount);
        }
        return 60;
    }

    /**
     * 拼接处理评测数据
     */
    private AssessResult madeResult(AssessResult assessResult) {

        // Without the raw JSON, the packet is passed through unchanged.
        String assessOriginal = assessResult.getAssessOriginal();

        BookLogger.e(TAG, "madeResult assessOriginal : " + assessOriginal);
        if (TextUtils.isEmpty(assessOriginal)) {
            return assessResult;
        }
        JsonObject rootObject = JsonParser.parseString(assessOriginal).getAsJsonObject();
        JsonArray wordsArray = rootObject.getAsJsonArray("words");
        if (wordsArray.size() == 0) {
            BookLogger.e(TAG, "madeResult 无评测结果");
            return assessResult;
        }

        //分数好的集合
        ArrayList<AssessResult.WordData> bestResultByList = new ArrayList<>();

        // Each element of "words" holds one reading of the text. The last one sets the word list,
        // and the earlier ones can only raise scores. Latest A:50,B:90 combined with earlier
        // A:70,B:40 gives A:70,B:90 and a total of 80.
        for (int i = wordsArray.size() - 1; i >= 0; i--) {
            JsonObject wordsData = wordsArray.get(i).getAsJsonObject();

            BookLogger.e(TAG, "madeResult 当前重读下标：{}, 重读总次数：{}", i, wordsArray.size());

            JsonArray details = wordsData.getAsJsonArray("details");

            if (bestResultByList.isEmpty()) {
                int contentSize = initWordList(bestResultByList, details);
                BookLogger.e(TAG, "madeResult 初始化最新阅读数据结果，长度 ：" + contentSize);
            } else {
                int list2Size = refreshHighScore(bestResultByList, details);
                BookLogger.e(TAG, "madeResult 刷分，结果长度：" + list2Size);
                BookLogger.e(TAG, "madeResult 刷分结果：" + GsonUtil.getInstance().objToJson(bestResultByList));
            }
        }

        assessResult.setWords(bestResultByList);

        int totalScore = calculateTotalScore(bestResultByList);

        BookLogger.e(TAG, "madeResult 计算平均分：" + totalScore);

        assessResult.setTotalScore(totalScore);

        return assessResult;
    }

    /**
     * Integer average of word scores, truncated: 70 and 91 give 80. An empty list gives 0.
     */
    private int calculateTotalScore(ArrayList<AssessResult.WordData> words) {
        int totalScore = 0;
        int totalSize = words.size();
        for (AssessResult.WordData wordsBean : words) {
            totalScore += wordsBean.getScore();
        }

        return totalSize > 0 ? (int) (totalScore * 1.0f / totalSize) : 0;
    }


    /**
     * Appends one WordData per detail entry. It returns the count of scores above 0, not the list
     * length.
     */
    private int initWordList(ArrayList<AssessResult.WordData> list, JsonArray words) {
        int hitCount = 0; // 得分大于0的个数

        for (int i = 0; i < words.size(); i++) {
            JsonObject word = words.get(i).getAsJsonObject();
            int score = word.get("score").getAsInt();
            AssessResult.WordData wordsBean = new AssessResult.WordData();
            wordsBean.setScore(score);
            wordsBean.setWord(word.get("word").getAsString());
            wordsBean.setOov(word.get("is_oov").getAsInt() != 0);
            list.add(wordsBean);
            if (score > 0) {
                hitCount++;
            }
        }

        return hitCount;
    }

    /**
     * Compares positions up to the shorter of the two lists. The return value counts this
     * reading's scores above 0, whether or not the text matched.
     */
    private int refreshHighScore(ArrayList<AssessResult.WordData> list, JsonArray words) {
        int hitCount = 0; // 得分大于0的个数

        if (list.isEmpty()) return hitCount;

        for (int i = 0; i < list.size() && i < words.size(); i++) {
            AssessResult.WordData wordsBean1 = list.get(i);
            JsonObject word = words.get(i).getAsJsonObject();
            int score = word.get("score").getAsInt();

            String textWord = word.get("word").getAsString();
            String originWord = wordsBean1.getWord();
            // A score is only taken over when the word text at that position matches; a mismatched
            // position keeps its current score.
            if (TextUtils.equals(originWord, textWord)) {
                int keepScore = wordsBean1.getScore();
                //取最高分
                if (score >= keepScore) {
                    wordsBean1.setScore(score);
                } else {
                    BookLogger.e(TAG, "refreshHighScore 刷分 : 文本 {}，结果 {} -> {}", textWord, score, keepScore);
                }
            }

            if (score > 0) {
                hitCount++;
            }
        }

        return hitCount;
    }
}
