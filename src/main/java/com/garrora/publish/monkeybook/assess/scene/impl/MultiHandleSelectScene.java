/*
 * Multi-choice scene that counts hits: each result with a non-negative index and a score of at
 * least hit_min_score is sent to the listener as process data and tallied per result index.
 * Thresholds come from EvalSceneConfigBean in the constructor. A result arriving after the block
 * hit timeout stops the scene. notifyResult turns the hit count into one to three stars and sends
 * a SceneResult with the last result index, and getAssessmentResult summarizes the per-index
 * tallies.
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

public class MultiHandleSelectScene extends BaseScene {
  private static final String TAG = "评测相关_MultiHandleSelectScene";
  /**
   * Last non-null result; null means no data, which gives one star in notifyResult.
   */
  private AssessResult mResult = null;
  /**
   * 最大命中次数
   */
  private int MAX_HIT_TIMES = 1;
  /**
   * 单词命中满足分数
   */
  private int HIT_MIN_SCORE = 10;
  /**
   * 命中的次数
   */
  private int mCountHitTimes = 0;
  /**
   * 评测类型
   */
  private AssessConstants.EvalType mEvalType = AssessConstants.EvalType.MULTI_REC;
  /**
   * 命中次数达到此值，得2星
   */
  private float star_1_times = 0;
  /**
   * 命中次数达到此值，得3星，两者都不够则为1星
   */
  private float star_2_times = 1;

  /**
   * Key为选项seq，value为命中计数
   */
  private HashMap<Integer, CountData> mCountMap = new HashMap<>();

  public MultiHandleSelectScene(EvalSceneConfigBean sceneParameters, NewEvalContext newEvalContext) {
    mSceneParameters = sceneParameters;
    mNewEvalContext = newEvalContext;
    // Config gives seconds, converted here to milliseconds, so 8 becomes 8000.
    STOP_TIMEOUT_TIME = mSceneParameters.getBlock_hit_timeout() * 1000;
    // -1 means no hit limit: a timeout then does not set mIsTimeout, and notifyResult clears it.
    MAX_HIT_TIMES = mSceneParameters.getBlock_hit_times();
    star_1_times = mSceneParameters.getStar().getStar_1_max_score();
    star_2_times = mSceneParameters.getStar().getStar_2_max_score();
    HIT_MIN_SCORE = mSceneParameters.getHit_min_score();
    ReportAgent.reportClass(CmScope.CLASSROOM_SPEECHASSESS, "多句多选 手动结束测评", "MultiHandleSelectScene");
  }


  @Override
  public void start(SceneStartParameter startParameter) {
    // Uses the base start with the MULTI_REC evaluation type.
    startEval(startParameter, mEvalType);
  }

  @Override
  protected void onAssessingCall(AssessResult assessResult) {
    if (mIsCancel.get()) {
      BookLogger.e(TAG, "onAssessing 已经取消了评测");
      return;
    }
    if (mIsStop.get()) {
      BookLogger.e(TAG, "onAssessing 已经停止了评测");
      return;
    }
    if (assessResult == null || mIsStop.get()) {
      BookLogger.e(TAG, "onAssessing total score is same");
    } else {
      mResult = assessResult;
    }
    // The timeout is checked only when a result arrives, measured from mStartTime.
    if (System.currentTimeMillis() - mStartTime >= STOP_TIMEOUT_TIME) {
      BookLogger.e(TAG, "触发超时了，主动截停了");
      if (MAX_HIT_TIMES != -1) {
        mIsTimeout.set(true);
      }
      stopEvalAndNotify();
    } else {
      if (mResult != null) {
        // A hit needs a chosen option (index 0 or more) and enough score: index 2 with score 12
        // against a minimum of 10 counts, and the hit count grows after notifyProcessData.
        if (mResult.getResultIndex() >= 0 && mResult.getTotalScore() >= HIT_MIN_SCORE) {
          notifyProcessData();
          mCountHitTimes = mCountHitTimes + 1;
        }
        // Reaching the limit is only logged here; the evaluation goes on until a timeout or stop.
        if (MAX_HIT_TIMES != -1) {
          //指定了阈值之后才需要去判断
          if (mCountHitTimes >= MAX_HIT_TIMES) {
            BookLogger.e(TAG, "触发最大命中次数，不再截停处理 mCountHitTimes：" + mCountHitTimes + " ,MAX_HIT_TIMES：" + MAX_HIT_TIMES);
          }
        }
      }
    }
  }

  private void notifyProcessData() {
    if (null != mNewAiDataListen && null != mResult) {
      SceneProcessData sceneProcessData = new SceneProcessData();
      sceneProcessData.setScene_id(mSceneParameters.getScenes_id());
      ProcessData processData = new ProcessData();
      processData.setHit_index(mResult.getResultIndex());
      processData.setScore(mResult.getTotalScore());
      sceneProcessData.setData(processData);
      mNewAiDataListen.onProcess(sceneProcessData);
      // Tallies are added only when a listener is set, so without one mCountMap stays empty.
      addAssessment_result();
    }
  }

  /**
   * add value by Hit_index to mCountMap
   */
  private void addAssessment_result() {
    if (mResult != null) {
      // The first hit for an index stores that result's first word; later hits for it only raise
      // the count.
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

  @Override
  protected String getAssessmentResult() {
    StringBuilder sb = new StringBuilder();
    try {
      boolean isFirst = true;
      for (Integer key : mCountMap.keySet()) {
        if (isFirst) {
          isFirst = false;
        } else {
          sb.append("|");
        }
        CountData countData = mCountMap.get(key);
        // Builds "word_count" pairs joined by "|", e.g. "apple_2|pear_1", in HashMap order, so
        // order is not fixed. A missing wordData leaves the word part empty.
        sb.append(countData.wordData != null ? countData.wordData.getWord() : "");
        sb.append("_");
        sb.append(countData.count);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return sb.toString();
  }

  @Override
  protected void notifyResult() {
    if (MAX_HIT_TIMES == -1) {
      //未设置最大命中次数，所以认为没有超时
      mIsTimeout.set(false);
    }
    if (mIsCancel.get()) {
      BookLogger.e(TAG, "已经取消了");
    } else {
      if (null != mNewAiDataListen) {
        mSceneResult = new SceneResult();
        SceneCourseResult resultData = new SceneCourseResult();
        // -1 stays as the index when no result arrived.
        resultData.setResultIndex(-1);
        resultData.setIsTimeOut(mIsTimeout.get() ? 1 : 0);
        int star = 1;
        if (mResult != null) {//有返回数据
          // Thresholds are checked from the highest down: with star_1_times 1 and star_2_times 3,
          // two hits give 2 stars, three or more give 3, and zero give 1.
          if (mCountHitTimes >= star_2_times) {
            star = 3;
          } else if (mCountHitTimes >= star_1_times) {
            star = 2;
          } else {
            star = 1;
          }

          resultData.setResultIndex(mResult.getResultIndex());
          BookLogger.e(TAG, "有数据，最终得星为： " + star);
          BookLogger.e(TAG, "last result = " + GsonUtil.getInstance().objToJson(mResult));
        } else {//无数据
          BookLogger.e(TAG, "无数据，最终得星为：" + 1);
        }
        debugToastShow("命中了：" + mCountHitTimes + "次，得星为：" + star);
        resultData.setStar(star);
        resultData.setRequestId(mRequestId);
        mSceneResult.setCourseResult(resultData);
        ReportResult reportResult = getResult();
        // The hit count travels in the report along with the base result fields.
        reportResult.sceneHitCount = mCountHitTimes;
        mSceneResult.setReportResult(reportResult);
        if (null != mNewAiDataListen) {
          mNewAiDataListen.onResult(mSceneResult);
        }
      }
    }
  }

  /**
   * Per-index tally holding the hit count for one option and the first word seen for it.
   */
  public static class CountData {
    public int count;
    public AssessResult.WordData wordData;
  }
}
