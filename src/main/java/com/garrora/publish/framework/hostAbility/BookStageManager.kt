/*
 * Process-wide registry of host-supplied stages, keyed by the stage's interface class; hosts
 * register implementations and SDK code looks them up by the same class. Each entry wraps its
 * stage in a StageInfo with init flags. A stage that implements IPBStageDependenceRule and returns
 * true from dependenceInitStage is initialised inside registerStage. Register, unregister and
 * failed lookups are logged through a registered IPBStageLog when there is one, otherwise through
 * android.util.Log.
 */
package com.garrora.publish.framework.hostAbility

import android.util.Log
import com.garrora.publish.framework.hostAbility.stage.IPBStageAbility
import com.garrora.publish.framework.hostAbility.stage.IPBStageDependenceRule
import com.garrora.publish.framework.hostAbility.stage.IPBStageLog
import java.util.concurrent.ConcurrentHashMap

/**
 * stage 管理器
 */
object BookStageManager {
    private val TAG = BookStageManager::class.java.simpleName

    /**
     * getStageInfo returns this same mutable object, so a caller can change hasInit or stage after
     * registration.
     */
    data class StageInfo<Stage : IPBStageAbility?>(
        var hasInit: Boolean,
        var stage: Stage?
    ) {
        /**
         * registerStage sets this only together with hasInit; getStage returns null when this is
         * true and hasInit is false.
         */
        var hasDependenceRule: Boolean = false
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so every stored entry is a non-null
     * StageInfo despite the nullable type.
     */
    private val stageMap = ConcurrentHashMap<Class<*>, StageInfo<*>?>()


    fun hasRegisterStage(stageClass: Class<*>): Boolean {
        return stageMap.containsKey(stageClass)
    }

    /**
     * 注册 Stage
     */
    fun <T : IPBStageAbility> registerStage(stageClass: Class<T>, stage: T) {
        val stageInfo: StageInfo<*> = StageInfo(false, stage)
        var dependenceStage: IPBStageDependenceRule? = null
        if (stage is IPBStageDependenceRule) {
            dependenceStage = stage
        }
        // initStage runs before the entry is stored, so a getStage for this class made from inside
        // initStage finds it unregistered.
        dependenceStage?.apply {
            if (dependenceInitStage()) {
                initStage()
                stageInfo.hasInit = true
                stageInfo.hasDependenceRule = true
            }

        }
        // Registering the same class again replaces the earlier entry.
        stageMap[stageClass] = stageInfo
        safeLog("registerStage ${stageClass.simpleName} success!")
    }

    /**
     * 反注册 Stage
     */
    fun <Stage : IPBStageAbility> unRegisterStage(stageClass: Class<Stage>) {
        // Removing a class that is absent changes nothing but still logs success.
        stageMap.remove(stageClass)
        safeLog("unRegisterStage ${stageClass.simpleName} success!")
    }

    fun <Stage : IPBStageAbility> getStageInfo(stageClass: Class<Stage>): StageInfo<Stage>? {
        // The cast is unchecked; it holds because registerStage pairs each key class with an
        // instance of that type.
        return stageMap[stageClass] as StageInfo<Stage>?
    }

    /**
     * 获取 stage
     */
    fun <Stage : IPBStageAbility> getStage(stageClass: Class<Stage>): Stage? {
        if (!hasRegisterStage(stageClass)) {
            safeLog("stageClass ${stageClass.simpleName} is unRegistered!")
            return null
        }
        val stageInfo: StageInfo<Stage>? = stageMap[stageClass] as StageInfo<Stage>?
        if (stageInfo != null && stageInfo.hasDependenceRule && !stageInfo.hasInit) {
            safeLog("stageClass ${stageClass.simpleName} is not init!")
            return null
        }
        return stageInfo?.stage
    }

    private fun safeLog(msg: String) {
        // Every message goes out at error level on both paths.
        if (hasRegisterStage(IPBStageLog::class.java)) {
            // 直接读取注册信息，避免经由 getStage 再次输出日志
            val logStage = stageMap[IPBStageLog::class.java]?.stage as IPBStageLog
            logStage.e(TAG, msg)
        } else {
            Log.e(TAG, msg)
        }
    }

}
