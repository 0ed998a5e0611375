package com.garrora.publish.monkeybook.main.frg

import android.os.Build
import android.text.TextUtils
import android.view.View
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.databinding.MkClassroomCocosDotFragmentBinding
import com.garrora.publish.monkeybook.disney.view.DisneySectionTopLayoutView
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.web.jsbean.VideoConfig
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodControllerManager
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapReportManagerListener
import com.garrora.publish.taldownload.utils.CourseFileUtil
import com.garrora.publish.video.player.bean.BookDefinitionBean
import com.garrora.publish.video.player.bean.BookDefinitionFidBean
import com.garrora.publish.video.player.bean.BookVideoSpeedBean
import com.garrora.publish.video.player.bean.BookVpSpeedItemBean
import com.garrora.publish.video.player.dot.VideoDotListBean
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer
import com.garrora.publish.video.player.views.BookVpDefinitionView
import com.garrora.publish.video.player.views.BookVpSpeedView

class ClassroomCocosDotFragment : BaseVmFragment<MkClassroomCocosDotFragmentBinding, ClassRoomFragViewModel>(),
    View.OnClickListener, ControllerListener, LeapControllerListener, LeapReportManagerListener,
    ClassRoomFragmentInterface {

    private var jsMethodControllerManager: JsMethodControllerManager? = null
    private var dotBean: VideoDotListBean? = null
    private var disneyLayoutView: DisneySectionTopLayoutView? = null
    private var disneyChangeVideoArray: List<VideoDotListBean.InterActData>? = null

    private var needPauseWhenFirstFrameStart: Boolean = false
    private var contentVideoDefaultSeekTime: Long = 0L
    private var directCocosEventId: String? = null
    private var videoConfig: VideoConfig? = null

    private var definitionBean: BookDefinitionBean? = null
    private var isStartVideoPlayFinish: Boolean = false
    private var videoPlayer: BookVpCommVideoPlayer? = null
    private var needChangeQuality: Boolean = false
    private var fidResultList: ArrayList<BookDefinitionBean> = ArrayList<BookDefinitionBean>()
    private var needChangeDefinitionBean: BookDefinitionBean? = null


    /**直接进入cocos判断****************************************************************************************/

    //核心判断逻辑在这里
    private fun handleDirectShowCocos() {
        // With a start video, the decision waits until it has finished, so the saved seek time is
        // not applied to the start video.
        if (!checkIsContentVideo()) {
            return
        }
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7 -- 判断是否需要直接进入互动")
        val gotoPositionTime = getNativeVideoRecord()
        val lastFromCocosEventId = lastBackFromCocosEventId()
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.1 -- 上次播放: lastPositionTime:$gotoPositionTime, lastBackFromCocosEventId:$lastFromCocosEventId")
        var showDotData: VideoDotListBean.InterActData? = null
        // disableTrigger true means the interaction is not entered and playback resumes from the
        // learning record; false requires showDotData to be set.
        var disableTrigger = when {
            gotoPositionTime > 0L -> { // 有学习记录

                if (hasDisneyVideoDot()) { // 不进互动
                    // For the large-video (Disney) layout the record only selects a section and
                    // never opens an interaction.
                    val lastDotIndex = dotIndexForLastTime(gotoPositionTime, disneyChangeVideoArray)
                    disneyLayoutView?.setDefaultSection(lastDotIndex)
                    BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.2 -- 不进互动：大视频, lastPositionTime:$gotoPositionTime, lastDotIndex:$lastDotIndex")
                    true
                } else {
                    when {
                        lastFromCocosEventId.isNullOrEmpty() -> { // 有学习记录，但是没有 From Cocos 的 EventId，再判断 2s 内有 dot
                            // Times are in milliseconds, with 2000 as the 2 s window. For example,
                            // a record at 1500 with the first dot at 1800 enters that dot, but a
                            // record at 2500 resumes at 2500.
                            if (gotoPositionTime <= 2000L) { // 学习记录在2s内
                                val firstDot = dotBean?.interactLists?.firstOrNull()
                                if (firstDot != null && firstDot.dot_start_time <= 2000L) { // 并且2s内有互动点位
                                    showDotData = firstDot
                                    BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.2 -- 应进互动：非大视频 且2s内有互动点位 且学习记录在2s内，interActData:$showDotData")
                                    false
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        }

                        else -> { // 有 From Cocos EventId，需要找出对应的对象（以最后一个匹配为准）
                            val interactLists = dotBean?.interactLists
                            var notFound = true
                            if (interactLists != null) {
                                // There is no break, so when several dots share the event id the
                                // last match wins.
                                for (data in interactLists) {
                                    // TextUtils.equals treats a null data.event as unequal here,
                                    // because lastFromCocosEventId is non-empty in this branch.
                                    if (TextUtils.equals(lastFromCocosEventId, data.event)) { // 可以找到，直接显示
                                        BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.2 -- 应进互动：非大视频 上次从互动中退出，interActData:$data")
                                        notFound = false
                                        showDotData = data
                                    }
                                }
                            }
                            // If no dot matches, the stored event id is cleared below and playback
                            // resumes from the record.
                            notFound // 找不到，停在当前
                        }
                    }
                }
            }

            hasDisneyVideoDot() -> { // 无学习记录，大视频
                true
            }

            else -> { // 无学习记录，非大视频
                when {
                    dotBean?.interactLists.isNullOrEmpty() -> {
                        true
                    } // 没有 dot，不处理，后续业务正常走
                    dotBean?.interactLists?.isNotEmpty() == true -> { // 有 dot
                        // Only the first dot is checked, so a later dot inside 2 s does not
                        // trigger entry.
                        val firstDot = dotBean?.interactLists?.firstOrNull()?.takeIf { it.dot_start_time <= 2000L } // 且2s内有互动点位
                        if (firstDot != null) {
                            showDotData = firstDot
                            BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.2 -- 应进互动：非大视频 且2s内有互动点位 且无学习记录，interActData:$showDotData")
                        }
                        firstDot == null
                    }

                    else -> {
                        true
                    }
                }
            }
        }

        // When entering, the content video seeks to the dot start rather than the record, and is
        // flagged to pause on its first frame.
        if (!disableTrigger && showDotData != null) {
            needPauseWhenFirstFrameStart = true
            val dotTime = showDotData.dot_start_time
            BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.3 -- 应进互动：内容视频应 seek to, dotTime:$dotTime")
            contentVideoDefaultSeekTime = dotTime
            // A null event is stored as an empty string, so directCocosEventId is non-null after
            // entry.
            directCocosEventId = showDotData.event ?: ""
            showCocos(showDotData)
        } else {
            BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.3 -- 不进互动：内容视频应 seek to lastPositionTime:$gotoPositionTime, clearBackFromCocosId")
            // 从学习记录的时间点开始播放
            contentVideoDefaultSeekTime = gotoPositionTime
            // The last-exit event id is dropped whenever no interaction is entered, so a later
            // entry cannot reuse it.
            clearBackFromCocosId()
        }

    }

    private fun leaveCocosImmediately() {
        jsMethodControllerManager?.leaveCocosImmediately()
    }

    private fun notifyCocosViewWillAppear() {
        jsMethodControllerManager?.notifyCocosViewWillAppear()
    }

    /**直接进入cocos判断****************************************************************************************/

    /***
     *  有片头视频时，片头播完才算进入内容视频
     */
    private fun checkIsContentVideo(): Boolean {
        val hasStartVideo = videoConfig?.hasStartVideo() ?: false
        // A missing videoConfig counts as having no start video, so the video is treated as
        // content at once.
        val isPlayFinish = if (hasStartVideo) isStartVideoPlayFinish else true
        return isPlayFinish
    }

    /**
     * 倍速
     */
    private fun initSpeedView() {
        mBinding?.viewSpeed?.setAllVisibilityShow(false)
        mBinding?.viewSpeed?.setOnSpeedClickListener(object :
            BookVpSpeedView.OnSpeedViewClickListener {
            override fun onSpeedChange(speedItemBean: BookVpSpeedItemBean?, isSelected: Boolean) {
                // The panel stays open if the item or view is missing.
                if (speedItemBean == null || mBinding?.viewSpeed == null) {
                    return
                }
                mBinding?.viewSpeed?.setAllVisibilityShow(false)
                CommonAioTrackUtil.scanResultVideoClickSpeed(speedItemBean.speedValue.toString(),true)
                // isSelected true means the speed is already current, so the player is left
                // unchanged.
                if (videoPlayer != null && !isSelected) {
                    videoPlayer?.setSpeed(speedItemBean.speedValue)
                    videoPlayer?.controlSetSpeedText(speedItemBean.speedName)
                    ToastUtils.show(speedItemBean.speedListName)
                }
            }

            override fun onScreenClick() {
                mBinding?.viewSpeed?.setAllVisibilityShow(false)
            }

        })
        mBinding?.viewSpeed?.setData(getSpeedInfoList())
    }

    /**
     * 清晰度
     */
    private fun initDefinition() {
        // The definition picker needs both the view and the player; otherwise nothing is set up,
        // not even hiding the control.
        if (mBinding?.viewDefinition == null ||  videoPlayer == null) {
            return
        }
        mBinding?.viewDefinition?.setAllVisibilityShow(false)
        videoConfig?.run {
            val teamFidArray = videoFidList ?: ArrayList()
            // The list is rebuilt on every call, so repeated initialisation does not duplicate
            // entries.
            fidResultList.clear()
            for (bean in teamFidArray) {
                val fidBean = BookDefinitionFidBean().apply {
                    fid = bean.fid
                    resolution = bean.resolution
                    resolution_title = bean.resolutionTitle
                    resolution_tab_name = bean.resolutionTabName
                }
                fidResultList.add(fidBean)
            }
            // The picker is shown only when there are at least two fids; the first fid is the
            // default. Zero or one fid hides the control.
            if (fidResultList.size > 1) {
                definitionBean = fidResultList[0]
                mBinding?.viewDefinition?.setOnDefinitionClickListener(object :
                    BookVpDefinitionView.OnDefinitionViewClickListener {
                    override fun onDefinitionChange(
                        definitionItemBean: BookDefinitionBean?,
                        isSelected: Boolean
                    ) {
                        if (definitionItemBean == null || mBinding?.viewDefinition == null) {
                            return
                        }
                        mBinding?.viewDefinition?.setAllVisibilityShow(false)
                        // Re-selecting the current definition only closes the panel.
                        if (!isSelected && videoPlayer != null) {

                            BookLogger.i(
                                TAG,
                                "【自营】 【Cocos】 清晰度切换--name== ${definitionItemBean.definitionName}"
                            )
                            BookLogger.i(
                                TAG,
                                "【自营】 【Cocos】 清晰度切换--value== ${definitionItemBean.definitionValue}"
                            )

                            videoPlayer?.controlSetDefinitionText(definitionItemBean.definitionName)
                            // Player type 0 switches quality in place. Other types first fetch a
                            // new URL, so the chosen bean is kept as pending together with
                            // needChangeQuality.
                            if (shellMainSharedViewModel.getVideoPlayerType() == 0) {
                                videoPlayer?.changeQuality(
                                    definitionItemBean.definitionValue,
                                    definitionItemBean.definitionListName
                                )
                            } else {
                                needChangeQuality = true
                                needChangeDefinitionBean = definitionItemBean
                                shellMainSharedViewModel.getAliVideoUrl(
                                    definitionItemBean.definitionValue,
                                    this@ClassroomCocosDotFragment.toString()
                                )
                            }
                        }
                    }

                    override fun onScreenClick() {
                        mBinding?.viewDefinition?.setAllVisibilityShow(false)
                    }
                })
                videoPlayer?.controlSetDefinitionText(definitionBean?.definitionName)
                videoPlayer?.controlSetDefinitionShow(true)
                mBinding?.viewDefinition?.setData(fidResultList)
            } else {
                videoPlayer?.controlSetDefinitionShow(false)
            }
        } ?: videoPlayer?.controlSetDefinitionShow(false)
    }

    /**
     * 清晰度  -- end
     */

    /**
     * 倍数 -- start
     */
    private fun getSpeedInfoList(): ArrayList<BookVpSpeedItemBean> {
        val lowSpeedList = ArrayList<BookVpSpeedItemBean>()
        // Entries run from fastest to slowest. Only 1.0X is preselected and it shows "倍速" as its
        // title.
        lowSpeedList.add(BookVideoSpeedBean("2.0X", "2.0X", 2f, false))
        lowSpeedList.add(BookVideoSpeedBean("1.5X", "1.5X", 1.5f, false))
        lowSpeedList.add(BookVideoSpeedBean("1.25X", "1.25X", 1.25f, false))
        lowSpeedList.add(BookVideoSpeedBean("倍速", "1.0X", 1.0f, true))
        lowSpeedList.add(BookVideoSpeedBean("0.75X", "0.75X", 0.75f, false))
        return lowSpeedList
    }

    /**
     * 低版本提示
     */
    private fun lowDeviceToast() {
        // Devices below API 26 are warned but still allowed to continue.
        if (Build.VERSION.SDK_INT < 26) {
            ToastUtils.show("您的设备系统版本过低，为保证学习体验，建议您更换设备或升级系统")
        }
    }

    /**
     * 课件网址
     */
    private fun getCoursewareRemoteUrl(downloadZipConfig: CocosTemplateConfig): String {
        return CourseFileUtil.getRemoteCoursewarePath(
            "https://static.example",
            downloadZipConfig.cwGameEntranceRouter,
            downloadZipConfig.cwGameEntranceList?.name,
            downloadZipConfig.cwGameIndex
        )
    }

    /**
     * 课件本地路径
     */
    private fun getCourseWareLocalPath(downloadZipConfig: CocosTemplateConfig): String {
        return CourseFileUtil.getDownloadCoursewarePath(
            downloadZipConfig.cwGameEntranceRouter,
            downloadZipConfig.cwGameEntranceList?.name,
            downloadZipConfig.cwGameIndex
        )
    }

    override fun onResume() {
        super.onResume()
        // Video resume runs after the base class resume, before page-view tracking.
        resumeWithVideo()
        trackPv()
    }

    override fun onPause() {
        super.onPause()
        pauseWithVideo()
        // The video is paused before the courseware timer tracking is ended.
        endTrackCoursewareTimerEnd()
    }


}
