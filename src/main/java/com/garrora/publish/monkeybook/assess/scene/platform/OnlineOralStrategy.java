/*
 * Scores a free-speech task by the character count of the latest recognition result alone. onStart
 * stores the star thresholds, onAssessingCall keeps only the newest result, and getStar and
 * getAssessmentResult read that one result.
 */
package com.garrora.publish.monkeybook.assess.scene.platform;

import android.text.TextUtils;

import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;

/**
 * @Description : Online 自由表达单模型
 */
public class OnlineOralStrategy implements PlatformStrategy {


    private static final String TAG = "评测相关_Online自由表达-Strategy";

    private EvalSceneConfigBean mSceneParameters;

    private int mWordsLength = 0;

    private AssessServiceResult mAssessServiceResult;


    /**
     * 开始评测，初始化数据
     *
     * @param parameters      配置参数
     * @param startParameters 启动参数
     */
    @Override
    public void onStart(EvalSceneConfigBean parameters, SceneStartParameter startParameters) {
        mSceneParameters = parameters;
    }

    /**
     * 保存最新的评测结果
     *
     * @param serviceResult 评测数据
     */
    @Override
    public void onAssessingCall(AssessServiceResult serviceResult) {
        // Each call replaces the previous result, so text is not accumulated across calls.
        this.mAssessServiceResult = serviceResult;
        if (serviceResult != null) {
            BookLogger.e(TAG, "last result = " + GsonUtil.getInstance().objToJson(mAssessServiceResult));
        }
    }

    @Override
    public int getStar(boolean isTimeout) {
        if (mAssessServiceResult != null && !TextUtils.isEmpty(mAssessServiceResult.getResult())) {
            // The service's character count is used only when there is result text, otherwise the
            // length is 0.
            mWordsLength = mAssessServiceResult.getResultCharNum();
        } else {
            mWordsLength = 0;
        }

        EvalSceneConfigBean.StarBean oralStar = mSceneParameters.getStar();
        int start = 3;

        // With star_1_max_score 5 and star_2_max_score 10, a length of 4 gives 1 star, 7 gives 2,
        // and 10 or more gives 3.
        if (mWordsLength < oralStar.getStar_1_max_score()) {
            // 1星
            start = 1;
        } else if (mWordsLength < oralStar.getStar_2_max_score()) {
            // 2星
            start = 2;
        } else {
            start = 3;
        }

        // A timeout overrides the length check and gives 3 stars whatever was said.
        if (isTimeout) {
            start = 3;
        }


        return start;
    }



    @Override
    public String getAssessmentResult() {
        if (mAssessServiceResult != null && !TextUtils.isEmpty(mAssessServiceResult.getResult())) {
            return mAssessServiceResult.getResult();
        } else {
            return "";
        }
    }

    @Override
    public void destroy() {

    }
}
