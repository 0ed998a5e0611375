/*
 * Loads and caches the evaluation scene configuration and validates scene input before an
 * evaluation. The configuration map is parsed from a cached string, falling back to the bundled
 * eval.json asset, and is kept in a static field that is filled once and then reused.
 * checkSceneText and checkGroupSign are stateless checks; checkGroupSign reports success as null
 * and failure as a short message string.
 */
package com.garrora.publish.monkeybook.assess.scene;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.FileUtil;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneGroupSign;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneGroupSignValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiEvalUtils {

    /**
     * Filled only by geSceneConfig, under its class lock, the first time a non-empty map is
     * parsed; stays null if parsing never succeeds.
     */
    private static HashMap<String, EvalSceneConfigBean> sSceneConfigBeanHashMap;
    private static final String TAG = "评测相关_AiEvalUtils";

    /**
     * 读取评测场景配置，缓存中没有时使用 assets 中的 eval.json，
     * 只在尚未加载过配置时写入并标记为本地配置
     */
    public synchronized static HashMap<String, EvalSceneConfigBean> geSceneConfig(){
        /** 1：从 sp、本地文件获取 */
        String sceneConfigStr = BookShareDataManager.getInstance().getString("VOICE_CONFIG",
                FileUtil.getAssetsRes(ContextManager.getApplication().getResources(), "eval.json"),
                3);
        // The fallback asset was read above on every call, since Java evaluates the default
        // argument before the lookup; an empty result skips parsing and returns whatever is
        // already cached.
        if (!TextUtils.isEmpty(sceneConfigStr)) {
            try {
                HashMap<String, EvalSceneConfigBean> temp = GsonUtil.getInstance().fromJson(sceneConfigStr,
                        new TypeToken<HashMap<String, EvalSceneConfigBean>>() {}.getType());
                // Once a non-empty map is cached, later calls still parse the string but discard
                // the result, so a changed configuration is not picked up while the process lives.
                if (sSceneConfigBeanHashMap == null || sSceneConfigBeanHashMap.size() == 0) {
                    sSceneConfigBeanHashMap = temp;
                    if(sSceneConfigBeanHashMap != null){
                        for (Map.Entry<String, EvalSceneConfigBean> entry : sSceneConfigBeanHashMap.entrySet()) {
                            // Every entry is flagged as local config, whichever source supplied
                            // the string.
                            entry.getValue().setFrom_local_config(true);
                        }
                    }
                    BookLogger.e(TAG, "高分项目：读取的是本地场景数据");
                }
            } catch (Exception e) {
                BookLogger.e(TAG, "高分项目：转换本地场景数据失败：" + e.toString());
            }
        }
        return sSceneConfigBeanHashMap;
    }

    /**
     * code有实际的评测文本，则需要校验文本
     *
     * @param sceneId
     * @param sceneText
     */
    public static boolean checkSceneText(String sceneId, String sceneText) {
        /** 1301 场景不需要文本校验 ****/
        if (TextUtils.equals(sceneId, "1301")) {
            return true;
        }

        /** 3301 场景不需要文本校验 ****/
        if (TextUtils.equals(sceneId, "3301")) {
            return true;
        }
        // All other scenes need non-empty text; null and "" both fail.
        return !TextUtils.isEmpty(sceneText);
    }


    /**
     * 检验聚合场景
     *
     * @return 校验失败返回字符串
     */
    public static String checkGroupSign(EvalSceneConfigBean parameter, SceneGroupSign sign, String evalTimeOut) {
        /** 1：非索引类型，不支持校验 */
        if (!TextUtils.equals(sign.sign_type, "1")) {
            // 不支持校验的类型
            return "不支持校验类型";
        } else {
            // Malformed JSON, null items, an index outside the list or a non-numeric time all
            // throw inside this block and end as the parse-failure message.
            try {
                SceneGroupSignValue valud = GsonUtil.getInstance().fromJson(sign.sign_value, SceneGroupSignValue.class);
                int index = valud.index;
                List<SceneGroupSignValue.SceneGroupSignValueItem> items = valud.items;
                if (items.size() < 2) {
                    return "场景少于2个";
                }
                // The item at the signed index is the one checked against the current scene's id
                // and timeout.
                SceneGroupSignValue.SceneGroupSignValueItem sceneItem2 = items.get(index);

                /** 1：判断下标场景 id 是否一致 */
                if (!TextUtils.equals(parameter.getScenes_id(), sceneItem2.scene_id)) {
                    BookLogger.e(TAG, "聚合场景 指定下标 场景id 不同");
                    return "下标对应场景id不同";
                }
                /** 2：判断下标场景 eval_timeout 是否一致 */
                if (!TextUtils.equals(evalTimeOut, sceneItem2.eval_timeout)) {
                    BookLogger.e(TAG, "聚合场景 指定下标 超时时间配置 不同");
                    return "下标对应场景超时时间配置不同";
                }

                // 上一个场景的开始时间和超时时间
                float startTime = 0;
                float lastTimeOut = 0;
                // Each item must start at least 2 s after the previous item's start plus its
                // timeout: after start 10 with timeout 5, a start of 17 passes and 16.5 fails (15
                // > 14.5). Because both trackers begin at 0, the first item must start at 2 or
                // later.
                for (SceneGroupSignValue.SceneGroupSignValueItem item : items) {
                    float itemStartTime = Float.parseFloat(item.eval_start_time);
                    float timeOut = Float.parseFloat(item.eval_timeout);
                    if (startTime + lastTimeOut > itemStartTime - 2) {
                        // 应该报错的情况
                        BookLogger.e(TAG, "聚合场景 时间校验失败");
                        return "时间校验失败";
                    }
                    if (timeOut < 5) {
                        // 应该报错的情况
                        BookLogger.e(TAG, "聚合场景 超时时间小于5s");
                        return "超时时间小于5s";
                    }
                    lastTimeOut = timeOut;
                    startTime = itemStartTime;
                }
                return null;
            } catch (Exception e) {
                BookLogger.e(TAG, "聚合场景 sign.sign_value 数据解析失败");
                return "数据解析失败";
            }
        }
    }


}
