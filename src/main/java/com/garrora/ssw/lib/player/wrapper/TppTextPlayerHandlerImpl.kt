/*
 * Handler for TPP text-related videos: it takes its video data straight from the view model for
 * the current search result. getSource adds nothing to the inherited behaviour.
 */
package com.garrora.ssw.lib.player.wrapper

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garrora.bixin_base_player.listplayer.inter.IXXJListPlayer
import com.garrora.ssw.lib.player.PlayerViewModel
import com.garrora.ssw.lib.player.entity.AliPlayerEntity
import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import kotlin.Result

class TppTextPlayerHandlerImpl(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: PlayerViewModel,
    player: IXXJListPlayer?,
    searchResult: GenieVideoEntity,
    from: String
) : BasePlayerHandler(
    context,
    lifecycleOwner,
    viewModel,
    player,
    searchResult,
    from
) {

    override fun getVideoData(): MutableLiveData<Result<AliPlayerEntity>> {
        // Asks the view model for this entity's data with no extra parameters.
        return viewModel.getVideoData(searchResult)
    }

    /**
     * Only calls the superclass, so the result matches BasePlayerHandler's source.
     */
    override fun getSource(): String {
        return super.getSource()
    }


}
