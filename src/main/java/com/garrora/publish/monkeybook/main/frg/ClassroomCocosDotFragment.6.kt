package com.garrora.publish.monkeybook.main.frg

import android.view.View
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.monkeybook.databinding.MkClassroomCocosDotFragmentBinding
import com.garrora.publish.monkeybook.disney.listenser.DisneySetionTopLayoutListener
import com.garrora.publish.monkeybook.disney.view.DisneySectionTopLayoutView
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.DisneySectionShowBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.web.jsbean.VideoConfig
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapReportManagerListener
import com.garrora.publish.video.player.bean.BookVpDataSource
import com.garrora.publish.video.player.dot.VideoDotListBean
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer
import kotlin.math.max

class ClassroomCocosDotFragment : BaseVmFragment<MkClassroomCocosDotFragmentBinding,
    ClassRoomFragViewModel>(), View.OnClickListener,
    ControllerListener,
    LeapControllerListener,
    LeapReportManagerListener,
    ClassRoomFragmentInterface {
    private var position: Int = 0

    private var disneyLayoutView: DisneySectionTopLayoutView? = null

    private var delayedRunnable: Runnable? = null
    /**
     * Disney进度
     */
    private lateinit var disneyShowItems: List<DisneySectionShowBean>

    /**
     * Disney有序打点
     */
    private lateinit var disneyChangeVideoArray: List<VideoDotListBean.InterActData>

    private var videoPlayer: BookVpCommVideoPlayer? = null
    /**
     * Cocos
     */
    private var videoConfig: VideoConfig? = null //来自 Cocos 的视频配置

    private var dotBean: VideoDotListBean? = null

    private var resourceBean: ClassroomResourceBean? = null

    private var needPauseWhenFirstFrameStart = false
    private var isStartVideoPlayFinish: Boolean = false

    private fun onCourseViewShown() {
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- -- 隐藏Loading - b.可能直接进互动而不播放内容视频，则互动准备完成时隐藏")
        getShellMainSharedViewModel().hideLoading(1000)
        if (needPauseWhenFirstFrameStart) {
            BookLogger.e(TAG, "【自营】 【Cocos】 step -- -- 隐藏开场 - b.直接加载互动，则互动可见时隐藏")
            hideStartVideoPlayer()
        }
    }

    /**
     * 显示 Disney 环节Tab
     */
    private fun showDisneySection() {
        // Both lateinit lists must be assigned before this runs, or reading them throws.
        if (disneyShowItems.size > 0) {
            BookLogger.e(TAG, "【自营】 【Cocos】 显示迪士尼视频切换环节")
            mBinding?.flTabLayout?.visibility = View.VISIBLE
            disneyLayoutView = mBinding?.clTabParent?.clTabParent
            // Old sections are cleared first so a repeat call does not keep stale entries.
            disneyLayoutView?.clearAllData()
            disneyLayoutView?.setSectionList(disneyShowItems)
            disneyLayoutView?.setLayoutListener(object : DisneySetionTopLayoutListener {
                override fun onSectionSelected(pos: Int) {
                    BookLogger.e(TAG, "【自营】 【Cocos】 切换视频播放到第：${pos} 个打点")
                    // Out-of-range positions are ignored.
                    if (disneyChangeVideoArray.size > pos) {
                        val dotData = disneyChangeVideoArray[pos]
                        leaveCocosImmediately()
                        // Runs 80 ms after leaving Cocos. If videoPlayer is null, nothing is
                        // posted, so the web view stays visible and no seek happens.
                        videoPlayer?.postDelayed(Runnable {
                            mBinding?.courseWebView?.visibility = View.GONE
                            videoPlayer?.seekTo(dotData.dot_start_time, true)
                            BookLogger.e(TAG, "【自营】 【Cocos】 视频seek到：${dotData.dot_start_time}时间点，id 为：${dotData.event}")
                            BookLogger.e(TAG, "【自营】 【Cocos】 内容视频 start" + ", onSectionSelected: $pos")
                            videoPlayer?.start()
                        }, 80L)
                    }
                }

                override fun onLogSectionSelected(pos: Int) {
                    saveSectionStudyRecord(pos)
                }

                override fun onSectionLock(pos: Int) {
                }
            })
        }
    }

    /**
     * 返回第一个与当前打点 Event 相同的下标
     */
    private fun indexOfDisneyChangeVideoArray(currentData: VideoDotListBean.InterActData): Int {
        // Only the first dot with a matching event is returned. The fallback of 0 cannot be told
        // apart from a real match at 0.
        disneyChangeVideoArray.forEachIndexed { index, inter ->
            if (inter.event == currentData.event) {
                return index
            }
        }
        //这判断一般不会发生，万不得已时候执行到这一句
        return 0
    }

    //处理迪士尼打点视频
    private fun dealDisneyChangeVideoDot(): List<VideoDotListBean.InterActData> {
        val interActDatas = dotBean?.interactLists?.filter { it.is_disney_video_dot == 1 }?.toMutableList()
                ?: mutableListOf()
        if (interActDatas.isNullOrEmpty()) {
            return mutableListOf()
        }
        interActDatas.forEachIndexed { index, data ->
            if (index == 0) {
                // The first dot is forced to start at 0, so picking the first section replays from
                // the beginning. This changes the objects held in dotBean, so every later read of
                // that dot sees 0.
                data.dot_start_time = 0
            }
        }
        return interActDatas
    }

    //处理Section环节 跟 DisneyChange 进行拼接
    private fun dealDisneyShowItemsWithDotArray(disneyChangeVideoArray: List<VideoDotListBean.InterActData>): List<DisneySectionShowBean> {

        val disneyShowItems: MutableList<DisneySectionShowBean> = mutableListOf()

        disneyChangeVideoArray.forEachIndexed { index, _ ->
            val disneyStage = resourceBean?.let {
                val viewStatus = it.view_status
                // Labels go by position: index 0 and any index of 4 or more get 唱, and indexes 1
                // to 3 get 学, 练 and 说.
                val bookView = when (index) {
                    1 -> "学"
                    2 -> "练"
                    3 -> "说"
                    else -> "唱"
                }
                val recordViewStatus = getSectionStudyRecord(index)
                // The shown status is the higher of the resource status and the saved record, so
                // it never drops below either one.
                DisneySectionShowBean(bookView, max(viewStatus, recordViewStatus))
            }
            disneyStage?.let {
                disneyShowItems.add(it)
            }
        }

        return disneyShowItems
    }

    //Disney是否配置了打点
    private fun hasDisneyVideoDot(): Boolean {
        return this.disneyChangeVideoArray.size > 0
    }

    //根据时间点 获取 Disney对应的进度节点下标
    //返回要去的是 节点前一个点，如1,2,3,4几个点的话，输入5，返回4
    private fun dotIndexForLastTime(lastProcessTime: Long, disneyDotList: List<VideoDotListBean.InterActData>): Int {
        if (!hasDisneyVideoDot()) {
            return 0
        }
        var left = 0
        var right = disneyDotList.size - 1
        val first = disneyDotList.first()
        val last = disneyDotList.last()
        //在所有时间点以前
        if (lastProcessTime < first.dot_start_time) {
            return 0
        }
        //在所有时间点以后
        if (lastProcessTime >= last.dot_start_time) {
            return disneyDotList.size - 1
        }
        //在中间
        while (left <= right) {
            val mid = left + (right - left) / 2
            val dot = disneyDotList[mid].dot_start_time

            // The mid == size - 1 test keeps mid + 1 from reading past the end; a hit needs dot <=
            // time < next dot.
            if (dot <= lastProcessTime && (mid == disneyDotList.size - 1 || lastProcessTime < disneyDotList[mid + 1].dot_start_time)) {
                return mid
            } else if (dot < lastProcessTime) {
                left = mid + 1
            } else {
                right = mid - 1
            }
        }
        //不应该出现这的情况
        return 0
    }

    private fun trackVideoStart() {
        val levelUnionId = resourceBean?.levelUnionId
        // Start tracking is skipped when levelUnionId is null.
        levelUnionId?.let {
            LectureTrackUtil.trackBookVideoLoadStart(it, videoPlayer?.isPlayerAliyun)
        }
    }

    /**
     * 为播放器配置所需参数
     */
    private fun startPlayVideo() {
        if (videoConfig == null) {
            return
        }

        BookLogger.e(TAG, "【自营】 【Cocos】 开始加载视频Config： ${GsonUtil.getInstance().objToJson(videoConfig)}")

        val fid = videoConfig?.startVideoFid ?: ""
        val mVideoFid = videoConfig?.videoFid?.fid ?: ""

        var vid = ""
        when {
            // The content video wins over the opening video when both fids are set.
            checkIsContentVideo() && mVideoFid.isNotEmpty() -> {
                BookLogger.e(TAG, "【自营】 【Cocos】 step -- 6.2 -- 应播放内容视频")
                vid = videoConfig?.videoFid?.fid ?: ""
                handleDirectShowCocos()
                initVideoPlayer(true)
                videoPlayer?.setNoControlBarMode(false)
            }
            fid.isNotEmpty() -> {
                // A finished opening video is not replayed, and the player is not re-initialised.
                if (isStartVideoPlayFinish) {
                    return
                }
                BookLogger.e(TAG, "【自营】 【Cocos】 step -- 4.2 -- 应播放开场视频")
                vid = fid
                initVideoPlayer(false)
                videoPlayer?.setNoControlBarMode(true)

                val isDisney = resourceBean?.bookIsDisney == true
                val ivBack = mBinding?.ivStudyCompleteBack

                if (isDisney) {
                    ivBack?.visibility = View.GONE
                } else {
                    ivBack?.visibility = View.VISIBLE
                }

                // 开场视频播放一段时间后显示跳过按钮
                delayedRunnable = Runnable {
                    mBinding?.tvSkipVideo?.visibility = View.VISIBLE
                }

                // The skip button shows 5 s after the opening video is set up. The runnable is
                // kept in delayedRunnable, and each call replaces it.
                ThreadUtils.getMainHandler().postDelayed(delayedRunnable!!, 5000L)
            }
            else -> {
            }
        }

        // With neither video chosen, nothing is prepared or tracked.
        if (vid.isEmpty()) {
            return
        }

        // Type 0 plays from a data source built here. Any other type asks the view model for a
        // URL, keyed by this fragment's toString().
        if (getShellMainSharedViewModel().getVideoPlayerType() == 0) {
            val source = BookVpDataSource(mContext, vid, 1)
            source.setUserTraceId(BookUserManager.getInstance().userid)
            videoPlayer?.setLocalSource(source)
            videoPlayer?.prepare()
            trackVideoStart()
        }else {
            getShellMainSharedViewModel().getAliVideoUrl(vid, this@ClassroomCocosDotFragment.toString())
        }
    }

}
