/*
 * Holds the heading text for the type 1 row, which LikeReadDetailAdapter binds into tv_title.
 */
package com.garrora.publish.monkeybook.likeread.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

/**
 * 标题
 */
@Parcelize
data class LikeReadTitleBean(var title: String? ="") : Parcelable, MultiItemEntity {

    override fun getItemType(): Int {
        return 1
    }
}
