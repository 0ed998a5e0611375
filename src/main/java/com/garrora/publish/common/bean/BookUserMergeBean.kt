package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

/**
 * @description 用户混合信息
 */
class BookUserMergeBean(
        @SerializedName("con_sch_jyy")
        var jyyInfo: UserJyyInfo,
        @SerializedName("con_sch_udc")
        var udcInfo: UserJyyInfo
) {
}
