package com.garrora.publish.framework.hostAbility.stage

/**
 * 所有 stage 的基类
 */
interface IPBStageAbility
