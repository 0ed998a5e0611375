package com.evrirex.parentsmeeting.modules.reader.bean

/**
 *分页参数
 */
data class RdPageInfo(
        /**
         * 页数
         */
        var page:Int,
        /**
         * 每页数据量
         */
        var page_size: Int,
        /**
         * 总数据量
         */
        var total:Int,
        var has_more: Int
)
