/*
 * Helpers on MultiViewHolder that find a child view by id as the caller's chosen type, and return
 * the row's context.
 */
@file:JvmName("BaseMultiItemKt")

package com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter

import android.content.Context
import android.view.View

import androidx.annotation.IdRes

fun <T : View> MultiViewHolder.getView(@IdRes id: Int): T {
    return itemView.findViewById(id)
}

fun MultiViewHolder.getContext(): Context {
    return itemView.context
}
