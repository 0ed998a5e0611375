/*
 * Holds one content item's identifiers and builds the underscore-joined string keys that locate
 * its interaction data, prefixed by the current user id.
 */
package com.garrora.publish.monkeybook.utils.interact

import com.garrora.publish.common.utils.UserUtils

class InteractReportParamBean {
    var order = 0
    var book_grade_unionid: String? = ""
    var book_chapter_unionid: String? = ""
    var book_lecture_unionid: String? = ""
    var book_unit_unionid: String? = ""
    var unionid: String? = ""
    var type: String? = ""
    var typeKey: String? = ""
    var extra: String? = ""
    var data: String? = ""
    var column_content_type: String? = ""

    fun genBaseKey(): String {
        // Yields userId_grade_chapter_lecture_unit_unionid_ with a trailing underscore, and null
        // fields print as "null"; order, typeKey, data and column_content_type never enter any
        // key.
        return UserUtils.getUserInstance().getUser_id() + "_" + book_grade_unionid + "_" + book_chapter_unionid + "_" + book_lecture_unionid + "_" + book_unit_unionid + "_" + unionid + "_"
    }

    fun toKey(): String {
        val key = genBaseKey() + type
        // With type "a" and extra "b" the key ends "_a_b"; a null or empty extra leaves it ending
        // "_a".
        return if (!extra.isNullOrEmpty()) {
            "${key}_$extra"
        } else {
            key
        }
    }

    fun toKeyWithoutExtra(): String {
        return genBaseKey() + type
    }

    /**
     * Lets a caller build the key for another type without changing this bean's type field.
     */
    fun toKeyWithoutExtra(pType: String): String {
        return genBaseKey() + pType
    }

    fun toBaseKey(): String {
        return genBaseKey()
    }

    override fun toString(): String {
        return "InteractReportParamBean(book_grade_unionid=$book_grade_unionid, book_chapter_unionid=$book_chapter_unionid, book_lecture_unionid=$book_lecture_unionid, book_unit_unionid=$book_unit_unionid, unionid=$unionid, type=$type, typeKey=$typeKey, extra=$extra, data=$data)"
    }

}
