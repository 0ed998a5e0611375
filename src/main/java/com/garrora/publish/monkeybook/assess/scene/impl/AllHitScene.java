/*
 * Grades a multi-sentence, multi-choice assessment by counting how many distinct "|"-separated
 * target phrases the speaker hits. start splits the content and records which positions share the
 * same text, then begins evaluation. Each interim result enters onAssessingCall, which records
 * qualifying hits into mCountMap and stops early on timeout, or once every slot is hit unless the
 * auto-hit rule is "noHit". notifyResult turns the hit fraction into a 1–3 star grade using the
 * configured thresholds and hands course and report results to the listener. mCountMap is the
 * shared state read by the star grade, the report hit count and getAssessmentResult.
 */
package com.garrora.publish.monkeybook.assess.scene.impl;

import android.text.TextUtils;

import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.imonkey.mkai.assess.bean.AssessResult;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.HitSceneCountData;
import com.garrora.publish.monkeybook.assess.scene.bean.NewEvalContext;
import com.garrora.publish.monkeybook.assess.scene.bean.ProcessData;
import com.garrora.publish.monkeybook.assess.scene.bean.ReportResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneCourseResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneProcessData;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;
import com.garrora.publish.monkeybook.assess.scene.report.CmScope;
import com.garrora.publish.monkeybook.assess.scene.report.ReportAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * description ：多句多选
 */
public class AllHitScene extends BaseScene {

    private static final String TAG = "评测相关_AllHitScene";

    /**
     * This fixed evaluation type is what start passes to startEval.
     */
    private AssessConstants.EvalType mEvalType = AssessConstants.EvalType.MULTI_REC;

    private String mContentTxt;

    /**
     * Holds the number of pieces from splitting the content, empty pieces included; it is both the
     * denominator of the hit fraction and the target for early stopping.
     */
    private int mContentArrayLength;

    /**
     * Interim results whose total score is below this value are not counted as hits.
     */
    private int HIT_MIN_SCORE = 0;

    private String AUTO_HIT;//自动命中规则，为 noHit 时不因全部命中而截停

    /**
     * Holds the last non-null interim result, whose result index becomes the final reported index.
     */
    private AssessResult mResult = null;

    /**
     * Keyed by slot index after duplicate redirection, so its size is the number of distinct slots
     * hit, while each entry's count tallies repeat hits on that slot.
     */
    private HashMap<Integer, HitSceneCountData> mCountMap = new HashMap<>();

    /**
     * These defaults are replaced in the constructor by the configured star thresholds.
     */
    private float mOneStarMaxPer = 0.4f;
    private float mTwoStarMaxPer = 0.8f;

    public AllHitScene(EvalSceneConfigBean parameters, NewEvalContext evalContext) {
        mSceneParameters = parameters;
        mNewEvalContext = evalContext;

        // The configured timeout is in seconds and is converted to milliseconds to compare against
        // mStartTime.
        STOP_TIMEOUT_TIME = mSceneParameters.getBlock_hit_timeout() * 1000;
        BookLogger.i(TAG, "最大超时时间为：" + STOP_TIMEOUT_TIME);

        HIT_MIN_SCORE = mSceneParameters.getHit_min_score();

        // Config scores are percentages, so a value of 40 becomes a hit-fraction ceiling of 0.4.
        mOneStarMaxPer = (float) mSceneParameters.getStar().getStar_1_max_score() * 1f / 100f;
        mTwoStarMaxPer = (float) mSceneParameters.getStar().getStar_2_max_score() * 1f / 100f;

        AUTO_HIT = mSceneParameters.getAuto_hit();

        BookLogger.i(TAG, "1星的最大得分比为：" + mOneStarMaxPer);
        BookLogger.i(TAG, "2星的最大得分比为：" + mTwoStarMaxPer);

        ReportAgent.reportClass(CmScope.CLASSROOM_SPEECHASSESS, "多句多选 全部命中", "AllHitScene");
    }

    /**
     * Maps each non-empty slot index to every index with identical text, itself included; start
     * fills it.
     */
    private HashMap<Integer, ArrayList<Integer>> mIndexMap = new HashMap<>();

