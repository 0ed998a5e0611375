/*
 * Wraps a nullable list of classroom resources as the type 3 row, whose taps LikeReadDetailAdapter
 * turns into classroom navigation.
 */
package com.garrora.publish.monkeybook.likeread.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import kotlinx.parcelize.Parcelize

/**
 * 单元列表
 */
@Parcelize
data class LikeReadUnitList(var unitList: MutableList<ClassroomResourceBean>? = null):Parcelable, MultiItemEntity {

    override fun getItemType(): Int {
        return 3
    }
}
