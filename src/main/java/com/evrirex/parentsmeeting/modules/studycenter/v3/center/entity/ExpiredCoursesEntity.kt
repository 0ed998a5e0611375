/*
 * Courses entity with its card type fixed to ExpiredCardEntity; it adds nothing else.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

class ExpiredCoursesEntity : BaseCoursesEntity<ExpiredCardEntity>()
