package com.evrirex.parentsmeeting.modules.studycenter.v3.center.util

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.airbnb.lottie.LottieAnimationView
import com.evrirex.lib.log.XesLog
import com.evrirex.parentsmeeting.modules.studycenter.R

import java.lang.ref.WeakReference

import org.libpag.PAGView

/**
 * Helper class to manage the playback of Lottie and PAG animations based on Android Lifecycle events.
 * It handles binding/unbinding observers and listeners correctly using view tags.
 * Includes logic to prevent duplicate binding and multiple cleanup calls.
 */
object LifecycleAnimatorHelper {
    private const val TAG = "LifecycleAnimatorHelper"

    /**
     * View tag keys. Each view carries its own play flag and wrapper, so this one object serves
     * any number of views without a shared registry.
     */
    private object Key {
        val SHOULD_PLAY = R.id.anim_helper_should_play_tag
        val LIFECYCLE_OBSERVER = R.id.anim_helper_lifecycle_observer_tag
        val ATTACH_STATE_LISTENER = R.id.anim_helper_attach_listener_tag
    }

    private fun asAnimatable(view: LottieAnimationView): AnimatableView {
        return LottieWrapper(view)
    }

    private fun asAnimatable(view: PAGView): AnimatableView {
        return PAGWrapper(view)
    }

    /**
     * Only Lottie and PAG views are supported. For other types a warning is logged, and
     * startAndBind and stop then return without doing anything.
     */
    private fun getAnimatable(target: View): AnimatableView? {
        return when (target) {
            is LottieAnimationView -> asAnimatable(target)
            is PAGView -> asAnimatable(target)
            else -> {
                XesLog.w(
                    TAG,
                    "View type not supported for animation control: ${target.javaClass.simpleName}"
                )
                null
            }
        }
    }

