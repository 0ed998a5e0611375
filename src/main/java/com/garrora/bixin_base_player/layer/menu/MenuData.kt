package com.garrora.bixin_base_player.layer.menu

/**
 * Mutable menu entry; the adapter reads describe, isSelect and enabled each time a row is bound.
 */
data class MenuData(
    var describe: String,
    val index: Int,
    var isSelect: Boolean,
    var data: Any? = null,
    var enabled: Boolean = true
)
