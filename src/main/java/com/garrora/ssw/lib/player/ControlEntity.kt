/*
 * Cloud-control settings: a c2b on/off flag, defaulting to false, and optional button text.
 */
package com.garrora.ssw.lib.player

data class ControlEntity(
    val c2b_switch: Boolean = false,
    val btn_text: String? = null
)
