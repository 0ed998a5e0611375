package com.garrora.publish.monkeybook.main.frg

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkClassroomCocosDotFragmentBinding
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodControllerManager
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapReportManagerListener
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer
import com.garrora.publish.video.player.utils.BookVpDialogStatistics

class ClassroomCocosDotFragment : BaseVmFragment<MkClassroomCocosDotFragmentBinding, ClassRoomFragViewModel>(),
    View.OnClickListener, ControllerListener,
    LeapControllerListener, LeapReportManagerListener,
    ClassRoomFragmentInterface {

    /** 记录用的名字 */
    private var bookName: String = ""
    /** 记录用 的 fromPage */
    private var pageFrom: String? = "学习列表"
    // 统计所需数据
    private var resourceBean: ClassroomResourceBean? = null
    /** 学习时长埋点是否已上报 */
    private var isTrackEnd:Boolean? = true
    private var isShowStudyComplete = false
    private var isStartVideoPlayFinish = false
    private var jsMethodControllerManager: JsMethodControllerManager? = null
    private var directCocosEventId: String? = null

    /**
     *  埋点：Pv
     */
    private fun trackPv() {
        val levelUnionId = resourceBean?.levelUnionId
        val unionId = resourceBean?.unionId
        val title = resourceBean?.title
        val from = pageFrom
        // The PV is sent only when all four values are present, but the blank-end timer always
        // starts.
        if (levelUnionId != null && unionId != null && title != null && from != null) {
            LectureTrackUtil.showCoursewarelearnPv(levelUnionId, bookName,
                unionId,
                title, from, "视频互动",
                videoPlayer?.isPlayerAliyun)
        }

        BookTrackUtil.trackTimerStart("show_coursewarelearn_blank_end")
    }

    private fun endTrackCoursewareTimerEnd(){
        val duration = videoPlayer?.duration
        val f = videoPlayer?.current
        val speed = videoPlayer?.speed
        if (duration != null && f != null && speed != null) {
            BookLogger.e(TAG, "【自营】 【Cocos】 视频播放Timer：结束计时 ,当前进度:$f 总时长：$duration 倍速：$speed")
            // A zero duration is skipped before dividing; progress above 95% counts as 完成.
            if (f > 0 && duration > 0) {
                LectureTrackUtil.showCoursewarelearnTimeEnd(resourceBean?.levelUnionId, bookName,
                    resourceBean?.unionId,
                    resourceBean?.title, if (f / duration * 100 > 95) "完成" else "未完成", "视频互动")
            }
        }
    }

    /**
     * 结束埋点
     */
    private fun endTrackTimerEnd() {
        // isTrackEnd starts as true, so this returns at once unless it has been set to false; each
        // reset allows one report at most.
        if (isTrackEnd == true){
            BookLogger.d(TAG, "【自营】 【Cocos】 已上报统计学习时长,不再上报")
            return
        }
        val duration = videoPlayer?.duration
        val f = videoPlayer?.current
        val speed = videoPlayer?.speed
        if (duration != null && f != null && speed != null) {
            BookLogger.e(TAG, "【自营】 【Cocos】 视频播放Timer：结束计时 ,当前进度:$f 总时长：$duration 倍速：$speed")

            // 播放上报
            LectureTrackUtil.hmkShowVideoTimeEnd(resourceBean?.levelUnionId, resourceBean?.unionId, duration, f, speed)
        }

        // Set even when the player values were null, so a skipped report is not retried later.
        isTrackEnd = true
    }

    /**
     * 暂停播放
     */
    private fun pauseWithVideo() {
        try {
            val activity = requireActivity()
            if (activity is ClassroomInterface) {
                (activity as ClassroomInterface).setPreviousStudyCompletePosition(position)
                val viewPager2 = activity.findViewById<ViewPager2>(R.id.vp_view_pager)
                val currentViewPage: Int? = viewPager2?.currentItem
                BookLogger.e(TAG, "【自营】 【Cocos】 StudyCompleteId-onPause-previousPosition-： " + position + "  position-： " + currentViewPage)
                // Every path, including a failed activity lookup, saves the record and then pauses
                // the player.
                if (currentViewPage != null && currentViewPage.toInt() == position) {
                    saveNativeStudyRecord()
                    videoPlayer?.onPause()
                    return
                }
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "【自营】 【Cocos】 Error- " + e)
        }
        saveNativeStudyRecord()
        videoPlayer?.onPause()
    }

    /**
     * 恢复播放
     */
    private fun resumeWithVideo() {
        try {
            val activity = requireActivity()
            if (activity is ClassroomInterface) {
                val previousStudyCompletePosition = (activity as ClassroomInterface).getPreviousStudyCompletePosition()
                BookLogger.e(TAG, "【自营】 【Cocos】 StudyCompleteId-onResume-previousPosition-： $previousStudyCompletePosition  position-： $position")
                // -1 means no page has been paused yet, so normal loading handles playback.
                if (previousStudyCompletePosition == -1) {
                    BookLogger.i(TAG, "【自营】 【Cocos】 课程开始，走正常加载流程")
                    return
                }
                if (previousStudyCompletePosition == position) {
                    // While any dialog from BookVpDialogStatistics is still open, playback stays
                    // paused.
                    if (BookVpDialogStatistics.getInstance().getObjectHashSet() != null &&
                        BookVpDialogStatistics.getInstance().getObjectHashSet().size >= 1
                    ) {
                        return
                    }
                    var courseWebViewVisible = false
                    if (mBinding?.courseWebView != null && mBinding?.courseWebView?.visibility == View.VISIBLE) {
                        courseWebViewVisible = true
                    }
                    // An open Cocos web step covers the video, so the video is not resumed under
                    // it.
                    if (courseWebViewVisible) {
                        return
                    }
                    // After study complete the video starts over instead of continuing.
                    if (isShowStudyComplete) {
                        replayVideo()
                    } else {
                        val playerState = videoPlayer?.playerState
                        // 2：暂停，6：播放完成
                        if (playerState != null && playerState == 2) {
                            BookLogger.e(TAG, "【自营】 【Cocos】 内容视频 start, for resumeWithVideo")
                            videoPlayer?.start()
                        } else if (playerState != null && playerState == 6) {
                            replayVideo()
                        } else {
                            videoPlayer?.onResume()
                        }
                    }
                    return
                }
                // Coming back to a different page clears the study-complete state.
                isShowStudyComplete = false
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "【自营】 【Cocos】 Error- " + e)
        }
    }

    /**
     * 跳过开场视频
     */
    private fun skipStartVideo() {
        BookLogger.e(TAG, "【自营】 【Cocos】 跳过开场视频")
        // The flag is set before startPlayVideo so the content video is not treated as the opening
        // video.
        isStartVideoPlayFinish = true
        mBinding?.tvSkipVideo?.visibility = View.GONE
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- 6.1 -- 播放内容视频（跳过开场视频）")
        startPlayVideo()
    }

    /**
     * 重播视频
     */
    private fun replayVideo() {
        BookLogger.d(TAG, "【自营】 【Cocos】 开始重新播放：$position")
        isShowStudyComplete = false
        videoPlayer?.rePlay()
    }

    /**
     * 保存Native端学习记录
     */
    private fun saveNativeStudyRecord() {
        try {
            if (videoDuration > 0 && videoPlayer != null && !isShowStudyComplete &&
                checkIsContentVideo()) {
                // A null position throws here and the catch below swallows it, so nothing is saved
                // for that call.
                val current = (videoPlayer?.mCurrentPosition)!!.toInt()
                // 已播放到结尾时记录归零
                val record = if (videoDuration == current) 0 else current
                BookLogger.i(TAG, "【自营】 【Cocos】 duration:$videoDuration, current:$current")
                BookShareDataManager.getInstance().put(makeResourceIdKey(), record, 2)
                // The Cocos step ID is stored only when some progress exists, so a zero record
                // keeps the old step ID.
                if (current > 0) {
                    saveBackFromCocosId()
                }
            }
        } catch (e: Exception) {
            BookLogger.i(TAG, "【自营】 【Cocos】 saveNativeStudyRecord exception: $e")
        }
    }

    private fun clearVideoRecord() {
        BookShareDataManager.getInstance().put(makeResourceIdKey(), 0, 2)
        clearBackFromCocosId()
    }

    /**
     * 获取视频播放进度
     */
    private fun getNativeVideoRecord(): Long {
        BookLogger.e(
            TAG, "【自营】 【Cocos】 资源ID、保存视频记录: ${makeResourceIdKey()} id:${resourceBean?.unionId}"
        )
        val position = BookShareDataManager.getInstance().getLong(makeResourceIdKey(), 0L, 2)
        return position
    }

    /**
     * 保存视频退出时所在Cocos环节ID
     */
    private fun saveBackFromCocosId() {
        try {
            // Example key: "lecture_42_7_back_from_cocos_event_id".
            val key = makeResourceIdKey() + "_back_from_cocos_event_id"
            var value: String? = ""
            var courseWebViewVisible = false
            if (mBinding?.courseWebView != null && mBinding?.courseWebView?.visibility == View.VISIBLE) {
                courseWebViewVisible = true
            }
            if (courseWebViewVisible) {
                // Outside an open Cocos web step the stored value stays "", which means there is
                // no step to return to.
                value = jsMethodControllerManager?.eventId
            }
            BookShareDataManager.getInstance().put(key, value, 2)
        } catch (e: Exception) {
            BookLogger.i(TAG, "【自营】 【Cocos】 saveBackFromCocosId exception: $e")
        }
    }

    private fun clearBackFromCocosId() {
        val key = makeResourceIdKey() + "_back_from_cocos_event_id"
        BookShareDataManager.getInstance().put(key, 0, 2)
        directCocosEventId = ""
    }

    private fun lastBackFromCocosEventId(): String {
        val key = makeResourceIdKey() + "_back_from_cocos_event_id"
        val backFromCocosEventId: String = BookShareDataManager.getInstance().getString(key, "", 2)
        return backFromCocosEventId
    }

    private fun saveSectionStudyRecord(sectionPos: Int) {
        // Example key: "lecture_42_7_section_3"; a stored value of 1 marks the section as studied.
        val key = makeResourceIdKey() + "_section_$sectionPos"
        BookShareDataManager.getInstance().put(key, 1, 2)
        BookLogger.i(TAG, "【自营】 【Cocos】 saveSectionViewStatus sectionPos:$sectionPos")
    }

    /**
     * 已学习返回 2，未学习返回 1
     */
    private fun getSectionStudyRecord(sectionPos: Int): Int {
        val key = makeResourceIdKey() + "_section_$sectionPos"
        val studied = BookShareDataManager.getInstance().getInt(key, 0, 2)
        BookLogger.i(TAG, "【自营】 【Cocos】 getSectionViewStatus sectionPos:$sectionPos,studied:$studied")
        // Maps the stored flag 1 to 2 (studied); anything else, including the default 0, gives 1.
        return if (studied == 1) 2 else 1
    }

    private var playerStart: BookVpCommVideoPlayer? = null
    private var playerContent: BookVpCommVideoPlayer? = null
    private var videoPlayer: BookVpCommVideoPlayer? = null //当前播放器
    private var videoDuration = 0
    /** 当前课题 position */
    private var position = 0
    /**
     * videoPlayer is nulled as well, so later ?. calls on it do nothing.
     */
    private fun releaseVideoPlayer() {
        playerStart?.onDestroy()
        playerStart?.exitTvProjection()
        playerContent?.onDestroy()
        playerContent?.exitTvProjection()
        mBinding?.viewSpeed?.release()
        mBinding?.viewDefinition?.release()
        mBinding?.flStartVideo?.removeAllViews()
        playerStart = null
        playerContent = null
        videoPlayer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BookLogger.d(TAG, "【自营】 【Cocos】 onDestroyView:" + position)

        // Runs before releaseVideoPlayer because it reads duration and progress from videoPlayer,
        // which is null once the players are released.
        endTrackTimerEnd()

        destroyWebView()
        jsMethodControllerManager?.release()
        releaseVideoPlayer()
    }

    override fun releaseData() {
        BookLogger.d(TAG, "【自营】 【Cocos】 releaseData:" + position)

        // pauseWithVideo runs before the courseware timer ends, so the saved record and the
        // reported progress come from the same player state.
        learnUploadForExit()

        pauseWithVideo()

        endTrackCoursewareTimerEnd()

        jsMethodControllerManager?.release()
    }

    private fun makeResourceIdKey(): String {
        // Example: user ID 42 and unionId 7 give "lecture_42_7"; if resourceBean is null the
        // unionId part becomes "null".
        return "lecture_" + BookUserManager.getInstance().userid + "_" + resourceBean?.unionId
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_study_complete_back -> {
                activity?.finish()
            }
            R.id.tv_skip_video -> {
                skipStartVideo()
            }
        }
    }

    private fun destroyWebView() {
        learnUploadForExit()
        // JavaScript is turned off and a blank page is loaded before destroy, so the old page
        // stops running scripts; errors from destroy are ignored.
        mBinding?.courseWebView?.settings?.javaScriptEnabled = false
        mBinding?.courseWebView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mBinding?.courseWebView?.clearHistory()
        mBinding?.courseWebView?.clearView()
        mBinding?.courseWebView?.removeAllViews()
        try {
            mBinding?.courseWebView?.destroy()
        } catch (t: Throwable) {
            // ignore
        }
    }
}
