/*
 * Picks the implementation for an ImplService: AI_ORAL_EVAL gets AiLabOralEvalService, and every
 * other value falls back to AiLabAsrService.
 */
package com.garrora.imonkey.mkai.assess.service

import com.garrora.imonkey.mkai.assess.AssessConstants.ImplService

internal class AssessServiceFactory {
    companion object Create {
        fun obtain(implService: ImplService): IAssessService {
            return when (implService) {
                ImplService.AI_ORAL_EVAL -> {
                    AiLabOralEvalService(implService)
                }
                else -> {
                    AiLabAsrService(implService)
                }
            }
        }
    }
}
