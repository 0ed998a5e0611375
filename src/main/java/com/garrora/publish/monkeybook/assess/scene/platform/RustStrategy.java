/*
 * Hands scene scoring to the RustScene static calls and keeps no state of its own. The
 * configuration is serialized to JSON and passed with the content in onStart, each result's final
 * data is fed in as it arrives, and star, result text and teardown are read back from RustScene.
 */
package com.garrora.publish.monkeybook.assess.scene.platform;

import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.assess.scene.RustScene;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;

/**
 * @Description : Rust 场景评测策略
 */
class RustStrategy implements PlatformStrategy {

    private static final String TAG = "评测相关_RustStrategy";


    @Override
    public void onStart(EvalSceneConfigBean mSceneParameters, SceneStartParameter startParameters) {
        String content = startParameters.getContent();
        RustScene.init(GsonUtil.getInstance().objToJson(mSceneParameters),content);
    }

    @Override
    public void onAssessingCall(AssessServiceResult serviceResult) {

        RustScene.deal(serviceResult.getFinalData());

    }

    @Override
    public int getStar(boolean isTimeout) {
        int star1 = (int) RustScene.getStar();
        // A star value of zero or below is replaced with 3. The cast to int drops any fraction,
        // and isTimeout is not consulted.
        if(star1 <=0){
            star1 = 3;
            BookLogger.e(TAG,"rust 场景错误， 返回给业务默认3星");
        }

        return star1;
    }

    @Override
    public String getAssessmentResult() {
        return RustScene.getResult();
    }


    @Override
    public void destroy() {
        RustScene.destroy();
    }
}
