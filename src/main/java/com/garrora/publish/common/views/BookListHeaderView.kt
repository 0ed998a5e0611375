/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that inflates its own layout and shows
 * a frame animation beside a status label. The refresh layout drives it: onStateChanged starts the
 * animation when pulling begins and swaps the label text, onMoving forwards each drag offset to an
 * optional callback, and onFinish stops the animation and asks for a delay before the header
 * retracts.
 */
package com.garrora.publish.common.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.garrora.publish.common.R
import com.garrora.publish.framework.logger.BookLogger

class BookListHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), RefreshHeader {

    private val refreshHeadImage: ImageView
    private val refreshHeadTitle: TextView
    private val llRefreshRoot: LinearLayout
    var animDrawable: AnimationDrawable
    /**
     * Receives the header's current offset on every onMoving call; when null, offsets are ignored.
     */
    var moveCallBack: ((Int) -> Unit)? = null

    /**
     * Only the top padding of the inner root is set; left, right and bottom are reset to zero.
     */
    fun setTopPadding(paddingTop: Int) {
        llRefreshRoot.setPadding(0, paddingTop, 0, 0)
    }

    /**
     * The label strings are mutable vars shared by every instance, so reassigning one changes the
     * text all headers show on their next state change.
     */
    companion object {
        const val TAG = "SearchResultListHeaderView"
        // 下拉刷新
        var REFRESH_HEADER_PULLING = "下拉刷新"
        // 加载中
        var REFRESH_HEADER_LOADING = "正在加载"
        // 释放刷新
        var REFRESH_HEADER_RELEASE = "释放刷新"
        // 刷新完成
        var REFRESH_HEADER_FINISH = "刷新成功"
        // 刷新失败
        var REFRESH_HEADER_FAILED = "刷新失败"
    }

    init {
        // Inflating with this as root attaches the layout's children to this LinearLayout, so
        // headerView is this view itself.
        val headerView = LayoutInflater.from(context).inflate(R.layout.main_search_result_list_refresh_header, this as ViewGroup)
        refreshHeadImage = headerView.findViewById(R.id.image_search_refresh_header)
        refreshHeadTitle = headerView.findViewById(R.id.tv_search_refresh_header_title)
        // The drawable resource must be an AnimationDrawable; otherwise the cast throws during
        // construction.
        animDrawable = resources.getDrawable(R.drawable.search_refresh_head_animation_list) as AnimationDrawable
        refreshHeadImage.setImageDrawable(animDrawable)
        llRefreshRoot = headerView.findViewById(R.id.ll_home_page_header)
    }

    override fun getView(): View = this

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        BookLogger.e(TAG, "onFinish")
        animDrawable.stop()
        return 500//延迟500毫秒之后再弹回
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        moveCallBack?.invoke(offset)
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        BookLogger.e(TAG, "onStateChanged$newState")
        // States other than the three handled below leave the label and animation unchanged.
        when (newState) {
            // The animation starts only here and keeps running through release and refreshing
            // until onFinish stops it.
            RefreshState.PullDownToRefresh ->  {
                animDrawable.start()
                refreshHeadTitle.text = REFRESH_HEADER_PULLING
            }
            RefreshState.ReleaseToRefresh -> refreshHeadTitle.text = REFRESH_HEADER_RELEASE
            RefreshState.Refreshing -> refreshHeadTitle.text = REFRESH_HEADER_LOADING
            else -> {}
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }
}
