/*
 * Cycles through an adapter's items by sliding one item view up and out while a second slides up
 * into place, swapping the two views' roles on each step. setAdapter builds the animations,
 * inflates the views and starts the first step. The end of each incoming animation starts the next
 * one, so the loop keeps itself going. curTipIndex counts steps and, modulo the item count, picks
 * the item to bind. With one item or none, only one view is added and nothing scrolls.
 */
package com.garrora.tiku.marquee

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

/**
 * 滚动layout父view
 */
class MarqueeLayoutView : FrameLayout {

    /**
     * Read when setAdapter builds the animations, so set both before calling it.
     */
    var animDurationTime = 1000L
    var animDelayTime = 1000L

    //当前循环
    private var curTipIndex = 0

    //滚动组件
    private var tipIn: View? = null
    private var tipOut: View? = null

    //滚动动画
    private var animIn: Animation? = null
    private var animOut: Animation? = null

    private var adapter: MarqueeLayoutAdapter<*>? = null

    private val mContext: Context

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
    }

    fun setAdapter(adapter: MarqueeLayoutAdapter<*>) {
        // 初始化组件
        this.adapter = adapter
        // 动画
        initAnim()
        // The animations must exist before updateTipAndPlayAnimation starts them, and
        // clearAnimation stops anything still running on the views.
        curTipIndex = 0
        // 移除动画组件
        clearAnimation()
        // 初始化
        initTipFrame()
        // 更新Tip内容并开始动画
        updateTipAndPlayAnimation()
    }

    /**
     * 初始化父view
     */
    private fun initTipFrame() {
        tipIn = newNextView()
        if (tipIn != null) {
            addView(tipIn)
            // The first view always shows item 0, and it is bound to position 0 when a click
            // listener is set.
            updateTip(tipIn, 0)
            itemClick(tipIn!!, null)
        }

        // 当数据没准备好时，不进行添加out view
        if (checkDataIllegal()) {
            return
        }

        tipOut = newNextView()
        if (tipOut != null) {
            addView(tipOut)
        }

    }

    /**
     * 获取另一个组件
     */
    private fun newNextView(): View? {
        return if (adapter != null) {
            // Inflated with no parent, so the layout's own layout_* attributes are dropped and
            // addView applies FrameLayout defaults.
            LayoutInflater.from(mContext).inflate(adapter!!.getItemLayoutId(), null, false)
        } else null
    }

    /**
     * 初始化动画
     */
    private fun initAnim() {
        // 移除时动画
        animOut = newAnimation(0f, -1f)
        // 出现时动画
        animIn = newAnimation(1f, 0f)
        // Only the incoming animation carries this listener, so each step starts after the
        // previous slide-in ends.
        animIn!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                /**
                 * 动画结束时更新内容，并开启动画
                 */
                updateTipAndPlayAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * 创建一个滚动动画
     *
     * @param fromYValue 开始Y轴位置
     * @param toYValue   结束Y轴位置
     * @return TranslateAnimation
     */
    private fun newAnimation(fromYValue: Float, toYValue: Float): Animation {

        // Values are fractions of the view's own height: 1 to 0 rises from one height below into
        // place, 0 to -1 rises out the top, and startOffset holds each step for animDelayTime
        // first.
        val animation =
            TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue)
        animation.duration = animDurationTime
        animation.startOffset = animDelayTime
        animation.interpolator = AccelerateInterpolator()
        return animation
    }

    /**
     * 更新Tip内容并开始滚动动画
     */
    private fun updateTipAndPlayAnimation() {

        // 检查更新合法性
        if (checkDataIllegal()) return

        // tipOut is null when the adapter has one item or none.
        tipIn ?: return
        tipOut ?: return

        try {
            //循环
            /**
             * 更新view 的 params 有两种方法：
             * 1.bringChildToFront，当另一个动画结束后，调用此方法可重置动画组件的父view的params
             * 2.单独更新view的Params
             */
            if (curTipIndex % 2 == 0) {
                // Example with 3 items: index 0 becomes 1 and tipOut shows item 1; the next step
                // takes the else branch, giving 2, and tipIn shows item 2; after that tipOut shows
                // 3 % 3 = 0.
                curTipIndex++
                updateTip(tipOut, curTipIndex)

                tipIn?.startAnimation(animOut)
                tipOut?.startAnimation(animIn)

                // Clears tipOut's listener and binds tipIn to the item at the new index; the else
                // branch mirrors this.
                itemClick(tipIn!!, tipOut)

                //比当前view 序号大1，确保将要哪个要显示
                bringChildToFront(tipIn)
            } else {

                curTipIndex++
                updateTip(tipIn, curTipIndex)

                tipOut?.startAnimation(animOut)
                tipIn?.startAnimation(animIn)

                itemClick(tipOut!!, tipIn)

                //比当前view 序号大1，确保将要哪个要显示
                bringChildToFront(tipOut)
            }
        } catch (e: Exception) {
        }
    }

    private fun itemClick(inView: View, outView: View?) {
        outView?.setOnClickListener(null)

        val layoutAdapter = adapter ?: return
        if (layoutAdapter.onItemClickListener != null) {
            // The position is fixed when the listener is set, from the step count at that moment.
            val position = curTipIndex % layoutAdapter.getItemCount()
            inView.setOnClickListener { view -> layoutAdapter.onItemClick(view, position) }
        }
    }

    /**
     * 检查更新合法性，只有一条数据时，无需更新
     *
     * @return 是否不合法
     */
    private fun checkDataIllegal(): Boolean {
        val adapterCount = if (adapter != null) adapter!!.dataList.size else 0
        // True for a missing adapter, an empty list or a single item.
        return adapterCount <= 1
    }

    /**
     * 更新view内容
     *
     * @param tipView 待更新View
     */
    private fun updateTip(tipView: View?, position: Int = 0) {
        adapter ?: return

        val size = adapter!!.getItemCount()
        if (size < 1) {
            //无效数据
            return
        }

        if (tipView == null) {
            //view没准备好
            return
        }
        // Reducing modulo the count lets the ever-growing step index wrap through the list.
        adapter?.updateView(tipView, position % size)
    }

    override fun onDetachedFromWindow() {
        clearAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Also called by setAdapter; stops both child views and cancels the shared animations before
     * the frame's own.
     */
    override fun clearAnimation() {
        tipIn?.clearAnimation()
        tipOut?.clearAnimation()
        animIn?.cancel()
        animOut?.cancel()
        super.clearAnimation()
    }

    companion object {

        //滚动间隔时长
        private const val ANIM_DELAYED_MILLIONS = 1000L

        //动画时长
        private const val ANIM_DURATION = 1000L
    }
}
