/*
 * Builds the card strategies that CourseCardItem delegates to. Each call returns a new instance,
 * and only the learning strategy receives the nullable LifecycleOwner.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import androidx.lifecycle.LifecycleOwner

class CourseCardStrategyFactory {
    companion object {
        fun createLearningCardStrategy(lifecycleOwner: LifecycleOwner?): ICourseCardStrategy {
            return LearningCardStrategy(lifecycleOwner)
        }

        fun createEndedCardStrategy(): ICourseCardStrategy {
            return EndedCardStrategy()
        }

        fun createExpiredCardStrategy(): ICourseCardStrategy {
            return ExpiredCardStrategy()
        }
    }
}
