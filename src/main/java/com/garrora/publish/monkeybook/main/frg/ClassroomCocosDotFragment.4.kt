package com.garrora.publish.monkeybook.main.frg

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkClassroomCocosDotFragmentBinding
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.utils.BigVideoUtils
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapReportManagerListener
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import com.garrora.publish.video.player.bean.BookVpErrorInfo
import com.garrora.publish.video.player.dot.VideoDotListBean
import com.garrora.publish.video.player.listener.BookVideoStateChangedListener
import com.garrora.publish.video.player.listener.BookVpErrorViewListener
import com.garrora.publish.video.player.listener.BookVpSeekBarListener
import com.garrora.publish.video.player.mode.BookVpScaleMode
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer

class ClassroomCocosDotFragment : BaseVmFragment<MkClassroomCocosDotFragmentBinding, ClassRoomFragViewModel>(), View.OnClickListener, ControllerListener, LeapControllerListener, LeapReportManagerListener, ClassRoomFragmentInterface {
    companion object {


        /**
         * 获取单个资源hybrid合成对象.
         *
         */
        fun getInstance(
            position: Int,
            myWorksJson: String?,
            bookName: String? = "",
            isReadTree: Boolean = false
        ): ClassroomCocosDotFragment {
            // The argument keys here must match the keys read back later, such as
            // mk_key_is_read_tree.
            val fragment = ClassroomCocosDotFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putString("key_my_works", myWorksJson)
            bundle.putString("key_title", bookName)
            bundle.putBoolean("mk_key_is_read_tree", isReadTree)
            fragment.arguments = bundle
            return fragment
        }
    }


    /** ---  播放器  start ---*/
    // 普通内容播放器
    private var playerContent: BookVpCommVideoPlayer? = null

    // 开场视频播放器
    private var playerStart: BookVpCommVideoPlayer? = null

    // 当前提供播放的视频播放控件
    private var videoPlayer: BookVpCommVideoPlayer? = null
    /** ---  播放器  end ---*/


    // 是否 播放远端视频时,视频播放页面 时间埋点(bussiness:show_videoview_blank_end)
    private var isTrackEnd: Boolean? = true


    private var resourceBean: ClassroomResourceBean? = null
    /**
     * A null dotBean means the content video gets no dot list.
     */
    private var dotBean: VideoDotListBean? = null


    private var videoDuration = 0

    /**
     * 内容视频播放时seek的时间
     */
    private var contentVideoDefaultSeekTime: Long = 0


    /** ---  播放器  start ---*/
    private fun initVideoPlayer(isContentVideo: Boolean) {
        Log.i(getTAG(), "初始化视频播放器")
        val landscapeWidth = ScreenUtil.getPhyScreenWidth(activity)
        val landscapeHeith = ScreenUtil.getPhyScreenHeight(activity)
        // This full physical screen size is used only as the control container layout in big-video
        // mode.
        val layoutParams =
            RelativeLayout.LayoutParams(landscapeWidth,
                landscapeHeith)
        // One player is kept per kind, content or opening. A second call for the same kind only
        // switches videoPlayer to the stored player, with no layout or listener setup.
        val player = if (isContentVideo) playerContent else playerStart
        if (player == null) {
            // With no activity attached, nothing is created and videoPlayer keeps its previous
            // value.
            activity?.let {
                val newPlayer = BookVpCommVideoPlayer(it)

                // The helper takes the physical screen size and two fixed design sizes. Its start
                // and top values are applied as equal margins on opposite sides, so the video
                // stays centred.
                if (this.isBigVideo(isContentVideo)) {
                    // 按设计尺寸计算视频在屏幕中居中显示的区域及边距
                    val calculatePadding = BigVideoUtils.calculatePadding(landscapeWidth,
                        landscapeHeith,
                        1560,
                        960,
                        1280,
                        720)
                    val paddingLeft = calculatePadding.start
                    val paddingTop = calculatePadding.top
                    val vpWidth = calculatePadding.width
                    val vpHeight = calculatePadding.height

                    val videoLayoutParams: FrameLayout.LayoutParams =
                        FrameLayout.LayoutParams(vpWidth, vpHeight)
                    videoLayoutParams.leftMargin = paddingLeft
                    videoLayoutParams.rightMargin = paddingLeft
                    videoLayoutParams.topMargin = paddingTop
                    videoLayoutParams.bottomMargin = paddingTop
                    videoLayoutParams.gravity = Gravity.CENTER

                    // Index 0 places the player beneath the other children of flStartVideo.
                    mBinding?.flStartVideo?.addView(newPlayer, 0, videoLayoutParams)
                    // 控制栏铺满整屏，抵消视频区域的边距
                    layoutParams.leftMargin = -paddingLeft
                    layoutParams.topMargin = -paddingTop
                    BookLogger.e(getTAG(), "【自营】 【Cocos】 迪士尼视频播放器初始化,走大视频模式")
                } else {
                    mBinding?.flStartVideo?.addView(newPlayer,
                        0,
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT))
                }


                if (isContentVideo) {
                    playerContent = newPlayer
                } else {
                    playerStart = newPlayer
                }
                // Every listener below reads the videoPlayer field when it fires, not newPlayer,
                // so it acts on whichever player is current at that moment.
                videoPlayer = newPlayer

                // 设置自动 播放
                newPlayer.setAutoPlay(false)
                videoPlayer?.setIsOpenGLRender(true)
                // Player type 0 uses the one-argument init; any other value passes 1 as a second
                // argument.
                if (shellMainSharedViewModel.videoPlayerType == 0) {
                    videoPlayer?.init("1")
                } else {
                    videoPlayer?.init("1", 1)
                }
                videoPlayer?.setFromMobi(true)
                videoPlayer?.setBookWindow(activity?.window)

                videoPlayer?.setIsLocalFile(false)
                //  设置封面视图不显示
                videoPlayer?.hideCoverView()

                if (resourceBean?.isHiddenFragmentBackIcon() == true) {
                    // 隐藏播放器里面的back 按钮
                    videoPlayer?.hiddenBackView()
                }


                if (resourceBean?.getBookIsDisney() == true) {
                    videoPlayer?.hiddenEyeAndTVBtn()

                    //如果有打点则隐藏底部按钮
                    if (hasDisneyVideoDot()) {
                        BookLogger.e(getTAG(), "【自营】 【Cocos】 迪士尼视频播放器初始化,有迪士尼视频打点,隐藏底部控制栏")
                        videoPlayer?.hiddenBottomControlView()
                    }
                }
                // Aspect fill covers the computed area in big-video mode. The full-screen control
                // layout is applied only in this mode.
                if (isBigVideo(isContentVideo)) {
                    videoPlayer?.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FILL)
                    videoPlayer?.setControlContainerViewLayoutParams(layoutParams)
                } else {
                    videoPlayer?.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FIT)
                }

