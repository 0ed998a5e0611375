/*
 * A serializable holder of a task id, an orientation flag and book identifiers, read from JSON by
 * Gson. The sample payload at the end shows the same ten keys as the SerializedName annotations.
 * One of them, cocosJson, carries nested JSON as a plain string.
 */
package com.garrora.publish.common.web.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each field is nullable with a non-null default: isPortrait starts false and the rest start
 * empty. A key sent as JSON null still yields null, so readers must check.
 */
class WebJumpCourseBean(
    @SerializedName("taskid")
    var taskId: String? = "",
    @SerializedName("isPortrait")
    var isPortrait: Boolean? = false,
    @SerializedName("source_unionid")
    var sourceUnionid: String? = "",
    @SerializedName("book_chapter_unionid")
    var bookChapterUnionid: String? = "",
    @SerializedName("book_unit_unionid")
    var bookUnitUnionid: String? = "",
    @SerializedName("book_lecture_unionid")
    var bookLectureUnionid: String? = "",
    @SerializedName("book_grade_unionid")
    var bookGradeUnionid: String? = "",
    @SerializedName("cocosJson")
    var cocosJson: String? = "",
    @SerializedName("courseware_type")
    var coursewareType: String? = "",
    @SerializedName("evaluation_type")
    var evaluationType: String? = ""
) : Serializable


/**
 *{
 *    "isPortrait": true,
 *    "taskid": "xxx",
 *    "source_unionid": "",
 *    "book_chapter_unionid": "",
 *    "book_unit_unionid": "",
 *    "book_lecture_unionid": "",
 *    "book_grade_unionid": "",
 *    "courseware_type": "curriculum_dolphin_chinese",
 *    "evaluation_type": "",
 *    "cocosJson": ""
 *}
 */
