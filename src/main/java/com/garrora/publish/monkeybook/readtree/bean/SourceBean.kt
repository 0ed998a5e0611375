/*
 * Pairs a detail unit with one chapter child, and returns type as the fragment type so each entry
 * selects its fragment.
 */
package com.garrora.publish.monkeybook.readtree.bean

import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.readtree.adapter.interf.SmartFragmentTypeExEntity

data class SourceBean(
    var type: Int,
    val bean: MkDetailUnitBean, var child: MkDetailUnitBean.ChapterInfo.Child
) : SmartFragmentTypeExEntity() {
    override fun getFragmentType(): Int {
        return type
    }
}
