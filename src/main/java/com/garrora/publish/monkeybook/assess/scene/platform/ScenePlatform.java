/*
 * Routes every assessment call to one of two strategies: the one passed in by the caller, or a
 * RustStrategy. The choice comes from CloudSceneControl once, at construction, and cannot change
 * afterwards. The scene configuration given at construction is kept here and handed to the chosen
 * strategy's onStart.
 */
package com.garrora.publish.monkeybook.assess.scene.platform;

import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.assess.cloud.scene.CloudSceneControl;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;

/**
 * @Description : 场景平台
 */
public class ScenePlatform {

    private static final String TAG = "评测相关_ScenePlatform";


    private EvalSceneConfigBean mSceneParameters;

    private final PlatformStrategy mNativeStrategy;

    private final boolean useRust ;

    private PlatformStrategy mRustStrategy;


    public ScenePlatform(PlatformStrategy mStrategy, EvalSceneConfigBean sceneParameters) {
         mSceneParameters = sceneParameters;
         mNativeStrategy = mStrategy;
         // Read once into a final field, so a cloud switch only affects platforms created after
         // the change.
         useRust = CloudSceneControl.get().isUseRust();
         if(useRust){
             // The Rust strategy exists only when selected and stays null otherwise. Each method
             // checks useRust before touching it, and when Rust is used the strategy passed in is
             // never called.
             mRustStrategy = new RustStrategy();
         }
        BookLogger.e(TAG,"使用rust策略 "  + useRust);
    }

    public void onStart(SceneStartParameter startParameters) {
        if(useRust){
            mRustStrategy.onStart(mSceneParameters,startParameters);
        }else {
            mNativeStrategy.onStart(mSceneParameters,startParameters);
        }
    }

    public boolean isUseRust() {
        return useRust;
    }

    public String getAssessmentResult() {
        if(useRust){
            return mRustStrategy.getAssessmentResult();
        }else {
            return mNativeStrategy.getAssessmentResult();
        }
    }

    public void onAssessingCall(AssessServiceResult serviceResult) {
        if(useRust){
            mRustStrategy.onAssessingCall(serviceResult);
        }else {
            mNativeStrategy.onAssessingCall(serviceResult);
        }
    }

    public int getStar(boolean isTimeout) {
        if(useRust){
            return mRustStrategy.getStar(isTimeout);
        }else {
            return mNativeStrategy.getStar(isTimeout);
        }
    }

    public void destroy() {
        BookLogger.e(TAG,"destroy");
        if(useRust){
            mRustStrategy.destroy();
        }else {
            mNativeStrategy.destroy();
        }
    }
}
