/*
 * Seek bar that ignores touches unless it is marked current, and swaps its thumb and track
 * drawables to match. Callers set the state through setIsCurrent. That call changes both the look
 * and whether touches pass through to the normal seek bar handling.
 */
package com.garrora.publish.video.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatSeekBar
import com.garrora.publish.video.player.R

/**
 * 智能课使用的专用seekbar
 *
 * 1、未选中时，不能响应touch事件。
 */
class BookVpIntelSeekBar : AppCompatSeekBar {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var canTouch = false //默认不能touch
    private var isCurrent = false//是否当前视频，默认不是

    /**
     * Returning false leaves the event unconsumed, so the thumb cannot be dragged. Only when
     * canTouch is true does AppCompatSeekBar get the event.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if (canTouch) {

            return super.onTouchEvent(event)
        }
        return false
    }

    fun setIsCurrent(isCur: Boolean) {
        // Skips reloading drawables when the state is unchanged. Both fields start false, so a
        // first call with false does nothing and keeps the drawables set at inflation.
        if (isCurrent == isCur) return
        isCurrent = isCur
        // Touch follows the current flag: a current bar is draggable and a non-current one is not.
        canTouch = isCur
        if (isCur) {
            //使用选中资源
            thumb = AppCompatResources.getDrawable(context, R.drawable.video_intel_thumb_selected)
            // The same selected drawable is used for both the indeterminate and the progress
            // track.
            indeterminateDrawable =
                AppCompatResources.getDrawable(context, R.drawable.video_seekbar_intel_selected)
            progressDrawable =
                AppCompatResources.getDrawable(context, R.drawable.video_seekbar_intel_selected)

        } else {
            //使用未选中中资源
            thumb = AppCompatResources.getDrawable(context, R.drawable.video_intel_thumb_noselected)
            indeterminateDrawable =
                AppCompatResources.getDrawable(context, R.drawable.video_seekbar_intel_noselected)
            progressDrawable =
                AppCompatResources.getDrawable(context, R.drawable.video_seekbar_intel_noselected)
        }
        // Requests a redraw so the new drawables show.
        postInvalidate()
    }

    companion object {
        private const val TAG = "BookVpIntelligenceSeekBar"
    }
}
