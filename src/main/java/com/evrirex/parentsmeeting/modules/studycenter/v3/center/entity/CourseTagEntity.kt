/*
 * Describes a course tag's name and colors; every field is optional and defaults to null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

data class CourseTagEntity(
    val tagName: String? = null,
    val strokeColor:String?=null,
    val textColors:List<String>?=null,
    val backgroundColors: List<String>?= null
)
