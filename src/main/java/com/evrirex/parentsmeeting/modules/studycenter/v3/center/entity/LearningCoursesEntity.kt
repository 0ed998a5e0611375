/*
 * Courses entity with its card type fixed to LearningCardEntity; it adds nothing else.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

class LearningCoursesEntity : BaseCoursesEntity<LearningCardEntity>()
