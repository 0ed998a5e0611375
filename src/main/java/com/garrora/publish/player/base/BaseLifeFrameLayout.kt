/*
 * Gives a FrameLayout its own Lifecycle, driven by window attachment and window visibility, so
 * lifecycle-aware components can observe the view itself. Attaching moves the registry to CREATED
 * and detaching moves it to DESTROYED. While attached, the window becoming visible raises it to
 * RESUMED, and becoming invisible or gone lowers it back to CREATED.
 */
package com.garrora.publish.player.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.garrora.publish.framework.logger.BookLogger

open class BaseLifeFrameLayout : FrameLayout, LifecycleOwner {

    companion object {
        private const val TAG = "BaseLifeFrameLayout"
    }

    protected val mRegistry: LifecycleRegistry = LifecycleRegistry(this)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BookLogger.d(TAG, "onAttachedToWindow")
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BookLogger.d(TAG, "onDetachedFromWindow")
        mRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        BookLogger.d(TAG, "onWindowVisibilityChanged--visibility")
        // A visible window ends in RESUMED and an invisible or gone one ends in CREATED; any other
        // visibility value changes nothing.
        when (visibility) {
            View.VISIBLE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            View.INVISIBLE, View.GONE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }

    /**
     * Returns the registry itself, so observers added here receive the states set above.
     */
    override val lifecycle: Lifecycle
        get() = mRegistry
}
