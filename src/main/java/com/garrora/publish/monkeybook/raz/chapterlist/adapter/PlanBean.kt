/*
 * Holds a count paired with a selection flag that can change.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.adapter

data class PlanBean(val count: Int, var isSelected: Boolean)
