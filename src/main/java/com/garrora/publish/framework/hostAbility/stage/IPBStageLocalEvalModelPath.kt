/*
 * Stage through which the host supplies local evaluation model paths, one for Cn and one for En.
 */
package com.garrora.publish.framework.hostAbility.stage

interface IPBStageLocalEvalModelPath : IPBStageAbility {
    fun getLocalEvalModelPathCn(): String
    fun getLocalEvalModelPathEn(): String
}
