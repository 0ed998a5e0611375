/*
 * Immutable holder for a web target's URL type, base URL, path, title, top flag, query map and
 * extra string.
 */
package com.garrora.tiku.api.web

class WebBean(
    val urlType: Int = 0,
    val baseUrl: String = "",
    val path: String = "",
    val title: String? = null,
    val isTop: Boolean = false,
    val query: Map<String, String>? = null,
    val extra: String? = null
)
