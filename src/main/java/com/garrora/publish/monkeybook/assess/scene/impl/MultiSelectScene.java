/*
 * Runs a multi-choice speech assessment of type MULTI_REC that ends itself after a configured
 * number of qualifying hits or after a timeout, then grades the session by how many hits it
 * counted. Each interim result reaching onAssessingCall is kept in mResult. A hit with a
 * non-negative index and a score of at least HIT_MIN_SCORE is sent to the listener as process
 * data, tallied per index in mCountMap and counted in mCountHitTimes. notifyResult turns the count
 * into stars, and getAssessmentResult turns the tally into the report string.
 */
package com.garrora.publish.monkeybook.assess.scene.impl;

import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.imonkey.mkai.assess.bean.AssessResult;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.NewEvalContext;
import com.garrora.publish.monkeybook.assess.scene.bean.ProcessData;
import com.garrora.publish.monkeybook.assess.scene.bean.ReportResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneCourseResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneProcessData;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;
import com.garrora.publish.monkeybook.assess.scene.report.CmScope;
import com.garrora.publish.monkeybook.assess.scene.report.ReportAgent;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 多句多选 自动结束测评
 */

public class MultiSelectScene extends BaseScene {
    private static final String TAG = "评测相关_MultiSelectScene";
    private AssessResult mResult = null;

    /**
     * Replaced in the constructor by the configured value; -1 means unlimited, which disables the
     * hit cutoff and keeps the timeout flag cleared.
     */
    private int MAX_HIT_TIMES = 1;      //触发的最大次数
    private int HIT_MIN_SCORE = 10;      //触发的最小分数
    private int mCountHitTimes = 0;
    private AssessConstants.EvalType mEvalType = AssessConstants.EvalType.MULTI_REC;

    /**
     * Hit-count thresholds for two and three stars; the int hit count is widened to float when
     * compared.
     */
    private float star_1_times = 0, star_2_times = 1;

    public MultiSelectScene(EvalSceneConfigBean parameters, NewEvalContext evalContext) {
        super();
        mSceneParameters = parameters;
        mNewEvalContext = evalContext;

        // Configured seconds become milliseconds, for example 8 becomes 8000.
        STOP_TIMEOUT_TIME = mSceneParameters.getBlock_hit_timeout() * 1000; //转换为毫秒
        //取最大命中次数
        MAX_HIT_TIMES = mSceneParameters.getBlock_hit_times();

        star_1_times = mSceneParameters.getStar().getStar_1_max_score();
        star_2_times = mSceneParameters.getStar().getStar_2_max_score();

        HIT_MIN_SCORE = mSceneParameters.getHit_min_score();

        ReportAgent.reportClass(
                CmScope.CLASSROOM_SPEECHASSESS, "多句多选 自动结束测评", "MultiSelectScene");
    }


    @Override
    public void start(SceneStartParameter startParameter) {
        startEval(startParameter, mEvalType);
    }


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
        // A null result leaves the previous mResult in place, so the checks below act on the last
        // non-null result again.
        if (result == null || mIsStop.get()) {
            BookLogger.e(TAG, "onAssessing total score is same");
        } else {
            mResult = result;
        }

