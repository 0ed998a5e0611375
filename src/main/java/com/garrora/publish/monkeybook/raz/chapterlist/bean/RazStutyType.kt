/*
 * A mutable learn mode held in a process-wide singleton; it starts at zero.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.bean

object RazStutyType {
    var learnMode = 0
}
