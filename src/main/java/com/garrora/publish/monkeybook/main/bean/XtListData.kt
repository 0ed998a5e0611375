/*
 * Pairs a list item's type and title with a payload of any type.
 */
package com.garrora.publish.monkeybook.main.bean

data class XtListData(
    var type: Int,
    var title: String,
    var data: Any
)
