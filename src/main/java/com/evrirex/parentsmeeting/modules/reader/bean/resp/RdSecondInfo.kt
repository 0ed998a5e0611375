package com.evrirex.parentsmeeting.modules.reader.bean.resp

import com.google.gson.annotations.SerializedName

/**
 * 绘本馆首页的运营弹窗（免费课、首页奖励）：弹窗里的图片与跳转，以及曝光/点击埋点信息
 */
data class RdSecondInfo(
    val contents: List<RdSecondContent>? = null,
    @SerializedName("log_msg")
    val logMsg: RdSecondLogMsg? = null
)

/**
 * 弹窗里的一张图：图片地址和点击后打开的 scheme（可为空）
 */
data class RdSecondContent(
    @SerializedName("img_url")
    val imgUrl: String? = null,
    val scheme: String? = null
)

/**
 * 弹窗的埋点 id 与业务参数；点击的业务参数会在上报前写入点击动作
 */
data class RdSecondLogMsg(
    val clickId: String? = null,
    val showId: String? = null,
    val showBusinessInfo: Any? = null,
    val clickBusinessInfo: RdSecondBusinessInfo? = null
)

/**
 * 埋点业务参数：保留服务器给的全部字段，另记点击动作（1 关闭弹窗，2 跳转）
 */
class RdSecondBusinessInfo : LinkedHashMap<String, Any?>() {
    fun setActionType(actionType: Int) {
        put("actionType", actionType)
    }
}
