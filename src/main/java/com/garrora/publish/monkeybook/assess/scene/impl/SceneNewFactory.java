/*
 * Looks up a scene configuration by id from AiEvalUtils.geSceneConfig() and builds a
 * TotalScoreBaseScene for type 1 or a PercentageScene for type 2, returning null for any other
 * type. There is no hardcoded fallback: createScene returns whatever getConfigScene gives, null
 * included.
 */
package com.garrora.publish.monkeybook.assess.scene.impl;

import android.text.TextUtils;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.monkeybook.assess.scene.AiEvalUtils;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.NewEvalContext;

import java.util.HashMap;

public class SceneNewFactory {

    private static final String TAG = "评测相关_SceneFactory";

    /**
     * Returns null when the map is null or empty, the id is absent, the block list or star bean is
     * missing, or the type is neither 1 nor 2.
     */
    private static EvalScene getConfigScene(String scenes_id, NewEvalContext evalContext, String inputOriginal) {
        HashMap<String, EvalSceneConfigBean> map = AiEvalUtils.geSceneConfig();
        if (map == null || map.size() == 0) {
            return null;
        }
        EvalSceneConfigBean evalSceneBlockConfigBean = map.get(scenes_id);
        if (evalSceneBlockConfigBean == null) {
            return null;
        }

        evalSceneBlockConfigBean.setScenes_id(scenes_id);

        // For an "auto" timeout only block_hit_timeout is derived from the text length; the
        // observe times of the blocks stay as configured.
        if (ObjectUtils.isNotEmpty(evalSceneBlockConfigBean.getTimeout())
            &&  TextUtils.equals(evalSceneBlockConfigBean.getTimeout(), "auto")) {
            int timeout = generateTimeout(inputOriginal, evalSceneBlockConfigBean.getAuto_ratio(), evalSceneBlockConfigBean.getAuto_base());
            evalSceneBlockConfigBean.setBlock_hit_timeout(timeout);
        }

        EvalScene evalScene = null;
        switch (evalSceneBlockConfigBean.getScenes_type()) {
            case 1:
                if (evalSceneBlockConfigBean.getBlock() == null
                        || evalSceneBlockConfigBean.getBlock().size() == 0|| evalSceneBlockConfigBean.getStar() == null) {
                    return null;
                }
                evalScene = new TotalScoreBaseScene(evalSceneBlockConfigBean, evalContext);
                break;
            // Type 2 maps to PercentageScene here and needs a non-empty block list as well as the
            // star bean.
            case 2:
                if (evalSceneBlockConfigBean.getBlock() == null
                        || evalSceneBlockConfigBean.getBlock().size() == 0|| evalSceneBlockConfigBean.getStar() == null) {
                    return null;
                }
                evalScene = new PercentageScene(evalSceneBlockConfigBean, evalContext);
                break;

            default:
                break;
        }
        return evalScene;
    }

    /**
     * A null or empty id returns null without reading the configuration.
     */
    public static EvalScene createScene(String scenes_id, NewEvalContext evalContext, String inputOriginal) {
        if (TextUtils.isEmpty(scenes_id)) {
            return null;
        }

        EvalScene evalScene = getConfigScene(scenes_id, evalContext,inputOriginal);
        if (evalScene != null) {
            BookLogger.e(TAG, "获取场景取自云控或者本地json");
            return evalScene;
        }

        return null;
    }

    /**
     * Removes '|' characters, multiplies the remaining length by the ratio, adds the base and
     * rounds up. For example, ten characters with ratio 0.5 and base 3 give 8.
     */
    private static int generateTimeout(String inputOriginal, float generateTimeoutRule, float generateTimeoutBase) {
        //去除| 这个特殊字符
        String inputOriginalTmp = inputOriginal.replaceAll("\\|", "");
        return (int) Math.ceil((inputOriginalTmp.length() * generateTimeoutRule) + generateTimeoutBase);
    }

}
