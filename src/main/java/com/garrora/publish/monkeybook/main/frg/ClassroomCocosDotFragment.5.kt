package com.garrora.publish.monkeybook.main.frg

import android.text.TextUtils
import android.view.View
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.NetSpeedUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.monkeybook.databinding.MkClassroomCocosDotFragmentBinding
import com.garrora.publish.monkeybook.disney.view.DisneySectionTopLayoutView
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodControllerManager
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapReportManagerListener
import com.garrora.publish.video.player.dot.VideoDotListBean
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer

class ClassroomCocosDotFragment : BaseVmFragment<MkClassroomCocosDotFragmentBinding, ClassRoomFragViewModel>(), View.OnClickListener,ControllerListener, LeapControllerListener, LeapReportManagerListener, ClassRoomFragmentInterface {

    /**
     * 内容视频指定播放位置
     */
    private var contentVideoDefaultSeekTime :Long = 0L

    /**
     * 视频源
     */
    private var resourceBean:ClassroomResourceBean? = null

    /**
     * cocos是否已经加载完成，可以直接展示
     */
    private var cocosPreparedToShow = false

    /**
     * 直接进入的 cocos event
     */
    private var directCocosEventId:String? = null

    /**
     * 内容视频首帧渲染时是否需要暂停视频
     */
    private var needPauseWhenFirstFrameStart = false

    /**
     * 视频拥有的打点信息
     */
    private var dotBean: VideoDotListBean? = null

    /**
     * 等待展示的 cocos event
     */
    private var pendingEventId:String = ""

    /**
     * 游戏事件是否已绑定,是否可以开始游戏了
     */
    private var isGameEventFinish = false

    private var delayedRunnable: Runnable?= null

    private var disneyLayoutView:DisneySectionTopLayoutView?= null

    private var playerStart:BookVpCommVideoPlayer?= null
    private var playerContent:BookVpCommVideoPlayer?= null
    private var videoPlayer:BookVpCommVideoPlayer?= null

    /**
     * 当前面板信息
     */
    private var lectureDetailBean:BookLectureDetailBean? = null

    private var isStartVideoPlayFinish = false

    private var jsMethodControllerManager: JsMethodControllerManager? = null

    /**
     * Read only for logging here.
     */
    private var position = 0

    private var disneyChangeVideoArray: List<VideoDotListBean.InterActData>? = null

    /**
     * Destroys the player, removes it and nulls the field, so a repeated call does nothing.
     */
    private fun hideStartVideoPlayer(){
        playerStart?.let {
            it.onDestroy()
            mBinding?.flStartVideo?.removeView(it)
            playerStart = null
        }
    }

    /**
     * Same teardown as the start player. The view is removed from flStartVideo.
     */
    private fun hideContentVideoPlayer(){
        playerContent?.let {
            it.onDestroy()
            mBinding?.flStartVideo?.removeView(it)
            playerContent = null
        }
    }

    private fun showCocos(interActData: VideoDotListBean.InterActData) {

        // 已在显示不必再干扰
        if (mBinding?.courseWebView?.visibility == View.VISIBLE){
            // An already visible web view makes this a full no-op: no pause, no pending id
            // overwrite and no tab switch.
            BookLogger.e(TAG, """【自营】 【Cocos】 step -- show cocos return for already visible""")
            return
        }

        BookLogger.e(TAG, """【自营】 【Cocos】 step -- show cocos -- isGameEventFinish:$isGameEventFinish, cocosPreparedToShow:$cocosPreparedToShow, interActData:$interActData""")

        // 是否需要暂停视频
        if (interActData.need_pause == "1") {
            // Only the exact string "1" pauses. Any other value, including null, keeps the video
            // playing under the interaction.
            videoPlayer?.pause()
        }
        if (isGameEventFinish) {
            // 传对应的 id
            BookLogger.e(TAG, """【自营】 【Cocos】 step -- show cocos - setStartGameWithEventId ：${interActData.event}""")
            // The event id is only sent once game events are bound. Otherwise only pendingEventId
            // carries it, and only when cocos is not yet prepared.
            jsMethodControllerManager?.setStartGameWithEventId(interActData.event)
        }
        if (cocosPreparedToShow) {
            BookLogger.e(TAG, """【自营】 【Cocos】 step -- show cocos - do showCourseView""")
            showCourseView()
        } else {
            BookLogger.e(TAG, """【自营】 【Cocos】 step -- show cocos - setPendingEventId ：${interActData.event}""")
            // Stored until cocos finishes loading. A later dot overwrites it, so only the most
            // recent event is kept.
            pendingEventId = interActData.event
        }

        if (hasDisneyVideoDot()) {
            val cToIndex = dotIndexForLastTime(interActData.dot_start_time, disneyChangeVideoArray)
            // The section is picked from the dot's start time, so an interaction dot also keeps
            // the Disney tab in step.
            disneyLayoutView?.changeToSection(cToIndex)
        }

    }

