/*
 * Places and removes the start and end marker images for a repeat-reading range on a
 * TrackInfoContainer. updateTrackFlagState reads whether repeat reading is on from
 * RepeatRead.mediaController, then adds or clears markers through addOrRemoveFlag and
 * removeFlagView. Each marker is an ImageView tagged under R.id.tag_element_rect with a
 * RepeatFlagTag whose start flag tells start from end, and removeFlagView finds markers by that
 * tag. addFlagView does its work later in a main-thread coroutine, once the track's page reports
 * its resources loaded. initRepeatReadingTrackClick must run first, because both lateinit fields
 * are set only there.
 */
package com.renvatec.sdk.bookreader.delegate.track

import android.view.ViewGroup
import android.widget.ImageView

import com.renvatec.sdk.bookreader.data.RepeatFlagTag
import com.renvatec.sdk.bookreader.data.TrackInfo
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.bookreader.widget.reader.TrackInfoContainer
import com.renvatec.sdk.nb_tools.glide.loadGif
import com.renvatec.sdk.nb_tools.tabletDp2px
import com.renvatec.sdk.sdk_rj.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RepeatReadingTrackClickDelegate : IRepeatReadingTrackClick {
    private lateinit var viewModel: BookVM
    private lateinit var container: TrackInfoContainer

    override fun initRepeatReadingTrackClick(container: TrackInfoContainer) {
        this.container = container
        // The !! throws a NullPointerException when the container returns no view model.
        viewModel = container.getBookViewModel()!!
    }

    /**
     * addFlagView only launches a coroutine, so the removeFlagView calls here run before any
     * marker queued by addOrRemoveFlag is actually added.
     */
    override fun updateTrackFlagState() {
        val isRead = RepeatRead.mediaController.isRepeatRead()
        if (isRead) {
            val firstSentence = RepeatRead.mediaController.getFirstSentence()
            if (firstSentence != null) {
                addOrRemoveFlag(firstSentence, true)
            }
            removeFlagView(false)
        } else {
            removeFlagView(true)
            removeFlagView(false)
        }
    }

    /**
     * Does nothing while repeat reading is off. With isSelectStart it replaces the start marker
     * and, if the controller holds a last sentence, clears it in RepeatRead and marks it as the
     * end. Otherwise it drops the end marker, then either clears the start selection or marks the
     * clicked track as the end.
     */
    private fun addOrRemoveFlag(clickTrack: TrackInfo, isSelectStart: Boolean) {
        val isRead = RepeatRead.mediaController.isRepeatRead()
        if (!isRead) {
            return
        }
        if (isSelectStart) {
            // 删除起始标志
            val startFlagView = container.findViewWithTag<ImageView>(true)
            startFlagView?.let {
                container.removeView(it)
            }
            // 添加起始标志
            addFlagView(clickTrack, true)
            // 添加结束标志
            val endElement = RepeatRead.mediaController.getLastSentence()
            if (endElement != null) {
                RepeatRead.clearLastSentence()
                addFlagView(endElement, false)
            }
        } else {
            // 删除结束标志
            removeFlagView(false)
            // This is an identity check, so an equal but separate TrackInfo object counts as a
            // different track.
            if (clickTrack === RepeatRead.selectDelegate.getFirstSentence()) {
                RepeatRead.clearFirstSentence()
                removeFlagView(true)
            } else {
                // 添加结束标志
                addFlagView(clickTrack, false)
            }
        }
    }


    /**
     * Removes at most one marker per call: the matching child with the highest index.
     */
    private fun removeFlagView(start: Boolean) {
        for (index in container.childCount - 1 downTo 0) {
            val childView = container.getChildAt(index)
            val elementRect = childView.getTag(R.id.tag_element_rect) as? RepeatFlagTag
            if (elementRect != null && elementRect.start == start) {
                container.removeView(childView)
                break
            }
        }
    }

    /**
     * A null page counts as not loaded, so polling goes on every 200 ms until a page reports
     * completion.
     */
    private fun addFlagView(trackInfo: TrackInfo, start: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            // 需要检查当前资源是否已加载，这里等待200毫秒检查资源是否加载
            while (trackInfo.getBookPage()?.resourceLoadComplete() != true) {
                delay(200)
            }
            // 移除标志
            removeFlagView(start)
            val size = tabletDp2px(container.context, 22F).toInt()
            val margin = tabletDp2px(container.context, 6F)
            val imageView = ImageView(container.context)
            // The marker is a 22 dp square, 6 dp in from the track's left edge, with its bottom on
            // the track's top. For example, left 100, top 300, size 44 px and margin 12 give
            // 112,256 to 156,300.
            val showRect = trackInfo.getShowRect()
            showRect.left += margin
            showRect.top -= size.toFloat()
            showRect.right = showRect.left + size.toFloat()
            showRect.bottom = showRect.top + size.toFloat()

            imageView.setTag(R.id.tag_element_rect, RepeatFlagTag(showRect, start))
            imageView.loadGif(
                if (start) R.drawable.pdp_repeat_start_gif else R.drawable.pdp_repeat_end_gif
            )
            // Index 0 places the marker first among the children, so it draws below the others.
            container.addView(imageView, 0, ViewGroup.LayoutParams(size, size))
        }
    }

}
