/*
 * Hosts a full-screen list video player for one search result passed in the launch intent, along
 * with the source label it was opened from. After the base activity's setup, initData wires the
 * clicks and reads the intent. If there is a result, it builds the player and a
 * PlayerHandlerDelegate, and then observes the video data. Player callbacks are mostly forwarded
 * to the delegate, which owns playback behaviour, while this activity switches the state view
 * between loading, content and error. When the page is destroyed, it reports the time spent on it.
 */
package com.garrora.ssw.lib.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import com.socks.library.KLog
import com.garrora.ali_player.PlayerFactory
import com.garrora.app.activity.BaseVmActivity
import com.garrora.bixin_base_player.listplayer.XXJListPlayerFactory
import com.garrora.bixin_base_player.listplayer.data.ListPlayerInterceptType
import com.garrora.bixin_base_player.listplayer.inter.IXXJListPlayer
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerListener
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerTopView
import com.garrora.common.player.business.clickWithTrigger
import com.garrora.common.player.core.factory.IPlayFactory
import com.garrora.http.exception.NetThrowable
import com.garrora.ssw.lib.databinding.SswActSearchPlayerBinding
import com.garrora.ssw.lib.player.data.PlayerErrorControl
import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import com.garrora.ssw.lib.player.wrapper.PlayerHandlerDelegate
import com.garrora.tiku.state.MultiStateUtils
import com.garrora.tiku.utils.NetworkUtils
import com.garrora.tiku.utils.ToastUtils

/**
 * Needs a non-null searchResult before initPlayer or handelTitleBar run; loadIntentData finishes
 * the activity early when the intent has none.
 */
class SearchPlayerActivity : BaseVmActivity<SswActSearchPlayerBinding, PlayerViewModel>() {

    private var player: IXXJListPlayer? = null
    private var playerHandlerDelegate: PlayerHandlerDelegate? = null
    private var from:String = "Default"
    private var searchResult: GenieVideoEntity? = null

    /**
     * Elapsed-realtime milliseconds at creation, so the value onDestroy reports does not jump when
     * the wall clock is changed.
     */
    private var startTime = 0L

