/*
 * Receives playback-core callbacks for a list player and turns them into updates on the owning
 * XXJListPlayerImpl: its overlay views through viewManager, its menus through menuManager, its
 * external listener and its per-item source list. onPlayState runs the main lifecycle. PREPARING
 * shows loading. PREPARE sets durations, restores the saved start position and decides whether to
 * start. PLAY and PAUSE sync isPlaying and the overlays, COMPLETE defers to impl, and ERR stops
 * the core after registering a retry action. The handler keeps no state of its own; it reads and
 * writes flags on impl such as isFirstInit, isTargetPause, isPlaying and errorCode, so their
 * meaning depends on the order in which the core emits these callbacks. onProgress keeps each
 * item's startPlayProgress current, and PREPARE later uses it as the resume point.
 */
package com.garrora.bixin_base_player.listplayer.playerimpl

import android.graphics.Bitmap
import android.text.Html
import android.view.View
import androidx.lifecycle.Lifecycle
import com.garrora.bixin_base_player.listplayer.menu.XXJListPlayerDefinitionMenu
import com.garrora.bixin_base_player.listplayer.playerimpl.adapter.XXJListPlayerAdapter
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerBaseBottom
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerGestureView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerLoadingErrorView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerTopTipView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerTopView
import com.garrora.common.player.config.PlayerConfigUtil
import com.garrora.common.player.core.ICorePlayerListener
import com.garrora.common.player.core.mode.Definition
import com.garrora.common.player.core.mode.PlayerErrCode
import com.garrora.common.player.core.mode.PlayerStatus
import com.garrora.common.player.kv.PlayerKVUtil
import com.garrora.common.player.log.LogUtil

/**
 * Function 播放器内核事件回调
 */
