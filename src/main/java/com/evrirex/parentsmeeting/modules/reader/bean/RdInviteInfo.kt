/*
 * Holds one invite entry: nickname, avatar, invite_time string and an award_day integer.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

data class RdInviteInfo(
    var nickname: String,
    var avatar: String,
    var invite_time: String,
    var award_day: Int
)
