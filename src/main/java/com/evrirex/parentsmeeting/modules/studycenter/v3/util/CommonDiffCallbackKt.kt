/*
 * Diffs the receiver, as the old list, against newItems, swapping them into CommonDiffCallback's
 * new-then-old order.
 */
@file:JvmName("CommonDiffCallbackKt")

package com.evrirex.parentsmeeting.modules.studycenter.v3.util

import androidx.recyclerview.widget.DiffUtil

fun List<*>?.calculateDiff(newItems: List<*>?): DiffUtil.DiffResult {
    return DiffUtil.calculateDiff(CommonDiffCallback(newItems, this))
}