    companion object {
        const val TAG = "TtSy"

        /**
         * 页面跳转接口
         * @param context Context
         * @param result GenieVideoEntity 跳转回传数据
         * @param from String 跳转来源，参考[VideoFrom]
         */
        fun action(context: Context, result: GenieVideoEntity, from:String) {
            // The extra keys "result" and "from" must match the ones loadIntentData reads back.
            context.startActivity(
                Intent(context, SearchPlayerActivity::class.java)
                    .putExtra("result", result)
                    .putExtra("from", from)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //隐藏底部导航条
        NavigationUtils.hideNavigationBar(this)
        // Taken before super.onCreate, so the reported duration starts at the very beginning of
        // creation.
        startTime = SystemClock.elapsedRealtime()
        super.onCreate(savedInstanceState)
    }

    private fun initView() {
        //错误点击
        MultiStateUtils.setErrorClick(binding.stateView){
            KLog.d(TAG,"getVideoData retry:")
            // Passes true so the retry shows the loading state, unlike the first load.
            loadData(true)
        }
        //返回
        binding.viewBack.clickWithTrigger {
            finish()
        }
    }

    private fun loadData(needShow:Boolean = false) {
        if (needShow) {
            MultiStateUtils.toLoading(binding.stateView)
        }
        // Each call subscribes a new observer to whatever LiveData the delegate returns, scoped to
        // this activity's lifecycle.
        playerHandlerDelegate?.getVideoData()?.observe(this) {
            if (it != null && it.isSuccess) {
                try {
                    val currentUrlInfo = it.getOrThrow()
                    // True means no playable entries; the title bar is shown only in that case,
                    // e.g. an empty list gives a visible title and an error state titled as no
                    // video.
                    val errCode = currentUrlInfo.list.isEmpty()
                    handelTitleBar(errCode)
                    if (errCode) { //视频不存在
                        MultiStateUtils.toError(binding.stateView)
                        MultiStateUtils.setErrorTitle(binding.stateView,"暂无视频")
                    } else {
                        //显示banner
                        searchResult?.result?.let { result -> mViewModel.showBannerContent(this, binding.bannerWebView, result) }
                        MultiStateUtils.toContent(binding.stateView)
                    }
                    // Runs for both empty and non-empty lists, so the delegate always receives the
                    // fetched info.
                    playerHandlerDelegate?.startPlay(currentUrlInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.e(TAG,"startPlay error:$e")
                }
            } else {
                KLog.e(TAG,"getVideoData error:${it?.exceptionOrNull()}")
                var msg = "获取视频数据失败"
                val exceptionOrNull = it?.exceptionOrNull()
                if(exceptionOrNull is NetThrowable){
                    // A NetThrowable's own message replaces the generic text when it is non-null;
                    // any other failure keeps the generic text.
                    msg = exceptionOrNull.message?:msg
                }
                ToastUtils.showCenterShort(msg)
                handleDataError()
            }
        }
    }

    /**
     * 播放标题处理
     */
    private fun handelTitleBar(needShow: Boolean) {
        // Shows the page's own title bar only when playback has nothing to show, and mirrors the
        // same title into the player's top view if that view exists.
        binding.clTitleContainer.visibility = if (needShow) View.VISIBLE else View.GONE
        if (needShow) {
            binding.viewTitle.text = getPlayerTitle(from, searchResult!!)
        }
        if (needShow) {
            player?.getPlayerViewManager()?.getView(XXJListPlayerTopView::class.java)?.setTitle(getPlayerTitle(from, searchResult!!))
        }
    }

    private fun initPlayer() {
        val playerFactory: IPlayFactory = PlayerFactory()
        player = XXJListPlayerFactory.getXXJListPlayer(playerFactory, binding.flPlayer, this)
        // The delegate gets the player before build, so controlVideoView can add its controls
        // first; onPlayerReady runs only after build.
        playerHandlerDelegate = PlayerHandlerDelegate(this, this, mViewModel, player, searchResult!!, from)
//        添加播放控件
        playerHandlerDelegate?.controlVideoView()
        player?.build()
        playerHandlerDelegate?.onPlayerReady()
        player?.setPlayerListener(object : SimpleXXJListPlayer() {
            override fun onProgress(index: Int, progress: Long, duration: Long) {
                playerHandlerDelegate?.onProgress(index, progress, duration)
            }

            // The player hands over a retry callback; fresh STS credentials are fetched and fed
            // back into it.
            override fun onStsTokenError(stsTokenRetry: (accessKeyId: String, securityToken: String, accessKeySecret: String) -> Unit) {
                getStsData(stsTokenRetry)
            }

            override fun onPlay(index: Int) {
                playerHandlerDelegate?.showResultGuideView(null, true)
                playerHandlerDelegate?.onPlay(index)
                PlayerErrorControl.onPlayed()
            }

            override fun onPause(index: Int) {
                playerHandlerDelegate?.onVideoPause(index)
            }

            override fun onComplete(index: Int): Boolean {
                // Without a delegate, completion is reported as not handled.
                return playerHandlerDelegate?.onComplete(index) ?: false
            }

            override fun onErr(index: Int, code: Int) {
                KLog.e(TAG, "onPlayerErr index:$index code:$code")
                PlayerErrorControl.onError(code)
            }

            override fun obBackClick() {
                KLog.d(TAG,"obBackClick:")
                this@SearchPlayerActivity.onBackPressed()
            }

            override fun onStopTrackingTouch(progress: Long, dragSpan: Long) {
                super.onStopTrackingTouch(progress, dragSpan)
                playerHandlerDelegate?.onVideoDragEnd(progress,dragSpan)
            }

            override fun onTopAndBottomShow(isShow: Boolean) {
                playerHandlerDelegate?.onTopAndBottomShow(isShow)
            }

            override fun onInterceptPlayer(type: ListPlayerInterceptType, process: Long): Boolean {
                // Returns false, meaning no interception, when the delegate is absent.
                return playerHandlerDelegate?.onInterceptPlayer(type,process)?:false

            }
        })
    }

    //    获取stsToken
    private fun getStsData(stsTokenRetry: (accessKeyId: String, securityToken: String, accessKeySecret: String) -> Unit) {
        KLog.i(TAG, "getStsData start:")
        mViewModel.getStsData().observe(this) {
            if (it != null) {
                // A non-null response retries playback with the new key id, token and secret; a
                // null one falls through to the error state.
                stsTokenRetry(it.access_key_id, it.security_token, it.access_key_secret)
            } else {
                handleDataError()
            }
        }
    }

    private fun handleDataError() {
        MultiStateUtils.toError(binding.stateView)
        // The error text depends on whether the device is online at the moment of failure.
        val errMsg = if (NetworkUtils.isConnected(this)) "加载失败，请重试" else "网络未连接，请检查网络设置"
        MultiStateUtils.setErrorTitle(binding.stateView,errMsg)
        // Forces the title bar on, so the page still shows a title while in the error state.
        handelTitleBar(true)
    }

    override fun getViewBinding(): SswActSearchPlayerBinding {
        return SswActSearchPlayerBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        initView()
        loadIntentData()
    }

    override fun onBackPressed() {
        // The delegate gets the first chance to consume back; only a false or null result closes
        // the page.
        if(playerHandlerDelegate?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        //上报视频时长
        searchResult?.let { mViewModel.reportVideoDuration(it,(SystemClock.elapsedRealtime() - startTime) / 1000) }
    }

    private fun loadIntentData() {
        // A missing source falls back to the literal "Default".
        from = intent.getStringExtra("from") ?: "Default"
        searchResult = intent.getParcelableExtra("result")
        KLog.i(TAG, "playerPage from:$from result:${searchResult}")
        if (searchResult == null) {
            ToastUtils.showCenterShort("视频参数错误")
            // Stops before initPlayer, so no player or delegate is created and later callbacks
            // find them null.
            finish()
            return
        }
        //初始化播放器
        initPlayer()
        //获取播放数据
        KLog.i(TAG, "getVideoData start:")
        loadData(false)
    }

    /**
     * A no-op adapter, so listeners override only the callbacks they need; onComplete defaults to
     * not handled. Callbacks not overridden here, such as onStopTrackingTouch, must have default
     * bodies in the interface, because this concrete class compiles without them.
     */
    open class SimpleXXJListPlayer : IXXJListPlayerListener {

        override fun onPlay(index: Int) {
        }

        override fun onPause(index: Int) {
        }

        override fun onPrepared(index: Int, duration: Long) {
        }

        override fun onComplete(index: Int): Boolean {
            return false
        }

        override fun onLoading(index: Int) {
        }

        override fun onProgress(index: Int, progress: Long, duration: Long) {
        }

        override fun onLoaded(index: Int) {
        }

        override fun onErr(index: Int, code: Int) {
        }

        override fun onStsTokenError(stsTokenRetry: (accessKeyId: String, securityToken: String, accessKeySecret: String) -> Unit) {
        }

        override fun obBackClick() {
        }
    }
}
