package com.evrirex.parentsmeeting.modules.reader.bean

/**
 * log信息
 */
data class RdLogMsg(
        var clickId: String? = null,
        var showId: String? = null,
        var showBusinessInfo: Any? = null,
        var clickBusinessInfo: Any? = null
)
