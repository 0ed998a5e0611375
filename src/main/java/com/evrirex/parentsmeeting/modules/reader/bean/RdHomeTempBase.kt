/*
 * Declares the jump, payload and click or show tracking properties each home template bean shares.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

/**
 * 阅读馆首页模板的基类
 *
 **/
interface RdHomeTempBase {

    val jumpMsg: JumpMsg

    val `public`: Any

    val clickId: String

    val showId: String

    val click: Any

    val show: Any
}
