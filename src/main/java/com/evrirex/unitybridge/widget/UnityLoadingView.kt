/*
 * Shows a loading overlay with a progress bar, a rotating tip line and a looping PAG pet
 * animation. The constructor inflates the layout and wires a title click. initData then picks the
 * pet and starts the tips, either from bundled assets or, if setDynamicData ran first, from
 * configured tips, colors and downloaded pet files. setInfo takes progress from 0 to 100, scales
 * it to 0 to 10000 and animates it, and in dynamic mode the pet follows the fill. A main-thread
 * runnable that reposts itself changes the tip every five seconds until hideView removes it and
 * hides the view.
 */
package com.evrirex.unitybridge.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.ObjectAnimator
import com.evrirex.common.base.BaseApplication
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.framework.utils.AppMainHandler
import com.evrirex.parentsmeeting.libpag.XesPAGFile
import com.evrirex.parentsmeeting.libpag.XesPAGView
import com.evrirex.unitybridge.R
import com.evrirex.unitybridge.bean.LoadingConfig
import com.evrirex.unitybridge.util.PetDownloadUtils
import org.libpag.PAGFile

class UnityLoadingView(private val mContext: Context) : FrameLayout(mContext) {
    /**
     * Set once setRandomReadInfo has configured the pet, so later calls only restart the tips.
     */
    private var isExist: Boolean = false
    private var view: View?
    private var progressBar: ProgressBar? = null

    /**
     * Target progress on the 0 to maxValue scale; the animation end callback rereads it to pick up
     * values set while an animation was running.
     */
    private var mProgress = 0
    private val delayTime = 5000L
    private val animDuration = 300L
    /**
     * Value for a full bar on the scaled range; setInfo multiplies a 0 to 100 percent by 100 to
     * reach it.
     */
    private val maxValue = 10000
    /**
     * Tip rotation task, kept so it can be removed or rescheduled; it stays null until
     * startAutoTips runs.
     */
    private var runnable: Runnable? = null

    private var pagFile: PAGFile? = null
    var tips =
        listOf<String>("精灵蛋中的精灵正为你破壳哦！", "和学伴精灵一起，快乐成长！", "你知道吗，孵化出相同的学伴会转换成这个学伴的进阶宝石哦", "耐心点，学伴精灵快来啦！", "学伴精灵们正努力奔赴你身边呢！", "偷偷告诉你，长按喂养键可以连续喂养学伴精灵哦", "和学伴们一起，分享你的快乐和烦恼！", "嘘，告诉你一个小秘密哦，成长需要时间，我们很快就能一起玩耍了！", "多完成课程学习任务，获得的奖励会更多哦", "你知道吗，50个碎片就会合成一个精灵蛋哦！",
            "每40个能量可以加速1天精灵蛋的孵化哦", "一般来说，一个精灵蛋需要28天孵化出学伴精灵")

    /**
     * True while a forward animation runs; setProgressAnim ignores new targets until that
     * animation ends.
     */
    private var isAnimStart = false
    private var animator: ObjectAnimator? = null
    private var isRead = false
    var runPets =
        listOf<String>(
            "pags/pets/gou1.pag",
            "pags/pets/long1.pag",
            "pags/pets/mao1.pag",
            "pags/pets/niao1.pag",
            "pags/pets/shu1.pag",
            "pags/pets/xiong1.pag"
        )
    /**
     * Remote pet file names from setDynamicData; while this is empty no pet is downloaded.
     */
    var pagPets: List<String> = emptyList()

    private var title: StrokeTextView? = null
    private var tvProgressNum: StrokeTextView? = null
    private var pagProgressPet: XesPAGView? = null
    /**
     * Set by setDynamicData when the config is not null and never reset; it switches initData,
     * setInfo and progress handling to the configured behavior.
     */
    private var hasDynamicData = false

