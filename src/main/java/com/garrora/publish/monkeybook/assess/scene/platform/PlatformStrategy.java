package com.garrora.publish.monkeybook.assess.scene.platform;

import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;

/**
 * ScenePlatform forwards every call to exactly one implementation of this interface.
 */
public interface PlatformStrategy {

    /**
     * 开始评测，初始化数据
     * @param parameters 配置参数
     * @param startParameters 启动参数
     */
    void onStart(EvalSceneConfigBean parameters, SceneStartParameter startParameters);

    /**
     * 评测中刷新数据
     * @param serviceResult 评测数据
     */
    void onAssessingCall(AssessServiceResult serviceResult);

    /**
     * 评测结束获取星级
     * @return 星级
     */
    int getStar(boolean isTimeout);

    /**
     * 评测完成，获取评测结果
     * @return 评测结果文本
     */
    String getAssessmentResult();

    /**
     * Releases per-session resources; only RustStrategy has any, the online strategies do nothing
     * here.
     */
    void destroy();
}
