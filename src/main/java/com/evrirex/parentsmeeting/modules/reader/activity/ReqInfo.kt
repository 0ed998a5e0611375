package com.evrirex.parentsmeeting.modules.reader.activity

/**
 * 请求参数
 */
data class ReqInfo(var id: Int = 0
                   , var page: Int = 1 //当前请求的页码
)