    init {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_unity_loading, this, true)
        progressBar = view?.findViewById<ProgressBar?>(R.id.progress_new_result_view)
        title = view?.findViewById<StrokeTextView?>(R.id.tv_title)
        tvProgressNum = view?.findViewById<StrokeTextView?>(R.id.tv_progress_num)
        pagProgressPet = view?.findViewById<XesPAGView?>(R.id.pag_progress_pet)
        initListener()
    }

    fun initListener() {
        title?.setOnClickListener(object : OnUnDoubleClickListener(500) {
            override fun onUnDoubleClick(v: View?) {
                // Clicks act only once tips are rotating; a new tip is shown and the five-second
                // timer restarts from the click, so this tip is not replaced right away.
                if (hasDynamicData || isRead) {
                    setRandomTip()
                    restartAutoTips()
                }
            }
        })
    }

    fun hideView() {
        // Fills the bar before hiding; setProgressAnim returns early if the bar already reads
        // maxValue.
        mProgress = maxValue
        setProgressAnim(mProgress)
        // Stops the tip task, which reposts itself and would otherwise keep running while the view
        // is gone.
        runnable?.let {
            AppMainHandler.getHandler().removeCallbacks(it)
        }
        visibility = View.GONE
    }

    fun initData(isRead: Boolean) {
        this.isRead = isRead
        // Dynamic config takes precedence over isRead, so setDynamicData must run before this call
        // for configured pets and tips to apply.
        if (hasDynamicData) {
            setRandomReadInfo()
        } else {
            if (isRead) {
                // Picks one of the bundled asset paths at random on each call.
                pagFile = XesPAGFile.Load(mContext.assets, runPets.random())

                pagProgressPet?.setComposition(pagFile) //加载动画文件
                pagProgressPet?.setRepeatCount(-1) // 设置动画循环次数
                pagProgressPet?.setProgress(0.0) // 设置播放进度
                pagProgressPet?.play() // 启动动画
                pagProgressPet?.visibility = View.VISIBLE

                startAutoTips()
            } else {
                // INVISIBLE keeps the pet's layout space, unlike GONE.
                pagProgressPet?.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * 动态内容配置
     */
    fun setDynamicData(loadingConfig: LoadingConfig?) {
        // A null config leaves everything at the defaults and hasDynamicData false.
        loadingConfig?.let {
            hasDynamicData = true
            val petContents = loadingConfig.petContents
            val petIcons = loadingConfig.petIcons
            // Null or empty lists keep the bundled defaults, which also keeps tips non-empty for
            // setRandomTip.
            if (!petContents.isNullOrEmpty()) {
                tips = petContents
            }

            if (!petIcons.isNullOrEmpty()) {
                pagPets = petIcons
            }

            // Color.parseColor throws on a malformed string, and the layer casts throw on an
            // unexpected drawable; either error is caught here, and any colors set before the
            // failure stay.
            try {

                // Both colors must be present; if only one is given, neither is applied.
                if (!TextUtils.isEmpty(loadingConfig.contentTextColor) && !TextUtils.isEmpty(loadingConfig.contentTextStrokeColor)) {
                    title?.setDynamicColor(
                        loadingConfig.contentTextColor,
                        loadingConfig.contentTextStrokeColor
                    )
                    tvProgressNum?.setDynamicColor(
                        loadingConfig.contentTextColor,
                        loadingConfig.contentTextStrokeColor
                    )
                }

                // mutate() gives this view its own drawable state, so recoloring does not change
                // other uses of the same resource.
                if (!TextUtils.isEmpty(loadingConfig.progressColor) && !TextUtils.isEmpty(
                        loadingConfig.progressBgColor
                    )
                ) {
                    // 设置进度条动态颜色
                    val layerBar =
                        (ContextCompat.getDrawable(mContext, R.drawable.unity_loading_progress_bg)
                            ?.mutate() as LayerDrawable)
                    val bgDrawable =
                        layerBar.findDrawableByLayerId(android.R.id.background) as GradientDrawable
                    bgDrawable.setColor(Color.parseColor(loadingConfig.progressBgColor))

                    // The fill is drawn by the secondaryProgress layer; setProgressAnim always
                    // sets primary and secondary progress to the same value.
                    val progressDrawable =
                        layerBar.findDrawableByLayerId(android.R.id.secondaryProgress) as GradientDrawable
                    progressDrawable.setColor(Color.parseColor(loadingConfig.progressColor))
                    progressBar?.progressDrawable = layerBar
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    private fun setRandomReadInfo() {
        // Pet setup runs once per view; repeated initData calls only restart the tips.
        if (!isExist) {
            if (hasDynamicData && pagPets.isNotEmpty()) {
                var filePath = ""
                PetDownloadUtils.downloadPag(
                    BaseApplication.getContext(),
                    pagPets.random(),
                    false
                ) { localPath ->
                    if (!localPath.isNullOrEmpty()) {
                        filePath = localPath
                    }
                }
                // filePath is read right after downloadPag returns, so only a path the callback
                // has delivered by then gets loaded; otherwise pagFile keeps its earlier value.
                if (filePath.isNotEmpty()) {
                    pagFile = XesPAGFile.Load(filePath)
                }
            }

            // With no file loaded the pet is hidden, but the tips still start.
            pagFile?.let {
                pagProgressPet?.setComposition(it) //加载动画文件
                pagProgressPet?.setRepeatCount(-1) // 设置动画循环次数
                pagProgressPet?.setProgress(0.0) // 设置播放进度
                pagProgressPet?.play() // 启动动画
                pagProgressPet?.visibility = View.VISIBLE
            } ?: run {
                pagProgressPet?.visibility = View.INVISIBLE
            }

            isExist = true
        }
        startAutoTips()
    }

    fun setRandomTip() {
        // random() throws on an empty list; a blank entry leaves the current title unchanged.
        val randomText = tips.random()
        if (!TextUtils.isEmpty(randomText)) {
            title?.text = randomText
        }
    }

    private fun startAutoTips() {
        // The runnable reposts itself, so a single removeCallbacks on it stops the whole cycle.
        runnable = object : Runnable {
            override fun run() {
                setRandomTip()
                //5秒钟后重复执行该方法
                AppMainHandler.getHandler().postDelayed(this, delayTime)
            }
        }

        //初始加载
        setRandomTip()
        runnable?.let {
            AppMainHandler.postDelayed(it, delayTime)
        }
    }

    private fun restartAutoTips() {
        runnable?.let {
            AppMainHandler.getHandler().removeCallbacks(it)
            AppMainHandler.getHandler().postDelayed(it, delayTime)
        }
    }

    @JvmOverloads
    fun setInfo(text: String?, progress: Int, resouceNum: String = "") {
        //设置进度需要动画时，最大值变为1万份
        mProgress = progress * 100

        if (!hasDynamicData) {
            if (!TextUtils.isEmpty(text)) {
                title?.text = text
            }
        // 采用动态内容展示
        } else {
            if (!TextUtils.isEmpty(resouceNum)) {
                tvProgressNum?.text = resouceNum
                tvProgressNum?.visibility = View.VISIBLE
            }
        }

        setProgressAnim(mProgress)
    }

    private fun setProgressAnim(progress: Int) {
        progressBar?.run {
            // A full target on a bar that is already full does nothing.
            if (progress >= maxValue) {
                if (getProgress() >= maxValue) return
            }
            // Backward moves jump without animation, but they are dropped while a forward
            // animation runs.
            if (progress < getProgress()) {
                if (isAnimStart) return
                setProgress(progress)
                setSecondaryProgress(progress)
                if (hasDynamicData) {
                    movePageViewWithProgress(progress)
                }
            } else {
                // Only one forward animation runs at a time; the new target waits in mProgress.
                if (isAnimStart) return
                isAnimStart = true
                animator = ObjectAnimator.ofInt(progressBar, "progress", getProgress(), progress)
                animator?.run {
                    setDuration(animDuration)
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) {}
                        // Chases the latest mProgress: if setInfo moved it from 4000 to 6000
                        // during a run from 2000 to 4000, a run from 4000 to 6000 follows.
                        override fun onAnimationEnd(animation: Animator?) {
                            isAnimStart = false
                            setProgressAnim(mProgress)
                        }

                        // Cancel only clears the flag and does not chase mProgress.
                        override fun onAnimationCancel(animation: Animator?) {
                            isAnimStart = false
                        }


                        override fun onAnimationRepeat(animation: Animator?) {}
                    })
                    // Each frame updates both progress layers and, in dynamic mode, the pet
                    // position.
                    addUpdateListener {
                        val animatedValue = it.animatedValue as Int
                        setProgress(animatedValue)
                        setSecondaryProgress(animatedValue)
                        if (hasDynamicData) {
                            movePageViewWithProgress(animatedValue)
                        }
                    }
                    start()
                }

            }
        }
    }

    /**
     * 按进度把宠物动画移动到进度条上对应的位置
     */
    private fun movePageViewWithProgress(progress: Int) {
        progressBar?.run {
            val max = this.max
            val width = width - paddingStart - paddingEnd
            // Maps progress to pixels within the padded track: 5000 of a max of 10000 on a 600px
            // track gives 300, capped at the track width.
            val myProgress = progress * width / max
            val location = if (myProgress > width) {
                width
            } else {
                myProgress
            }
            // The offset counts from the bar's start padding and is relative to the pet view's
            // layout position.
            pagProgressPet?.translationX = (this.paddingStart + location).toFloat()
        }

    }

}
