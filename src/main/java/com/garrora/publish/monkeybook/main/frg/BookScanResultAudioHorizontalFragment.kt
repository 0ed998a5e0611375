/*
 * Plays one lesson resource's audio on a classroom pager page and reports learning time and
 * completion. The page index comes from the arguments. When the activity-scoped ClassroomViewModel
 * delivers the lecture detail and then signals download completion, or a replay of this page,
 * showClassNativeStudy picks the resource at that index, builds the player, wires its callbacks
 * and starts playback, sometimes after a mobile-data consent dialog. Progress callbacks drive two
 * trackers: a named analytics timer that is started, resumed, paused and ended under the
 * isTrackEnd flag, and VideoPlayTimeManager, whose result is flushed at 95%, on item change and on
 * destroy. Reaching the end marks the section complete and posts a BookReadEvent, while onPause
 * and onResume use the activity's previous-position record to pause, resume or reload.
 */
package com.garrora.publish.monkeybook.main.frg

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.VideoPlayInfoInterface
import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.common.dialog.BaseCommonActionListener
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.TimeUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MainFragmentAudioHorizontalBinding
import com.garrora.publish.monkeybook.main.activity.ClassroomActivity
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.track.AudioTrackUtil
import com.garrora.publish.monkeybook.utils.videoPlayTime.VideoPlayTimeInfo
import com.garrora.publish.monkeybook.utils.videoPlayTime.VideoPlayTimeManager
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import com.garrora.publish.video.exo.audio.BkExoAuManager
import com.garrora.publish.video.exo.audio.BkExoAuNetWorkManager
import com.garrora.publish.video.exo.bean.BookAuSpeedBean
import com.garrora.publish.video.exo.control.BookAuControlHorizontalView
import com.garrora.publish.video.exo.core.BKVpPlaybackException
import com.garrora.publish.video.exo.dialog.BookAuSpeedSelectDialog
import com.garrora.publish.video.exo.listener.BookAuControlExternalListener
import com.garrora.publish.video.exo.listener.BookAuFunctionControlListener
import com.garrora.publish.video.player.utils.BookVpDialogStatistics
import org.greenrobot.eventbus.EventBus

