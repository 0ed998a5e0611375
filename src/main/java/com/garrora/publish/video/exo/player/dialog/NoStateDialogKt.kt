@file:JvmName("NoStateDialogKt")

package com.garrora.publish.video.exo.player.dialog

import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

/**
 * The cast is unchecked; a wrong T fails where the result is used, not here.
 */
fun <T> DialogFragment.asWeakReference(): WeakReference<T> {
    return WeakReference(this as T)
}
