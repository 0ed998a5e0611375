/*
 * Picks one concrete player handler when it is constructed, based on the search result and the
 * `from` tag, and passes every IPlayerHandler call straight through to it. No method here changes
 * arguments or return values, so each callback's behaviour belongs entirely to the chosen handler.
 * The handler is chosen only in the property initializer and no shown code reassigns it, so a
 * delegate keeps one handler for its whole life.
 */
package com.garrora.ssw.lib.player.wrapper

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.socks.library.KLog
import com.garrora.bixin_base_player.listplayer.data.ListPlayerInterceptType
import com.garrora.bixin_base_player.listplayer.inter.IXXJListPlayer
import com.garrora.ssw.lib.player.PlayerViewModel
import com.garrora.ssw.lib.player.entity.AliPlayerEntity
import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import com.garrora.ssw.lib.player.isC2bResult
import com.garrora.ssw.lib.player.isMp4Player
import com.garrora.ssw.lib.player.isPSearchResult
import com.garrora.ssw.lib.player.isTppTextRelatedVideo
import kotlin.Result

class PlayerHandlerDelegate(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: PlayerViewModel,
    player: IXXJListPlayer?,
    searchResult: GenieVideoEntity,
    from: String
) : IPlayerHandler {

    /**
     * Branches are tested top to bottom and the first match wins. The MP4 check looks at the
     * entity and comes first, so an MP4 result gets Mp4PlayerHandlerImpl even if `from` would also
     * match the P-search, C2b or TPP text checks. Anything that matches none of them gets
     * DefaultPlayerHandlerImpl.
     */
    private var playerHandler: BasePlayerHandler = if (isMp4Player(searchResult)) {
        Mp4PlayerHandlerImpl(
            context, lifecycleOwner, viewModel, player, searchResult, from
        )
    } else if (isPSearchResult(from)) {
        PSearchPlayerHandlerNewImpl(
            context, lifecycleOwner, viewModel, player, searchResult, from
        )
    } else if (isC2bResult(from)) {
        C2bPlayerHandlerImpl(context, lifecycleOwner, viewModel, player, searchResult, from)
    } else if (isTppTextRelatedVideo(from)) {
        TppTextPlayerHandlerImpl(context, lifecycleOwner, viewModel, player, searchResult, from)
    } else {
        DefaultPlayerHandlerImpl(context, lifecycleOwner, viewModel, player, searchResult, from)
    }

    /**
     * Property initializers run before init blocks that follow them, so playerHandler is already
     * chosen when this logs it.
     */
    init {
        KLog.d("PlayerHandlerDelegate", "init:$playerHandler")
    }

    /**
     * 获取视频结果相关信息（视频地址、讲解页面地址、字幕地址、部分协议地址等）
     */
    override fun getVideoData(): MutableLiveData<Result<AliPlayerEntity>> {
        // Returns the handler's own LiveData object, so observers receive whatever that handler
        // posts.
        return playerHandler.getVideoData()
    }

    /**
     * 控制视频：开始、暂停、拖动等操作
     */
    override fun controlVideoView() {
        playerHandler.controlVideoView()
    }

    /**
     * 页面暂停时的回调（手动暂停、进入后台等）
     */
    override fun onPause() {
        playerHandler.onPause()

    }

    /**
     * 页面恢复时回调（手动恢复（开始、继续播放等）、回到前台
     */
    override fun onResume() {
        playerHandler.onResume()
    }

    /**
     * 开始播放（或者点击播放按钮后）
     */
    override fun onPlay(index: Int) {
        playerHandler.onPlay(index)
    }

    /**
     * 暂停播放（手动暂停、自动暂停）
     */
    override fun onVideoPause(index: Int) {
        playerHandler.onVideoPause(index)
    }

    /**
     * 播放完成与下一集操作
     */
    override fun onComplete(index: Int): Boolean {
        // The Boolean comes straight from the handler, so what true means is decided by the
        // handler chosen above.
        return playerHandler.onComplete(index)
    }

    /**
     * 播放进度回调
     */
    override fun onProgress(index: Int, progress: Long, duration: Long) {
        playerHandler.onProgress(index, progress, duration)
    }

    /**
     * 开始播放视频地址
     */
    override fun startPlay(aliPlayerEntity: AliPlayerEntity) {
        playerHandler.startPlay(aliPlayerEntity)
    }

    /**
     * 点击了返回键
     */
    override fun onBackPressed(): Boolean {
        // Passes the handler's answer back unchanged, so whether the back press counts as consumed
        // depends on the handler type.
        return playerHandler.onBackPressed()
    }

    /**
     * 获取搜索结果数据
     */
    override fun getSearchResultData(): GenieVideoEntity {
        return playerHandler.getSearchResultData()
    }

    /**
     * 视屏拖动结束
     */
    override fun onVideoDragEnd(progress: Long, dragSpan: Long) {
        playerHandler.onVideoDragEnd(progress, dragSpan)
    }

    /**
     * 播放器已经准备好，可以进些相关操作
     */
    override fun onPlayerReady() {
        playerHandler.onPlayerReady()
    }

    override fun showResultGuideView(guideView: View?, isShow: Boolean) {
        playerHandler.showResultGuideView(guideView,isShow)
    }

    /**
     * 控制是否显示顶部和底部
     */
    override fun onTopAndBottomShow(isShow: Boolean) {
        playerHandler.onTopAndBottomShow(isShow)
    }

    override fun onInterceptPlayer(type: ListPlayerInterceptType, process: Long): Boolean {
        // The handler alone decides whether to intercept; `process` is forwarded as given.
        return playerHandler.onInterceptPlayer(type, process)
    }


}