                // The opening video starts itself once prepared. A content video is not started
                // here; it only gets its dot list and its resume seek.
                videoPlayer?.setOnPreparedListener {

                    BookLogger.e(getTAG(), "【自营】 【Cocos】 视频准备完成:${videoPlayer?.duration}")
                    // The duration falls back to 0 when no player is current.
                    videoDuration = videoPlayer?.duration ?: 0
                    if (isContentVideo && checkIsContentVideo()) {
                        BookLogger.e(getTAG(), "【自营】 【Cocos】 step -- 8 -- 内容视频 播放器准备完成")
                        videoPlayer?.let {
                            // 内容视频 加打点
                            if (dotBean != null) {
                                it.updateMoBiDotList(dotBean)
                                videoPlayer?.againStartActionTime()
                            }
                            // A seek time of 0 means start from the beginning. mCurrentPosition is
                            // also set so that progress reads the target before the first position
                            // update arrives.
                            if (contentVideoDefaultSeekTime > 0) {
                                BookLogger.e(getTAG(),
                                    "【自营】 【Cocos】 step -- 8.1 -- 内容视频 seek to, contentDefaultTime:${contentVideoDefaultSeekTime}")
                                videoPlayer?.setLastPositionTime(contentVideoDefaultSeekTime)
                                videoPlayer?.seekTo(contentVideoDefaultSeekTime)
                                videoPlayer?.mCurrentPosition = contentVideoDefaultSeekTime
                            }
                        }
                    } else {
                        BookLogger.e(getTAG(), "【自营】 【Cocos】 step -- 4.3 -- 开场视频 start")
                        videoPlayer?.start()
                    }
                }
                // Only a content video resumes the report guide on its first frame.
                videoPlayer?.setOnFirstFrameStartListener {
                    if (isContentVideo) {
                        //第一帧时候开始继续进行学习报告引导
                        handleGuideContentControl()
                    }
                }

                // Every completed seek resumes the guide, whether or not it came from MoBi.
                videoPlayer?.setOnSeekCompleteListener { isFromMoBi ->
                    handleGuideContentControl()
                }
                videoPlayer?.setVideoPlayerListener {


                    BookLogger.e(getTAG(),"【自营】 【Cocos】 视频播放hasVideoRenderStarted:${videoPlayer?.hasVideoRenderStarted()},isLoading:${videoPlayer?.isLoading}")

                    // A finish signal is acted on only after rendering has started and while not
                    // buffering, so a report before the first frame or during loading is ignored.
                    if (it && videoPlayer?.hasVideoRenderStarted() == true && videoPlayer?.isLoading() == false) {
                        onVideoViewFinish(isContentVideo,fromApp = false)
                    }
                }
                videoPlayer?.setOnErrorListener(object : BookVpErrorViewListener {
                    override fun onErrorClick() {
                        BookLogger.e(getTAG(), "【自营】 【Cocos】 视频播放错误点击关闭")
                    }

                    override fun onError(errorInfo: BookVpErrorInfo?) {

                        errorInfo?.let {
                            BookLogger.e(getTAG(), "【自营】 【Cocos】 视频播放错误${errorInfo}")
                        }
                    }

                    override fun onReTry() {
                    }
                })

