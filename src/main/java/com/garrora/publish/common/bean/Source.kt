/*
 * Holds a company and its source_url, both empty strings by default.
 */
package com.garrora.publish.common.bean

data class Source(
    val company: String = "",
    val source_url: String = ""
)
