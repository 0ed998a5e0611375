/*
 * Wraps a sub-chapter node as a leaf of the Disney audio tree, copying title, union_id,
 * source_list and column_img but not its children.
 */
package com.garrora.publish.monkeybook.disney.audio.bean

import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

class DisneyAudioSubChapterTreeBean(val subChapter: MkDetailUnitBean.ChapterInfo.Child) :
    DisneyAudioTreeBaseBean() {

    init {
        title = subChapter.title
        union_id = subChapter.union_id
        source_list = subChapter.source_list
        column_img = subChapter.column_img
    }
}