    fun startAndBind(view: View?, lifecycleOwner: LifecycleOwner?) {
        view ?: return
        val animatable = getAnimatable(view) ?: return
        lifecycleOwner ?: return

        // The flag must be set before binding, because every play path checks it and does nothing
        // while it is not true.
        view.setTag(Key.SHOULD_PLAY, true)
        bindLifecycle(view, lifecycleOwner)

        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            playIfAllowed(view, animatable)
        }
    }

    fun stop(view: View?) {
        view ?: return
        val animatable = getAnimatable(view) ?: return
        // Clearing the flag keeps later ON_START or attach events from restarting the animation.
        // The lifecycle binding itself stays in place.
        view.setTag(Key.SHOULD_PLAY, false)
        pauseIfPlaying(animatable)
    }

    fun bindLifecycle(view: View?, lifecycleOwner: LifecycleOwner?) {
        // Basic null checks
        view ?: return
        lifecycleOwner ?: return

        // Check if essentially the same owner is already bound
        val existingWrapper = view.getTag(Key.LIFECYCLE_OBSERVER) as? LifecycleObserverWrapper
        // Binding again to the same owner does nothing, so repeated calls never stack observers.
        if (existingWrapper != null && existingWrapper.isBoundTo(lifecycleOwner)) {
            return
        }

        // If different wrapper or no wrapper, clean up potential old one first
        if (existingWrapper != null) {
            // A view bound to a different owner is released from the old one first, so at most one
            // wrapper observes a view.
            unbindLifecycle(view)
        }

        XesLog.d(
            TAG,
            "Binding lifecycle for view: ${view.hashCode()} to owner: ${lifecycleOwner.hashCode()}"
        )

        val wrapper = LifecycleObserverWrapper(view, lifecycleOwner)
        view.setTag(Key.LIFECYCLE_OBSERVER, wrapper)
        // One wrapper is stored under both keys because it is both the lifecycle observer and the
        // attach listener.
        view.setTag(Key.ATTACH_STATE_LISTENER, wrapper)

        lifecycleOwner.lifecycle.addObserver(wrapper)
        view.addOnAttachStateChangeListener(wrapper)

        // Initial state check
        if (view.isAttachedToWindow && lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Plays only if SHOULD_PLAY is already true, so binding alone never starts an
            // animation that stop() paused or that was never started.
            playIfAllowed(view, getAnimatable(view))
        }
    }

    /**
     * Unbinds the lifecycle observer and clean up associated listeners.
     * Should be called when the view is being detached or no longer needs lifecycle management.
     *
     * @param view The view to unbind.
     */
    fun unbindLifecycle(view: View?) {
        view ?: return
        XesLog.d(TAG, "Unbinding lifecycle for view: ${view.hashCode()}")
        // Call cleanUp, it's safe to call multiple times
        (view.getTag(Key.LIFECYCLE_OBSERVER) as? LifecycleObserverWrapper)?.cleanUp()

        // Clear tags
        view.setTag(Key.LIFECYCLE_OBSERVER, null)
        // Cleared here too, because cleanUp only clears tags that still point at that same
        // wrapper.
        view.setTag(Key.ATTACH_STATE_LISTENER, null)
    }

    // --- Private Helper Methods ---

    /** Plays the animation if the user hasn't explicitly requested a pause and the view is attached. */
    private fun playIfAllowed(view: View?, animatable: AnimatableView?) {
        view ?: return
        animatable ?: return
        // Double check play flag (in case stop() was called quickly)
        if (view.getTag(Key.SHOULD_PLAY) == true && view.isAttachedToWindow) {
            // Play failures are logged, not thrown, so a lifecycle or attach callback never
            // crashes on a broken animation.
            try {
                animatable.play()
                XesLog.d(TAG, "Playing animation for view: ${view.hashCode()}")
            } catch (e: Exception) {
                XesLog.e(TAG, "Error playing animation for view: ${view.hashCode()}", e)
            }
        }
    }

    private fun pauseIfPlaying(animatable: AnimatableView?) {
        animatable ?: return
        try {
            if (animatable.isPlaying) {
                animatable.pause()
                XesLog.d(
                    TAG,
                    "Pausing animation for view: ${animatable.delegate.hashCode()}"
                )
            }
        } catch (e: Exception) {
            XesLog.e(
                TAG,
                "Error pausing animation for view: ${animatable.delegate.hashCode()}",
                e
            )
        }
    }

    // --- Internal Classes ---

    /** Wraps lifecycle observer and view listener logic. Uses WeakReferences/null checks to avoid leaks. */
    private class LifecycleObserverWrapper(
        view: View,
        private var lifecycleOwner: LifecycleOwner?
    ) : LifecycleEventObserver, View.OnAttachStateChangeListener {

        /**
         * Weak so that the owner's lifecycle, which holds this observer, does not keep the view
         * alive.
         */
        private val viewRef = WeakReference(view)

        /**
         * Once set, the wrapper ignores every later event. A cleaned-up wrapper is dropped from
         * the tags, so the next bindLifecycle creates a new one.
         */
        private var isCleaningUp = false

        /** Check if this wrapper instance is currently bound to the given owner. */
        fun isBoundTo(owner: LifecycleOwner): Boolean {
            // After cleanUp the owner is null, so this returns false for every owner.
            return this.lifecycleOwner == owner
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (isCleaningUp) return
            // Resolve view from the reference each time
            val view = viewRef.get()

            if (view == null)
            {
                // The view is gone, so the registrations are dropped to stop the owner's lifecycle
                // from holding this observer.
                cleanUp()
                return
            }

            val animatable = getAnimatable(view)
            XesLog.d(TAG, "Lifecycle event: $event for view: ${view.hashCode()}")
            when (event) {
                Lifecycle.Event.ON_START -> playIfAllowed(view, animatable)
                Lifecycle.Event.ON_STOP -> pauseIfPlaying(animatable) // Only pause, don't nullify animatable yet
                Lifecycle.Event.ON_DESTROY -> {
                    // Only unregisters; the animation is not paused here.
                    cleanUp()
                }

                else -> { /* ON_CREATE, ON_RESUME, ON_PAUSE are usually not needed here */
                }
            }
        }

        override fun onViewAttachedToWindow(v: View) {
            XesLog.d(TAG, "View attached: ${v.hashCode()}")
            val owner = this.lifecycleOwner
            val animatable = getAnimatable(v)

            // Detaching runs cleanUp and removes this listener. A view that is detached and
            // attached again must be bound again before it can resume.
            if (owner != null && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                playIfAllowed(v, animatable)
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            XesLog.d(TAG, "View detached: ${v.hashCode()}, cleaning up listeners.")
            // Pause before cleanUp, because once cleaned up the wrapper no longer receives
            // ON_STOP.
            pauseIfPlaying(getAnimatable(v))
            // ** Crucially, clean up this wrapper when view detaches to avoid leaks **
            cleanUp()
        }

        /** Removes the listeners and clears references. Idempotent. */
        fun cleanUp() {
            // Prevent re-entry
            if (isCleaningUp) {
                return
            }
            // Set before the removals so that any callback arriving during or after cleanup
            // returns at once.
            isCleaningUp = true

            val view = viewRef.get()
            val owner = lifecycleOwner

            XesLog.d(TAG, "Cleaning up observer and listener for view: ${view?.hashCode()}")

            // Remove from Lifecycle (safe to call addObserver/removeObserver multiple times)
            owner?.lifecycle?.removeObserver(this)

            // Remove from View
            view?.removeOnAttachStateChangeListener(this)

            // Clear View Tags if they point to this instance
            if (view?.getTag(Key.LIFECYCLE_OBSERVER) === this) {
                view.setTag(Key.LIFECYCLE_OBSERVER, null)
            }
            if (view?.getTag(Key.ATTACH_STATE_LISTENER) === this) {
                view.setTag(Key.ATTACH_STATE_LISTENER, null)
            }

            // Clear local references
            viewRef.clear()
            // With the owner cleared, isBoundTo is false and onViewAttachedToWindow never plays.
            lifecycleOwner = null

        }
    }


    // --- AnimatableView Implementations ---
    private interface AnimatableView {
        /**
         * Common surface over Lottie and PAG, so the play and pause logic needs no type checks
         * beyond getAnimatable.
         */
        fun play()
        fun pause()
        val isPlaying: Boolean
        val delegate: View
    }

    /**
     * Each wrapper catches its own errors. isPlaying reads false on error, so pauseIfPlaying then
     * skips pause.
     */
    private class LottieWrapper(private val view: LottieAnimationView) : AnimatableView {
        override fun play() {
            try {
                // resumeAnimation() 会从当前帧继续播放
                view.resumeAnimation()
            } catch (e: Exception) {
                XesLog.e(TAG, "Error playing Lottie", e)
            }
        }

        override fun pause() {
            try {
                view.pauseAnimation()
            } catch (e: Exception) {
                XesLog.e(TAG, "Error pausing Lottie", e)
            }
        }

        override val isPlaying: Boolean
            get() {
                return try {
                    view.isAnimating
                } catch (e: Exception) {
                    false
                }
            }

        override val delegate: View
            get() = view
    }

    private class PAGWrapper(private val view: PAGView) : AnimatableView {
        override fun play() {
            try {
                // Guarded so that repeated play calls from lifecycle and attach events reach the
                // view only while it is not already playing.
                if (!view.isPlaying) {
                    view.play()
                }
            } catch (e: Exception) {
                XesLog.e(TAG, "Error playing PAG", e)
            }
        }

        override fun pause() {
            try {
                if (view.isPlaying) {
                    view.pause()
                }
            } catch (e: Exception) {
                XesLog.e(TAG, "Error pausing PAG", e)
            }
        }

        override val isPlaying: Boolean
            get() {
                return try {
                    view.isPlaying
                } catch (e: Exception) {
                    false
                }
            }

        override val delegate: View
            get() = view
    }
}
