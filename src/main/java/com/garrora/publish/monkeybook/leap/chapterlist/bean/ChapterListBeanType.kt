/*
 * Marks a ChapterListBean row as a group heading or a card.
 */
package com.garrora.publish.monkeybook.leap.chapterlist.bean

enum class ChapterListBeanType{
    GROUP_TITLE,
    CARD
}