internal class XXJListPlayerImplInitPlayerListener(private val impl: XXJListPlayerImpl) :
    ICorePlayerListener {
    override fun onPlayState(status: PlayerStatus) {
        // isComplete is cleared on every status change, COMPLETE included, before that case calls
        // onCurrentPlayComplete.
        impl.isComplete = false
        when (status) {
            PlayerStatus.PREPARING -> {
                LogUtil.logI(TAG, "PREPARING")
                impl.viewManager.getView(XXJListPlayerLoadingErrorView::class.java)?.showLoading()
                impl.listener?.onLoading(index = impl.currentPlayIndex)
            }

            PlayerStatus.PREPARE -> {
                impl.viewManager.getView(XXJListPlayerLoadingErrorView::class.java)?.hideLoading()
                LogUtil.logI(TAG, "PREPARE")
                impl.viewManager.getView(XXJListPlayerBaseBottom::class.java)
                    ?.setDuration(impl.player.getDuration())

                // A saved position at or past the duration means the item was played to its end;
                // e.g. startPlayProgress 60000 with duration 60000 is reset to 0 rather than
                // seeking, so the next play starts from the beginning.
                if (impl.sourceList[impl.currentPlayIndex].startPlayProgress >= impl.player.getDuration()) {
                    impl.sourceList[impl.currentPlayIndex].startPlayProgress = 0L
                } else {
                    //继续播放，seek到上次的播放位置
                    impl.player.seek(
                        impl.sourceList[impl.currentPlayIndex].startPlayProgress, true
                    )
                }
                // Playback is held back when autoplay is off or the host lifecycle is not RESUMED;
                // in that branch the one-time UI setup (guide view, top menus, gesture overlay) is
                // done here, because no PLAY state follows to do it, and the overlays are put in
                // their paused state.
                if (!impl.isAutoPlay || impl.lifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
                    if (impl.isFirstInit) {
                        impl.isFirstInit = false
                        impl.initGuideView()
                        if (impl.topRightMenu.isNotEmpty()) {
                            impl.viewManager.getView(XXJListPlayerTopView::class.java)
                                ?.showRightMenu()
                        }
                        if (impl.topCenterMenu.isNotEmpty()) {
                            impl.viewManager.getView(XXJListPlayerTopView::class.java)
                                ?.showCenterMenu()
                        }
                        impl.viewManager.getView(XXJListPlayerGestureView::class.java)
                            ?.onVisibleChange(0)
                        impl.viewManager.onPause()
                    }
                } else {
                    // isTargetPause lets a pause requested during preparation override autoplay;
                    // it is cleared at the end of PREPARE and again on PLAY, so it only affects
                    // this one preparation.
                    if (!impl.isTargetPause) {
                        impl.player.play()
                    } else {
                        LogUtil.logI(TAG, "isTargetPause = true")
                    }
                }

                impl.viewManager.getView(XXJListPlayerGestureView::class.java)
                    ?.setTotalDuration(impl.player.getDuration())
                impl.listener?.onPrepared(impl.currentPlayIndex, impl.player.getDuration())
                // The player view is made visible only once the item is prepared.
                impl.playerViewBinding.player.visibility = View.VISIBLE
                impl.isTargetPause = false
            }

            PlayerStatus.PLAY -> {
                LogUtil.logI(TAG, "PLAY")
                impl.isTargetPause = false
                impl.playerViewBinding.player.setNoScroll(!XXJListPlayerGestureView.isAllowUserSeek)
                // This is the same one-time setup as in PREPARE; isFirstInit makes whichever state
                // comes first run it, and the other skips it.
                if (impl.isFirstInit) {
                    impl.isFirstInit = false
                    impl.initGuideView()
                    if (impl.topRightMenu.isNotEmpty()) {
                        impl.viewManager.getView(XXJListPlayerTopView::class.java)
                            ?.showRightMenu()
                    }
                    if (impl.topCenterMenu.isNotEmpty()) {
                        impl.viewManager.getView(XXJListPlayerTopView::class.java)
                            ?.showCenterMenu()
                    }
                }
                // A PLAY while errorCode is set means a retry succeeded, so the code is reset and
                // the overlays leave error state; the check keeps onResumeSuccess from firing on
                // ordinary plays.
                if (impl.errorCode != PlayerErrCode.NO_ERR) {
                    impl.errorCode = PlayerErrCode.NO_ERR
                    impl.viewManager.onResumeSuccess()
                }
                impl.viewManager.getView(XXJListPlayerGestureView::class.java)
                    ?.onVisibleChange(0)
                impl.listener?.onLoaded(impl.currentPlayIndex)
                impl.isPlaying = true
                impl.viewManager.onPlay()

                // The background view stays until playback actually starts.
                impl.playerViewBinding.viewBackground.visibility = View.GONE
                impl.listener?.onPlay(impl.currentPlayIndex)
            }

            PlayerStatus.PAUSE -> {
                LogUtil.logI(TAG, "PAUSE")
                // onLoaded is sent before onPause as in PLAY, so the listener sees the loading
                // phase end whether the item starts or pauses.
                impl.listener?.onLoaded(impl.currentPlayIndex)
                impl.isPlaying = false
                impl.viewManager.onPause()
                impl.listener?.onPause(impl.currentPlayIndex)
            }

            PlayerStatus.COMPLETE -> {
                LogUtil.logI(TAG, "COMPLETE ${impl.currentPlayIndex}")
                impl.onCurrentPlayComplete()
            }

            PlayerStatus.ERR -> {
                // setNoScroll is forced to true on error; the next PLAY resets it from
                // isAllowUserSeek.
                impl.playerViewBinding.player.setNoScroll(true)
                impl.errorCode = impl.player.getErrCode()
                LogUtil.logE(TAG, "ERR ${impl.errorCode.code}")
                // The lambda is a retry action handed to the error overlay and runs later, not
                // now. For TOKEN_ERR the host listener is asked for fresh STS credentials, which
                // are written into impl.auth before the core is reset and preparation restarts;
                // any other error retries with the current credentials.
                impl.viewManager.onError(impl.errorCode) {
                    when (impl.errorCode) {
                        PlayerErrCode.TOKEN_ERR -> {
                            impl.viewManager.getView(XXJListPlayerLoadingErrorView::class.java)
                                ?.hideError()
                            impl.listener?.onStsTokenError { accessKeyId, securityToken, accessKeySecret ->
                                impl.auth.accessKeyId = accessKeyId
                                impl.auth.securityToken = securityToken
                                impl.auth.accessKeySecret = accessKeySecret
                                impl.player.reset()
                                impl.preparePlay()
                            }
                        }

                        else -> {
                            impl.viewManager.getView(XXJListPlayerLoadingErrorView::class.java)
                                ?.hideError()
                            impl.player.reset()
                            impl.preparePlay()
                        }
                    }
                }
                // The core is stopped right after the retry action is registered, so a later
                // retry's reset and preparePlay start from a stopped core.
                impl.player.stop()
                impl.listener?.onErr(impl.currentPlayIndex, impl.errorCode.code)
            }

            else -> {}
        }
    }

    override fun onOnRenderingStart() {
        super.onOnRenderingStart()
        LogUtil.logI(TAG, "onOnRenderingStart")
        // On the first rendered frame the current item's container is made fully opaque, so it
        // appears only once video is drawing; clearing the flag limits this to once until impl
        // sets it again.
        if (impl.isNeedBindingContainer) {
            (impl.playerViewBinding.player.adapter as XXJListPlayerAdapter)
                .getItem(impl.currentPlayIndex)
                .flPlayerContainer.alpha = 1f
            impl.isNeedBindingContainer = false
        }
    }

    override fun onBuffering() {
        if (!impl.isFirstSetData) {
            impl.isFirstSetData = false
            impl.viewManager.getView(XXJListPlayerLoadingErrorView::class.java)?.showLoading()
        }
    }

    override fun onBuffered() {
        // This hides the indicator shown by onBuffering or PREPARING.
        impl.viewManager.getView(XXJListPlayerLoadingErrorView::class.java)?.hideLoading()
    }

    override fun onProgress(progress: Long, total: Long) {
        // Progress is applied only while isPlaying, so ticks that arrive while paused or after an
        // error leave the UI and the resume position untouched.
        if (impl.isPlaying) {
            impl.viewManager.getView(XXJListPlayerGestureView::class.java)?.setProgress(progress)
            impl.viewManager.getView(XXJListPlayerBaseBottom::class.java)?.setProgress(progress)
            impl.sourceList[impl.currentPlayIndex].startPlayProgress = progress
            impl.listener?.onProgress(impl.currentPlayIndex, progress, total)

            // With cache progress on, the furthest position reached is stored per source under
            // "player_progress_<source>". Only larger values are written, e.g. stored 30000 and
            // progress 12000 after seeking back keeps 30000. A null kv store reads as 0.
            if (PlayerConfigUtil.isUseCacheProgress) {
                val lastProgress: Long = PlayerKVUtil.kv?.getLong(
                    "player_progress_${impl.sourceList[impl.currentPlayIndex].source}",
                    0L
                ) ?: 0L
                if (progress > lastProgress) {
                    PlayerKVUtil.kv?.saveLong(
                        "player_progress_${impl.sourceList[impl.currentPlayIndex].source}",
                        progress
                    )
                }
            }
        }
    }

    override fun onDefinitions(
        definitions: MutableList<Definition>,
        index: Int
    ) {
        super.onDefinitions(definitions, index)
        LogUtil.logI(TAG, "onDefinitions ->$definitions index:$index")
        // The core's definition list and selected index go to the definition menu, if one is
        // registered.
        impl.menuManager.getMenu(XXJListPlayerDefinitionMenu::class.java)
            ?.setDefinitionList(definitions, index)
    }

    override fun onSwitchDefinitionSuccess(definition: Definition) {
        super.onSwitchDefinitionSuccess(definition)
        LogUtil.logI(TAG, "onSwitchDefinitionSuccess ->$definition")
        impl.menuManager.getMenu(XXJListPlayerDefinitionMenu::class.java)
            ?.onDefinitionChange(definition)
        // The first switch while isFirstChange is set shows no toast; the flag is cleared on every
        // call, so every later switch shows the tip with the new definition's name highlighted.
        if (!impl.isFirstChange) {
            val tip = "已切换为<font color='#4698EB'>${definition.name}</font>模式播放"
            impl.viewManager.getView(XXJListPlayerTopTipView::class.java)
                ?.showTopToast(Html.fromHtml(tip))
        }
        impl.isFirstChange = false
    }

    override fun onSnapShot(bm: Bitmap, with: Int, height: Int) {
        super.onSnapShot(bm, with, height)
        // Only the bitmap is passed on; width and height are not forwarded.
        impl.bitMapResultListener?.invoke(bm)
    }

    companion object {
        /**
         * The tag reuses impl's class name, so this handler's log lines share the player's tag.
         */
        private const val TAG = "XXJListPlayerImpl"
    }
}
