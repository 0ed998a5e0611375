/*
 * Shows a loading overlay with a progress bar, a title line and, in read mode, a looping animated
 * pet that rides along the bar while tips rotate. The caller picks the mode with initData before
 * reporting progress through setInfo, which scales a percentage to the 0..10000 range.
 * setProgressAnim runs one animator at a time; when it ends, it starts again toward the latest
 * mProgress, so fast updates merge into a chain of animations. Tip rotation reposts a runnable on
 * the shared main handler every delayTime. hideView drives the bar to full, then hides the view
 * after 500 ms.
 */
package com.evrirex.unitybridge.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.ObjectAnimator
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.framework.utils.AppMainHandler
import com.evrirex.parentsmeeting.libpag.XesPAGFile
import com.evrirex.parentsmeeting.libpag.XesPAGView
import com.evrirex.unitybridge.R
import org.libpag.PAGFile

class LiveUnityLoadingView(private var mContext: Context) : FrameLayout(mContext) {
    //提示切换间隔
    private val delayTime = 5000L

    //动画执行时长
    private val animDuration = 300L

    private var view: View? = null

    private var progressBar: ProgressBar? = null
    private var title: StrokeTextView? = null
    private var tvProgressNum: StrokeTextView? = null

    private var pagProgressPet: XesPAGView? = null
    private var pagFile: PAGFile? = null

    //最大范围
    private val maxValue = 10000
    private lateinit var animator: ObjectAnimator
    /**
     * True while an animator runs; it stops a second animator from starting on the same bar.
     */
    private var isAnimStart = false
    private var mProgress = 0
    private var runnable: Runnable? = null
    /**
     * Set by initData; chooses between caller text (false) and rotating tips with the moving pet
     * (true).
     */
    private var isRead = false
    /**
     * Keeps the pet file from loading again if initData(true) is called more than once.
     */
    private var isExist = false


    val tips =
        listOf("精灵蛋中的精灵正为你破壳哦！",
            "和学伴精灵一起，快乐成长！",
            "你知道吗，孵化出相同的学伴会转换成这个学伴的进阶宝石哦",
            "耐心点，学伴精灵快来啦！",
            "学伴精灵们正努力奔赴你身边呢！",
            "偷偷告诉你，长按喂养键可以连续喂养学伴精灵哦",
            "和学伴们一起，分享你的快乐和烦恼！",
            "嘘，告诉你一个小秘密哦，成长需要时间，我们很快就能一起玩耍了！",
            "多完成课程学习任务，获得的奖励会更多哦",
            "你知道吗，50个碎片就会合成一个精灵蛋哦！",
            "每40个能量可以加速1天精灵蛋的孵化哦",
            "一般来说，一个精灵蛋需要28天孵化出学伴精灵")

    val runPets =
        listOf(
            "pags/pets/gou1.pag",
            "pags/pets/long1.pag",
            "pags/pets/mao1.pag",
            "pags/pets/niao1.pag",
            "pags/pets/shu1.pag",
            "pags/pets/xiong1.pag",
        )


    init {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_unity_loading_live, this, true)
        progressBar = view?.findViewById(R.id.progress_new_result_view)
        title = view?.findViewById(R.id.tv_title)
        tvProgressNum = view?.findViewById(R.id.tv_progress_num)

