package com.renvatec.sdk.data

import com.squareup.moshi.JsonClass

/**
 * The reader's study-coin state from the server: coins earned per kind of reading, their caps and
 * the counts of finished actions. Absent keys keep their defaults.
 */
@JsonClass(generateAdapter = true)
data class StudyCoinInfo(
    var coin: Int = 0,
    var read_duration_coin: Int = 0,
    var read_action_coin: Int = 0,
    var read_duration_coin_max: Int = 0,
    var read_action_coin_max: Int = 0,
    var coin_max: Int = 0,
    var server_time: String? = null,
    var read_duration: Int = 0,
    var read_duration_second: Int = 0,
    var read_duration_max: Int = 0,
    var click_count: Int = 0,
    var read_action: Int = 0,
    var read_action_max: Int = 0,
    var click_success_count: Int = 0,
    var repeat_success_count: Int = 0,
    var recite_success_count: Int = 0,
    var video_success_count: Int = 0,
    var exercise_success_count: Int = 0,
    var click_coin: Int = 0,
    var recite_coin: Int = 0,
    var repeat_coin: Int = 0,
    var video_coin: Int = 0,
    var exercise_coin: Int = 0,
    var repeatPost: Int = 0,
    var recitePost: Int = 0,
    var coin_info: CoinInfo? = null,
    var column_info: MutableList<ColumnInfo>? = null
)

/** The server's coin rule wrapper: "coin_rule" only. */
@JsonClass(generateAdapter = true)
data class RuleInfo(var coin_rule: CoinRule? = null)
