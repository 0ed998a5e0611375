/*
 * Base for online speech-assessment scenes: startEval builds request parameters, starts the shared
 * SpeechAssessService and turns its callbacks into timing fields and calls on the scene's
 * NewAiDataListen. Subclasses receive each service result through the abstract
 * onAssessingCall(AssessServiceResult, boolean), while the inherited AssessResult-based
 * onAssessingCall and notifyResult are sealed as empty. Timing runs from mStartTime, which is
 * reset when recording starts and again on the first data packet. onNullData measures the gap from
 * mStartTime and stops the evaluation once it reaches STOP_TIMEOUT_TIME. stopEvalAndNotify records
 * the period fields, stops the service and tells the listener.
 */
package com.garrora.publish.monkeybook.assess.scene.impl;

import android.text.TextUtils;

import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.imonkey.mkai.assess.AssessParameters;
import com.garrora.imonkey.mkai.assess.bean.AssessResult;
import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult;
import com.garrora.imonkey.mkai.util.MkAiUtil;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.framework.utils.UUIDUtil;
import com.garrora.publish.monkeybook.assess.AiVolume;
import com.garrora.publish.monkeybook.assess.SceneTrack;
import com.garrora.publish.monkeybook.assess.SpeechAssessService;
import com.garrora.publish.monkeybook.assess.SpeechAssessServiceCallbackImpl;
import com.garrora.publish.monkeybook.assess.cloud.asrHost.AiServiceHost;
import com.garrora.publish.monkeybook.assess.scene.AiDomain;
import com.garrora.publish.monkeybook.assess.scene.bean.ReportResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;
import com.garrora.publish.monkeybook.assess.scene.platform.ScenePlatform;
import com.garrora.publish.monkeybook.assess.scene.report.CmScope;
import com.garrora.publish.monkeybook.assess.scene.report.ReportAgent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

abstract class BaseOnlineScene extends BaseScene {
  private static final String TAG = "评测相关_BaseOnlineScene";
  private static final String courseMMKVName = "course";
  /**
   * Defaults to construction time and is reset in onInitTime; onFirstDataCome measures
   * mPeriodFirstResult from it.
   */
  private long mInitTime = System.currentTimeMillis();

  /**
   * Set by the first onServiceResultCall, so mPeriodFirstValidResult is recorded only once per
   * scene.
   */
  private boolean mIsFirstResultCome = false;

  protected ScenePlatform mScenePlatform;

  /**
   * 表示连续静音的次数
   */
  private long mMuteCount = 0;
  private static final String TIME_D_VALUE = "time_d_value";
  /**
   * 模型版本号
   */
  private String mModelVersion;
  /**
   * 是否回调了第一包数据，为什么需要该变量呢?
   * 因为需要总时间来确定是否手动结束了评测，但是不能确保第一包数据何时到来，所以需要使用一个变量来控制是否手动结束评测时机的开始时机
   */
  private AtomicBoolean mIsCallbackFirstData = new AtomicBoolean(false);

  /**
   * AI_ASR gets its host URL assigned before start; the type is also passed to getServiceSdkInfo
   * when the report is built.
   */
  protected AssessConstants.ImplService mImplServiceType = AssessConstants.ImplService.AI_ORAL_EVAL;

  /**
   * 已上报的测评结果次数
   */
  protected AtomicInteger reportOnlineSuccessLogCount = new AtomicInteger(0);


