/*
 * Extends the base player handler for one search-result video. It adds a top-right menu with
 * feedback, an optional wrong-question entry and an optional C2B web link, and it can hold
 * playback behind a WeChat service page. controlVideoView builds the menus and, while
 * isAddWxOpenService is false, a WxServiceView overlay. Four boolean flags tie the gate together:
 * onPlay, startPlay and onInterceptPlayer read them, goWebPage opens the dialog, and
 * handleWxServiceResult closes the cycle. The report-dialog callbacks restore the playback
 * controls through showExpendView.
 */
package com.garrora.ssw.lib.player.wrapper

import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenu
import android.app.Activity
import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.socks.library.KLog
import com.garrora.bixin_base_player.listplayer.data.ListPlayerInterceptType
import com.garrora.bixin_base_player.listplayer.inter.IXXJListPlayer
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerGestureView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerMenuContainerView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerReplayView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerStateView
import com.garrora.psearch.player.menu.AddWrongQuestionWrapper
import com.garrora.psearch.player.menu.DIALOG_STATE
import com.garrora.psearch.player.wxservice.WxServiceView
import com.garrora.ssw.lib.player.CloudControl
import com.garrora.ssw.lib.player.PlayerViewModel
import com.garrora.ssw.lib.player.data.PlayerDataUtils
import com.garrora.ssw.lib.player.entity.AliPlayerEntity
import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import com.garrora.ssw.lib.player.menu.C2BMenuListener
import com.garrora.ssw.lib.player.menu.C2bMenu
import com.garrora.ssw.lib.player.menu.FeedMenu
import com.garrora.ssw.lib.player.menu.FeedMenuListener
import com.garrora.ssw.lib.player.menu.WrongQuestionMenu
import com.garrora.ssw.lib.player.menu.WrongQuestionMenuListener
import com.garrora.ssw.lib.player.isClickType
import com.garrora.ssw.lib.player.isC2bResult
import com.garrora.ssw.lib.player.isTppTextRelatedVideo
import com.garrora.ssw.lib.route.SSWJump
import com.garrora.ssw.lib.web.WebConstants

