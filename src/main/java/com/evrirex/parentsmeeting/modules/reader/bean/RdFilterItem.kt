/*
 * A named filter option whose selection flag is read and written through the label-view interface,
 * so label views can show and toggle it.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

import com.evrirex.parentsmeeting.modules.reader.weight.labelview.IRdLabelData

data class RdFilterItem(
        var name: String,
        var value: String,
        var isSelect: Boolean = false
) : IRdLabelData {
    override fun getLabelName(): String {
        return name
    }

    override fun isSelected(): Boolean {
        return isSelect
    }

    override fun setSelected(selected: Boolean) {
        isSelect = selected
    }
}
