package com.renvatec.sdk.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

import org.json.JSONObject

/**
 * 页面信息
 * SDK通过该数据结构描述打开页面所需参数
 *
 * @param pageNo: 页码
 * @param pageId: 页面id
 * @param audioId: 音频id
 * @param unitId: 单元id
 * @param chapterId: 课程id
 */
@Parcelize
data class PdpPageInfo(
    var pageNo: String?,
    var pageId: Long?,
    var audioId: String?,
    var unitId: String?,
    var chapterId: String?,
    var extensionInfo: @RawValue JSONObject? = null
) : Parcelable
