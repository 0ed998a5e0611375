/*
 * Shows a fullscreen audio player for one chapter's list of audio resources, fed by
 * DisneyAudioViewModel and played through BkExoAuManager. initData wires up the view, the player
 * and the control callbacks, then registers the observers and asks the view model for the chapter.
 * A successful result builds a URL list in the same order as the audio bean list, picks a start
 * index from an explicit or cached resource id, and prepares the player. Item transitions reported
 * by the control view drive updatePlayView, which refreshes the title, cover, list highlight and
 * cached id. Playback on 4G without a stored agreement goes through a two-button dialog, and
 * onDestroy stops and releases the player.
 */
package com.garrora.publish.monkeybook.disney.audio.activity

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.dialog.BaseCommonActionListener
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog
import com.garrora.publish.common.utils.data.listener.OnViewClickListener
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.CustomThemeAudioActivityBinding
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioResourceBean
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioSectionTreeBean
import com.garrora.publish.monkeybook.disney.audio.list.CustomThemeAudioListHelper
import com.garrora.publish.monkeybook.disney.audio.list.DisneyAudioListInterface
import com.garrora.publish.monkeybook.disney.audio.viewModel.DisneyAudioViewModel
import com.garrora.publish.monkeybook.track.AudioTrackUtil
import com.garrora.publish.monkeybook.utils.videoPlayTime.VideoPlayTimeManager
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import com.garrora.publish.video.exo.audio.BkExoAuManager
import com.garrora.publish.video.exo.audio.BkExoAuNetWorkManager
import com.garrora.publish.video.exo.bean.BookAuSpeedBean
import com.garrora.publish.video.exo.control.BookDisneyAuControlHorizontalView
import com.garrora.publish.video.exo.core.BKVpPlaybackException
import com.garrora.publish.video.exo.dialog.BookAuSpeedSelectDialog
import com.garrora.publish.video.exo.listener.BookAuControlExternalListener
import com.garrora.publish.video.exo.listener.BookAuFunctionControlListener
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max

/**
 * Hosts the player screen; as OnViewClickListener it receives the status view's retry click
 * through OnRetryClick.
 */
