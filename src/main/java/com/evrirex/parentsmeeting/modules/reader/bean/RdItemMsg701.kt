/*
 * Holds titles, module name, read time text, timestamp, left_second, red_dot and the poster and
 * share links.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

/**
 * read_timestamp is a String rather than a number, so it must be parsed before any arithmetic.
 */
data class RdItemMsg701(
    var first_award: Int,
    var main_title: String,
    var module_name: String,
    var read_time_show: String,
    var read_timestamp: String,
    var left_second: Int,
    var red_dot: Int,
    var sub_title: String,
    var poster_link: String,
    var share_link: String
)
