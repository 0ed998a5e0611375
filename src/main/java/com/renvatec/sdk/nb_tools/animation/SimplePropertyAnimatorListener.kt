package com.renvatec.sdk.nb_tools.animation

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

/** A ViewPropertyAnimatorListener whose callbacks do nothing unless overridden. */
open class SimplePropertyAnimatorListener : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) = Unit
    override fun onAnimationEnd(view: View) = Unit
    override fun onAnimationCancel(view: View) = Unit
}