class CustomThemeAudioActivity : BaseVmActivity<CustomThemeAudioActivityBinding, DisneyAudioViewModel>(),
    OnViewClickListener {

    /**
     * Log and toast prefixes that are placed in front of messages; no logic depends on them.
     */
    companion object {
        private val M_TAG = "【自营】 【迪斯尼】 【Cocos】"
        private val B_TAG = "【迪斯尼】"
        private val A_TAG = "【自营】"
        private val C_TAG = "【Cocos】"

    }


    /**
     * Holds the last playback speed chosen in the speed dialog, taken from the selected bean's
     * speedNum.
     */
    private var speed = 1.0f
    private var auSpeedSelectDialog: BookAuSpeedSelectDialog? = null
    private var auControlHorizontalView: BookDisneyAuControlHorizontalView? = null
    private var audioPlayListHelper: CustomThemeAudioListHelper? = null

    //书籍id
    private var bookId: String? = null
    private var bookName: String? = null

    //章节id
    private var chapterId: String? = null
    private var audioSectionModel: DisneyAudioSectionTreeBean? = null
    /**
     * Resource id passed in by the caller. When it is non-empty, it takes priority over the view
     * model's cached id when choosing the first item to play, and the page-view event also reports
     * it.
     */
    private var targetResourceId: String? = null

    /**
     * Reads the three extras before the UI is built; an absent extra leaves its field null, which
     * the later null-aware calls accept.
     */
    override fun onPrepareIntent(intent: Intent) {
        bookId = intent.getStringExtra("bookId")
        chapterId = intent.getStringExtra("chapter_id")
        targetResourceId = intent.getStringExtra("key_resource_id")
    }

    /**
     * NewInstanceFactory builds the view model through its no-argument constructor, and the
     * provider keeps one instance for this activity.
     */
    override fun getViewModel(): DisneyAudioViewModel {
        return ViewModelProvider(
            this, ViewModelProvider.NewInstanceFactory()
        )[DisneyAudioViewModel::class.java]
    }

    override fun getViewBinding(): CustomThemeAudioActivityBinding {
        return CustomThemeAudioActivityBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: initView sets auControlHorizontalView, initAudioManager hands it to the
     * player, and initControlHorizontalView attaches callbacks to it. registerObserve then calls
     * updateUnionId before getUnitList requests the chapter.
     */
    override fun initData() {
        initView()
        initAudioManager()
        initControlHorizontalView()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        registerObserve()
        mViewModel.getUnitList()
    }


    private var netChangeDialog: CommonMsgTwoBtnDialog? = null

    //默认来源为列表
    var keyFrom: String = "list"

    /**
     * 更新章节标识并监听章节数据
     */
    private fun registerObserve() {
        mViewModel.updateUnionId(bookId, chapterId)

        // Every success shows the content and rebuilds playback from the new section, so a retry
        // after an error goes through this same path.
        mViewModel.detailSucceedLiveData.observe(this) {
            BookLogger.i(TAG, "$M_TAG 迪士尼音频章节数据获取成功")
            mBinding.disneyMultipleStatusView.showContent()
            bookName = it.bookName
            receiveSectionModel(it)
        }

        mViewModel.detailFailedLiveData.observe(this) {
            BookLogger.i(TAG, "$M_TAG 迪士尼音频章节数据获取失败")
            mBinding.disneyMultipleStatusView.showError()
        }
    }

    /**
     * 初始化 UI
     */
    private fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR).init()
        // The binding's control view is cast to the concrete player control class so that the
        // manager and the callbacks can use it; initAudioManager repeats this cast only if the
        // field is still null.
        auControlHorizontalView = mBinding.audioListVerticalView as BookDisneyAuControlHorizontalView
        auControlHorizontalView?.setRepeatMode(
            2,
            1
        )
        // 获取状态栏高度
        val statusBarHeight: Int = ScreenUtil.getStatusBarHeight(this)
        val dimension: Int = ScreenUtil.dip2px(10f)
        // The spacer width is the status bar height minus 10 converted by ScreenUtil.dip2px; for
        // example, a 72 px bar and a 30 px conversion give 42.
        val height: Int = statusBarHeight - dimension
        val mainStatus = mBinding.mainSpaceStatus.layoutParams as ConstraintLayout.LayoutParams
        mainStatus.width = height
        mBinding.ivGoback.setOnClickListener {
            finish()
        }
        // Loading stays visible until the success or failure observer switches the status view.
        mBinding.disneyMultipleStatusView.showLoading()
        mBinding.disneyMultipleStatusView.setOnViewClickListener(this)
    }

    /**
     * 处理 访问结果
     */
    private fun receiveSectionModel(audioSectionTreeBean: DisneyAudioSectionTreeBean) {
        //更新章节model数据
        this.audioSectionModel = audioSectionTreeBean

        //本次进入音频时初始化播放的
        val lastCacheAudioResourceId = if (targetResourceId.isNullOrEmpty()) {
            mViewModel.getLastCacheAudioResourceId()
        } else {
            targetResourceId
        }
        //设置背景和封面

        showBackgroundImg(audioSectionTreeBean.playerBgImg)
        showCoverImg(audioSectionTreeBean.column_img)

        //更新list数据
        val disneyAudioList = audioSectionTreeBean.disneyAudioList
        // The URL list is built in the same order as disneyAudioList, so a player media item index
        // is also an index into the bean list. A null list becomes empty, and audioPlay then
        // refuses to play.
        playUrlList = disneyAudioList?.map { it.getResourceAudioSrc } ?: listOf()

        // The start index is the first item whose id equals the explicit or cached resource id. A
        // miss gives -1, which is clamped to 0, and a null list gives null, which the audioPlay
        // call replaces with 0. For example, ids [a, b, c] start at 2 when the cached id is c, and
        // at 0 when it is z.
        val targetIndex = disneyAudioList?.indexOfFirst {
            it.audioResourceId == lastCacheAudioResourceId
        }?.let {
            max(0, it)
        }
        // The helper is created once, so repeated successes reuse it. Its close listener, which
        // makes the controls visible again after the list hides them, is therefore registered only
        // once.
        if (audioPlayListHelper == null) {
            audioPlayListHelper = CustomThemeAudioListHelper()
            audioPlayListHelper?.setOnCloseListener {
                mBinding.audioListVerticalView.setControlLayoutVisible(true)
            }
        }
        audioPlayListHelper?.loadAudioList(mBinding.audioPlayList, this, audioSectionTreeBean,
            object : DisneyAudioListInterface {
                override fun close() {
                    BookLogger.e(TAG, "$M_TAG : 音频播放列表关闭")
                }

                override fun changeAudio(audioBean: DisneyAudioResourceBean) {
                    BookLogger.e(TAG, "$M_TAG : 切换音频 ${audioBean.audioTitle}")
                    // indexOf matches by equals. A null list yields 0, and a bean absent from the
                    // list yields -1, which showNetChangeTipView treats as its resume-or-prepare
                    // case.
                    val index = audioSectionModel?.disneyAudioList?.indexOf(audioBean) ?: 0
                    //播放开始前 网络监听
                    exoAuManager?.apply {
                        // On 4G without a stored agreement, playback is left to the dialog's
                        // confirm button, and this return leaves changeAudio without switching
                        // items.
                        if (is4GConnected() && !isAgress4G()) {
                            //当前使用4G流量
                            showNetChangeTipView(index)
                            return
                        }
                        playerWithAudio(index)
                    }
                }
            })
        audioPlay(playUrlList, targetIndex ?: 0)
    }

    /**
     * 音频播放
     */
    private var playUrlList: List<String>? = null
    /**
     * Rejects a null or empty list with a log and a toast. Otherwise it prepares the whole list,
     * passing the start index only when it is above 0 and using the shorter overload for index 0.
     */
    private fun audioPlay(playUrlList: List<String>?, currentIndex: Int) {
        if (playUrlList.isNullOrEmpty()) {
            BookLogger.i(TAG, "$M_TAG $B_TAG $C_TAG  - 播放音频失败")
            ToastUtils.show("$A_TAG $B_TAG $C_TAG 音频数据出错")
            return
        }
        exoAuManager?.apply {
            if (currentIndex > 0) {
                prepare(playUrlList, true, currentIndex)
            } else {
                prepare(playUrlList, true)
            }
        }
    }

    /**
     * Used for list taps: selects the item in the player and refreshes the on-screen data for it
     * straight away.
     */
    private fun playerWithAudio(position: Int) {
        exoAuManager?.selectMediaItem(position)
        updatePlayView(position)
    }

    /**
     * 音频开始播放时，更新数据
     * 点击切换音频片段
     */
    private fun updatePlayView(position: Int) {
        //更新播放
        val disneyAudioList = audioSectionModel?.disneyAudioList
        val size = disneyAudioList?.size
        // Positions at or beyond the list size fall back to the first item; for example, size 3
        // and position 5 give item 0. A null or empty list gives null, and the method stops after
        // logging.
        val audio: DisneyAudioResourceBean? = if ((size ?: 0) > position) {
            disneyAudioList?.get(position)
        } else disneyAudioList?.firstOrNull()
        if (audio == null) {
            BookLogger.i(TAG, "$M_TAG $B_TAG $C_TAG  - 播放音频失败")
            return
        }
        //更新播放器
        auControlHorizontalView?.setNameIvText(audio.audioTitle)

        //更新播放数据
        BookLogger.i(TAG, "$M_TAG $B_TAG $C_TAG  - 播放音频${audio.audioTitle}")


        //更新最后一次点击
        mViewModel.updateCacheAudioResourceId(audio.audioResourceId)
        //更新播放列表
        audioPlayListHelper?.updatePlayingAudio(audio)
        //更新封面

        showCoverImg(audio.columnImg)
    }