    private fun showCourseView() {
        mBinding?.courseWebView?.visibility = View.VISIBLE
        if (lectureDetailBean?.isHiddenFragmentBackIcon == false) {
            mBinding?.ivStudyCompleteBack?.visibility = View.VISIBLE
        }

        // The rest of the show sequence runs 85 ms after the web view becomes visible, on that
        // view's message queue.
        mBinding?.courseWebView?.postDelayed({
            showCourseViewLambda35(this)
        }, 85)
    }

    companion object {
        /**
         * show is true for the content video's first frame and false for the start video's, as the
         * logs state.
         */
        private fun initVideoPlayerLambda19(
            show: Boolean,
            fra: ClassroomCocosDotFragment
        ) {
            if (show) {
                BookLogger.e(fra.TAG, "【自营】 【Cocos】 step -- -- 内容视频首帧渲染成功")
                // The branches are exclusive. When a pause is needed, loading and the start video
                // stay up; when a seek target is set, the seek-complete handler hides them
                // instead.
                if (fra.needPauseWhenFirstFrameStart) {
                    BookLogger.e(fra.TAG, """【自营】 【Cocos】 step -- 8.2 内容视频首帧渲染成功，暂停视频（seek, 直接进互动, 视频暂停）""")
                    fra.videoPlayer?.pause()
                } else if (fra.contentVideoDefaultSeekTime <= 0 ){
                    // 无指定播放位置时，首帧渲染即隐藏
                    BookLogger.e(fra.TAG, """【自营】 【Cocos】 step -- 8.2 隐藏Loading - a.内容视频首帧渲染成功""")
                    fra.getShellMainSharedViewModel().hideLoading()
                    BookLogger.e(fra.TAG, """【自营】 【Cocos】 step -- 8.2 隐藏开场 - a.内容视频首帧渲染成功""")
                    fra.hideStartVideoPlayer()
                }
            } else {
                BookLogger.e(fra.TAG, """【自营】 【Cocos】 step -- 5 -- 隐藏Loading - a.开场视频首帧渲染成功""")
                fra.getShellMainSharedViewModel().hideLoading()
            }
            // Tracking fires for both start and content first frames, but only when levelUnionId
            // is non-null.
            fra.resourceBean?.levelUnionId?.let {
                LectureTrackUtil.trackBookVideoShowFirstFrame(
                    it, fra.videoPlayer?.isPlayerAliyun)
            }
        }

        private fun initVideoPlayerLambda20(
            fra: ClassroomCocosDotFragment,
            show: Boolean,
            isSeekComplete: Boolean
        ) {
            BookLogger.e(fra.TAG, "【自营】 【Cocos】 视频播放seek完成，onSeekComplete:$isSeekComplete")
            if (isSeekComplete) {
                // seek 完成，清空打点数据
                fra.videoPlayer?.clearDotDataTag()
            }

            // With a seek target set, the first-frame handler leaves loading and the start video
            // alone. They are hidden here instead, and only if no cocos event is waiting to be
            // shown.
            if (show && fra.contentVideoDefaultSeekTime > 0 && TextUtils.isEmpty(fra.pendingEventId)) {
                BookLogger.e(
                    fra.TAG,
                    "【自营】 【Cocos】 step -- 8.3 隐藏Loading - c.内容视频seek完成，且无待展示cocos"
                )
                fra.getShellMainSharedViewModel().hideLoading()
                BookLogger.e(
                    fra.TAG,
                    "【自营】 【Cocos】 step -- 8.3 隐藏开场 - c.内容视频seek完成，且无待展示cocos"
                )
                fra.hideStartVideoPlayer()
            }

        }

        /**
         * Only logs; no state is reset here.
         */
        private fun initVideoPlayerLambda21(fra: ClassroomCocosDotFragment, show: Boolean) {
            BookLogger.e(fra.TAG, """【自营】 【Cocos】 重置状态""")
        }

        private fun initVideoPlayerLambda22(fra: ClassroomCocosDotFragment) {
            fra.videoPlayer?.controlHideView()
        }

        private fun initVideoPlayerLambda24(
            fra: ClassroomCocosDotFragment,
            isCompleted: Boolean,
            first: Long,
            second: Long,
            third: Int,
            fourth: Int
        ) {
            BookLogger.i(fra.TAG, "【自营】 【Cocos】 播放完成事件监听---setOnCompletionListener")
            if (isCompleted && fra.checkIsContentVideo()) {
                BookLogger.e(fra.TAG, "【自营】 【Cocos】 step -- 10 -- 内容视频播放完成")
                fra.videoPlayer?.setNoControlBarMode(false)
                // These flags are cleared before the bridge is released, so a late dot cannot show
                // stale cocos on the next play.
                fra.isGameEventFinish = false
                fra.cocosPreparedToShow = false
                fra.needPauseWhenFirstFrameStart = false
                // Resetting to 0 lets the next content first frame hide loading and the start
                // video directly, without waiting for a seek.
                fra.contentVideoDefaultSeekTime = 0
                NetSpeedUtil.getInstance().speedNetStop()
                BookLogger.i(
                    fra.TAG,
                    "【自营】 【Cocos】 播放完成事件监听,内容视频播放完成---setOnCompletionListener" + fra.position + " 类型" + GsonUtil.getInstance().objToJson(
                        fra.resourceBean
                    )
                )
                // 播放鼓励语
                fra.playIncentive()
                // 清除视频记录
                fra.clearVideoRecord()
                // 释放原有的资源
                fra.jsMethodControllerManager?.release()
            } else {
                // Any completion that is not a finished content video counts as the end of the
                // start video. The skip timer and skip button are cleared before the content video
                // starts.
                fra.isStartVideoPlayFinish = true
                fra.lowDeviceToast()
                fra.mBinding?.ivStudyCompleteBack?.visibility = View.GONE
                fra.delayedRunnable?.let { ThreadUtils.getMainHandler().removeCallbacks(it) }
                fra.mBinding?.tvSkipVideo?.visibility = View.GONE
                BookLogger.e(fra.TAG, "【自营】 【Cocos】 step -- 6.1 -- 播放内容视频（开场视频播放完成）")
                fra.startPlayVideo()
            }
        }

        private fun initVideoPlayerLambda28(
            fra: ClassroomCocosDotFragment,
            startTime: Int,
            endTime: Long,
            millisecond: Boolean,
            complete: Boolean,
            seek: Boolean,
            statuText: String
        ) {
            fra.dotBean?.let {
                val interList = it.interactLists
                BookLogger.e(fra.TAG, """【自营】 【Cocos】 interList size:${interList?.size},pos:$startTime ,dotBean:${GsonUtil.getInstance().objToJson(it)}""")
                interList?.let {
                    // 下标越界时不处理
                    if (startTime < 0 || startTime >= interList.size) {
                        // startTime is used as an index into interactLists, not as a time, so a
                        // value outside 0..size-1 drops the dot silently.
                        return
                    }
                    val interActData = interList[startTime]
                    BookLogger.e(fra.TAG, """【自营】 【Cocos】 step -- 9 -- 内容视频播放至 cocos点位，进 cocos 互动: $interActData""")
                    // event 为空时不处理
                    if (!TextUtils.isEmpty(interActData.event)) {
                        // 对于迪士尼视频切换打点（is_disney_video_dot），只需要切换tab
                        if(interActData.is_disney_video_dot == 1){
                            // A Disney switch dot only moves the top tab. It never pauses the
                            // video or opens cocos.
                            BookLogger.e(fra.TAG, """【自营】 【Cocos】 迪士尼视频切换打点,不需要进互动，只需要切换上面显示的tab,eventId:${interActData.event}""")
                            // 找到点位对应的迪士尼章节index
                            val disneyIndex = fra.indexOfDisneyChangeVideoArray(interActData)
                            BookLogger.e(fra.TAG, """【自营】 【Cocos】 迪士尼视频切换打点 ,index = $disneyIndex""")
                            // 切换到对应的Tab
                            val topLayoutView = fra.disneyLayoutView
                            topLayoutView?.changeToSection(disneyIndex)
                        }else{
                            // 非迪士尼视频切换打点
                            if (TextUtils.equals(interActData.event, fra.directCocosEventId)){
                                // The dot the user entered by hand is skipped once and its id
                                // cleared, so the next time playback reaches that dot after a seek
                                // it opens the interaction normally.
                                BookLogger.e(fra.TAG, """【自营】 【Cocos】 step -- 9.1 -- 内容视频播放至 cocos点位，进 cocos 互动 return for directCocosEventId, 避免手动进入互动后，退出后 seekTo 再次重复进入""")
                                fra.clearBackFromCocosId()
                                return
                            }
                            fra.showCocos(interActData)
                        }
                    }
                }


            }
        }

        private fun initVideoPlayerLambda29(fra: ClassroomCocosDotFragment) {
            fra.mBinding?.viewDefinition?.setAllVisibilityShow(true)
            fra.videoPlayer?.controlHideView()
        }

        private fun initVideoPlayerLambda30(fra: ClassroomCocosDotFragment) {
            fra.mBinding?.viewSpeed?.setAllVisibilityShow(true)
            fra.videoPlayer?.controlHideView()
        }

        private fun initVideoPlayerLambda32(fra: ClassroomCocosDotFragment) {
            BookLogger.e(fra.TAG, "【自营】 【Cocos】 点击返回按钮")
            // 关闭所在的 Activity
            fra.activity?.finish()
        }

    }
}
