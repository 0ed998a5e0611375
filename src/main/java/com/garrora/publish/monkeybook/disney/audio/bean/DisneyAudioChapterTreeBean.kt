/*
 * Wraps a chapter node for the Disney audio tree, copying its fields into the base bean and
 * wrapping its children as sub-chapter beans.
 */
package com.garrora.publish.monkeybook.disney.audio.bean

import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

class DisneyAudioChapterTreeBean(
    val chapter: MkDetailUnitBean.ChapterInfo.Child
) :
    DisneyAudioTreeBaseBean() {

    var isSelect = false
    init {
        title = chapter.title
        union_id = chapter.union_id
        source_list = chapter.source_list
        column_img = chapter.column_img
        // A null child list stays null, not empty.
        child = chapter.child?.map {
            DisneyAudioSubChapterTreeBean(it)
        }?.toCollection(ArrayList())
    }
}