    @Override
    protected void onAssessingCall(AssessResult data) {

        // Cancel and stop are checked first so callbacks arriving after the scene ended neither
        // change counts nor trigger a second stop.
        if (mIsCancel.get()) {
            BookLogger.i(TAG, "onAssessing 已经取消了评测");
            return;
        }
        if (mIsStop.get()) {
            BookLogger.i(TAG, "onAssessing 已经停止了评测");
            return;
        }

        if (data != null) {
            mResult = data;
            recordProcessHitResult(data);
        } else {
            BookLogger.e(TAG, "onAssessing 数据为空");
        }

        long current = System.currentTimeMillis();
        // The timeout check runs even when data is null, so an empty callback can still end the
        // evaluation.
        if (current - mStartTime >= STOP_TIMEOUT_TIME) {
            BookLogger.i(TAG, "触发超时了，主动截停了");
            mIsTimeout.set(true);

            stopEvalAndNotify();
        } else if (!TextUtils.equals(AUTO_HIT, "noHit")) {
            // With content "a|a|b", three slots must be hit; because repeated hits on "a" are
            // redirected to its unhit twin, saying "a" twice and "b" once fills all three and
            // stops early.
            if (mCountMap.size() >= mContentArrayLength) {
                BookLogger.i(TAG, "命中全部关键词，立即截停");
                stopEvalAndNotify();
            }
        }
    }

    /**
     * Returns the position of the first smallest value, so ties go to the earliest slot; a null or
     * empty array yields 0.
     */
    private int minIndex(int[] a) {
        if (a == null) {
            return 0;
        }
        // 第一个元素最小
        int min = 0;
        for (int i = 0; i < a.length; i++) {
            if (a[i] < a[min]) {
                min = i;
            }
        }
        return min;
    }

    /**
     * Redirects a hit on repeated text to the duplicate slot with the fewest hits so far. For
     * "a|a", a first hit on 0 sees counts [0,0] and stays at 0; a second sees [1,0] and moves to
     * 1.
     */
    private int getMinSameIndex(int resultIndex) {

        ArrayList<Integer> sameIndex = mIndexMap.get(resultIndex);
        if (sameIndex == null || sameIndex.size() <= 1) {
            return resultIndex;
        }

        // Slots not yet in mCountMap count as 0, so unhit duplicates are preferred.
        int[] index = new int[sameIndex.size()];
        for (int i = 0; i < sameIndex.size(); i++) {
            if (mCountMap.containsKey(sameIndex.get(i))) {
                index[i] = mCountMap.get(sameIndex.get(i)).getCount();
            } else {
                index[i] = 0;
            }
        }

        int mIndex = minIndex(index);

        return sameIndex.get(mIndex);
    }

    /**
     * Only results with a non-negative index and a score of at least HIT_MIN_SCORE count. Setting
     * the redirected index mutates the same object held in mResult, so the final reported index is
     * the redirected one.
     */
    private void recordProcessHitResult(AssessResult data) {

        if (data == null) {
            return;
        }

        if (data.getResultIndex() >= 0) {
            if (data.getTotalScore() >= HIT_MIN_SCORE) {

                int resultIndex = getMinSameIndex(data.getResultIndex());
                if (resultIndex != data.getResultIndex()) {
                    BookLogger.i(TAG, "原始命中为：" + data.getResultIndex() + ",更改为：" + resultIndex);
                }
                data.setResultIndex(resultIndex);

                BookLogger.i(TAG, "命中index = " + data.getResultIndex() + ",得分为：" + data.getTotalScore());

                //通知过程数据
                notifyProcessData(data);

                // The first hit on a slot stores its first word entry; later hits only raise the
                // count, keeping that first word.
                HitSceneCountData countData = mCountMap.get(data.getResultIndex());
                if (countData == null) {
                    countData = new HitSceneCountData();
                    countData.setCount(1);
                    if (data.getWords() != null && data.getWords().size() > 0) {
                        countData.setWordData(data.getWords().get(0));
                    }
                    mCountMap.put(data.getResultIndex(), countData);
                } else {
                    countData.setCount(countData.getCount() + 1);
                    mCountMap.put(data.getResultIndex(), countData);
                }
            }
        }

    }

    /**
     * Sends per-hit progress with the scene id and the hit's index and score, only when a listener
     * is set.
     */
    private void notifyProcessData(AssessResult data) {

        if (data == null) {
            return;
        }

        if (mNewAiDataListen != null) {
            SceneProcessData sceneProcessData = new SceneProcessData();
            sceneProcessData.setScene_id(mSceneParameters.getScenes_id());
            ProcessData processData = new ProcessData();
            processData.setHit_index(data.getResultIndex());
            processData.setScore(data.getTotalScore());

            sceneProcessData.setData(processData);

            mNewAiDataListen.onProcess(sceneProcessData);
        }
    }

