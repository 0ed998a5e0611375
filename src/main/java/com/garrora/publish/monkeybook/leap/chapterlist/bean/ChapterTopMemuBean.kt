package com.garrora.publish.monkeybook.leap.chapterlist.bean

/**
 * 章节列表顶部的难度菜单项：一个难度一项，取该难度第一个章节的文案和图标。
 */
class ChapterTopMemuBean {
    /** 难度 1 2 3 */
    var difficult: Int = 0

    /** 难度文案 */
    var show_difficult: String? = null

    /** 难度图标 */
    var difficult_img: String? = null

    /** 是否选中 */
    var isSelected: Boolean = false

    /** 该难度在卡片列表中的起始位置 */
    var startIndex: Int = 0
}
