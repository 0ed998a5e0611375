/*
 * Holds one book unit, read by Gson from JSON keys such as unionid, desc and chapter_num and
 * passed between Android components as a Parcelable. Every field has a default, so a unit built
 * without arguments has empty strings, zero counts and a null knowledge list.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel from the constructor properties. is_selected and knowledges have no
 * SerializedName, so Gson matches them by their own names.
 */
@Parcelize
data class BookUnitBean(
    @SerializedName("unionid")
    var unionid: String = "", // 单元unionid
    @SerializedName("title")
    var title: String = "", // 单元名称
    @SerializedName("desc")
    var content: String = "", // 单元描述
    @SerializedName("chapter_num")
    var chapterNum: Int = 0, // 小节数量
    @SerializedName("chapter_finish_num")
    var chapterFinishNum: Int = 0, // 已完成小节数量
    @SerializedName("last_read")
    var last_read: String = "", // 最后学习课程
    var is_selected: String = "", // 选中状态
    var knowledges: List<BookKnowLedgePointBean>? = null
) : Parcelable
