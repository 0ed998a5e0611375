/*
 * Runs an online free spoken-expression assessment on the AI_ORAL_EVAL service, with scoring
 * delegated to a ScenePlatform built with an OnlineOralStrategy. start gives the platform the
 * start parameters before the evaluation begins. The first assessment callback that arrives while
 * the scene is neither cancelled nor stopped marks it stopped, records the timeout flag, passes
 * the result to the platform and delivers a SceneResult graded by the platform's star. After that,
 * later callbacks return at the stop check.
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
import com.garrora.publish.monkeybook.assess.scene.bean.SceneResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;
import com.garrora.publish.monkeybook.assess.scene.platform.OnlineOralStrategy;
import com.garrora.publish.monkeybook.assess.scene.platform.ScenePlatform;
import com.garrora.publish.monkeybook.assess.scene.report.CmScope;
import com.garrora.publish.monkeybook.assess.scene.report.ReportAgent;

/**
 * 在线自由口语表达
 */

public class OnlineFreeExpressScene extends BaseOnlineScene {

    private final static String TAG = "评测相关_Online自由表达";


    public OnlineFreeExpressScene(EvalSceneConfigBean parameters, NewEvalContext evalContext) {
        super();
        mImplServiceType = AssessConstants.ImplService.AI_ORAL_EVAL;
        mSceneParameters = parameters;
        mNewEvalContext = evalContext;

        // Configured maximum seconds become milliseconds, for example 30 becomes 30000.
        STOP_TIMEOUT_TIME = mSceneParameters.getMax_time() * 1000; //转换为毫秒

        BookLogger.e(TAG, "最大超时时间为：" + STOP_TIMEOUT_TIME);

        mScenePlatform = new ScenePlatform(new OnlineOralStrategy(), mSceneParameters);

        ReportAgent.reportClass(
                CmScope.CLASSROOM_SPEECHASSESS, "在线口语表达测评", "OnlineFreeExpressScene");
    }


    @Override
    protected void onAssessingCall(AssessServiceResult result, boolean isTimeOut) {
        if (mIsCancel.get()) {
            BookLogger.e(TAG, "评测结果回调，已取消不需要回调");
            return;
        }
        if (mIsStop.get()) {
            BookLogger.e(TAG, "评测结果回调，已回调不需要回调");
            return;
        }
        // Set before handling so that only this one callback produces a result.
        mIsStop.set(true);
        mIsTimeout.set(isTimeOut);
        mScenePlatform.onAssessingCall(result);

        callBackData();
    }


    private void callBackData() {
        if (mNewAiDataListen != null) {
            // The star comes from the platform, which is given the timeout flag.
            int star = mScenePlatform.getStar(mIsTimeout.get());

            mSceneResult = new SceneResult();

            SceneCourseResult result = new SceneCourseResult();

            // The index is always -1 here; only the star and the timeout flag carry the outcome.
            result.setResultIndex(-1);
            result.setIsTimeOut(mIsTimeout.get() ? 1 : 0);

            BookLogger.e(TAG, "有数据，最终得星为： " + star);
            String str = "得星：" + star + (mIsTimeout.get() ? " 超时" : "");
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
