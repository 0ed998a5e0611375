/*
 * Scrolls a row of round avatars left in a loop, dropping the leftmost and growing a new one in at
 * the right. setData fills left, center and right slots from a URL list. startLoop posts a delayed
 * message whose handler runs one step and posts the next, until stopLoop, setData or a destroyed
 * Activity ends the chain.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.content.res.AppCompatResources

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.contentcenter.R

import java.lang.ref.WeakReference

class LoopScrollAvatar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val animDuration: Long = 700 //图片动画的时长
    private val animIntervalTime: Long = 1000  //图片静止的时长

    private var scrollLength = 0f

    //用于缩放动画的起始scale 假如一个view的大小为20dp 该值设为0.1 则在缩放动画开始时view的大小为2dp
    private val scaleFrom: Float = 0.1f
    private var res: ArrayList<String> = ArrayList()

    private var looping = false

    private val avatarSize = XesDensityUtils.dp2px(16F)

    fun initView() {
        addImageView()
        addImageView(CENTER_HORIZONTAL)
        addImageView(ALIGN_PARENT_RIGHT)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With three avatars pinned left, center and right, neighbours sit this far apart: a width
        // of 100 px and an avatar of 40 px gives 30, so the slots start at 0, 30 and 60.
        scrollLength = (this.width - avatarSize) / 2f
    }

    private fun createImageView():ImageView{
        return ShapeableImageView(context).apply {
            strokeWidth = XesDensityUtils.dp2px(1f).toFloat()
            strokeColor =
                AppCompatResources.getColorStateList(
                    context,
                    R.color.white
                )
            shapeAppearanceModel =
                ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build()
            setPadding(
                XesDensityUtils.dp2px(1f),
                XesDensityUtils.dp2px(1f),
                XesDensityUtils.dp2px(1f),
                XesDensityUtils.dp2px(1f)
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
    private var index = 0
    private val ivCache = mutableListOf(createImageView(),createImageView(),createImageView(),createImageView())

    /**
     * 在布局中按rule添加一个ImageView 并控制显示元数据res
     */
    private fun addImageView(rule: Int = ALIGN_PARENT_LEFT) {
        val imageView = createImageView()
        imageView.visibility = View.VISIBLE
        if (res.size!=0) {
            // index survives setData, so it is wrapped to the new list size first: index 5 with 3
            // URLs gives 2. An empty list still adds a view, with no image loaded.
            index %= res.size
            ImageLoader.with(imageView.context).load(res[index]).into(imageView)
            index = (index + 1) % res.size
        }

        imageView.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LayoutParams(avatarSize, avatarSize).apply {
                addRule(rule)
            }

            if(parent!=null){
                (parent as ViewGroup).removeAllViews()
            }
            // ImageView has no addView, so this call adds the new view to the enclosing layout.
            addView(this)
        }
    }

    /**
     * 使view朝左侧移动并且缩放
     */
    private fun startAnimMove() {
        addImageView(ALIGN_PARENT_END)
        // The view just added is child 3; it starts at 0.1 scale and grows to full size in the
        // right slot.
        getChildAt(3)?.apply {
            this.scaleX = scaleFrom
            this.scaleY = scaleFrom
            translationX = scrollLength
            animate().translationXBy(-scrollLength).setDuration(1).start()
            animate().scaleX(1f).scaleY(1f).setDuration(animDuration).start()
        }
        // The center and right views each slide one slot left; translations add up across steps,
        // so a view keeps moving one slot per cycle.
        getChildAt(1)?.apply {
            this.animate().translationXBy(-scrollLength).setDuration(animDuration).start()
        }
        getChildAt(2)?.apply {
            this.animate().translationXBy(-scrollLength).setDuration(animDuration).start()
        }
        // Dropping the leftmost view shifts the rest down one index, so the next step again finds
        // three views at 0 to 2 before adding a fourth.
        getChildAt(0)?.apply {
            removeView(this)
        }
    }

    /**
     * 发送循环的消息 动画持续一个循环执行
     */
    private fun sendLoopMsg() {
        // The delay covers one animation plus the still pause: 700 + 1000 = 1700 ms between steps.
        loopHandler.sendEmptyMessageDelayed(
            START_AVATAR_LOOP,
            animIntervalTime + animDuration
        )
    }

    fun startLoop(){
        if(looping)stopLoop()
        looping = true
        sendLoopMsg()
    }

    fun stopLoop(){
        looping = false
        loopHandler.removeCallbacksAndMessages(null)
    }

    fun setData(headImg: ArrayList<String>) {
        res = headImg
        loopHandler.removeCallbacksAndMessages(null)
        removeAllViews()
        initView()
    }

    private val loopHandler: LoopHandler by lazy { LoopHandler(this) }

    /**
     * Holds the view only weakly, so a queued message doesn't keep it alive; once the view is
     * collected, messages do nothing and the chain ends.
     */
    class LoopHandler() : Handler() {
        private var lWeak: WeakReference<LoopScrollAvatar>? = null
        constructor(loopScrollAvatar: LoopScrollAvatar):this(){
            lWeak = WeakReference(loopScrollAvatar)
        }
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            lWeak?.get()?.apply {
                // Re-posting only here means a destroyed Activity, or a context that isn't an
                // Activity, stops the loop.
                if (context is Activity && !(context as Activity).isDestroyed) {
                    startAnimMove()
                    sendLoopMsg()
                }
            }
        }
    }

}
