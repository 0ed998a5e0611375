package com.renvatec.sdk.data

import android.os.Parcelable

import com.renvatec.sdk.init.manager.IBookController

import kotlinx.parcelize.Parcelize

/**
 * 书本信息
 * SDK通过该该数据结构描述打开书本所需参数
 *
 * @param bookId: 书本id
 * @param bookName: 书名
 * @param bookCover: 书本封面url
 * @param categoryLesson: 知识树名称
 * @param isBuy: 是否有购买音频
 * @param bookCode: 教材编码
 * @param isBuyTest: 是否为购买测试
 * @param status: 教材状态
 */
@Parcelize
data class PdpSDKBookInfo(
    val bookId: String?,
    val bookName: String?,
    val bookCover: String?,
    val categoryLesson: String?,
    val isBuy: Boolean,
    var engineType: String? = "",
    var leftPage: PdpPageInfo? = null,
    var rightPage: PdpPageInfo? = null,
    var controller: IBookController? = null,
    val bookCode: String? = null,
    val isBuyTest: Boolean = false,
    val status: String? = null
) : Parcelable
