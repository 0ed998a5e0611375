/*
 * Holds one chapter-list row: its kind, an optional column item, a group name and whether its line
 * is hidden.
 */
package com.garrora.publish.monkeybook.leap.chapterlist.bean

import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean

class ChapterListBean(
    type: ChapterListBeanType = ChapterListBeanType.CARD,
    item: MkBookChapterBean.ColumnList? = null,
    groupName: String = "",
    hideLine: Boolean = false
) {

    var type = type
    var item: MkBookChapterBean.ColumnList? = item
    var groupName = groupName
    var hideLine = hideLine
}
