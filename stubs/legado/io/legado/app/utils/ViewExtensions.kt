// Stand-in for the view helpers of the Legado reader library (io.legado.app.utils): visibility and the
// activity a view is shown in.
package io.legado.app.utils

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** The activity whose context this view has, or null. */
val View.activity: Activity?
    get() {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }
