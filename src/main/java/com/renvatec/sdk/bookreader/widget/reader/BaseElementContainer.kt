/*
 * Hosts the element views of one book page on top of a ClickReadPhotoView parent, and lays out
 * each child at the left/top of the RectF stored in its R.id.tag_element_rect tag. setBookPageInfo
 * stores the page and then runs the subclass's initContainerData. isCurrentPage compares that
 * stored page with the view model's current page. Each attach creates a fresh MainScope before
 * calling flowStatusCollect, so subclasses can collect flows in it, and each detach cancels that
 * scope.
 */
package com.renvatec.sdk.bookreader.widget.reader

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.data.BaseElementInfo
import com.renvatec.sdk.bookreader.data.BookPage
import com.renvatec.sdk.bookreader.provide.BookDataProvider
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.bookreader.widget.ClickReadPhotoView
import com.renvatec.sdk.sdk_rj.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseElementContainer<T : BaseElementInfo>(context: Context, attributeSet: AttributeSet) :
    ViewGroup(context, attributeSet) {

    /**
     * Holds the runtime subclass's simple name, not this abstract class's name.
     */
    protected var TAG: String = this::class.java.simpleName

    /**
     * The cast runs on first access, so a context that is not a BookReaderActivity throws at that
     * point rather than at construction.
     */
    protected val activity: BookReaderActivity by lazy { context as BookReaderActivity }

    protected val viewModel: BookVM by lazy { activity.viewModel }

    protected val bookDataProvider: BookDataProvider by lazy { viewModel.bookDataProvider }

    protected var bookPage: BookPage? = null

    protected var viewScope: CoroutineScope? = null

    /**
     * Is null before the first attach, and after a detach it still returns the cancelled scope.
     */
    val containerScope: CoroutineScope? get() = viewScope

    abstract val elementInfoList: List<T>

    /**
     * Casts on every access and throws when the parent is missing or is another type.
     */
    val photoView: ClickReadPhotoView get() = (parent as ClickReadPhotoView)

    abstract fun flowStatusCollect()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is needed on every attach because detach cancels the previous one, and a
        // cancelled scope cannot launch coroutines.
        viewScope = MainScope()
        flowStatusCollect()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewScope?.cancel()
    }

    /**
     * The default reports the click as not handled.
     */
    open fun onEmptyClick() = false

    abstract fun onElementClick(info: BaseElementInfo): Boolean

    abstract fun initContainerData()

    /**
     * 当前容器所属页面是否为正在显示的页面
     */
    protected fun isCurrentPage(): Boolean {
        // A container that has not been given a page yet never counts as the current page.
        val bookPage = this.bookPage ?: return false
        return viewModel.currentBookPage == bookPage
    }

    fun setBookPageInfo(bookPage: BookPage) {
        this.bookPage = bookPage
        // The page is stored first so that initContainerData can already read bookPage.
        initContainerData()
    }

    override fun removeAllViews() {
        super.removeAllViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each child is measured with the container's own specs rather than specs derived per
        // child.
        for (i in 0 until childCount) {
            // Measure each child.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        // You have to layout all the children.
        for (i in 0 until count) {
            val childView = getChildAt(i)
            val tag = childView.getTag(R.id.tag_element_rect)
            val rectF: RectF? = getTagRect(tag)
            // A child without a RectF tag keeps its current left/top and takes its measured size.
            if (tag == null || rectF == null) {
                childView.layout(
                    childView.left,
                    childView.top,
                    childView.left + childView.measuredWidth,
                    childView.top + childView.measuredHeight
                )
            } else {
                // Only the tag's left/top are used, and the size comes from measurement.
                // BaseElementView tags itself with a rect at 0,0, so those children sit at the
                // origin and are moved by translation.
                childView.layout(
                    rectF.left.toInt(),
                    rectF.top.toInt(),
                    rectF.left.toInt() + childView.measuredWidth,
                    rectF.top.toInt() + childView.measuredHeight
                )
            }
        }
    }

    private fun getTagRect(viewTag: Any?): RectF? {
        if (viewTag == null) return null
        // A tag of any other type yields null, which sends the child to the fallback branch.
        val rectF = viewTag as? RectF ?: return null
        return rectF
    }
}