                videoPlayer?.run {


                    // 设置清晰度
                    setDefinitionClickListener {
                        // Clarity and speed clicks are logged only for non-DS videos.
                        if (!getIsDsVideo()) {
                            sendWebBookLog("life_cycle", "clarity_clk")
                        }
                    }
                    setOnCompletionListener { l, l1, i2, i3 ->

                        // 存入迪士尼资源播放进度，用于切屏恢复播放
                        if (resourceBean?.getBookIsDisney() == true) {
                            // position must be a valid index into resList. Both the shared list
                            // and resourceBean get the same value, and 0 if no player is current.
                            shellMainSharedViewModel.resList[position].lastPositionTime =  videoPlayer?.mCurrentPosition ?: 0
                            resourceBean?.lastPositionTime = videoPlayer?.mCurrentPosition ?: 0
                            BookLogger.e(getTAG(), "【自营】 【Cocos】 setOnCompletionListener resume :${resourceBean?.lastPositionTime}")
                        }

                        onVideoViewFinish(isContentVideo)
                    }

                    setOnVideoPlayerActionTimeListener { _, _, _, _, _, _ ->
                    }

                    // 根据播放状态统计播放时长
                    setOnStateChangedListener(object : BookVideoStateChangedListener {
                        override fun onStateChanged(STATE: Int) {
                            when (STATE) {
                                1,3 -> {
                                    BookLogger.d(getTAG(), "【自营】 【Cocos】 视频播放：开始计时" + STATE)
                                    // isTrackEnd is true until the first start after a timer end.
                                    // That start begins a fresh timer; later plays or resumes
                                    // continue it. The !! throws if the field is ever null.
                                    if (isTrackEnd!!) {
                                        BookLogger.d(getTAG(), "【自营】 【Cocos】 视频播放Timer：重新开始计时")
                                        BookTrackUtil.trackTimerStart("show_videoview_blank_end")
                                        isTrackEnd = false
                                    } else {
                                        BookLogger.d(getTAG(), "【自营】 【Cocos】 视频播放Timer：继续计时")
                                        BookTrackUtil.trackTimerResume("show_videoview_blank_end")
                                    }
                                }
                                6 -> {
                                    BookLogger.d(getTAG(), "【自营】 【Cocos】 视频播放：停止统计、上报时间" + STATE)
                                    endTrackTimerEnd()
                                }
                                8 -> {
                                    BookLogger.d(getTAG(), "【自营】 【Cocos】 视频播放：手动主动暂停播放")
                                    BookTrackUtil.trackTimerPause("show_videoview_blank_end")
                                }
                                else -> BookLogger.d(getTAG(), "【自营】 【Cocos】 视频播放状态-未处理：" + STATE)
                            }
                        }
                    })


                    setMonkeySeekBarListener(object : BookVpSeekBarListener {
                        override fun onSeekStart(onSeekStart: Int) {
                        }

                        override fun onSeekEnd(onSeekEnd: Int) {
                            BookLogger.e(getTAG(), "【自营】 【Cocos】 视频播放seek 结束，onSeekEnd:$onSeekEnd")
                        }
                    })


                    setDefinitionClickListener {
                        if (!getIsDsVideo()) {
                            sendWebBookLog("life_cycle", "clarity_clk")
                        }
                    }

                    // 点击 倍速按钮
                    setSpeedClickListener {
                        if (!getIsDsVideo()) {
                            sendWebBookLog("life_cycle", "video_speed_clk")
                        }
                    }
                }


            // Read-tree mode swaps in its own back icon sized to wrap its content. The flag comes
            // from getInstance.
            if (arguments?.getBoolean("mk_key_is_read_tree", false) == true) {
                val backPlay = videoPlayer?.back

                backPlay?.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                backPlay?.setImageResource(R.drawable.rt_icon_left_back)
            }

                videoPlayer?.setOnBackClickListener {
                }


                videoPlayer?.setEyeProtectionMode(
                    BookShareDataManager.getInstance()
                        .getBoolean("user_setting_eye_pro", false, 2))
                videoPlayer?.setEyeProtectionMode(
                    BookShareDataManager.getInstance()
                        .getBoolean("user_setting_eye_pro", false, 2))

                initSpeedView()
                initDefinition()
            }
        } else {
            videoPlayer = player
        }
    }

}
