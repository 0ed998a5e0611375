/*
 * Pairs an optional company name with a source URL, both defaulting to empty.
 */
package com.garrora.publish.course.bean

data class Source(
    val company: String? = "",
    val source_url: String? = ""
)
