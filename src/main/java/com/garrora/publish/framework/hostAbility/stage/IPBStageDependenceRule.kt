package com.garrora.publish.framework.hostAbility.stage

/**
 * 实现此接口的 Stage 依赖某个其他的 Stage 做初始化
 */
interface IPBStageDependenceRule {

    /**
     * 是否依赖其他 Stage 做初始化
     */
    fun dependenceInitStage(): Boolean = false;

    /**
     * 初始化 Stage
     */
    fun initStage() {}
}