    @Override
    protected void notifyResult() {

        if (mIsCancel.get()) {
            BookLogger.i(TAG, "已经取消了");
            return;
        }

        // Without a listener no result is built, so mSceneResult stays unset.
        if (mNewAiDataListen != null) {

            int star = getStar();

            mSceneResult = new SceneResult();
            SceneCourseResult result = new SceneCourseResult();

            // The index defaults to -1 and is only replaced when at least one interim result
            // arrived.
            result.setResultIndex(-1);
            result.setIsTimeOut(mIsTimeout.get() ? 1 : 0);

            if (mResult != null) {
                result.setResultIndex(mResult.getResultIndex());
                BookLogger.i(TAG, "有数据，最终得星为： " + star);
                BookLogger.i(TAG, "last result = " + GsonUtil.getInstance().objToJson(mResult));
            } else {
                BookLogger.i(TAG, "无数据，最终得星为：" + star);
            }

            String mToastStr = "命中了：" + mCountMap.size() + "个，得星为：" + star;
            BookLogger.i(TAG, mToastStr);
            debugToastShow(mToastStr);

            result.setStar(star);

            result.setRequestId(mRequestId);

            mSceneResult.setCourseResult(result);

            ReportResult reportResult = getResult();
            // The report result comes from the base class, with its hit count set here to the
            // number of distinct slots hit.
            reportResult.sceneHitCount = mCountMap.size();

            mSceneResult.setReportResult(reportResult);

            mNewAiDataListen.onResult(mSceneResult);
        }
    }

    /**
     * For example, 3 of 5 slots hit gives 0.6; with thresholds 0.4 and 0.8 that is 2 stars. Zero
     * pieces gives a fraction of 0, and the grade never falls below 1 star.
     */
    private int getStar() {
        int hitCount = mCountMap.size();
        float per = 0;
        if (mContentArrayLength == 0) {
            per = 0;
        } else {
            per = (float) hitCount * 1f / (float) mContentArrayLength;
        }

        int star = 1;
        if (per < mOneStarMaxPer) {
            star = 1;
        } else if (per < mTwoStarMaxPer) {
            star = 2;
        } else {
            star = 3;
        }
        return star;
    }

    @Override
    public void start(SceneStartParameter parameters) {
        mContentTxt = parameters.getContent();

        // Java's split drops trailing empty pieces, so "a|b|" gives 2 slots, while empty content
        // gives one empty piece that counts toward the length but gets no entry in mIndexMap.
        String[] arrays = mContentTxt.split("\\|");
        if (arrays != null) {
            mContentArrayLength = arrays.length;
        } else {
            mContentArrayLength = 0;
        }

        if (mContentArrayLength > 0) {
            // Each non-empty piece is compared with every piece, so identical texts end up with
            // the same index list.
            for (int i = 0; i < mContentArrayLength; i++) {
                if (!TextUtils.isEmpty(arrays[i])) {
                    ArrayList<Integer> index = new ArrayList<>();
                    for (int j = 0; j < mContentArrayLength; j++) {
                        if (arrays[i].equals(arrays[j])) {
                            index.add(j);
                        }
                    }
                    mIndexMap.put(i, index);
                }
            }
        }

        BookLogger.i(TAG, "mIndexMap size = " + mIndexMap.size());
        for (int i = 0; i < mIndexMap.size(); i++) {
            try {
                if (mIndexMap.get(i).size()>1){
                    BookLogger.i(TAG, "mIndexMap 重复的id = " + i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        BookLogger.i(TAG, "需要命中的总个数个数为：" + mContentArrayLength);

        // Evaluation starts last so mIndexMap and mContentArrayLength are ready before interim
        // callbacks arrive.
        startEval(parameters, mEvalType);
    }

    @Override
    protected String getAssessmentResult() {
        // This builds "word_count" pairs joined by "|", such as "apple_2|pear_1", in HashMap order
        // rather than content order. A slot with no word data is skipped.
        StringBuilder builder = new StringBuilder();

        // Any exception is printed and swallowed, returning whatever was built up to that point.
        try {
            boolean isFirst = true;
            for (Integer index : mCountMap.keySet()) {
                HitSceneCountData countData = mCountMap.get(index);
                if (countData == null || countData.getWordData() == null) {
                    continue;
                }

                //如果是第一个的时候单独处理
                if (isFirst) {
                    isFirst = false;
                } else {
                    builder.append("|");
                }

                builder.append(countData.getWordData().getWord());
                builder.append("_");
                builder.append(countData.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.toString();
    }
}
