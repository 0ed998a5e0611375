/*
 * Places one page element as a FrameLayout inside a BaseElementContainer. addElementToPage binds
 * the container and element info, positions the view by translation from the element's show rect,
 * and adds it to the container at that rect's size. translationElementView animates the size and
 * translation together toward a new rect. Both paths call setElementInfo, which tags the view with
 * a zero-origin rect so the container lays it at 0,0, and then hands the info to the subclass's
 * initElementInfo. Attach creates a MainScope and calls initObserver, and detach cancels that
 * scope.
 */
package com.renvatec.sdk.bookreader.widget.reader

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.data.BaseElementInfo
import com.renvatec.sdk.bookreader.provide.BookDataProvider
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.bookreader.widget.ClickReadPhotoView
import com.renvatec.sdk.init.manager.PdpSDKManager
import com.renvatec.sdk.nb_tools.isValid
import com.renvatec.sdk.sdk_rj.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** 基础元素布局
 */
abstract class BaseElementView<T : BaseElementInfo> @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    protected var TAG: String = this::class.java.simpleName

    protected val activity: BookReaderActivity by lazy { context as BookReaderActivity }

    protected val viewModel: BookVM by lazy { activity.viewModel }

    protected val bookDataProvider: BookDataProvider by lazy { viewModel.bookDataProvider }

    /**
     * Set only by addElementToPage. Until then cropTrackTargetBitmap can return only a cached
     * bitmap.
     */
    private var photoView: ClickReadPhotoView? = null

    var elementInfo: T? = null
        private set

    /**
     * Reading this before addElementToPage throws UninitializedPropertyAccessException.
     */
    lateinit var container: BaseElementContainer<*>

    lateinit var showViewRectF: RectF

    protected var viewScope: CoroutineScope? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewScope = MainScope()
        initObserver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewScope?.cancel()
    }

    /**
     * Returns a copy, so callers cannot alter showViewRectF.
     */
    val elementShowRect: RectF get() = RectF(showViewRectF)

    open fun addElementToPage(container: BaseElementContainer<*>, elementInfo: T): BaseElementView<T> {
        this.container = container
        photoView = container.photoView
        this.elementInfo = elementInfo
        // For example, a show rect of (100,200,300,260) gives translation 100,200 and a view added
        // at 200×60.
        showViewRectF = modifiedLocationRect(elementInfo.getShowRect())
        // Position comes from translation, because the container's onLayout places this view at
        // 0,0 from its tag.
        translationX = showViewRectF.left
        translationY = showViewRectF.top
        container.addView(
            this,
            showViewRectF.width().toInt(),
            showViewRectF.height().toInt()
        )
        // Runs after showViewRectF is assigned, because the tag rect is built from its width and
        // height. isAdd is true here.
        setElementInfo(elementInfo, true)
        return this
    }

    /**
     * 元素平移动画
     */
    open fun translationElementView(elementInfo: T, desiredRectF: RectF? = null) {
        // Passes isAdd as false so subclasses can tell a move from a first add.
        setElementInfo(elementInfo, false)
        // An explicit desiredRectF skips modifiedLocationRect.
        showViewRectF = desiredRectF ?: modifiedLocationRect(elementInfo.getShowRect())
        // Starts from the measured width. Each frame rewrites layoutParams, which requests a new
        // layout.
        val widthVa = ValueAnimator.ofInt(measuredWidth, showViewRectF.width().toInt())
        widthVa.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val params = layoutParams
            params.width = value
            layoutParams = params
        }
        val heightVa = ValueAnimator.ofInt(measuredHeight, showViewRectF.height().toInt())
        heightVa.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val params = layoutParams
            params.height = value
            layoutParams = params
        }
        // Starts from the current translation, so a move begun mid-animation continues from where
        // the view is.
        val translationXVa = ValueAnimator.ofFloat(translationX, showViewRectF.left)
        translationXVa.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            translationX = value
        }
        val translationYVa = ValueAnimator.ofFloat(translationY, showViewRectF.top)
        translationYVa.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            translationY = value
        }
        // The duration comes from the SDK config, and the set applies it to all four animators.
        val animationDuration = PdpSDKManager.config.animationDuration
        // 开始元素view动画
        val set = AnimatorSet()
        set.duration = animationDuration
        set.playTogether(widthVa, heightVa, translationXVa, translationYVa)
        set.start()
    }

    open fun initObserver() {

    }

    /**
     * 按需修改元素的显示位置
     */
    open fun modifiedLocationRect(rectF: RectF): RectF = rectF

    abstract fun onElementClick()

    abstract fun initElementInfo(info: T, isAdd: Boolean)

    private fun setElementInfo(elementInfo: T, isAddElement: Boolean) {
        // Zero origin, so the container's onLayout puts this view at 0,0 and the size matches the
        // show rect.
        setTag(R.id.tag_element_rect, RectF(0f, 0f, showViewRectF.width(), showViewRectF.height()))
        this.elementInfo = elementInfo
        initElementInfo(elementInfo, isAddElement)
    }

    /**
     * 裁剪元素在页面图片中对应的区域
     */
    fun cropTrackTargetBitmap(): Bitmap? {
        val elementInfo = this.elementInfo ?: return null
        val scaleBitmap = elementInfo.getScaleBitmap()
        // A bitmap already cached on the element info is reused when isValid accepts it.
        if (isValid(scaleBitmap)) return scaleBitmap
        val bitmap = photoView?.imageBitmap ?: return null
        val bitmapRect = elementInfo.getRectFromBitmap()
        // An empty rect returns null before createBitmap, which rejects a width or height of zero.
        if (bitmapRect.isEmpty) return null
        // Float coordinates are truncated. For example, (10.7, 20.2, 50.9, 40.0) crops at x 10, y
        // 20 with width 40 (from 40.2) and height 19 (from 19.8).
        elementInfo.setScaleBitmap(
            Bitmap.createBitmap(
                bitmap,
                bitmapRect.left.toInt(),
                bitmapRect.top.toInt(),
                bitmapRect.width().toInt(),
                bitmapRect.height().toInt()
            )
        )
        // Returns the bitmap through the getter, so the caller receives what was just cached.
        return elementInfo.getScaleBitmap()
    }

}