open class PSearchPlayerHandlerNewImpl(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: PlayerViewModel,
    player: IXXJListPlayer?,
    searchResult: GenieVideoEntity,
    from: String,
) : BasePlayerHandler(context, lifecycleOwner, viewModel, player, searchResult, from) {

    //是否已显示微信领取页
    private var isHasShowWxServicePage: Boolean = false

    //是否打开微信弹窗中
    private var isOpeningWxServicePage: Boolean = false

    //是否从前端页返回更新
    private var isUpdateFromWeb: Boolean = false

    //是否领取了几权益
    private var isAddWxOpenService: Boolean = true

    /**
     * Loads the playable data for the current searchResult through the shared view model.
     */
    override fun getVideoData(): MutableLiveData<Result<AliPlayerEntity>> {
        return viewModel.getVideoData(searchResult)
    }

    private var wxServiceView: WxServiceView? = null

    private var wrongQuestionWrapper: AddWrongQuestionWrapper? = null

    override fun controlVideoView() {
        KLog.d(tag, "controlVideoView() PSearchPlayerHandlerNewImpl isAddWxOpenService:" + isAddWxOpenService)
        val menuList = mutableListOf<IXXJListPlayerMenu>()
        // The C2B entry depends on cloud control, the question's subject id and whether `from`
        // marks a C2B result.
        val showC2BAudio = CloudControl.isShowC2B(searchResult.result.subject_id, isC2bResult(from))
        val showErrorBook = CloudControl.isShowErrorBookEnter && !isTppTextRelatedVideo(from)
        //错题本按钮为文字海报视频隐藏
        val errorBookMenu = if (showErrorBook) WrongQuestionMenu(showC2BAudio, object : WrongQuestionMenuListener {
            override fun onClick() {
                handleAddErrorQuestion()
                PlayerDataUtils.onPlayerClick(searchResult.result.s_type, "加入错题本")
            }
        }) else null
        // The flag passed to FeedMenu is true whenever an error-book or C2B menu will sit beside
        // it.
        val feedMenu = FeedMenu(showErrorBook || showC2BAudio, object : FeedMenuListener {
            override fun onClick() {
                handleFeedback()
                hideTopAndBottomView()
                PlayerDataUtils.onPlayerClick(searchResult.result.s_type, "问题反馈")
            }
        })
        // Menus are added in a fixed order: feedback first, then the error book if enabled, then
        // C2B.
        menuList.add(feedMenu)
        errorBookMenu?.let {
            menuList.add(it)
        }
        if (showC2BAudio) {
            menuList.add(C2bMenu(object : C2BMenuListener {
                override fun onClick() {
                    SSWJump.openWebPage(context, CloudControl.getC2bUrl(getSource(), searchResult))
                }
            }))
        }
        //添加到右上角
        player?.addTopRightMenu(menuList)

        // The overlay exists only while the service has not been claimed. With the initial value
        // true, this block is skipped.
        if (!isAddWxOpenService) {
            wxServiceView = WxServiceView {
                goWebPage()
            }
            // wxServiceView was assigned on the line above, so the non-null assertion cannot fail
            // here.
            player?.addCustomView(wxServiceView!!)
        }

        // The wrapper must exist before checkWrongStatus and menu clicks reach it. Without it,
        // their `?.` calls silently do nothing.
        errorBookMenu?.let {
            wrongQuestionWrapper = AddWrongQuestionWrapper(it, searchResult.result.question_id)
        }

        // This runs after the wrapper is created, so the status observer finds it.
        if (showErrorBook) {
            checkWrongStatus()
        }
    }

    private fun hideTopAndBottomView() {
        player?.hidePlayControl()
        player?.hideTopView()
        player?.hideBottomView()
    }

    /**
     * 添加错题
     */
    private fun handleAddErrorQuestion() {
        val addErrorQuestionResLiveData = viewModel.addErrQuestion(searchResult.result, from)
        addErrorQuestionResLiveData.observe(lifecycleOwner) {
            // Only the codes 0, 1 and 2 open the add dialog. Any other value is ignored.
            if (it == 0 ||
                it == 1 ||
                it == 2
            ) {
                // The dialog's state callback pauses the video while the dialog is shown and
                // resumes it on dismiss.
                wrongQuestionWrapper?.addErrorQuestion(context) {
                    //添加错题窗口
                    when (it) {
                        DIALOG_STATE.DIALOG_SHOW -> {
                            player?.pause()
                        }

                        DIALOG_STATE.DIALOG_DISMISS -> {
                            player?.play()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * 查询能否显示加入错题本按钮
     */
    private fun checkWrongStatus() {
        val data = viewModel.reqQuestionStatus(searchResult.result.question_id, "")
        data.observe(lifecycleOwner, { status ->
            KLog.i("TtSy", "checkWrongStatus status:" + status)
            // The server status is handed to the wrapper, which decides how the error-book menu
            // should look.
            wrongQuestionWrapper?.checkAddErrorQuestionState(status)
        })
    }

    /**
     * Always reports the completion as handled, whatever the base class does.
     */
    override fun onComplete(index: Int): Boolean {
        super.onComplete(index)
        return true
    }

    override fun onReportDialogShow() {
        super.onReportDialogShow()
    }

    override fun onReportDialogHasShowed() {
        super.onReportDialogHasShowed()
        KLog.d(tag, "onReportDialogHasShowed:")
        showExpendView()
    }

    /**
     * With true, this shows the replay view and resets the top and bottom bars. With false, it
     * removes them. Both paths hide the menu container, clear the pending auto-hide tasks and keep
     * the controls visible. Callers in this class use only the default.
     */
    private fun showExpendView(isComplete: Boolean = true) {
        if (isComplete) {
            player?.onVisibleChange(XXJListPlayerReplayView::class.java, View.VISIBLE)
            player?.resetTopBottomInControl()
        } else {
            player?.removeBottomInControl()
            player?.removeTopInControl()
        }
        player?.onVisibleChange(XXJListPlayerMenuContainerView::class.java, View.GONE)
        player?.alwaysClearHideTask()
        player?.clearHideTask()
        player?.showPlayControl()
    }

    override fun onReportComplete() {
        super.onReportComplete()
        KLog.d(tag, "onReportComplete:")
        showExpendView()
    }

    override fun onPlay(index: Int) {
        super.onPlay(index)
        // While the gate is active, each play shows the overlay again and clears
        // isHasShowWxServicePage. The first click after a play is then not intercepted by the
        // click rule.
        if (!isAddWxOpenService) {
            wxServiceView?.let {
                it.onPlay()
                player?.showCustomView(it.javaClass)
            }
            isHasShowWxServicePage = false
        }
    }

    override fun startPlay(aliPlayerEntity: AliPlayerEntity) {
        super.startPlay(aliPlayerEntity)
        // Paging and seeking are locked only for lists with more than one item. isAllowUserSeek is
        // set on the class, not on an instance, so it applies to every gesture view until
        // handleWxServiceResult sets it back.
        if (!isAddWxOpenService && aliPlayerEntity.list.size > 1) {
            //不允许切换上下个
            player?.setViewPagerEnableScroll(false)
            //不允许拖动
            XXJListPlayerGestureView.isAllowUserSeek = false
        }
    }

    override fun onTopAndBottomShow(isShow: Boolean) {
        super.onTopAndBottomShow(isShow)
    }

    /**
     * 是否拦截播放操作，看微信服务领取页
     */
    override fun onInterceptPlayer(type: ListPlayerInterceptType, process: Long): Boolean {
        if (type != ListPlayerInterceptType.AUTO) {
            KLog.i("TtSy", "onInterceptPlayer type:$type progress:$process isAddWxOpenService:$isAddWxOpenService isHasShowWxServicePage:$isHasShowWxServicePage")
        }
        // Once the service is claimed, no action is ever intercepted.
        if (isAddWxOpenService) {
            return false
        }
        // A click-type action is blocked only after the page has been shown since the last onPlay.
        // Any type is blocked once process exceeds 30000. For example, 30000 passes and 30001 is
        // blocked.
        val shouldIntercept = (isClickType(type) && isHasShowWxServicePage) || process > 30 * 1000
        if (shouldIntercept) {
            KLog.d("TtSy", "goWebPage from onInterceptPlayer")
            goWebPage()
        }
        return shouldIntercept
    }

    /**
     * 进入弹窗辅导H5页面
     */
    private fun goWebPage() {
        // This is set before the re-entry guard, so later clicks are intercepted even while a
        // dialog is already open.
        isHasShowWxServicePage = true

        // The guard keeps a second dialog from opening. Only handleWxServiceResult clears it.
        if (!isOpeningWxServicePage) {
            isOpeningWxServicePage = true
            handleWxServiceOpen()

            // If context is not an Activity, no dialog opens and isOpeningWxServicePage stays
            // true, so later calls here do nothing.
            if (context is Activity) {
                SSWJump.webDialog(context as Activity, WebConstants.concatEnvUrl("addWeChat?from=" + getSource())) {
                    // The dialog callback uses the default success value of false, so the failure
                    // branch runs.
                    handleWxServiceResult()
                }
            }
        }
    }

    private fun handleWxServiceOpen() {
        //暂停
        hideTopAndBottomView()
        player?.pause()
        //隐藏自定义view
        wxServiceView?.let {
            player?.hideCustomView(it.javaClass)
        }
        // The state view is hidden so no pause button shows behind the dialog.
        player?.onVisibleChange(XXJListPlayerStateView::class.java, View.GONE)
    }

    private fun handleWxServiceResult(success: Boolean = false) {
        isOpeningWxServicePage = false
        // On success, the overlay is removed, paging and seeking are unlocked, and playback
        // resumes. On failure, the overlay is shown again only while the service is still
        // unclaimed.
        if (success) {
            //领取成功
            wxServiceView?.let {
                player?.hideCustomView(it.javaClass)
            }
            isAddWxOpenService = true

            //解除滚动
            player?.setViewPagerEnableScroll(true)
            //解除拖动
            XXJListPlayerGestureView.isAllowUserSeek = true
            //开始播放
            player?.play()
        } else {
            //领取失败
            if (!isAddWxOpenService) {
                wxServiceView?.let {
                    player?.onVisibleChange(it.javaClass, View.VISIBLE)
                }
            }
        }
    }

    override fun onVideoPause(index: Int) {
        super.onVideoPause(index)

        // If the video pauses for another reason while the dialog is open, the state view stays
        // hidden.
        if (isOpeningWxServicePage) {
            //打开微信服务领取弹框期间，进入其他环节，不显示暂停按钮
            player?.onVisibleChange(XXJListPlayerStateView::class.java, View.GONE)
        }
    }

    override fun onResume() {
        super.onResume()

        if (isUpdateFromWeb) {
            // The flag is cleared before play() so the resume restarts playback only once per
            // update.
            isUpdateFromWeb = false
            player?.play()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Left empty, so readiness needs no extra work beyond the base handler.
     */
    override fun onPlayerReady() {
    }
}
