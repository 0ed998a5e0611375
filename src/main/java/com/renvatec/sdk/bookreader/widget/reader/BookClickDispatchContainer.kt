/*
 * Routes taps on the page image to the page's element views and containers, and treats any tap
 * they don't take as a tap on empty space. It keeps the current BookPage and one combined list of
 * that page's track and video infos, and passes the page on to each BaseElementContainer child.
 * When attached, it registers itself as the tap listener of the photo view, which it reaches
 * through a binding on its parent, and it unregisters on detach. Each tap is moved into drawable
 * coordinates and tested first against the visible element views, then against the smallest info
 * rect that contains it, and last offered to the containers as an empty tap, with a ripple if none
 * of them takes it.
 */
package com.renvatec.sdk.bookreader.widget.reader

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.data.BaseElementInfo
import com.renvatec.sdk.bookreader.data.BookPage
import com.renvatec.sdk.bookreader.provide.BookDataProvider
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.bookreader.widget.photoview.OnViewTapListener
import com.renvatec.sdk.nb_tools.offSetAndMultiply
import com.renvatec.sdk.reader.databinding.PdpBookItemViewBinding

class BookClickDispatchContainer(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet), OnViewTapListener {

    private var bookPage:BookPage? = null
    /**
     * The context must be a BookReaderActivity; otherwise the cast throws on first use, not at
     * construction.
     */
    private val activity: BookReaderActivity by lazy { context as BookReaderActivity }
    /**
     * Scoped to the activity, so every view under the same activity shares this BookVM instance.
     */
    private val viewModel: BookVM by lazy { ViewModelProvider(activity)[BookVM::class.java] }
    private val bookDataProvider: BookDataProvider by lazy { viewModel.bookDataProvider }
    /**
     * Bound to the parent view, so it is valid only after this view has a parent; its first use is
     * in onAttachedToWindow.
     */
    private val binding: PdpBookItemViewBinding by lazy { PdpBookItemViewBinding.bind(parent as View) }
    /**
     * Holds track infos first and then video infos, and setBookPageInfo replaces the whole list.
     */
    private var trackVideoInfoList = ArrayList<BaseElementInfo>()


    /**
     * A null page gives an empty info list, and null is still forwarded to each container.
     */
    fun setBookPageInfo(bookPage:BookPage?) {
        this.bookPage = bookPage
        val infoList = ArrayList<BaseElementInfo>()
        infoList.addAll(bookPage?.track_info ?: ArrayList())
        infoList.addAll(bookPage?.video_info ?: ArrayList())
        trackVideoInfoList = infoList

        children.forEach {
            (it as? BaseElementContainer<*>)?.setBookPageInfo(bookPage)
        }
    }

    /**
     * Returns true only when an element view or a container's onElementClick handles the tap; an
     * empty tap returns false even when a container handles it.
     */
    override fun onViewTap(view: View, clickX: Float, clickY: Float): Boolean {


        val photoView = binding.photoView
        val currentScale = photoView.scale

        val photoViewMatrix = photoView.imageMatrix

        val matrixValues = FloatArray(9) { 0f }
        photoViewMatrix.getValues(matrixValues)
        // MTRANS_X is the drawable's left edge after panning, and padding is added because the
        // matrix is relative to the content area: with translation 20 and padding 10, a tap at x
        // 130 gives findElementX 100.
        val currentDrawableStartX = matrixValues[Matrix.MTRANS_X] + photoView.paddingLeft

        val currentDrawableStartY = matrixValues[Matrix.MTRANS_Y] + photoView.paddingTop


        // These offsets are in scaled drawable pixels; the view pass below divides them by
        // currentScale, so 100 at scale 2 is tested as 50.
        val findElementX = clickX - currentDrawableStartX
        val findElementY = clickY - currentDrawableStartY

        var findLastClickElement:BaseElementInfo? = null

        children.forEach {

            // Children that aren't containers are skipped, and the first view hit in child order
            // takes the tap.
            val baseElementContainer = it as? BaseElementContainer<*> ?: return@forEach
            for(i in 0 until baseElementContainer.childCount) {
                val baseElementView = baseElementContainer.getChildAt(i) as? BaseElementView<*> ?: continue
                if (baseElementView.visibility != View.VISIBLE)continue
                when(baseElementView) {
                    is TrackElementView -> {
                        // Track views also accept hits inside their enlarged rect, so a grown
                        // track stays tappable over its whole scaled area.
                        if (baseElementView.getAfterScaleRect().contains(findElementX/currentScale, findElementY/currentScale)
                            || baseElementView.showViewRectF.contains(findElementX/currentScale, findElementY/currentScale)) {
                            baseElementView.onElementClick()
                            return true
                        }
                    }
                    else -> {
                        if (baseElementView.showViewRectF.contains(findElementX/currentScale, findElementY/currentScale)) {
                            baseElementView.onElementClick()
                            return true
                        }
                    }
                }
            }

        }


        //取包含点击位置且面积最小的元素
        trackVideoInfoList.forEach {
            // Unlike the view pass, this pass keeps the click in scaled coordinates and transforms
            // each info's show rect by currentScale instead.
            val showRect = it.getShowRect().offSetAndMultiply(currentScale)
            if (showRect.contains(findElementX, findElementY)) {

                val lastClickElement = findLastClickElement
                if (lastClickElement != null) {

                    val lastElementRectF = lastClickElement.getShowRect().offSetAndMultiply(currentScale)

                    val currentElementSize = showRect.width() * showRect.height()
                    val lastElementSize = lastElementRectF.width() * lastElementRectF.height()
                    // Only a strictly larger area is skipped, so on equal areas the later info
                    // wins. Example: 100x50 (5000) is replaced by a later 60x60 (3600).
                    if (currentElementSize > lastElementSize)return@forEach
                }
                findLastClickElement = it
            }
        }

        if (findLastClickElement != null) {
            children.forEach {
                val baseElementContainer = (it as? BaseElementContainer<*>) ?: return@forEach
                // The first container that claims the chosen info ends dispatch.
                val onElementClick = baseElementContainer.onElementClick(findLastClickElement ?: return false)
                if (onElementClick) {
                    return true
                }
            }
        }

        //如果处理了元素的点击则直接返回了 没有处理则当做是点击了空白位置
        activity.adapter.notifyItemChanged(bookDataProvider.currentPageIndex, 1001)
        var isFindClick = false
        // The first container whose onEmptyClick returns true stops the search.
        for (child in children) {

            if (child is BaseElementContainer<*>) {
                val onEmptyClick = child.onEmptyClick()
                if (onEmptyClick) {
                    isFindClick = true
                    break
                }
            }

        }

        //没有容器处理空白点击时显示水波纹
        if (!isFindClick) {
            val rippleView = binding.rippleView

            // Uses the raw view coordinates, so the ripple appears under the finger rather than at
            // the drawable offset.
            rippleView.startRippleAnim(clickX, clickY)
        }


        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.photoView.setOnViewTapListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared so the photo view stops calling back into a detached container.
        binding.photoView.setOnViewTapListener(null)
    }

}
