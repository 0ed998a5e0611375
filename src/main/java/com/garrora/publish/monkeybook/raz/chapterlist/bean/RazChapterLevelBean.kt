/*
 * Plain holder for one difficulty level: its number, selection flag, image and label.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.bean

class RazChapterLevelBean {
    var difficult : Int = 0
    var isSelected : Boolean = false
    var difficult_img : String? = null
    var show_difficult : String? = null
}
