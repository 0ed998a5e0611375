/*
 * Describes one row of a chapter list that can be passed between Android components as a
 * Parcelable. SerializedName maps the unionid, last_read and has_read JSON keys onto camel-case
 * properties, and isSpace turns an instance into a spacer row.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BookChapterBean(
        @SerializedName("unionid") var unionId: String = "",
        var title: String = "",
        var desc: String = "",
        @SerializedName("last_read") var lastRead: String = "",
        @SerializedName("has_read") var hasRead: String = "",
        var chapterNum: String = "",
        var isSpace: Boolean = false
) : Parcelable, MultiItemEntity {

    // Spacer rows use item type 1, chapter rows item type 0
    override fun getItemType(): Int {
        // Only isSpace decides the type, so a spacer stays type 1 even when its chapter fields are
        // filled.
        return if (isSpace) 1 else 0
    }
}
