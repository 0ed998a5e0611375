/*
 * The simplest concrete handler: all playback, progress and dialog behaviour comes from
 * BasePlayerHandler, and the video list is requested from PlayerViewModel for this search result.
 */
package com.garrora.ssw.lib.player.wrapper

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garrora.bixin_base_player.listplayer.inter.IXXJListPlayer
import com.garrora.ssw.lib.player.PlayerViewModel
import com.garrora.ssw.lib.player.entity.AliPlayerEntity
import com.garrora.ssw.lib.player.entity.GenieVideoEntity

class DefaultPlayerHandlerImpl(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: PlayerViewModel,
    player: IXXJListPlayer?,
    searchResult: GenieVideoEntity,
    from: String
) : BasePlayerHandler(context, lifecycleOwner, viewModel, player, searchResult, from) {

    override fun getVideoData(): MutableLiveData<Result<AliPlayerEntity>> {
        // The returned LiveData is what the caller observes before passing its value to startPlay.
        return viewModel.getVideoData(searchResult)
    }

}
