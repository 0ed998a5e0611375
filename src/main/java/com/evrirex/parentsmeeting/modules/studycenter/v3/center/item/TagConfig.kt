/*
 * Holds the colours and stroke for a tag. It overrides equals and hashCode so that two configs
 * whose arrays have the same contents count as equal.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

internal data class TagConfig(
    val textColors: IntArray,
    val backgroundColors: IntArray,
    val strokeWidth: Float,
    val strokeColor: Int
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagConfig) return false
        if (!textColors.contentEquals(other.textColors)) return false
        if (!backgroundColors.contentEquals(other.backgroundColors)) return false
        if (strokeWidth != other.strokeWidth) return false
        return strokeColor == other.strokeColor
    }

    /**
     * Mixes the fields with the 31 multiplier in the order equals checks them, so configs that are
     * equal by content get the same hash.
     */
    override fun hashCode(): Int {
        var result = textColors.contentHashCode()
        result = 31 * result + backgroundColors.contentHashCode()
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + strokeColor
        return result
    }
}
