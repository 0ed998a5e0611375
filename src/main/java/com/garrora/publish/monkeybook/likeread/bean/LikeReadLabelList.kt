/*
 * Wraps a nullable list of lecture labels as a type 2 row, which LikeReadDetailAdapter binds to
 * its label-list layout.
 */
package com.garrora.publish.monkeybook.likeread.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garrora.publish.monkeybook.main.bean.LectureLabelBean
import kotlinx.parcelize.Parcelize

/**
 * 标签列表
 */
@Parcelize
data class LikeReadLabelList(var labelList: MutableList<LectureLabelBean>? = null):Parcelable, MultiItemEntity {

    override fun getItemType(): Int {
        return 2
    }
}
