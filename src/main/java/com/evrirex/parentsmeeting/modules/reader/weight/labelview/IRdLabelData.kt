/*
 * Contract for items shown as labels: a display name plus a mutable selected flag.
 */
package com.evrirex.parentsmeeting.modules.reader.weight.labelview

public interface IRdLabelData {
    fun getLabelName(): String
    fun isSelected(): Boolean
    fun setSelected(selected: Boolean)
}
