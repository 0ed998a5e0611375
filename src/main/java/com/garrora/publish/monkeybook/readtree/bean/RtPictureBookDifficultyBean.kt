/*
 * Holds one picture book difficulty group, filled from JSON by Gson and passable between Android
 * components as a Parcelable.
 */
package com.garrora.publish.monkeybook.readtree.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garrora.publish.monkeybook.main.bean.BookLectureBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class RtPictureBookDifficultyBean(
    //是否展示难度值
    @SerializedName("show_difficult")
    var showDifficult: String = "",
    //展示列数
    @SerializedName("column_cnt")
    var columnCnt: String = "",
    var children: List<BookLectureBean>? = null,
    var isSelected: Boolean
) : Parcelable