        pagProgressPet = view?.findViewById(R.id.pag_progress_pet)
        initListener()
    }


    fun initListener() {
        // A tap in read mode shows a new tip and restarts the timer, so the tapped tip stays for a
        // full delayTime.
        title?.setOnClickListener(object : OnUnDoubleClickListener(500) {
            override fun onUnDoubleClick(v: View) {
                if (isRead) {
                    setRandomTip()
                    restartAutoTips()
                }
            }
        })
    }


    fun hideView() {
        mProgress = maxValue
        setProgressAnim(mProgress)
        // The bar is filled first; the 500 ms delay leaves room for the fill animation before tip
        // rotation stops and the view goes away.
        AppMainHandler.postDelayed({
            if (isRead) {
                runnable?.let {
                    AppMainHandler.getHandler().removeCallbacks(it)
                }
            }
            visibility = View.GONE
        }, 500)
    }

    fun initData(read: Boolean) {
        isRead = read
        if (read) {
            setRandomReadInfo()
        } else {
            pagProgressPet?.visibility = INVISIBLE
        }
    }

    private fun setRandomReadInfo() {
        pagProgressPet?.visibility = View.VISIBLE
        if (!isExist) {
            val index = runPets.random()
            pagFile = XesPAGFile.Load(mContext.assets, index)
            pagProgressPet?.setComposition(pagFile)
            pagProgressPet?.setRepeatCount(-1)
            pagProgressPet?.setProgress(0.0)
            pagProgressPet?.play()
            isExist = true
        }
        startAutoTips()
    }

    fun setRandomTip() {
        val tip = tips.random();
        if (!TextUtils.isEmpty(tip)) {
            title?.text = tip
        }
    }


    private fun startAutoTips() {
        val infoRunnable: Runnable = object : Runnable {
            override fun run() {
                setRandomTip()
                // The runnable posts itself again, so tips keep cycling until it is removed from
                // the handler.
                AppMainHandler.getHandler().postDelayed(this, delayTime)
            }
        }
        runnable = infoRunnable
        setRandomTip()
        AppMainHandler.postDelayed(infoRunnable, delayTime)
    }

    private fun restartAutoTips() {
        runnable?.let { infoRunnable ->
            AppMainHandler.getHandler().removeCallbacks(infoRunnable)
            AppMainHandler.getHandler().postDelayed(infoRunnable, delayTime)
        }
    }

    @JvmOverloads
    fun setInfo(text: String?, progress: Int, resouceNum: String = "") {
        // Input is a percentage; for example, 37 becomes 3700 out of maxValue.
        mProgress = progress * 100
        // In read mode the title stays on the rotating tips, and a non-empty resouceNum is shown
        // in the counter instead.
        if(!isRead){
            if (!TextUtils.isEmpty(text)) {
                title?.text = text
            }
        } else if (!TextUtils.isEmpty(resouceNum)) {
            tvProgressNum?.text = resouceNum
            tvProgressNum?.visibility = View.VISIBLE
        }
        setProgressAnim(mProgress)
    }


    private fun setProgressAnim(progress: Int) {
        val progressBar = progressBar ?: return
        // Once the bar is full, further full requests do nothing, so repeated hideView calls start
        // no animation.
        if (progress >= maxValue && progressBar.progress >= maxValue) {
            return
        }
        // A decrease is applied at once, without animation. If an animation is running, it is
        // skipped here and applied by the re-check in onAnimationEnd.
        if (progress < progressBar.progress) {
            if (!isAnimStart) {
                progressBar.progress = progress
                if (isRead) movePageViewWithProgress(progress)
            }
            return
        }
        // A new target that arrives mid-animation is already stored in mProgress and is picked up
        // when the current run ends.
        if (isAnimStart) {
            return
        }
        isAnimStart = true
        animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, progress)
        animator.duration = animDuration
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                isAnimStart = false
                // Chains to the newest target, which may be higher or lower than the value just
                // reached.
                setProgressAnim(mProgress)
            }

            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationCancel(animation: Animator?) {
                isAnimStart = false
            }

        })
        animator.addUpdateListener { valueAnimator ->
            val aniMaxValue = valueAnimator.animatedValue as Int
            progressBar.progress = aniMaxValue
            if (isRead) movePageViewWithProgress(aniMaxValue)
        }
        animator.start()
    }

    private fun movePageViewWithProgress(position: Int) {
        progressBar?.run {
            val max = this.max
            val offset: Int = this.width - this.paddingStart - this.paddingEnd
            // Integer math: width 600 with 20 padding on each side gives offset 560, and position
            // 5000 of max 10000 gives 280, so translationX is 300.
            val spaceLeft = (position * offset / max)
            var left = if (spaceLeft.toFloat() > offset) {
                offset.toFloat()
            } else {
                spaceLeft.toFloat()
            }
            pagProgressPet?.translationX = left + this.paddingStart
        }
    }

}
