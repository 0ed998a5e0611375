/*
 * Models the steps of an evaluation flow as a sealed hierarchy. Each step passes its
 * EvaluationData, or null for the singleton steps, up to the shared evaluationData property.
 */
package com.renvatec.sdk.bookreader.data

import com.fort.andJni.JniLib1747814368
import com.valletix.sdk.evaluate.data.EvaluationData

sealed class EvaluationState(val evaluationData: EvaluationData?) {
    /**
     * As a member extension, this can only be called inside an EvaluationState scope, which passes
     * both the enclosing instance and the receiver.
     */
    fun EvaluationState.isExitState(): Boolean {
        return JniLib1747814368.cZ(this@EvaluationState, this, 272)
    }

    /**
     * isRestart takes part in equality, so two steps with the same data but different flags
     * differ.
     */
    data class StartPlayTrack(val data: EvaluationData, val isRestart: Boolean) : EvaluationState(data)
    data class StartCountDown(val data: EvaluationData) : EvaluationState(data)
    data class RestartEvaluate(val data: EvaluationData) : EvaluationState(data)
    object CountingDown : EvaluationState(null)
    /**
     * This is the only data step that accepts null data.
     */
    data class ShowEvaluationResult(val data: EvaluationData?) : EvaluationState(data)
    data class Evaluating(val data: EvaluationData) : EvaluationState(data)
    object StopEvaluation : EvaluationState(null)
    data class EvaluationSuccess(val data: EvaluationData) : EvaluationState(data)
    data class EvaluationFail(val data: EvaluationData) : EvaluationState(data)
    object CancelEvaluate : EvaluationState(null)
}
