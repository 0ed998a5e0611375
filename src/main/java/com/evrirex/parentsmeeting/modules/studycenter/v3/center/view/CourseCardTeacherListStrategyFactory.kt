/*
 * Each call builds a new ExpiredTeacherListStrategy; no input chooses between strategies.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view

class CourseCardTeacherListStrategyFactory {

    companion object {
        fun createTeacherListStrategy(): ITeacherListStrategy {
            return ExpiredTeacherListStrategy()
        }
    }
}
