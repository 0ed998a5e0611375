/*
 * Loads a treasure-box PAG animation, chosen by box type, into a layout created under the given
 * parent. It wires a button that skips the animation ahead, and tears everything down when
 * playback ends. showPagViewWithBoxType stores the parent and the callback, then goes through
 * setupViewWithSuperView to addPagViewWithSuperView, which sets the lateinit views, adds the
 * listener and starts play. Once playback has begun, the listener's end event leads to
 * releaseBoxPagView, which stops the view, hides the parent and fires the callback; the two early
 * exits fire the callback directly.
 */
package com.garrora.publish.common.pag.manager

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garrora.publish.common.R
import com.garrora.publish.common.pag.enums.PagTransitionEnums.ZYMotivationBoxType
import com.garrora.publish.common.pag.util.PagConfigUtil
import com.garrora.publish.common.utils.PagUtils
import com.garrora.publish.framework.utils.ThreadUtils
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 宝箱类弹框管理类
 * 1、加载宝箱对应的pag文件
 * 2、点击立即开启按钮，跳转宝箱动画进度
 * 3、动画结束后释放视图并回调
 *
 */

class PraiseBoxManager(private val boxType: ZYMotivationBoxType?) {
    /**
     * Assigned only after both the file and the layout load, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getCoinBtn: TextView
    private lateinit var openBoxPag: PAGView
    /**
     * Kept so that releaseBoxPagView can remove the same listener instance that was added.
     */
    private var pagViewListener: PAGView.PAGViewListener? = null      //pag动效监听
    private var superView: ViewGroup? = null                          //父视图引用
    /**
     * Invoked when the flow ends, either on an early return or after release, so the caller can
     * continue.
     */
    private var completionCallback: (() -> Unit)? = null

    /** 程序入口：完成视图设置、添加到视图上、布局、动画设置 */
    fun showPagViewWithBoxType(superView: ViewGroup?, completionCallback: (() -> Unit)?) {
        // Both must be stored before setup, because the early returns and the listener read these
        // fields.
        this.superView = superView
        this.completionCallback = completionCallback
        // 1. 设置页面,添加到视图上
        setupViewWithSuperView()
    }

    /** 页面初始化设置：创建pag视图并播放动画 */
    private fun setupViewWithSuperView() {
        //1、创建pag视图
        addPagViewWithSuperView()       //创建并添加pagView到视图上
    }

    /** pag视图创建并添加到视图
     * 1、获取宝箱pag文件
     * 2、创建Pag视图并设置动画
     * 3、设置立即开启按钮
     * 4、监听动画并开始播放 */
    private fun addPagViewWithSuperView() {
        //1、初始化pagView
        val pagFileName = when (boxType) {
            ZYMotivationBoxType.LandscapeMotivationBox -> { "jili_box_lanscape" }
            ZYMotivationBoxType.LandscapeMotivationBoxTypeFox -> { "jili_fox_box_lanscape" }
            ZYMotivationBoxType.LandscapeMotivationBoxTypeMobi -> { "jili_mobidou_box_lanscape" }
            ZYMotivationBoxType.PortraitMotivationBoxType -> { "jili_box_portrait" }
            ZYMotivationBoxType.LandscapeMotivationBoxTypeDisney -> { "jili_disney_box_lanscape"}
            ZYMotivationBoxType.LandscapeMotivationBoxTypeReadTree -> "jili_readTree_box_lanscape"
            else -> { "" }
        }
        //2、获取pagFile文件
        val pagFile = PagConfigUtil.getPagFile(pagFileName) ?: run {
            //提前返回的时候，一定要回调completionCallback
            completionCallback?.invoke()
            return
        }
        //3、创建pagView
        val boxLayout = PagConfigUtil.createBoxPagViewWithFrame(superView) ?: run {
            //提前返回的时候，一定要回调completionCallback
            completionCallback?.invoke()
            return
        }
        // The composition is set before any listener or play call, so playback uses the loaded
        // file.
        openBoxPag = boxLayout.findViewById(R.id.iv_hl_bg)
        openBoxPag.setComposition(pagFile)
        //读书树宝箱：设置背景图并播放音频
        if (boxType == ZYMotivationBoxType.LandscapeMotivationBoxTypeReadTree) {
            val box_bg_img = boxLayout.findViewById<ImageView>(R.id.iv_box_bg)
            box_bg_img.setImageResource(R.drawable.rt_download_bg1)
            PagUtils.playPagAudio(pagFile, pagFileName)
        }
        //4、添加立即获取按钮
        getCoinBtn = boxLayout.findViewById(R.id.tvSubmit)
        getCoinBtn.setOnClickListener {
            openBox()
        }
        //5、监听pag动画完成，并释放动画资源
        pagViewListener = object : PAGView.PAGViewListener {
            override fun onAnimationStart(p0: PAGView) {
                ThreadUtils.runOnUiThread {
                    // Posted to the UI thread to change view visibility, so the parent only
                    // becomes visible once playback actually starts.
                    superView?.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(p0: PAGView) {
                // Reached both on a natural finish and after openBox jumps near the end.
                releaseBoxPagView()
            }
            override fun onAnimationCancel(p0: PAGView) {}
            override fun onAnimationRepeat(p0: PAGView) {}
            override fun onAnimationUpdate(p0: PAGView) {}
        }
        // Registered before play so the start event is not missed.
        openBoxPag.addListener(pagViewListener)
        openBoxPag.play()
    }

    /** 主线程执行倒计时结束处理
     * 1、隐藏立即开启按钮
     * 2、释放宝箱对应的pag视图
     * */
    private fun endCountdown() {
        ThreadUtils.runOnUiThread {
            // Hides the button first, then does the same teardown as the animation end.
            getCoinBtn.visibility = View.GONE
            releaseBoxPagView()
        }
    }

    /** 点击立即获取开启宝箱动画 */
    private fun openBox() {
        // Jumps to 90% of the timeline so only the last tenth plays; for example, a 5 s
        // composition has about 0.5 s left before the end event.
        openBoxPag.setProgress(0.9f.toDouble())
    }

    /** 主线程更新按钮上的倒计时文本 */
    private fun updateCountdownText(time: Int) {
        ThreadUtils.runOnUiThread {
            // For example, time 5 shows "立即开启 5s".
            getCoinBtn.text = "立即开启 ${time}s"
        }
    }

    /** 释放动画View
     * 1、释放pag视图
     * 2、隐藏父视图并回调
     * */
    private fun releaseBoxPagView() {
        // Stopping and detaching first means later events from this view no longer reach this
        // manager during teardown.
        openBoxPag.stop()
        pagViewListener?.let { openBoxPag.removeListener(it) }
        openBoxPag.visibility = View.GONE

        superView.let {
            it?.removeView(openBoxPag)
            it?.visibility = View.GONE
        }
        completionCallback?.invoke()
    }

}
