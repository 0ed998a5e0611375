/*
 * Groups one book's metadata, reading state, an RdActivity and a MemberBannerEntity into a single
 * data class of mutable properties.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.resp

import com.evrirex.common.widget.member.entity.MemberBannerEntity

/**
 * Every property is non-null, and read_count and read_progress are typed as String rather than
 * numbers, while left_second is a Long.
 */
data class RespBookDetail(
    var book_id: Int,
    var name: String,
    var author: String,
    var theme: List<String>,
    var introduction: String,
    var cover: String,
    var read_count: String,
    var book_content_link: String,
    var read_progress: String,
    var on_shelf: Int,
    var secret: String,
    var collection_name: String,
    var is_collection: Int,
    var chapter: Int,
    var position: Int,
    var scheme: String,
    var read_status: Int,
    var sign: String,
    var left_second: Long,
    var activity: RdActivity,
    var user_info: MemberBannerEntity
)
