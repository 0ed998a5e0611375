/*
 * Draws an overlay on the reader page that depends on the view model's current track mode. In
 * repeat-reading mode it dims the view and cuts bordered holes over each TrackInfo's show rect,
 * unless the helper reports it is in process. Recite and follow-reading modes dim the whole view,
 * and other modes add nothing. The rect list is swapped in through setTrackInfoList.
 */
package com.renvatec.sdk.bookreader.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.data.TrackInfo
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.data.TrackMode
import com.renvatec.sdk.nb_tools.tabletDp2px
import com.renvatec.sdk.sdk_rj.R

class PageShadow(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private val backgroundPaint = Paint().apply {
        color = Color.parseColor("#b3000000")
    }

    private var trackInfoList: List<TrackInfo> = ArrayList()

    /**
     * Lazily fixed at zero, so the cut-outs and borders have square corners.
     */
    private val rectRadius by lazy {
        0f
    }

    private val activity by lazy {
        context as BookReaderActivity
    }

    private val viewModel: BookVM by lazy {
        activity.serviceCore {
            viewModel
        }!!
    }

    /**
     * Erases the pixels under the shape rather than painting over them.
     */
    private val rectPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val borderPaint = Paint().apply {
        color = ContextCompat.getColor(
            context,
            R.color.pdp_theme
        )
        style = Paint.Style.STROKE
        strokeWidth = tabletDp2px(context, 1f)
        isAntiAlias = true
    }

    /**
     * Does not invalidate; the new list is used on the next draw.
     */
    fun setTrackInfoList(list: List<TrackInfo>) {
        this.trackInfoList = list
    }

    override fun onDraw(canvas: Canvas) {
        when (viewModel.currentTrackMode) {
            TrackMode.REPEAT_READING -> {
                // While the repeat-reading helper is running, no overlay is drawn.
                if (activity.repeatReadingHelper.inProcess()) {
                    super.onDraw(canvas)
                    return
                }
                // Dim the page and punch out the track areas, each with a border
                val layerId = canvas.save()
                // The offscreen layer confines the CLEAR erase to the dim fill, so it does not
                // wipe what is already on the canvas below.
                val saveLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
                for (trackInfo in trackInfoList) {
                    val rect = trackInfo.getShowRect()

                    canvas.drawRoundRect(rect, rectRadius, rectRadius, rectPaint)
                    // The border is drawn after the clear, so it stays visible around the edge of
                    // the hole.
                    canvas.drawRoundRect(rect, rectRadius, rectRadius, borderPaint)
                }

                // Compositing the layer here puts the dimmed, punched-out overlay down before the
                // view's own drawing.
                canvas.restoreToCount(saveLayer)

                super.onDraw(canvas)

                // Returns the canvas to its state before the save() at the start of this branch.
                canvas.restoreToCount(layerId)
            }
            TrackMode.RECITE -> {
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
                super.onDraw(canvas)
            }
            TrackMode.FOLLOW_READING -> {
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
                super.onDraw(canvas)
            }
            else -> {
                super.onDraw(canvas)
            }
        }
    }
}
