/*
 * Holds mutable cloud-control settings, decides whether the c2b entry shows for a subject and what
 * its button says, and builds the c2b web URL.
 */
package com.garrora.ssw.lib.player

import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import com.garrora.tiku.api.web.WebBuilder

import java.net.URLEncoder

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

object CloudControl {

    //是否请求httpdns云控
    var clientHTTPDNS: Boolean = true

    var isShowErrorBookEnter: Boolean = false

    //c2b 科目参可见
    var c2bShowMap: Map<String, Int>? = null

    //c2b按钮文案
    @JvmStatic
    fun getBtnTxt(): String {
        // Falls back to a fixed label when controlEntity or its btn_text is null.
        return controlEntity?.btn_text ?: "不是原题，发起提问"
    }

    @JvmStatic
    fun isShowC2B(subjectId: Int, isC2b: Boolean = false): Boolean {
        // The c2b entry never shows when isC2b is true; otherwise the per-subject map decides.
        return !isC2b && isShowC2bBySubject(subjectId)

    }

    private fun isShowC2bBySubject(subjectId: Int): Boolean {
        if (subjectId == 0) return false
        val cloudControlMap = c2bShowMap
        if (cloudControlMap == null || cloudControlMap.isEmpty()) return false
        val map = cloudControlMap
        // Example: with the map {"3":2}, subject 3 is hidden and subject 5, being absent, is
        // shown; subject 0 or a null or empty map always hides the entry.
        val status = map[subjectId.toString()] ?: return true
        return status != 2
    }


    private var controlEntity: ControlEntity? = null


    @JvmStatic
    fun getC2bUrl(source: String, searchResult: GenieVideoEntity): String {
        var imgUrl = ""
        try {
            // If encoding throws, question_url is sent as an empty string.
            imgUrl = URLEncoder.encode(searchResult.result.image_url, Charsets.UTF_8.name())
        } catch (ignore: Exception) {
        }
        return WebBuilder()
            .addQueryParams(
                Pair("question_id", searchResult.result.question_id),
                Pair("question_id", searchResult.result.question_id),
                Pair("image_id", searchResult.result.image_id),
                Pair("question_url", imgUrl),
                Pair("c2b_source", source),
                Pair("grade_id", "${searchResult.result.grade_id}"),
                Pair("subject_id", "${searchResult.result.subject_id}")
            )
            .path("anytime/ask?webviewStyle=full")
            .obtainRealUrl()

    }

}
