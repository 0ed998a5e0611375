/*
 * Builds the play list locally from searchResult.videos, with no network request. Each video
 * becomes a VIDEO_URL source that keeps the list's order. The list is wrapped in a success Result,
 * already set on the returned LiveData; the other behaviour comes from
 * PSearchPlayerHandlerNewImpl.
 */
package com.garrora.ssw.lib.player.wrapper

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garrora.bixin_base_player.listplayer.data.XXJListPlayerSource
import com.garrora.bixin_base_player.listplayer.data.XXJListPlayerSourceType
import com.garrora.bixin_base_player.listplayer.inter.IXXJListPlayer
import com.garrora.common.player.core.mode.Auth
import com.garrora.ssw.lib.player.PlayerViewModel
import com.garrora.ssw.lib.player.entity.AliPlayerEntity
import com.garrora.ssw.lib.player.entity.GenieVideoEntity

/**
 * 独立处理mp4视频数据
 */
class Mp4PlayerHandlerImpl(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: PlayerViewModel,
    player: IXXJListPlayer?,
    searchResult: GenieVideoEntity,
    from: String
) : PSearchPlayerHandlerNewImpl(context, lifecycleOwner, viewModel, player, searchResult, from) {
    override fun getVideoData(): MutableLiveData<Result<AliPlayerEntity>> {
        val liveData = MutableLiveData<Result<AliPlayerEntity>>()
        val list = ArrayList<XXJListPlayerSource>()
        // Null URL, cover or title values become empty strings. An empty videos list gives an
        // empty list, which startPlay ignores.
        searchResult.videos.forEach {
            val listPlayerSource = XXJListPlayerSource(
                XXJListPlayerSourceType.VIDEO_URL,
                it.videoUrl.orEmpty(),
                it.coverUrl.orEmpty(),
                title = it.videoTitle.orEmpty()
            )
            list.add(listPlayerSource)
        }
        // setValue runs synchronously, so this must be called on the main thread, and observers
        // get the value as soon as they attach.
        liveData.value =
            Result.success(AliPlayerEntity(auth = Auth("", "", ""), list = list))
        return liveData
    }
}