        // The timeout is measured from mStartTime and is checked only when a callback arrives, so
        // with no callbacks it never fires here.
        if (System.currentTimeMillis() - mStartTime >= STOP_TIMEOUT_TIME) {
            BookLogger.e(TAG, "触发超时了，主动截停了");
            // With unlimited hits the timeout stops the session but is not reported as a timeout.
            if (MAX_HIT_TIMES != -1) {
                mIsTimeout.set(true);
            }

            stopEvalAndNotify();
        } else {

            if (mResult != null) {
                // A non-negative index means one of the choices was recognised; it counts only if
                // the total score also reaches the configured minimum.
                if (mResult.getResultIndex() >= 0) {
                    //命中了，且分数也要满足最小分数
                    if (mResult.getTotalScore() >= HIT_MIN_SCORE){
                        notifyProcessData();
                        mCountHitTimes++;
                    }
                }

                // For example, with a limit of 2 the second qualifying hit stops the evaluation.
                if (MAX_HIT_TIMES != -1 && mCountHitTimes >= MAX_HIT_TIMES) {
                    BookLogger.e(TAG, "触发最大命中次数，主动截停了");
                    stopEvalAndNotify();
                }
            }
        }

    }


    private void notifyProcessData() {
        // Without a listener nothing is sent and mCountMap stays unchanged, although the caller
        // still increments mCountHitTimes.
        if (mNewAiDataListen != null && mResult != null) {
            //回调过程数据
            SceneProcessData sceneProcessData = new SceneProcessData();
            sceneProcessData.setScene_id(mSceneParameters.getScenes_id());
            ProcessData processData = new ProcessData();
            processData.setHit_index(mResult.getResultIndex());
            processData.setScore(mResult.getTotalScore());
            sceneProcessData.setData(processData);
            mNewAiDataListen.onProcess(sceneProcessData);

            addAssessment_result();
        }
    }

    /**
     * The first hit on an index stores count 1 and the first word of that result; later hits only
     * raise the count, so the word stays the one from the first hit.
     */
    private void addAssessment_result() {
        if (mResult != null) {
            CountData countData = mCountMap.get(mResult.getResultIndex());
            if (countData == null) {
                countData = new CountData();
                countData.count = 1;
                if (mResult.getWords() != null && mResult.getWords().size() > 0) {
                    countData.wordData = mResult.getWords().get(0);
                }
            } else {
                countData.count++;
            }
            mCountMap.put(mResult.getResultIndex(), countData);
        }
    }

    /**
     * Builds "word_count" entries joined by '|'. For example, two indexes hit twice and once give
     * "a_2|b_1". The order follows HashMap iteration. An entry that has no word data is skipped.
     */
    @Override
    protected String getAssessmentResult() {
        StringBuilder sb = new StringBuilder();
        try {
            boolean isFirst = true;
            Iterator<Integer> iterator = mCountMap.keySet().iterator();
            while (iterator.hasNext()) {
                Integer integer = iterator.next();
                CountData countData = mCountMap.get(integer);
                if (countData == null || countData.wordData == null) {
                    continue;
                }
                if (!isFirst) {
                    sb.append('|');
                } else {
                    isFirst = false;
                }
                sb.append(countData.wordData.getWord()).append('_').append(countData.count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 测评结束后的处理，
     * 这里的处理与是否有测评结果无关
     */
    @Override
    protected void notifyResult() {

        // Clears the timeout flag on every call when hits are unlimited, before the cancel check.
        if (MAX_HIT_TIMES == -1) {
            //不限命中次数时不算超时
            mIsTimeout.set(false);
        }

        if (mIsCancel.get()) {
            //后面不需要处理了
            BookLogger.e(TAG, "已经取消了");
            return;
        }
        if (mNewAiDataListen != null) {
            mSceneResult = new SceneResult();

            SceneCourseResult result = new SceneCourseResult();

            // Stays -1 when no result was ever received.
            result.setResultIndex(-1);
            result.setIsTimeOut(mIsTimeout.get() ? 1 : 0);
            // Defaults to 1 star. With thresholds 1 and 3, zero hits give 1 star, two hits give 2
            // and three hits give 3. With no result at all the star is 1 whatever the thresholds
            // are.
            int star = 1;
            if (mResult != null) {
                if (mCountHitTimes >= star_2_times) {
                    star = 3;
                } else if (mCountHitTimes >= star_1_times) {
                    star = 2;
                }
                result.setResultIndex(mResult.getResultIndex());

                BookLogger.e(TAG, "有数据，最终得星为： " + star);
                BookLogger.e(TAG, "last result = " + GsonUtil.getInstance().objToJson(mResult));
            } else {
                BookLogger.e(TAG, "无数据，最终得星为：" + 1);
            }

            debugToastShow("命中了：" + mCountHitTimes + "次，得星为：" + star);

            result.setStar(star);

            result.setRequestId(mRequestId);

            mSceneResult.setCourseResult(result);

            //反传测评结果上报
            ReportResult reportResult = getResult();
            //加上命中的次数
            reportResult.sceneHitCount = mCountHitTimes;
            // The report carries the hit count alongside the base result.
            mSceneResult.setReportResult(reportResult);

            if (mNewAiDataListen != null) {
                mNewAiDataListen.onResult(mSceneResult);
            }
        }
    }

    /**
     * Per-index tally: the word taken from the first hit and the number of qualifying hits.
     */
    public static class CountData {
        public AssessResult.WordData wordData;
        public int count;
    }

    /**
     * Keyed by result index; filled only through addAssessment_result.
     */
    private HashMap<Integer, CountData> mCountMap = new HashMap<>();
}