//--------------------------------  音频播放器控制 ---------------------------------------

    private var exoAuManager: BkExoAuManager? = null

    /**
     * Builds the player only when none exists yet. The control view, the network callbacks and the
     * function callbacks are all attached before initParameter is called at the end.
     */
    private fun initAudioManager() {
        if (exoAuManager == null) {
            exoAuManager = BkExoAuManager(this)
            if (auControlHorizontalView == null) {
                auControlHorizontalView = mBinding.audioListVerticalView as BookDisneyAuControlHorizontalView
            }
            exoAuManager?.apply {
                setControlView(auControlHorizontalView)
                setDebugTvShowData(false)
                setNetConnectedListener(object : BkExoAuNetWorkManager.NetConnectedListener {
                    override fun onNetConnected() {
                        BookLogger.d(TAG, "$M_TAG 网络已经连接")
                    }

                    override fun onNetUnConnected() {
                        BookLogger.d(TAG, "$M_TAG 网络断开")
                        ToastUtils.show(resources.getString(R.string.common_net_off_2))
                    }

                    // A player that has left the idle state and has no 4G agreement is paused and
                    // shown the dialog with -1, and the early return skips the toast. An idle
                    // player, or one with an agreement, only gets the 4G toast.
                    override fun networkWifiTo4G() {
                        BookLogger.d(TAG, "$M_TAG wifi 切 4G")
                        //正在播放且未同意使用4G时暂停并提示
                        exoAuManager?.apply {
                            if (!playStateIsIdle()) {
                                //有播放音频过
                                if (!isAgress4G()) {
                                    //当前未同意使用4G流量
                                    pause()
                                    BookLogger.d(TAG, "$M_TAG wifi 切 4G--show net dialog")
                                    showNetChangeTipView(-1)
                                    return
                                }
                            }
                        }
                        ToastUtils.show(resources.getString(R.string.common_net_use_4g_flow))
                    }

                    override fun network4GToWifi() {
                        BookLogger.d(TAG, "$M_TAG 4g 切 wifi")
                        ToastUtils.show(resources.getString(R.string.common_net_use_wifi_flow))
                    }
                })

                setBookAuFunctionControlListener(object : BookAuFunctionControlListener {
                    // The pause-timer event is sent on every play/pause click, whatever the value
                    // of isPlay.
                    override fun viewPlayPauseClick(isPlay: Boolean) {
                        BookLogger.d(TAG, "$M_TAG 暂停统计音频学习时长")
                        BookTrackUtil.trackTimerPause("show_musicdisplay_blank_end")

                    }

                    override fun viewSeekBack() {
                        BookLogger.d(TAG, "$M_TAG 快退15s")
                        AudioTrackUtil.hmkClickAudioRetreat()
                    }

                    override fun viewSeekForward() {
                        BookLogger.d(TAG, "$M_TAG 快进15s")
                        AudioTrackUtil.hmkClickAudioAdvance()
                    }

                    override fun viewSeekToNext() {

                    }

                    override fun viewSeekToPrevious() {
                    }

                    override fun viewRepeatClick() {
                        BookLogger.d(TAG, "$M_TAG 循环播放")
                        AudioTrackUtil.hmkClickAudioLoop()
                    }

                })
            }
            exoAuManager?.initParameter()
        }
    }

    private fun initControlHorizontalView() {
        auControlHorizontalView?.setBookAuControlClickListener(object : BookAuControlExternalListener {
            // Called by the control view when the player moves to another item. It refreshes the
            // title, cover, list highlight and cached id through updatePlayView, then calls
            // setLastMediaItemRepeatToOff and counts a play.
            override fun updateMediaItemTransition(currentPosition: Int, isFirstItem: Boolean, isLastItem: Boolean) {
                BookLogger.d(TAG, "$M_TAG updateMediaItemTransition--currentPosition== $currentPosition")

                updatePlayView(currentPosition)
                exoAuManager?.setLastMediaItemRepeatToOff()
                AudioTrackUtil.audioPlayAllCount()
            }

            // Only logs the old and new item indexes and positions; nothing else reacts to the
            // jump.
            override fun updateMediaItemPositionDiscontinuity(
                oldMediaItemIndex: Int,
                oldMediaPosition: Long,
                newMediaItemIndex: Int,
                newMediaPosition: Long
            ) {
                BookLogger.d(
                    TAG,
                    "$M_TAG updateMediaItemPositionDiscontinuity--oldMediaItemIndex== $oldMediaItemIndex   " +
                            "oldMediaPosition== $oldMediaPosition   " +
                            "newMediaItemIndex== $newMediaItemIndex   " +
                            "newMediaPosition== $newMediaPosition"
                )

            }

            override fun onClickPlayList() {
                super.onClickPlayList()
                AudioTrackUtil.hmkClickAudioList(bookId, bookName)
                BookLogger.i(TAG, "$M_TAG $B_TAG $C_TAG  - 点击打开音频列表页")
                // A null player index is read as 0, and getOrNull turns an index outside the bean
                // list into null; in that case the list is not shown and the controls stay
                // visible.
                val currentMediaItemIndex = exoAuManager?.getCurrentMediaItemIndex()
                audioSectionModel?.apply {
                    val bean = this.disneyAudioList?.getOrNull(currentMediaItemIndex ?: 0)
                    if (bean != null) {
                        audioPlayListHelper?.showPlayListView(bean)
                        // The controls stay hidden while the list is open; the helper's close
                        // listener set in receiveSectionModel shows them again.
                        mBinding.audioListVerticalView.setControlLayoutVisible(false)
                    }
                }
            }

            // Passes -1 so that the dialog's confirm button resumes or prepares playback instead
            // of selecting an item.
            override fun onClickViewNeedAgree4G() {
                showNetChangeTipView(-1)
            }

            override fun viewSpeedClick() {
                showAuSpeedSelectDialog()
                BookLogger.d(TAG, "倍速按钮点击")
                AudioTrackUtil.hmkClickAudioSpeed()
            }

            override fun onProgressUpdate(position: Long, bufferedPosition: Long, duration: Long) {

            }

            // Shows an error toast and advances to the next item in repeat mode 2 when there is a
            // network. It then reports the error code, the message and the URL at the player's
            // current index.
            override fun onPlayError(exoPlaybackException: BKVpPlaybackException) {
                BookLogger.d(TAG, "$M_TAG onPlayError")
                ToastUtils.show(resources.getString(R.string.main_audio_play_error))
                exoAuManager?.apply {
                    val repeatMode = getRepeatMode()
                    BookLogger.d(TAG, "$M_TAG onPlayError--repeatMode== $repeatMode")
                    // 列表循环模式下有网络时跳到下一首
                    if (repeatMode == 2 && hasNet()) {
                        seekToNext()
                    }
                }

                val code = exoPlaybackException.getCode().toString()
                val msg: String = exoPlaybackException.getMsg()

                val url: String = getCurrPlayUrl()
                BookLogger.d(TAG, "onPlayError--errorCode== $code   errorMsg== $msg   url== $url")
                AudioTrackUtil.audioPlayErrorCount(url, code, msg)
            }

        })
    }

    /**
     * 音频播放 -- 倍速选择
     */
    private fun showAuSpeedSelectDialog() {
        // The dialog is built and given its listener once; later clicks only show it again.
        if (auSpeedSelectDialog == null) {
            auSpeedSelectDialog = BookAuSpeedSelectDialog(this, true)
            auSpeedSelectDialog?.apply {
                setCanceledOnTouchOutsideAndKeyBack(true, true)
                setBookAuSpeedSelectDialogListener(object : BookAuSpeedSelectDialog.BookAuSpeedSelectDialogListener {

                    override fun onItemClick(speedBean: BookAuSpeedBean?, dialog: Dialog?) {
                        // A null bean changes nothing; in both cases the dialog is dismissed.
                        speedBean?.let {
                            speed = it.speedNum
                            exoAuManager?.setPlaybackParameters(it)

                        }
                        dialog?.dismiss()
                    }

                    override fun onCancelClick(dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                })
            }
        }
        auSpeedSelectDialog?.show()
    }

    /**
     * 列表点击 -- 网络切换显示
     */
    fun showNetChangeTipView(audioIndex: Int) {
        // The dialog is built once, and setCanceledOnTouchOutsideAndKeyBack is given false for
        // both arguments.
        if (netChangeDialog == null) {
            netChangeDialog = CommonMsgTwoBtnDialog(
                this@CustomThemeAudioActivity, resources.getString(R.string.common_net_no_wifi),
                resources.getString(R.string.common_cancel), resources.getString(R.string.common_net_use_4g)
            )
            netChangeDialog?.setCanceledOnTouchOutsideAndKeyBack(false, false)
        }
        netChangeDialog?.apply {
            // The listener is replaced on every call, so the buttons act on the latest audioIndex
            // rather than the one captured when the dialog was built.
            setBaseCommonActionListener(object : BaseCommonActionListener {
                override fun onClickLeft(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun onClickRight(dialog: Dialog) {
                    dialog.dismiss()
                    BookLogger.d(TAG, "$M_TAG showNetChangeTipView--onClickRight== $audioIndex")
                    exoAuManager?.apply {
                        //点击确认播放数据
                        saveAgress4GTime()
                        // After the agreement is saved, a real index selects that item. With -1, a
                        // player that has left idle resumes, and one that never played prepares
                        // the whole URL list from its start.
                        if (audioIndex != -1) {
                            selectMediaItem(audioIndex)

                        } else {
                            if (!playStateIsIdle()) {
                                //有播放音频过，继续播放
                                startPlay()
                            } else {
                                prepare(this@CustomThemeAudioActivity.playUrlList, true)
                            }
                        }
                    }
                }
            })
        }
        netChangeDialog?.show()
    }

    /**
     * Maps the player's current index into playUrlList. A missing manager, a null or empty list,
     * or an index at or past the list size returns an empty string; for example, three URLs with
     * index 3 give an empty string.
     */
    fun getCurrPlayUrl(): String {
        val currentMediaItemIndex: Int? = exoAuManager?.getCurrentMediaItemIndex()
        BookLogger.d(TAG, "$M_TAG getCurrPlayUrl--currentMediaItemIndex== $currentMediaItemIndex")
        currentMediaItemIndex?.let {
            val size: List<String>? = this@CustomThemeAudioActivity.playUrlList
            if (!size.isNullOrEmpty() && currentMediaItemIndex < size.size) {
                val url: String = size[it]
                BookLogger.d(TAG, "$M_TAG getCurrPlayUrl--url== $url")
                return url
            }
        }
        return ""
    }

    /**
     * Stops playback first and reports play time only if the player is not idle after the stop. It
     * then detaches the function listener, releases the player and drops both references, so later
     * code sees null.
     */
    override fun onDestroy() {
        exoAuManager?.apply {
            stop()
            BookLogger.e(TAG, "$M_TAG 音频列表销毁")
            if (!playStateIsIdle()) {
                VideoPlayTimeManager.getInstance.resultTime()
            }
            setBookAuFunctionControlListener(null)
            release()
        }
        exoAuManager = null
        auSpeedSelectDialog?.apply {
            release()
            auSpeedSelectDialog = null
        }
        super.onDestroy()
    }

    /**
     * Sends the page-view event on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        hmkPvAudioDisPlayBlankBlank(bookId, chapterId, targetResourceId, keyFrom)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Shows loading again and repeats the chapter request; the observers registered in
     * registerObserve handle the new result.
     */
    override fun OnRetryClick() {
        mBinding.disneyMultipleStatusView.showLoading()
        mViewModel.getUnitList()
    }


    /**
     * Null or empty URLs are ignored, so the previous cover stays. receiveSectionModel passes the
     * section's column_img, and updatePlayView passes each item's columnImg.
     */
    private fun showCoverImg(imgUrl: String?) {
        if (!TextUtils.isEmpty(imgUrl)) {
            mBinding.audioListVerticalView.setCoverImg(imgUrl)
        }
    }

    private fun showBackgroundImg(imgUrl: String?) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // TextUtils.isEmpty returns true for null, so the non-null assertion is only reached
            // with a value.
            mBinding.audioListVerticalView.setBackgroundUrl(imgUrl!!)
        }
    }

    /**
     * Builds the page-view event as a JSONObject and sends it through BookTrackUtil.track.
     * org.json's put with a null value leaves the key out, so a null column_id or chapterId
     * produces no sku_id or chapter_id field.
     */
    fun hmkPvAudioDisPlayBlankBlank(
        column_id: String?,
        chapterId: String?,
        targetResourceId: String?,
        pageFrom: String
    ) {
        try {
            var staudy_channel = "学习列表"
            // Only the exact source "scan" switches the channel label; any other value, including
            // the default "list", keeps the study-list label.
            if (ObjectUtils.isNotEmpty(pageFrom) && "scan" == pageFrom) {
                staudy_channel = "扫码"
            }
            val hmkTrackModel = JSONObject()
            hmkTrackModel.put("page_name", "musicdisplay")
            hmkTrackModel.put("event_type", "pv")
            hmkTrackModel.put("event_name", "音频播放页pv")
            hmkTrackModel.put("sku_id", column_id)
            targetResourceId?.let {
                hmkTrackModel.put("resource_id", targetResourceId)
            }

            hmkTrackModel.put("study_channel", staudy_channel)
            hmkTrackModel.put("chapter_id", chapterId)
            BookLogger.e(TAG, "$M_TAG 音频埋点", GsonUtil.getInstance().objToJson(hmkTrackModel))
            BookTrackUtil.track("pv_musicdisplay_blank_blank", hmkTrackModel)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun audioPvTrack() {
    }


}
