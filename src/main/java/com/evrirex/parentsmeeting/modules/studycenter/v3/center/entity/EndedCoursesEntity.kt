/*
 * Fixes BaseCoursesEntity's card type to EndedCardEntity and adds no members of its own.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

class EndedCoursesEntity : BaseCoursesEntity<EndedCardEntity>()
