package com.garrora.bixin_base_player.listplayer.view

import android.view.View
import android.view.ViewGroup

/**
 * 列表播放器上的控件基类：子类在 getView 中创建视图，由 XXJListPlayerViewManager 注册后通过
 * onVisibleChange 控制显隐，显示/隐藏时按 enterAnnotationType/exitAnnotationType 的方向滑入滑出。
 */
abstract class XXJListPlayerBaseView {

    /**
     * initView 创建的根视图
     */
    lateinit var baseView: View
        private set

    /**
     * 展示菜单、播放完成页时，外部自定义控件是否需要隐藏
     */
    open var isNeedGone: Boolean = true

    val isVisible: Boolean
        get() = this::baseView.isInitialized && baseView.visibility == View.VISIBLE

    abstract fun getView(container: ViewGroup): View

    /**
     * 显示时从哪个方向进入
     */
    abstract fun enterAnnotationType(): XXJListPlayerAnnotationType

    /**
     * 隐藏时向哪个方向退出
     */
    abstract fun exitAnnotationType(): XXJListPlayerAnnotationType

    fun initView(container: ViewGroup): View {
        baseView = getView(container)
        return baseView
    }

    open fun onVisibleChange(status: Int) {
        if (!this::baseView.isInitialized) return
        val view = baseView
        view.animate().cancel()
        if (status == View.VISIBLE) {
            val type = enterAnnotationType()
            view.visibility = View.VISIBLE
            if (type == XXJListPlayerAnnotationType.NO) {
                view.translationX = 0f
                view.translationY = 0f
            } else {
                setOffset(view, type)
                view.animate().translationX(0f).translationY(0f).setDuration(ANIM_DURATION).start()
            }
        } else {
            val type = exitAnnotationType()
            if (type == XXJListPlayerAnnotationType.NO || view.visibility != View.VISIBLE) {
                view.visibility = status
            } else {
                val dx = offsetX(view, type)
                val dy = offsetY(view, type)
                view.animate().translationX(dx).translationY(dy).setDuration(ANIM_DURATION)
                    .withEndAction {
                        view.visibility = status
                        view.translationX = 0f
                        view.translationY = 0f
                    }.start()
            }
        }
    }

    private fun setOffset(view: View, type: XXJListPlayerAnnotationType) {
        view.translationX = offsetX(view, type)
        view.translationY = offsetY(view, type)
    }

    private fun offsetX(view: View, type: XXJListPlayerAnnotationType): Float = when (type) {
        XXJListPlayerAnnotationType.LEFT -> -view.width.toFloat()
        XXJListPlayerAnnotationType.RIGHT -> view.width.toFloat()
        else -> 0f
    }

    private fun offsetY(view: View, type: XXJListPlayerAnnotationType): Float = when (type) {
        XXJListPlayerAnnotationType.TOP -> -view.height.toFloat()
        XXJListPlayerAnnotationType.BOTTOM -> view.height.toFloat()
        else -> 0f
    }

    companion object {
        private const val ANIM_DURATION = 200L
    }
}
