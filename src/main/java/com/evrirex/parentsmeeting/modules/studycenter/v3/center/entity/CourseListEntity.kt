/*
 * Holds the course list payload that Gson maps from JSON. It groups filter tabs, top entries, the
 * learning, ended and expired course sections, adverts and refresh texts.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so readers must handle missing sections. hasMore stays a string
 * rather than a boolean. Only the last three have defaults, so direct construction must pass the
 * first eleven.
 */
data class CourseListEntity(
    @SerializedName("filterTab")
    var filterTab: List<FilterTabEntity>?,
    @SerializedName("topEntry")
    var topEntry: List<TopEntryEntity>?,
    @SerializedName("learningCourses")
    var learningCourses: LearningCoursesEntity?,
    @SerializedName("endedCourses")
    var endedCourses: EndedCoursesEntity?,
    @SerializedName("expiredCourses")
    var expiredCourses: ExpiredCoursesEntity?,
    @SerializedName("hasMore")
    var hasMore: String?,
    @SerializedName("advert")
    var advert: AdvertEntity?,
    @SerializedName("advertList")
    var advertList: List<AdvertEntity>?,
    @SerializedName("advertText")
    var advertText: String?,
    @SerializedName("headInfo")
    var headInfo: HeadInfoEntity?,
    @SerializedName("cPage")
    var cPage: List<String>?,
    @SerializedName("advertOrder")
    var advertOrder: String? = null,
    @SerializedName("pullFreshText")
    var pullFreshText: String? = null,
    @SerializedName("timeToFreshText")
    var timeToFreshText: String? = null
)
