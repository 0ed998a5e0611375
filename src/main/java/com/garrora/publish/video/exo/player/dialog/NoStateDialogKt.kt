/*
 * Wraps any DialogFragment in a WeakReference, so holders can reach it without keeping it alive.
 */
@file:JvmName("NoStateDialogKt")

package com.garrora.publish.video.exo.player.dialog

import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

fun <T : DialogFragment> T.asWeakReference(): WeakReference<T> {
    return WeakReference(this)
}
