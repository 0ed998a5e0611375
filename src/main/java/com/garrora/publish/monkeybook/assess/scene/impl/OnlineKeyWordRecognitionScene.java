/*
 * Runs online keyword recognition on the AI_ASR service, with scoring delegated to a ScenePlatform
 * built with an OnlineAsrStrategy. The strategy gets this scene as its SceneProcessCallback, so
 * interim keyword data flows back through notifyProcessData to the listener. Every callback before
 * the end message goes to the platform. Only a result flagged as the end message stops the scene,
 * records the timeout flag, delivers a SceneResult graded by the platform's star and destroys the
 * platform.
 */
package com.garrora.publish.monkeybook.assess.scene.impl;

import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.assess.debug.SceneResultDebug;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.NewEvalContext;
import com.garrora.publish.monkeybook.assess.scene.bean.ReportResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneCourseResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneProcessData;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;
import com.garrora.publish.monkeybook.assess.scene.platform.OnlineAsrStrategy;
import com.garrora.publish.monkeybook.assess.scene.platform.ScenePlatform;
import com.garrora.publish.monkeybook.assess.scene.platform.SceneProcessCallback;

/**
 * 在线关键词识别
 */

public class OnlineKeyWordRecognitionScene extends BaseOnlineScene implements SceneProcessCallback {

    private final static String TAG = "评测相关_Online关键词识别";

    public OnlineKeyWordRecognitionScene(EvalSceneConfigBean parameters, NewEvalContext evalContext) {
        super();
        mImplServiceType = AssessConstants.ImplService.AI_ASR;
        mSceneParameters = parameters;
        mNewEvalContext = evalContext;

        // Configured maximum seconds become milliseconds, for example 20 becomes 20000.
        STOP_TIMEOUT_TIME = mSceneParameters.getMax_time() * 1000; //转换为毫秒

        // Passing this lets the strategy push interim data back through notifyProcessData.
        mScenePlatform = new ScenePlatform(new OnlineAsrStrategy(this), mSceneParameters);
    }


    @Override
    protected void onAssessingCall(AssessServiceResult result, boolean isTimeOut) {
        if (mIsCancel.get()) {
            BookLogger.e(TAG, "onAssessing 已经取消了评测");
            return;
        }
        if (mIsStop.get()) {
            BookLogger.e(TAG, "onAssessing 已经停止了评测");
            return;
        }

        // Every result, including the final one, reaches the platform before the end check. result
        // must be non-null because getEndMessage is called on it next.
        mScenePlatform.onAssessingCall(result);
        if (result.getEndMessage()) {
            // Set only on the end message, so interim results keep flowing until then.
            mIsStop.set(true);
            mIsTimeout.set(isTimeOut);
            BookLogger.e(TAG, "onAssessing end消息处理");
            callBackData();
        }
    }


    @Override
    public void notifyProcessData(SceneProcessData processData) {
        // Interim data is dropped when there is no listener or the data is null.
        if (mNewAiDataListen != null && processData != null) {
            mNewAiDataListen.onProcess(processData);
        }
    }

    private void callBackData() {
        if (mNewAiDataListen != null) {
            // The star comes from the platform, which is given the timeout flag recorded at the
            // end message.
            int star = mScenePlatform.getStar(mIsTimeout.get());

            mSceneResult = new SceneResult();

            SceneCourseResult result = new SceneCourseResult();

            // The index is always -1; only the star and the timeout flag carry the outcome.
            result.setResultIndex(-1);
            result.setIsTimeOut(mIsTimeout.get() ? 1 : 0);

            String str = "得星为：" + star;
            BookLogger.e(TAG, str);
            debugToastShow(str);
            result.setStar(star);
            result.setRequestId(mRequestId);

            mSceneResult.setCourseResult(result);
            //反传测评结果上报
            ReportResult reportResult = getResult();
            // Records 1 or 0 for whether the platform used its Rust path.
            reportResult.useRustScene = mScenePlatform.isUseRust() ? 1 : 0;
            mSceneResult.setReportResult(reportResult);
            mNewAiDataListen.onResult(mSceneResult);

            //打通日志 SceneResultDebug
            SceneResultDebug.get().intercept("SCENE", "结果：" + mScenePlatform.getAssessmentResult() + ", 得星:" + star);

            mScenePlatform.destroy();
        } else {
            // Without a listener no result is delivered and the platform is not destroyed.
            BookLogger.e(TAG, "评测结果回调，mNewAiDataListen is null");
        }
    }

    @Override
    protected String getAssessmentResult() {
        return mScenePlatform.getAssessmentResult();
    }

    @Override
    public void start(SceneStartParameter startParameter) {
        // The platform receives the start parameters before the evaluation starts.
        mScenePlatform.onStart(startParameter);
        startEval(startParameter);
    }

}
