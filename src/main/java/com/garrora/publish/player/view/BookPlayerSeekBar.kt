/*
 * A seek bar that can be locked. While locked it ignores touches and shows the noselected thumb
 * and track drawables; while unlocked it works as a normal seek bar with the selected drawables.
 * The init block applies the drawables for the starting state, and setCanTouch reapplies them when
 * the state changes.
 */
package com.garrora.publish.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatSeekBar
import com.garrora.publish.video.player.R

/**
 * 内部播放器的进度条View
 */
class BookPlayerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "BookPlayerSeekBar"
    }

    /**
     * Starts true, so a new bar accepts touches and init shows the selected drawables.
     */
    private var canTouch = true

    init {
        initDrawable()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (canTouch) {
            super.onTouchEvent(event)
        } else {
            // Returning false reports the event as unhandled, so no drag starts while the bar is
            // locked.
            false
        }
    }

    fun setCanTouch(isCanTouch: Boolean) {
        // Skips the drawable reload and redraw when the state does not change.
        if (canTouch != isCanTouch) {
            canTouch = isCanTouch
            initDrawable()
            postInvalidate()
        }
    }

    private fun initDrawable() {
        if (canTouch) {
            thumb = AppCompatResources.getDrawable(context, R.drawable.video_intel_thumb_selected)
            indeterminateDrawable =
                AppCompatResources.getDrawable(context, R.drawable.video_seekbar_common_selected)
            progressDrawable =
                AppCompatResources.getDrawable(context, R.drawable.video_seekbar_common_selected)
        } else {
            thumb =
                AppCompatResources.getDrawable(context, R.drawable.video_intel_thumb_noselected)
            indeterminateDrawable =
                AppCompatResources.getDrawable(context, R.drawable.video_seekbar_common_noselected)
            progressDrawable =
                AppCompatResources.getDrawable(context, R.drawable.video_seekbar_common_noselected)
        }
    }
}