  /**
   * Resets mUuid and mEvalStartTime on each call, so every start gets a new id and clock; the
   * anonymous callback reads and writes this scene's fields.
   */
  protected void startEval(SceneStartParameter startParameter) {
    BookLogger.i(TAG, "是否命中云控灰度：" + !mSceneParameters.isFrom_local_config());
    String content = startParameter.getContent();
    String mp3filePath = startParameter.getMp3filePath();
    String subjectType = startParameter.getSubjectType();
    startParameter.getSceneTimeout();
    mUuid = UUIDUtil.getUUID();
    mEvalStartTime = System.currentTimeMillis();
    //计算题目文本长度
    calculateTextLength(content);

    AssessParameters parameters = createAssessParameters(mp3filePath, subjectType);
    // Only the ASR service type has its host URL taken from AiServiceHost before starting.
    if (mImplServiceType == AssessConstants.ImplService.AI_ASR) {
      mImplServiceType.setHostUrl(AiServiceHost.getAsrHost());
    }
    SpeechAssessService.get().start(mImplServiceType, content, parameters, new SpeechAssessServiceCallbackImpl() {
      @Override
      public void onRecorderStart() {//录音线程开始
        BookLogger.d(TAG, "录音线程开始");
        // Starts the clock that onNullData, onError and stopEvalAndNotify measure from.
        mStartTime = System.currentTimeMillis();
      }

      @Override
      public void onRecordFileFinish(String filePath) {
        //表明录音已经结束了
        if (mIsCancel.get()) {
          BookLogger.d(TAG, "onRecordFileFinish 已经取消了评测");
          return;
        }
        // Reached only when not cancelled; the listener gets the file with the current context and
        // scene result.
        if (null != mNewAiDataListen) {
          mNewAiDataListen.onRecordFile(filePath, mNewEvalContext, mSceneResult);
        }
      }

      @Override
      public void onFirstDataCome() {
        long time = System.currentTimeMillis();
        BookLogger.d(TAG, "onFirstDataCome diff = " + (time - mStartTime));
        // Restarts the clock at the first packet, so later silence and audio durations leave out
        // the wait for the service.
        mStartTime = time;
        //第一包数据的时候更新
        //第一包数据来的时候，回调开始
        callBackFirstData();
        // Measured from mInitTime, not mStartTime, in seconds: 1500 ms after init gives 1.5.
        mPeriodFirstResult = (System.currentTimeMillis() - mInitTime) / 1000f;
      }

      @Override
      public void onNullData() {
        // 当结果callback是null的时候，判断超时
        long diff = System.currentTimeMillis() - mStartTime;
        // If no first packet came within a second, the listener is still told the evaluation
        // started; callBackFirstData ignores repeat calls.
        if (!mIsCallbackFirstData.get() && diff > 1000) {
          callBackFirstData();
        }
        // A null result counts as silence: once the gap reaches STOP_TIMEOUT_TIME, an evaluation
        // not already stopped is stopped and the listener gets onStopCall with the timeout flag
        // true.
        if (diff >= STOP_TIMEOUT_TIME) {
          BookLogger.d(TAG, "onNullData 触发超时了");
          if (mIsStop.get()) {
            BookLogger.d(TAG, "onNullData 已经停止了评测");
            return;
          }
          stopEvalAndNotify();
          if (null != mNewAiDataListen) {
            mNewAiDataListen.onStopCall(mSceneResult, mPeriodAudio, true);
          }
        }
      }

      @Override
      public void onInitTime(long time) {
        mInitTime = System.currentTimeMillis();
        // Microphone init time arrives in milliseconds and is stored in seconds; mInitTime
        // restarts here.
        mPeriodMicInit = time / 1000f;
      }

      @Override
      public void onServiceConnected(String url, String sdk, String signSecret, String modelVersion) {
        // Kept for getResult, which reports it together with the service SDK info.
        mModelVersion = modelVersion;
      }

      @Override
      public void onServiceResultCall(final AssessServiceResult result, final boolean isFinal) {
        if (!mIsFirstResultCome) {
          mIsFirstResultCome = true;
          mPeriodFirstValidResult = (System.currentTimeMillis() - mStartTime) / 1000f;
        }
        // 只上报前几次测评结果
        if (reportOnlineSuccessLogCount.getAndIncrement() < 4) {
          ReportAgent.reportClass(CmScope.CLASSROOM_SPEECHASSESS, "测评结果", GsonUtil.getInstance().objToJson(result));
        }
        // The latest request id overwrites earlier ones before the subclass handles the result.
        mRequestId = result.getRequestId();
        onAssessingCall(result, isFinal);
      }

      @Override
      public void onError(int error_code) {
        if (null != mNewAiDataListen) {
          mPeriodEvalOff = (System.currentTimeMillis() - mStartTime) / 1000f;
          SceneResult sceneResult = new SceneResult();
          sceneResult.setReportResult(getResult());
          // Codes 1 and 2 map to audio-file and audio-init errors; any other code sends no
          // listener error, but the evaluation is still stopped.
          if (error_code == 1) {
            mNewAiDataListen.onError(sceneResult, AiDomain.AUDIO_FILE_ERROR);
          } else if (error_code == 2) {
            mNewAiDataListen.onError(sceneResult, AiDomain.AUDIO_INIT_ERROR);
          }
        }
        stopEvalAndNotify();
      }

      @Override
      public void onServiceErrorCall(String eType, int errCode, String msg) {
        if (null != mNewAiDataListen) {
          mPeriodEvalOff = (System.currentTimeMillis() - mStartTime) / 1000f;
          SceneResult sceneResult = new SceneResult();
          sceneResult.setReportResult(getResult());
          // Unlike onError, this path does not call stopEvalAndNotify.
          mNewAiDataListen.onError(sceneResult, AiDomain.createSdkError(errCode, msg));
        }
      }

      @Override
      public void onSpeechVolumeUpdate(double volume) {//声音动画
        if (mIsCancel.get()) {
          BookLogger.d(TAG, "onSpeechVolumeUpdate 已经取消了评测");
          return;
        }
        if (null != mNewAiDataListen) {
          mNewAiDataListen.onVolumeUpdate(AiVolume.calculateHighVolume(volume));
        }

        // Each negative volume adds one tick, and non-negative readings do not reset the counter;
        // the 11th tick sets it to -1, which freezes it so hmkMuteCount is tracked at most once
        // per scene.
        if (volume < 0) {
          if (mMuteCount != -1) {
            mMuteCount++;
          }
        }
        if (mMuteCount > 10) {
          //认为静音了,需要上报
          mMuteCount = -1;
          SceneTrack.hmkMuteCount();
        }
      }
    });
  }