class BookScanResultAudioHorizontalFragment :
    BaseVmFragment<MainFragmentAudioHorizontalBinding, ClassRoomFragViewModel>() {

    /**
     * Last duration passed to the progress callback; both time-end reports send it as the
     * duration.
     */
    private var oldDuration = 0L
    /**
     * Index of this page in the lecture's resourceList, read from the arguments in initView and
     * compared with the replay and previous-page indexes.
     */
    private var position: Int = 0
    private var exoAuManager: BkExoAuManager? = null
    private var auControlVerticalView: BookAuControlHorizontalView? = null
    private var auSpeedSelectDialog: BookAuSpeedSelectDialog? = null
    /**
     * Makes the end-of-audio report and playFinish run once per item; beginUpload clears it on
     * each item transition.
     */
    private var hasUpload = false
    /**
     * Makes the 95% VideoPlayTimeManager.resultTime flush run once per item; cleared on item
     * transition and set in onDestroy.
     */
    private var finishHasUpload = false
    /**
     * Set once progress reaches 95% through the else-if branch; it turns the exit report's finish
     * flag into "1".
     */
    private var isAudioFinish = false
    private var playUrlList: List<String>? = null
    /**
     * Index of the current content in the bean's sub-list; audioPlay also uses it to pick the URL
     * from playUrlList.
     */
    private var firstMediaItemPosition: Int = 0
    private var netChangeDialog: CommonMsgTwoBtnDialog? = null

    private var mBookScanResultBean: WebCallbackBean? = null
    private var pageFrom = "0"
    /**
     * True while no analytics timing is open: startTrackTimer starts a fresh timer when it is true
     * and resumes otherwise, and both end methods set it back to true so each timing is reported
     * once.
     */
    private var isTrackEnd = true
    /**
     * Last speed picked in the speed dialog, sent with the duration reports; stays 1.0 until the
     * user picks one.
     */
    private var speed = 1.0f
    /**
     * Stays -1 until the first media item transition; while it is -1, both end methods return
     * without reporting.
     */
    private var needUploadPosition: Int = -1

    companion object {
        private const val A_TAG = "【自营】"
        private const val B_TAG = "【Cocos】"
        private const val M_TAG = "$A_TAG $B_TAG"

        /**
         * Stores the page index and read-tree flag under the keys that initView reads back, so
         * both places must use the same keys.
         */
        fun getInstance(position: Int, isReadTree: Boolean = false): BookScanResultAudioHorizontalFragment {
            return BookScanResultAudioHorizontalFragment().apply {
                val bundle = Bundle()
                bundle.putInt("position", position)
                bundle.putBoolean("mk_key_is_read_tree", isReadTree)
                arguments = bundle
            }
        }
    }

    private var resourceBean: ClassroomResourceBean? = null
    private var lectureDetailBean: BookLectureDetailBean? = null
    /**
     * Shared with the host activity and its other pages: it supplies lecture detail, the download
     * and replay signals and pageFrom, and it receives learn uploads and section completion.
     */
    private val shellMainSharedViewModel by activityViewModels<ClassroomViewModel>()

    override fun getMViewModel(): ClassRoomFragViewModel {
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this fragment rather than to the activity.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ClassRoomFragViewModel::class.java)
    }

    override fun getViewBinding(inflate: LayoutInflater, container: ViewGroup?): MainFragmentAudioHorizontalBinding {
        // Inflates with the fragment's own layoutInflater and without a parent; the passed
        // inflater and container are not used.
        return MainFragmentAudioHorizontalBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initObs()
    }

    /**
     * initView runs first so that position is set before any observer compares against it;
     * observing with `this` ties the observers to the fragment's lifecycle rather than to its
     * view's.
     */
    private fun initObs() {
        initView()

        // Keeps the detail for showClassNativeStudy, beginUpload and playFinish, and hides the
        // back button again in case the detail arrives after initView has run.
        shellMainSharedViewModel.lectureDetailLiveData.observe(this) { bookLectureDetailBean ->
            this.lectureDetailBean = bookLectureDetailBean
            if (bookLectureDetailBean?.isHiddenFragmentBackIcon == true) {
                mBinding?.ivGoback?.visibility = View.GONE
            }
        }

        // Every page observes the same download signal, so each page loads its own resource when
        // the signal fires.
        shellMainSharedViewModel.downloadCompleteLiveData.observe(this) {
            BookLogger.d(TAG, "$M_TAG 下载完成，开始显示")
            shellMainSharedViewModel.hideLoading()
            showClassNativeStudy()
        }

        // Replay requests carry a page index and only the matching page reloads; for example, a
        // request for 3 on page 2 only logs.
        shellMainSharedViewModel.reStudyLiveData.observe(this) { position ->
            BookLogger.d(TAG, "$M_TAG 当前page: ${this.position} ,再来一遍page: $position")
            if (position != null && position == this.position) {
                BookLogger.d(TAG, "$M_TAG 开始重新播放：${this.position}")
                showClassNativeStudy()
            }
        }
    }

    /**
     * Needs lecture detail with a resourceList, otherwise it returns silently; it indexes the list
     * by position directly, so position must lie inside it. The player is built before
     * initEventAndData because that step checks the network and prepares through exoAuManager, and
     * repeat calls reuse the existing player.
     */
    private fun showClassNativeStudy() {
        val resourceListBeans = lectureDetailBean ?: return
        val clazzReadBeanList = resourceListBeans.resourceList ?: return
        resourceBean = clazzReadBeanList[position]
        if (resourceBean != null) {
            BookLogger.d(TAG, "$M_TAG 当前音频: ${position}  ${GsonUtil.getInstance().objToJson(resourceBean!!.sourceListX?.resource_list?.get(0))}")
            mBookScanResultBean = resourceBean!!.sourceListX?.resource_list?.get(0)
            initAudioManager()
            initEventAndData()
            initControlVerticalView()
        }
    }

    /**
     * Runs on every media item transition: it resets hasUpload so the new item can report its end,
     * copies the resource's big and min column ids into the bean, sends a learn record with a
     * start time in seconds and zero learned time, then configures VideoPlayTimeManager for this
     * item.
     */
    private fun beginUpload() {
        val resourceListBeans = lectureDetailBean ?: return
        val clazzReadBeanList = resourceListBeans.resourceList ?: return
        resourceBean = clazzReadBeanList[position]
        if (resourceBean != null) {
            hasUpload = false
            val info = VideoPlayTimeInfo()
            mBookScanResultBean?.column_id = resourceBean!!.sourceListX?.big_column_id.toString()
            mBookScanResultBean?.min_column_id = resourceBean!!.sourceListX?.min_column_id.toString()
            info.column_id = mBookScanResultBean?.getColumn_id()
            info.min_column_id = mBookScanResultBean?.getMin_column_id()
            info.content_id = mBookScanResultBean?.getContent_id()
            info.content_type = mBookScanResultBean?.getContent_type()
            info.data_type = "0"
            info.start_time = TimeUtil.geCurrentTimeForSecond()
            // 已学时间为0
            info.learn_time = "0"
            info.book_unit_unionid = resourceBean!!.unitUnionId
            info.book_chapter_unionid = resourceBean!!.chapterUnionId
            shellMainSharedViewModel.learnUpload(info)
            // Later computeTime and resultTime calls accumulate and flush against the bean and the
            // unit and chapter ids given here.
            VideoPlayTimeManager.getInstance.initConfig(
                    500L,
                    mBookScanResultBean as VideoPlayInfoInterface?,
                    resourceBean!!.unitUnionId,
                    resourceBean!!.chapterUnionId,
            )
        }
    }

    /**
     * Builds the URL list and start index, then either asks for mobile-data consent or plays; on
     * the consent path, audioPlay is not called and the dialog's right button does the loading.
     */
    private fun initEventAndData() {
        if (mBookScanResultBean == null) {
            return
        }
        playUrlList = checkPlayListData()
        firstMediaItemPosition = checkPlayPositionData()

        // 处于移动网络且未同意使用流量时，先弹出提示
        if (exoAuManager?.is4GConnected() == true && exoAuManager?.isAgress4G()?.not() == true) {
            showNetChangeTipView(-1)
        } else {
            audioPlay(playUrlList)
        }
    }

    /**
     * The dialog is built once and reused, but its listener is replaced on every call. It cannot
     * be closed by an outside touch or the back key, so the user must press one of the two
     * buttons.
     */
    fun showNetChangeTipView(selectPosition: Int) {
        if (null == netChangeDialog) {
            netChangeDialog = CommonMsgTwoBtnDialog(
                    context,
                    resources.getString(R.string.common_net_no_wifi),
                    resources.getString(R.string.common_cancel),
                    resources.getString(R.string.common_net_use_4g))
            netChangeDialog!!.setCanceledOnTouchOutsideAndKeyBack(false, false)
        }
        netChangeDialog!!.setBaseCommonActionListener(object : BaseCommonActionListener {
            override fun onClickLeft(dialog: Dialog) {
                dialog.dismiss()
            }

            // Records the consent time, then prepares the whole playUrlList if the player is idle
            // or resumes it otherwise.
            override fun onClickRight(dialog: Dialog) {
                dialog.dismiss()
                BookLogger.d(TAG, "$M_TAG showNetChangeTipView--onClickRight== $selectPosition")
                exoAuManager?.saveAgress4GTime()
                // When there is no player, the handler stops after dismissing.
                val playState = exoAuManager?.playStateIsIdle() ?: return
                if (playState) {
                    exoAuManager?.prepare(playUrlList, true)
                } else {
                    exoAuManager?.startPlay()
                }
            }
        })
        netChangeDialog!!.show()
    }

    /**
     * Reads the page index, defaulting to 0, and the read-tree flag, and binds the control view;
     * the back button finishes the whole host activity. pageFrom is copied from the shared view
     * model only here.
     */
    private fun initView() {
        position = arguments?.getInt("position") ?: 0
        val isReadTree = arguments?.getBoolean("mk_key_is_read_tree", false) ?: false
        auControlVerticalView = mBinding?.audioListVerticalView
        mBinding?.ivGoback?.setOnClickListener {
            activity?.finish()
        }

        // 处于阅读树时，返回按钮显示不同
        if (isReadTree) {
            mBinding?.ivGoback?.setImageResource(R.drawable.rt_icon_left_back)
            // Both sizes become WRAP_CONTENT so the read-tree back icon takes its own size.
            with(mBinding?.ivGoback?.layoutParams) {
                this?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                this?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mBinding?.ivGoback?.invalidate()
            }
        }

        pageFrom = shellMainSharedViewModel.pageFrom
        if (lectureDetailBean?.isHiddenFragmentBackIcon == true) {
            mBinding?.ivGoback?.visibility = View.GONE
        }
    }

    /**
     * The player is built only while exoAuManager is null, so a replay or reload reuses the same
     * player and listeners; the control view is attached before the listeners, and initParameter
     * runs last.
     */
    private fun initAudioManager() {
        if (exoAuManager == null) {
            exoAuManager = BkExoAuManager(mActivity)
            if (auControlVerticalView == null) {
                auControlVerticalView = mBinding?.audioListVerticalView
            }
            exoAuManager!!.setControlView(auControlVerticalView)

            // 默认不展示调试浮层
            exoAuManager!!.setDebugTvShowData(false)
            // 设置网络监听的方法
            exoAuManager!!.setNetConnectedListener(object : BkExoAuNetWorkManager.NetConnectedListener {
                override fun onNetConnected() {
                    BookLogger.d(TAG, "$M_TAG 网络已经连接")
                }

                override fun onNetUnConnected() {
                    BookLogger.d(TAG, "$M_TAG 网络断开")
                    ToastUtils.show(requireContext().resources.getString(R.string.common_net_off_2))
                }

                // It pauses and asks for consent only when the player is not idle and consent is
                // missing; with no player, or when idle or already consented, it only shows a
                // toast.
                override fun networkWifiTo4G() {
                    BookLogger.d(TAG, "$M_TAG wifi 切 4G")
                    val playStateIsIdle = exoAuManager?.playStateIsIdle()
                    if (playStateIsIdle == false && exoAuManager?.isAgress4G() == false) {
                        // 正在播放的时候才处理提示暂停
                        exoAuManager?.pause()
                        BookLogger.d(TAG, "$M_TAG wifi 切 4G--show net dialog")
                        showNetChangeTipView(-1)
                    } else {
                        ToastUtils.show(requireContext().resources.getString(R.string.common_net_use_4g_flow))
                    }
                }

                override fun network4GToWifi() {
                    BookLogger.d(TAG, "$M_TAG 4g 切 wifi")
                    ToastUtils.show(requireContext().resources.getString(R.string.common_net_use_wifi_flow))
                }
            })
            // 设置音频控制按钮的监听方法
            exoAuManager!!.setBookAuFunctionControlListener(object : BookAuFunctionControlListener {

                // Taps on next and previous are not handled on this page.
                override fun viewSeekToNext() {}

                override fun viewSeekToPrevious() {}

                // Every play or pause tap pauses the analytics timer, whatever isPlay is; the next
                // progress tick resumes it through startTrackTimer.
                override fun viewPlayPauseClick(isPlay: Boolean) {
                    BookLogger.d(TAG, "$M_TAG 暂停统计音频学习时长")
                    BookTrackUtil.trackTimerPause(
                            "show_musicdisplay_blank_end"
                    )
                }

                override fun viewSeekForward() {
                    BookLogger.d(TAG, "$M_TAG 快进15s")
                    AudioTrackUtil.hmkClickAudioAdvance()
                }

                override fun viewSeekBack() {
                    BookLogger.d(TAG, "$M_TAG 快退15s")
                    AudioTrackUtil.hmkClickAudioRetreat()
                }

                override fun viewRepeatClick() {
                    BookLogger.d(TAG, "$M_TAG 循环播放")
                    AudioTrackUtil.hmkClickAudioLoop()
                }
            })
            exoAuManager!!.initParameter()
        }
    }

    /**
     * The listener is set on each showClassNativeStudy call and replaces the earlier one on the
     * same view.
     */
    private fun initControlVerticalView() {
        if (auControlVerticalView != null) {
            auControlVerticalView!!.setBookAuControlClickListener(object : BookAuControlExternalListener {
                // On each tick it feeds VideoPlayTimeManager, keeps the duration for the reports,
                // and runs the threshold checks.
                override fun onProgressUpdate(position: Long, bufferedPosition: Long, duration: Long) {
                    VideoPlayTimeManager.getInstance.computeTime(position, duration)
                    oldDuration = duration
                    updateRecyclerViewItem(position, bufferedPosition, duration)
                }

                // Order matters here. On the first transition, needUploadPosition is -1, so
                // endTrackTimerEnd skips and the still-true isTrackEnd lets the timer start fresh.
                // On later transitions, endTrackTimerEnd reports the previous item and sets
                // isTrackEnd, so startTrackTimer again starts fresh.
                override fun updateMediaItemTransition(currentPosition: Int, isFirstItem: Boolean, isLastItem: Boolean) {
                    // 单个item播放完成的时候或者切换下一个item
                    BookLogger.d(TAG, "$M_TAG updateMediaItemTransition--currentPosition== $currentPosition")

                    beginUpload()
                    finishHasUpload = false
                    // 结束统计，切换单个item上报
                    endTrackTimerEnd()
                    isAudioFinish = false;
                    needUploadPosition = currentPosition
                    // 开始计时统计,重新开始更新
                    startTrackTimer()

                    // 切换item后取消单个item循环
                    exoAuManager?.setLastMediaItemRepeatToOff()

                    VideoPlayTimeManager.getInstance.resultTime()

                    AudioTrackUtil.audioPlayAllCount()
                }

                // Shows a toast, skips to the next item in list-repeat mode when the network is
                // up, then reports the error code, message and current URL.
                override fun onPlayError(exoPlaybackException: BKVpPlaybackException) {

                    BookLogger.d(TAG, "$M_TAG onPlayError")

                    ToastUtils.show(requireContext().resources.getString(R.string.main_audio_play_error))

                    val repeatMode = exoAuManager?.getRepeatMode()
                    BookLogger.d(TAG, "$M_TAG onPlayError--repeatMode== $repeatMode")
                    // 2 为列表循环，有网时播放失败跳到下一条
                    if (repeatMode != null && repeatMode == 2) {
                        if (exoAuManager?.hasNet() == true) {
                            exoAuManager?.seekToNext()
                        }
                    }

                    val errorCode = exoPlaybackException.code.toString()
                    val errorMsg = exoPlaybackException.msg
                    // This URL is empty when the player's index falls outside playUrlList.
                    val url = getCurrPlayUrl()
                    BookLogger.d(TAG, "$M_TAG onPlayError--errorCode== $errorCode   errorMsg== $errorMsg   url== $url")

                    AudioTrackUtil.audioPlayErrorCount(url, errorCode, errorMsg)
                }

                // Opens the speed dialog; the chosen speed reaches both the player and the speed
                // field.
                override fun viewSpeedClick() {
                    showAuSpeedSelectDialog()
                    BookLogger.d(TAG, "$M_TAG 倍速按钮点击")

                    AudioTrackUtil.hmkClickAudioSpeed()
                }

                override fun onClickViewNeedAgree4G() {
                    showNetChangeTipView(-1)
                }

                override fun updateMediaItemPositionDiscontinuity(
                        oldMediaItemIndex: Int,
                        oldMediaPosition: Long,
                        newMediaItemIndex: Int,
                        newMediaPosition: Long
                ) {}
            })
        }
    }

    /**
     * Called on every progress tick, so after the first call it mostly resumes. For example, the
     * tick right after a report starts a new timer and clears isTrackEnd, and the following ticks
     * only resume it.
     */
    private fun startTrackTimer() {
        if (isTrackEnd) {
            BookLogger.d(TAG, "$M_TAG 音频播放Timer：重新开始计时")
            BookTrackUtil.trackTimerStart(
                    "show_musicdisplay_blank_end"
            )
            isTrackEnd = false
        } else {
            BookLogger.d(TAG, "$M_TAG 音频播放Timer：继续计时")
            BookTrackUtil.trackTimerResume(
                    "show_musicdisplay_blank_end"
            )
        }
    }

    /**
     * Reports the timing once with the bean's content id and an empty finish flag; it skips before
     * the first transition and when the timing is already closed. If an exception is thrown before
     * the last step, it is only logged and isTrackEnd stays false.
     */
    private fun endTrackTimerEnd() {
        try {
            if (needUploadPosition == -1) {
                BookLogger.d(TAG, "$M_TAG 第一条，开始先不上报")
                return
            }

            if (isTrackEnd) {
                BookLogger.d(TAG, "$M_TAG 已上报统计学习时长,不再上报")
                return
            }

            BookLogger.d(TAG, "$M_TAG 结束统计，上报统计时长 角标：$needUploadPosition 时长：$oldDuration")

            if (ObjectUtils.isNotEmpty(mBookScanResultBean)) {
                AudioTrackUtil.hmkShowAudioTimeEnd(
                        mBookScanResultBean?.getColumn_id(),
                        mBookScanResultBean?.content_id,
                        oldDuration,
                        "",
                        speed,
                        "K12竖版"
                )
            }
            isTrackEnd = true
        } catch (e: Exception) {
            BookLogger.d(TAG, "$M_TAG $e")
        }
    }

    /**
     * Exit-time report. The content id comes from the sub-list entry at firstMediaItemPosition,
     * or from the bean itself when there is no such entry, and the finish flag is "1" once 95%
     * was reached. Any exception is caught and logged.
     */
    private fun endTrackTimerEndForBack() {
        try {
            if (needUploadPosition == -1) {
                BookLogger.d(TAG, "$M_TAG 第一条，开始先不上报")
                return
            }

            if (isTrackEnd) {
                BookLogger.d(TAG, "$M_TAG 已上报统计学习时长,不再上报")
                return
            }

            BookLogger.d(TAG, "$M_TAG 结束统计，上报统计时长 角标：$needUploadPosition 时长：$oldDuration")

            val mediaItemTag = mBookScanResultBean?.list?.getOrNull(firstMediaItemPosition)
            if (ObjectUtils.isNotEmpty(mBookScanResultBean)) {
                val finishType = if (isAudioFinish) "1" else "0"
                AudioTrackUtil.hmkShowAudioTimeEnd(
                        mBookScanResultBean?.getColumn_id(),
                        mediaItemTag?.content_id ?: mBookScanResultBean?.content_id,
                        oldDuration,
                        finishType,
                        speed,
                        "低幼横版"
                )
            }
            isTrackEnd = true
        } catch (e: Exception) {
            BookLogger.d(TAG, "$M_TAG $e")
        }
    }

    /**
     * Resumes the analytics timer on each tick, then runs the threshold checks.
     */
    private fun updateRecyclerViewItem(position: Long, bufferedPosition: Long, duration: Long) {
        // 当播放时，updateRecyclerViewItem会持续调用，此时，将会一直调用到更新
        startTrackTimer()

        exoAuManager?.getCurrentMediaItemIndex()
        updateRecyclerViewItem(position, duration)
    }

    /**
     * Works only when position and duration are both positive. With duration 200000, position
     * 190000 gives an offset of 0.95, which sets isAudioFinish and flushes the time manager once.
     * Position 200000 gives 1.0 and, the first time, triggers the end report and playFinish; the
     * separate 0.95 check still flushes if it has not yet done so.
     */
    private fun updateRecyclerViewItem(position: Long, duration: Long) {
        var offset = 0F
        if (position > 0 && duration > 0) {
            offset = position.toFloat() / duration.toFloat()
            BookLogger.d(TAG, "$M_TAG updateRecyclerViewItem--offset== $offset")
            if (offset >= 1 && hasUpload.not()) {
                hasUpload = true
                // 播放完了的时候，结束计时后，上报统计时长
                endTrackTimerEnd()
                // 当前资源播放完毕，通知学习完成
                playFinish()
            } else if (offset >= 0.95) {
                isAudioFinish = true
            }
            if (offset >= 0.95f && finishHasUpload.not()) {
                VideoPlayTimeManager.getInstance.resultTime()
                finishHasUpload = true
            }
        }
    }

    /**
     * Marks this page's section finished on the shared view model and posts a read event with the
     * level and bean union ids, using empty strings when they are missing.
     */
    private fun playFinish() {
        shellMainSharedViewModel.setStudyCompleteSection(
                SectionFinishBean(
                        position,
                        "finish",
                        "GTAD"
                )
        )
        EventBus.getDefault().post(
                BookReadEvent(
                        lectureDetailBean?.levelUnionId ?: "",
                        mBookScanResultBean?.getUnionId() ?: "",
                        true
                )
        )
    }

    /**
     * Returns at most one URL: the bean's own audio URL when it has no sub-list and reports having
     * one, and setAudioSrc fills audioSrc before it is read. In every other case the list is
     * empty, and audioPlay then does nothing.
     */
    private fun checkPlayListData(): List<String> {
        val list = arrayListOf<String>()
        if (mBookScanResultBean?.list == null || mBookScanResultBean?.list?.isEmpty() == true) {
            // 没有子列表时，使用单条音频地址
            if (mBookScanResultBean?.isHasAudioPlayUrl() == true) {
                mBookScanResultBean?.setAudioSrc()
                mBookScanResultBean?.audioSrc?.let { list.add(it) }
            } else {
                BookLogger.d(TAG, "$M_TAG audioPlay-- data is no has audio url")
            }
        }
        return list
    }

    /**
     * 在列表中查找当前内容所在的位置，找不到时返回0
     */
    private fun checkPlayPositionData(): Int {
        if (mBookScanResultBean?.list == null || mBookScanResultBean?.list?.isEmpty() == true) {
            return 0
        } else {
            // Skips null entries and entries with an empty content_id, and the first entry whose
            // id equals the bean's wins; for example, ids [a, b, c] with bean id b give 1.
            mBookScanResultBean?.list?.forEach {
                if (it != null && TextUtils.isEmpty(it.content_id).not()) {
                    if (it.content_id == mBookScanResultBean?.content_id) {
                        return mBookScanResultBean?.list?.indexOf(it) ?: 0
                    }
                }
            }
            return 0
        }
    }

    /**
     * Prepares only the URL at firstMediaItemPosition, as a one-item list with the autoplay flag,
     * then sets the cover and title. A null or empty list does nothing; with the one-URL list from
     * checkPlayListData, the index is 0.
     */
    private fun audioPlay(playUrlList: List<String>?) {
        if (playUrlList?.isNotEmpty() == true) {
            exoAuManager?.prepare(arrayListOf(playUrlList[firstMediaItemPosition] ?: ""), true)
            auControlVerticalView?.setCoverImg(mBookScanResultBean?.image)
            auControlVerticalView?.setNameIvText(mBookScanResultBean?.title)
        }
    }

    /**
     * Built once and closable by an outside touch or the back key; a pick updates both the
     * reported speed and the player before the dialog closes.
     */
    private fun showAuSpeedSelectDialog() {
        if (auSpeedSelectDialog == null) {
            auSpeedSelectDialog = BookAuSpeedSelectDialog(mActivity)
            auSpeedSelectDialog!!.setCanceledOnTouchOutsideAndKeyBack(true, true)
            auSpeedSelectDialog!!.setBookAuSpeedSelectDialogListener(
                    object : BookAuSpeedSelectDialog.BookAuSpeedSelectDialogListener {
                        override fun onCancelClick(dialog: Dialog?) {
                            dialog?.dismiss()
                        }

                        override fun onItemClick(speedBean: BookAuSpeedBean?, dialog: Dialog?) {
                            if (speedBean != null) {
                                speed = speedBean.speedNum
                                exoAuManager?.setPlaybackParameters(speedBean)
                            }
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                        }

                    })
        }
        auSpeedSelectDialog!!.show()
    }

    /**
     * Maps the player's current index into playUrlList and returns an empty string when there is
     * no player, the list is empty or the index is out of range; for example, index 1 with a
     * one-URL list gives "".
     */
    fun getCurrPlayUrl(): String {
        val currentMediaItemIndex = exoAuManager?.getCurrentMediaItemIndex()
        BookLogger.d(TAG, "$M_TAG getCurrPlayUrl--currentMediaItemIndex== $currentMediaItemIndex")
        var url = ""
        if (currentMediaItemIndex != null) {
            if (playUrlList?.isNotEmpty() == true) {
                if (currentMediaItemIndex < playUrlList!!.size) {
                    url = playUrlList!![currentMediaItemIndex]
                    BookLogger.d(TAG, "$M_TAG getCurrPlayUrl--url== $url")
                }
            }
        }
        return url
    }

    /**
     * Only when the player is not idle does it flush the time manager, if the 95% flush has not
     * run, and send the exit report. It then detaches the listener, releases the player and
     * dialogs, and always posts the read event before calling super.
     */
    override fun onDestroy() {
        if (exoAuManager?.playStateIsIdle() == false) {
            if (finishHasUpload.not()) {
                finishHasUpload = true
                VideoPlayTimeManager.getInstance.resultTime()
            }
            // 结束统计，关闭上报
            endTrackTimerEndForBack()
        }
        exoAuManager?.setBookAuFunctionControlListener(null)
        exoAuManager?.release()
        auSpeedSelectDialog?.run {
            release()
            auSpeedSelectDialog = null
        }
        netChangeDialog?.dismiss()
        netChangeDialog = null

        exoAuManager = null
        // 通知阅读完成
        EventBus.getDefault().post(
                BookReadEvent(
                        lectureDetailBean?.levelUnionId ?: "",
                        mBookScanResultBean?.getUnionId() ?: "",
                        true
                )
        )
        super.onDestroy()
    }

    /**
     * On resume the page plays on or reloads, then sends a page-view report.
     */
    override fun onResume() {
        super.onResume()
        resumeWithAudio()
        audioPvTrack()

    }

    /**
     * On pause the page records itself as the previous page and pauses playback.
     */
    override fun onPause() {
        super.onPause()
        pauseWithAudio()

    }

    /**
     * Casts the host to ClassroomActivity; if that or any step throws, the error is only logged
     * and the pause is skipped. The pager's current item is only logged.
     */
    private fun pauseWithAudio() {
        try {
            val getCurrentItem = (requireActivity() as ClassroomActivity).apply {
                setPreviousStudyCompletePosition(position)
            }.findViewById<ViewPager2>(R.id.vp_view_pager)?.currentItem
            BookLogger.d(
                    TAG,
                    "$M_TAG StudyCompleteId-onPause-previousPosition-： $position  position-： $getCurrentItem"
            )
            exoAuManager?.pause()
        } catch (e: Exception) {
            BookLogger.d(TAG, "$M_TAG Error- $e")
        }
    }

    /**
     * If the previous page is this one, playback resumes only when the BookVpDialogStatistics
     * object set is null or empty. If it is another page, the resource reloads; for example, a
     * stored 1 seen on page 2 reloads page 2. If it is -1, nothing happens and the first load
     * comes from the download signal.
     */
    private fun resumeWithAudio() {
        try {
            val previousPosition = (requireActivity() as ClassroomActivity).getPreviousStudyCompletePosition()
            if (previousPosition == position) {
                if (BookVpDialogStatistics.getInstance().objectHashSet == null || BookVpDialogStatistics.getInstance().objectHashSet.size < 1) {
                    exoAuManager?.startPlay()
                }
            } else if (previousPosition != -1) {
                BookLogger.d(TAG, "$M_TAG 加载互动数据${ObjectUtils.isNotEmpty(exoAuManager)} ${ObjectUtils.isNotEmpty(mBookScanResultBean)}")
                BookLogger.d(TAG, "$M_TAG resume加载数据")
                showClassNativeStudy()
            }
        } catch (e: Exception) {
            BookLogger.d(TAG, "$M_TAG Error- $e")
        }
    }

    /**
     * Sends the page view with the bean's column id, content id and pageFrom; before the first
     * load the bean is null, so both ids are null.
     */
    private fun audioPvTrack() {
        AudioTrackUtil.hmkPvAudioDisPlayBlankBlank(
                mBookScanResultBean?.column_id,
                mBookScanResultBean?.content_id,
                pageFrom,
                "K12竖版"
        )
    }
}
