package com.evrirex.parentsmeeting.modules.reader.bean.resp

/**
 * 最后一页的活动
 */
data class RdActivity(
    var ending_article: RdAwardItem,
    var poster_link: String,//海报链接
    var share_link: String,//分享链接
)
