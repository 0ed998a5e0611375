/*
 * Holds a section's title, integer status and last-selected flag.
 */
package com.garrora.publish.monkeybook.main.bean

data class DisneySectionShowBean(
        var title:String="",
        var viewStatus:Int = 0,
        var isLastSelected:Boolean = false)
