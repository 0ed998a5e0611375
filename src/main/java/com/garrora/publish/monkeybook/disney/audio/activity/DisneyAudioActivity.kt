/*
 * Loads one chapter's audio resources through the view model, turns them into a playlist and plays
 * them with a BkExoAuManager bound to a horizontal control view and a selectable list. initData
 * builds the views, the player and the control listeners, then registers the LiveData observers
 * and requests the unit list. A successful result flows into receiveSectionModel, which maps
 * resources to URLs, picks a start index from the intent's resource id or the cached last id, and
 * prepares the player. Track changes from the player, the list or the mobile-data dialog all end
 * in updatePlayView, which refreshes the title, the cached id and the list highlight. The nullable
 * player field is shared by every callback and is released and cleared in onDestroy.
 */
package com.garrora.publish.monkeybook.disney.audio.activity

import android.app.Dialog
import android.content.Intent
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
import com.garrora.publish.monkeybook.databinding.DisneyBookAudioActivityBinding
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioResourceBean
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioSectionTreeBean
import com.garrora.publish.monkeybook.disney.audio.list.DisneyAudioListHelper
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
 * Implements OnViewClickListener so that the status view's retry button calls OnRetryClick on this
 * activity.
 */
class DisneyAudioActivity:
    BaseVmActivity<DisneyBookAudioActivityBinding, DisneyAudioViewModel>(),
    OnViewClickListener {

    companion object {
        private const val A_TAG = "【自营】"
        private const val B_TAG = "【迪斯尼】"
        private const val C_TAG = "【Cocos】"
        private const val M_TAG = "【自营】 【迪斯尼】 【Cocos】"
    }

    /**
     * Page source sent with the pv event on every resume; only "scan" changes the reported study
     * channel, and any other value reports the list channel.
     */
    var keyFrom = "list"
    private var exoAuManager: BkExoAuManager? = null
    private var auSpeedSelectDialog: BookAuSpeedSelectDialog? = null
    private var auControlHorizontalView: BookDisneyAuControlHorizontalView? = null
    private var netChangeDialog: CommonMsgTwoBtnDialog? = null
    /**
     * Speed number from the last dialog choice; the player itself is given the whole speed bean.
     */
    private var speed: Float = 1.0f
    private var audioPlayListHelper: DisneyAudioListHelper? = null

    private var bookId: String? = null
    private var chapterId: String? = null
    /**
     * When null or empty, receiveSectionModel starts from the resource id cached by the view model
     * instead.
     */
    private var targetResourceId: String? = null

    private var bookName: String? = null
    /**
     * Latest chapter data; every index lookup (track change, list open, view update) reads its
     * disneyAudioList.
     */
    private var audioSectionModel: DisneyAudioSectionTreeBean? = null
    /**
     * Built in the same order as disneyAudioList, so a player item index points to the same
     * resource in both lists.
     */
    private var playUrlList: List<String>? = null

    /**
     * NewInstanceFactory builds the view model with its no-argument constructor, scoped to this
     * activity's ViewModelStore.
     */
    override fun getViewModel(): DisneyAudioViewModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[DisneyAudioViewModel::class.java]
    }

    override fun getViewBinding(): DisneyBookAudioActivityBinding {
        return DisneyBookAudioActivityBinding.inflate(layoutInflater)
    }

    /**
     * Any extra may be missing, which leaves the field null.
     */
    override fun onPrepareIntent(intent: Intent) {
        bookId = intent.getStringExtra("bookId")
        chapterId = intent.getStringExtra("chapter_id")
        targetResourceId = intent.getStringExtra("key_resource_id")
    }

    /**
     * initView must run first because it assigns auControlHorizontalView, which initAudioManager
     * attaches to the player and initControlHorizontalView adds listeners to; the request is made
     * last, after the observers are registered.
     */
    override fun initData() {
        initView()
        initAudioManager()
        initControlHorizontalView()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        registerObserve()
        mViewModel.getUnitList()
    }

    private fun registerObserve() {
        // Hands the intent ids to the view model ahead of the getUnitList call at the end of
        // initData.
        mViewModel.updateUnionId(bookId, chapterId)
        // On success, the loading view gives way to content, and the chapter data drives playlist
        // and player setup; bookName is kept for list-click tracking.
        mViewModel.detailSucceedLiveData.observe(this) {
            BookLogger.i(TAG, "【自营】 【迪斯尼】 【Cocos】 迪士尼音频章数据获取成功")
            mBinding.disneyMultipleStatusView.showContent()
            bookName = it.bookName
            receiveSectionModel(it)
        }
        // The error view's retry button returns through OnRetryClick, which requests the data
        // again.
        mViewModel.detailFailedLiveData.observe(this) {
            BookLogger.i(TAG, "【自营】 【迪斯尼】 【Cocos】 迪士尼音频章数据获取失败")
            mBinding.disneyMultipleStatusView.showError()
        }
    }

    private fun initView() {
        //隐藏状态栏
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Full-screen window flags plus ImmersionBar hiding both bars give a bar-free player; the
        // keep-screen-on flag is added again in initData.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        ImmersionBar.with(this, false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        // 列表循环
        auControlHorizontalView = mBinding.audioListVerticalView
        // The first argument is the same value that onPlayError compares repeatMode against before
        // it skips to the next item.
        auControlHorizontalView?.setRepeatMode(2, 1)
        // The spacer width is the status bar height minus 10dp in pixels; for example, a 72px bar
        // at 3x density gives 72 - 30 = 42px.
        val statusHeight = ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dip2px(10f)
        (mBinding.mainSpaceStatus.layoutParams as ConstraintLayout.LayoutParams).width =
            statusHeight
        // 返回
        mBinding.ivGoback.setOnClickListener { finish() }

        // 加载状态
        mBinding.disneyMultipleStatusView.let {
            // Loading stays visible until one of the two observers in registerObserve fires.
            it.showLoading()
            it.setOnViewClickListener(this)
        }
    }

    private fun receiveSectionModel(audioSectionTreeBean: DisneyAudioSectionTreeBean) {
        audioSectionModel = audioSectionTreeBean

        // A resource id from the intent wins; otherwise the last cached id is used, so reopening
        // the screen starts at the track last shown.
        val storeId = if (targetResourceId.isNullOrEmpty()) {
            mViewModel.getLastCacheAudioResourceId()
        } else {
            targetResourceId
        }

        // A null resource list gives an empty URL list, which audioPlay rejects with a toast.
        playUrlList =
            audioSectionTreeBean.disneyAudioList?.map { it.getResourceAudioSrc } ?: emptyList()
        // 检查 storeId 是否存在于列表里，避免异常
        val index = audioSectionTreeBean.disneyAudioList?.let { list ->
            max(0, list.indexOfFirst { it.audioResourceId == storeId })
        }

        // The helper is created once and reused when a retry delivers new data.
        if (audioPlayListHelper == null) {
            audioPlayListHelper = DisneyAudioListHelper()
        }
        audioPlayListHelper?.loadAudioList(mBinding.audioPlayList, this, audioSectionTreeBean,
            object : DisneyAudioListInterface {
                override fun close() {
                    BookLogger.e(TAG, "【自营】 【迪斯尼】 【Cocos】 : 音频播放列表关闭")
                }

                override fun changeAudio(audioBean: DisneyAudioResourceBean) {
                    BookLogger.e(TAG, "【自营】 【迪斯尼】 【Cocos】 : 切换音频 ${audioBean.audioTitle}")
                    // Position of the tapped bean in the current list, which is also its player
                    // item index because playUrlList keeps the same order.
                    val index =
                        audioSectionModel?.disneyAudioList?.indexOf(audioBean) ?: 0

                    // Does nothing while the player is not built. On mobile data without consent,
                    // the dialog holds the index and selects it only if the user accepts.
                    exoAuManager?.let {
                        // 使用4G且未同意时先弹提示
                        if (it.is4GConnected() && !it.isAgress4G()) {
                            showNetChangeTipView(index)
                        } else {
                            playerWithAudio(index)
                        }
                    }
                }
            })
        audioPlay(playUrlList, index ?: 0)
    }

    /**
     * Prepares the whole playlist; an index of 0 uses the overload without a start index.
     */
    private fun audioPlay(urlList: List<String>?, selectIndex: Int) {

        // A null or empty list stops here with a log and a toast, and the player is left
        // untouched.
        if (urlList.isNullOrEmpty()) {
            BookLogger.i(TAG, "【自营】 【迪斯尼】 【Cocos】  - 播放音频失败")
            ToastUtils.show("【自营】 【迪斯尼】 【Cocos】 音频数据出错")
            return
        }

        exoAuManager?.let {
            if (selectIndex > 0) {
                it.prepare(urlList, true, selectIndex)
            } else {
                it.prepare(urlList, true)
            }
        }
    }


    /**
     * Selects the item in the player, then updates the title, cache and list at once instead of
     * waiting for a transition callback.
     */
    private fun playerWithAudio(index: Int) {
        exoAuManager?.selectMediaItem(index)
        updatePlayView(index)
    }

    /**
     * An index past the end falls back to the first item; for example, with size 5 and index 7,
     * item 0 is shown. A null or empty list logs and returns without touching the views.
     */
    private fun updatePlayView(index: Int) {
        val size = audioSectionModel?.disneyAudioList?.size ?: 0
        val sectionAudioBean = if (size > index) {
            audioSectionModel?.disneyAudioList?.get(index)
        } else {
            audioSectionModel?.disneyAudioList?.firstOrNull()
        }
        if (sectionAudioBean == null) {
            BookLogger.i(TAG, "【自营】 【迪斯尼】 【Cocos】  - 播放音频失败")
            return
        }
        auControlHorizontalView?.setNameIvText(sectionAudioBean.audioTitle)
        BookLogger.i(
            TAG,
            "【自营】 【迪斯尼】 【Cocos】  - 播放音频${sectionAudioBean.audioTitle}"
        )

        // The cached id is what receiveSectionModel falls back to on the next open when no target
        // id is passed.
        mViewModel.updateCacheAudioResourceId(sectionAudioBean.audioResourceId)
        audioPlayListHelper?.updatePlayingAudio(sectionAudioBean)
    }


    private fun initAudioManager() {
        // The null guard builds and configures the player only once, however often this is called.
        if (exoAuManager == null) {
            exoAuManager = BkExoAuManager(this)
            // Fallback in case initView has not yet assigned the control view.
            if (auControlHorizontalView == null) {
                auControlHorizontalView = mBinding.audioListVerticalView
            }
            exoAuManager!!.setControlView(auControlHorizontalView)
            exoAuManager!!.setDebugTvShowData(false)
            // vp 切网监听
            exoAuManager!!.setNetConnectedListener(object : BkExoAuNetWorkManager.NetConnectedListener {
                override fun onNetConnected() {
                    BookLogger.d(TAG, "【自营】 【迪斯尼】 【Cocos】 网络已经连接")
                }

                override fun onNetUnConnected() {
                    BookLogger.d(TAG, "【自营】 【迪斯尼】 【Cocos】 网络断开")
                    ToastUtils.show(resources.getString(R.string.common_net_off_2))
                }

                override fun networkWifiTo4G() {
                    BookLogger.d(TAG, "【自营】 【迪斯尼】 【Cocos】 wifi 切 4G")
                    // The null checks come first, so the !! calls after them cannot throw. The
                    // dialog shows only while the player is not idle and mobile-data use is not
                    // yet accepted; otherwise a toast just reports data use.
                    if (exoAuManager?.playStateIsIdle() != null &&
                        exoAuManager?.isAgress4G() != null &&
                        !exoAuManager?.playStateIsIdle()!! &&
                        !exoAuManager?.isAgress4G()!!
                    ) {
                        // Pauses first; accepting the dialog with -1 then resumes through
                        // startPlay, or prepares again if the player is idle.
                        exoAuManager?.pause()
                        BookLogger.d(TAG, "【自营】 【迪斯尼】 【Cocos】 wifi 切 4G--show net dialog")
                        showNetChangeTipView(-1)
                    } else {
                        ToastUtils.show(resources.getString(R.string.common_net_use_4g_flow))
                    }
                }

                override fun network4GToWifi() {
                    BookLogger.d(TAG, "【自营】 【迪斯尼】 【Cocos】 4g 切 wifi")
                    ToastUtils.show(resources.getString(R.string.common_net_use_wifi_flow))
                }
            })
            exoAuManager!!.setBookAuFunctionControlListener(object :
                BookAuFunctionControlListener {
                override fun viewPlayPauseClick(isPlay: Boolean) {
                    BookLogger.d(TAG, "【自营】 【迪斯尼】 【Cocos】 暂停统计音频学习时长")
                    // The timer pause is tracked on every play or pause click, whatever isPlay is.
                    BookTrackUtil.trackTimerPause("show_musicdisplay_blank_end")
                }

                override fun viewSeekForward() {
                    BookLogger.d(TAG, "【自营】 【迪斯尼】 【Cocos】 快进15s")
                    AudioTrackUtil.hmkClickAudioAdvance()
                }

                override fun viewSeekBack() {
                    BookLogger.d(TAG, "【自营】 【迪斯尼】 【Cocos】 快退15s")
                    AudioTrackUtil.hmkClickAudioRetreat()
                }

                override fun viewRepeatClick() {
                    BookLogger.d(TAG, "【自营】 【迪斯尼】 【Cocos】 循环播放")
                    AudioTrackUtil.hmkClickAudioLoop()
                }

                override fun viewSeekToPrevious() {
                }

                override fun viewSeekToNext() {
                }
            })
            // Called after the control view and both listeners are set.
            exoAuManager!!.initParameter()
        }
    }

    private fun initControlHorizontalView() {
        // 播放控件监听
        auControlHorizontalView?.setBookAuControlClickListener(object :
            BookAuControlExternalListener {
            override fun viewSpeedClick() {
                showAuSpeedSelectDialog()
                BookLogger.d(TAG, "倍速按钮点击")
                AudioTrackUtil.hmkClickAudioSpeed()
            }

            /**
             * 当播放 item 转移时候调用
             * @param currentPosition 当前播放 item position
             * @param isFirstItem 当前是否第一个
             * @param isLastItem 当前播放是否最后一个
             */
            override fun updateMediaItemTransition(
                currentPosition: Int, isFirstItem: Boolean, isLastItem: Boolean
            ) {
                BookLogger.d(
                    TAG,
                    "【自营】 【迪斯尼】 【Cocos】 updateMediaItemTransition--currentPosition== $currentPosition"
                )
                // Keeps the title, cached id and list highlight in step with the item the player
                // moved to.
                updatePlayView(currentPosition)
                exoAuManager?.setLastMediaItemRepeatToOff()
                // Counted once per item transition.
                AudioTrackUtil.audioPlayAllCount()
            }


            /**
             * @param oldMediaItemIndex 上一个 item
             * @param oldMediaPosition  上一个 item 当前播放进图
             * @param newMediaItemIndex 该方法被调用时 最新一个 item
             * @param newMediaPosition  该方法被调用时 最新一个播放item是的 position 播放进图
             */
            override fun updateMediaItemPositionDiscontinuity(
                oldMediaItemIndex: Int,
                oldMediaPosition: Long,
                newMediaItemIndex: Int,
                newMediaPosition: Long
            ) {
                BookLogger.d(
                    TAG,
                    "【自营】 【迪斯尼】 【Cocos】 updateMediaItemPositionDiscontinuity--oldMediaItemIndex== " + oldMediaItemIndex + "   oldMediaPosition== " + oldMediaPosition + "   newMediaItemIndex== " + newMediaItemIndex + "   newMediaPosition== " + newMediaPosition
                )
            }


            override fun onPlayError(exoPlaybackException: BKVpPlaybackException) {
                BookLogger.d(TAG, "【自营】 【迪斯尼】 【Cocos】 onPlayError")
                ToastUtils.show(resources.getString(R.string.main_audio_play_error))
                exoAuManager?.let {
                    val repeatMode = it.repeatMode
                    BookLogger.d(TAG, "【自营】 【迪斯尼】 【Cocos】 onPlayError--repeatMode== $repeatMode")
                    // 列表循环且有网时跳到下一首
                    if (repeatMode == 2 && it.hasNet()) {
                        it.seekToNext()
                    }
                }
                val errorCode = exoPlaybackException.code.toString()
                val errorMsg = exoPlaybackException.msg
                // getCurrPlayUrl returns an empty string when the index is not valid, so the error
                // record may carry an empty url.
                val url = getCurrPlayUrl()
                BookLogger.d(
                    TAG,
                    "onPlayError--errorCode== " + errorCode + "   errorMsg== " + errorMsg + "   url== " + url
                )
                AudioTrackUtil.audioPlayErrorCount(url, errorCode, errorMsg)
            }


            /**
             * 当点击到可以播放位置时候 播放位置 4G 没点同意
             */
            override fun onClickViewNeedAgree4G() {
                // -1 tells the dialog to resume the current playlist rather than select a specific
                // item.
                showNetChangeTipView(-1)
            }

            override fun onClickPlayList() {
                super<BookAuControlExternalListener>.onClickPlayList()
                AudioTrackUtil.hmkClickAudioList(bookId, bookName)
                BookLogger.i(TAG, "【自营】 【迪斯尼】 【Cocos】  - 点击打开音频列表页")
                // With no player the index falls back to 0; the list opens with the resource at
                // that index marked.
                val currentMediaItemIndex = exoAuManager?.getCurrentMediaItemIndex()
                val resourceBean = audioSectionModel?.disneyAudioList?.get(currentMediaItemIndex ?: 0)
                resourceBean?.let {
                    audioPlayListHelper?.showPlayListView(it)
                }
            }

            /**
             * 播放进度更新
             */
            override fun onProgressUpdate(
                position: Long, bufferedPosition: Long, duration: Long
            ) {
            }


        })
    }


    private fun showAuSpeedSelectDialog() {
        // The dialog and its listener are created once and reused on later clicks.
        if (auSpeedSelectDialog == null) {
            auSpeedSelectDialog = BookAuSpeedSelectDialog(this)
            auSpeedSelectDialog!!.setCanceledOnTouchOutsideAndKeyBack(true, true)
            auSpeedSelectDialog!!.setBookAuSpeedSelectDialogListener(object :
                BookAuSpeedSelectDialog.BookAuSpeedSelectDialogListener {
                override fun onItemClick(speedBean: BookAuSpeedBean?, dialog: Dialog?) {
                    if (speedBean != null) {
                        // A null bean only dismisses the dialog and leaves the speed unchanged.
                        speed = speedBean.speedNum
                        // 更改播放速率
                        exoAuManager?.setPlaybackParameters(speedBean)
                    }
                    dialog?.dismiss()
                }

                override fun onCancelClick(dialog: Dialog?) {
                    dialog?.dismiss()
                }
            })
        }
        auSpeedSelectDialog?.show()
    }

    /*
    * @desc 显示网络切换提示框
    * */
    fun showNetChangeTipView(selectPosition: Int) {
        // The dialog is built once; the listener below is replaced on every call, so onClickRight
        // always uses the latest selectPosition.
        if (netChangeDialog == null) {
            netChangeDialog = CommonMsgTwoBtnDialog(
                this,
                resources.getString(R.string.common_net_no_wifi),
                resources.getString(R.string.common_cancel),
                resources.getString(R.string.common_net_use_4g)
            )
            // Neither an outside touch nor back closes it, so the user must pick one of the two
            // buttons.
            netChangeDialog!!.setCanceledOnTouchOutsideAndKeyBack(false, false)
        }
        netChangeDialog?.setBaseCommonActionListener(object : BaseCommonActionListener {
            override fun onClickLeft(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onClickRight(dialog: Dialog) {
                dialog.dismiss()
                BookLogger.d(
                    TAG,
                    "【自营】 【迪斯尼】 【Cocos】 showNetChangeTipView--onClickRight== $selectPosition"
                )
                exoAuManager?.let {
                    // A position other than -1 comes from a list tap and selects that item. -1
                    // comes from a network change or a control-view request and resumes: the
                    // player prepares again when idle, otherwise it starts playing. Consent time
                    // is saved in both branches.
                    if (selectPosition != -1) {
                        it.saveAgress4GTime()
                        it.selectMediaItem(selectPosition)
                    } else {
                        it.saveAgress4GTime()
                        if (it.playStateIsIdle()) {
                            it.prepare(playUrlList, true)
                        } else {
                            it.startPlay()
                        }
                    }
                }
            }
        })
        netChangeDialog?.show()
    }

    /**
     * @desc 获取当前播放 url
     * @return
     */
    fun getCurrPlayUrl(): String {
        // Returns the URL at the player's current index, or an empty string when there is no
        // player, no URL list, or the index is past the list end.
        val currentMediaItemIndex = exoAuManager?.getCurrentMediaItemIndex()
        BookLogger.d(
            TAG,
            "【自营】 【迪斯尼】 【Cocos】 getCurrPlayUrl--currentMediaItemIndex== $currentMediaItemIndex"
        )
        if (currentMediaItemIndex != null && !playUrlList.isNullOrEmpty() && currentMediaItemIndex < playUrlList?.size ?: 0) {
            val url = playUrlList?.get(currentMediaItemIndex)!!
            BookLogger.d(TAG, "【自营】 【迪斯尼】 【Cocos】 getCurrPlayUrl--url== $url")
            return url
        }
        return ""
    }


    override fun onDestroy() {
        if (exoAuManager != null) {
            exoAuManager!!.stop()
            BookLogger.e(TAG, "【自营】 【迪斯尼】 【Cocos】 音频列表销毁")
            // Play time is recorded through VideoPlayTimeManager only when the player reports it
            // is not idle.
            if (!exoAuManager!!.playStateIsIdle()) {
                // 录制当前学习音频播放时长
                VideoPlayTimeManager.getInstance.resultTime()
            }
            // The function listener is cleared before release, so tracking callbacks no longer
            // reach this activity.
            exoAuManager!!.setBookAuFunctionControlListener(null)
            exoAuManager!!.release()
        }
        // Clearing the field turns any later safe calls on the player into no-ops.
        exoAuManager = null
        if (auSpeedSelectDialog != null) {
            auSpeedSelectDialog?.release()
            auSpeedSelectDialog = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The pv event fires on every resume, including a return from the background.
        hmkPvAudioDisPlayBlankBlank(bookId,chapterId , targetResourceId, keyFrom)
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * 埋点
     */
    fun hmkPvAudioDisPlayBlankBlank(
        column_id: String?,
        chapterId:String?,
        targetResourceId: String?,
        pageFrom: String
    ) {
        // A JSONException while building the payload is printed, and the event is then not sent.
        try {
            var study_channel = "学习列表"
            // Only an exact "scan" source switches the channel from the list label to the scan
            // label.
            if (ObjectUtils.isNotEmpty(pageFrom) && "scan" == pageFrom) {
                study_channel = "扫码"
            }
            val builder: JSONObject = JSONObject()
            builder.put("page_name", "musicdisplay")
            builder.put("event_type", "pv")
            builder.put("event_name", "音频播放页pv")
            builder.put("sku_id", column_id)
            // The resource id is added only when present; sku_id and chapter_id are put even when
            // null, and JSONObject.put with a null value removes the key, so those fields are then
            // left out.
            if (targetResourceId != null) builder.put("resource_id", targetResourceId)
            builder.put("study_channel", study_channel)

            builder.put("chapter_id", chapterId)
            BookLogger.e(
                TAG,
                "【自营】 【迪斯尼】 【Cocos】 音频埋点",
                GsonUtil.getInstance().objToJson(builder)
            )
            BookTrackUtil.track("pv_musicdisplay_blank_blank", builder)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun OnRetryClick() {
        // Shows loading again and repeats the request; the observers from registerObserve handle
        // the new result.
        mBinding.disneyMultipleStatusView.showLoading()
        mViewModel.getUnitList()
    }

    private fun audioPvTrack() {
    }
}