  @Override
  protected ReportResult getResult() {
    ReportResult result = super.getResult();
    // Adds the service SDK info and model version to the base report.
    result.paasVersion = MkAiUtil.INSTANCE.getServiceSdkInfo(mImplServiceType, mModelVersion);
    return result;
  }

  @Override
  protected void calculateTextLength(String content) {
    if (TextUtils.isEmpty(content)) {
      return;
    }
    sceneTextLength = content.replaceAll(" ", "").length();
  }

  /**
   * Receives every service result with its final flag, after mRequestId has been updated.
   */
  protected abstract void onAssessingCall(AssessServiceResult result, boolean isFinal);

  /**
   * Sealed empty so online subclasses cannot override it and must work from
   * onAssessingCall(AssessServiceResult, boolean).
   */
  @Override
  protected final void notifyResult() {
  }

  @Override
  protected final void onAssessingCall(AssessResult assessResult) {
  }


  /**
   * Lets the listener's onStart fire once, from either the first packet or the one-second fallback
   * in onNullData.
   */
  private void callBackFirstData() {
    if (mIsCallbackFirstData.get()) {
      BookLogger.d(TAG, "已经回调了第一包数据");
      return;
    }
    mIsCallbackFirstData.set(true);
    if (null != mNewAiDataListen) {
      mNewAiDataListen.onStart(STOP_TIMEOUT_TIME);
    }
  }


  /**
   * Milliseconds subtracted from the device clock when dating the request; the base returns zero.
   */
  protected long getOnlineDateDiffTime() {
    return 0L;
  }

  private AssessParameters createAssessParameters(String mp3filePath, String subjectType) {
    AssessParameters parameters = new AssessParameters();
    long offTime = getOnlineDateDiffTime();
    parameters.setDate(TimeUtil.longToDate(System.currentTimeMillis() - offTime));
    // Asks for up to ten candidates.
    parameters.setNbest(10);//候选个数
    parameters.setOutput_end_silence(false);//是否输出句尾的静音信息(P5专用)
    parameters.setExtra(subjectType);
    parameters.setSaveFilePath(mp3filePath);

    return parameters;
  }

  @Override
  protected void stopEvalAndNotify() {
    // mPeriodEvalOff spans the whole evaluation from startEval, mPeriodAudio only from the last
    // mStartTime reset.
    mPeriodEvalOff = (System.currentTimeMillis() - mEvalStartTime) / 1000f;
    mPeriodAudio = (System.currentTimeMillis() - mStartTime) / 1000f;
    // A cancelled evaluation is only logged; the service is still stopped and the listener still
    // notified.
    if (mIsCancel.get()) {
      BookLogger.d(TAG, "已经取消了");
    }
    SpeechAssessService.get().stop();
    if (null != mNewAiDataListen) {
      mNewAiDataListen.onEvalStop();
    }
  }
}
