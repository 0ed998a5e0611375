package com.garrora.publish.business.main.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description: 批改详情消息数量
 */
data class BookMsgNumberBean(
    @SerializedName("not_expose_total")
    var notExposeTotal: Int? = 0,
    @SerializedName("not_expose_total_mine")
    var notExposeTotalMine: Int? = 0,
)
