/*
 * Pairs a nullable tag with a nullable url, both defaulting to empty strings.
 */
package com.garrora.publish.monkeybook.main.bean

class AliUrlBean(
    val tag: String? = "",
    val url: String? = ""
)
