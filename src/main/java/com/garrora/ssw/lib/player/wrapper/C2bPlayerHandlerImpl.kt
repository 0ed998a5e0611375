/*
 * Load the videos through viewModel.getVideoData, as the default handler does. When from is
 * "TakeWorkbook_c2b_qa", report the "real_person_c2b" source to the feedback and score dialogs.
 * All other behaviour comes from PSearchPlayerHandlerNewImpl.
 */
package com.garrora.ssw.lib.player.wrapper

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garrora.bixin_base_player.listplayer.inter.IXXJListPlayer
import com.garrora.ssw.lib.player.PlayerViewModel
import com.garrora.ssw.lib.player.entity.AliPlayerEntity
import com.garrora.ssw.lib.player.entity.GenieVideoEntity

class C2bPlayerHandlerImpl(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: PlayerViewModel,
    player: IXXJListPlayer?,
    searchResult: GenieVideoEntity,
    from: String
) : PSearchPlayerHandlerNewImpl(context, lifecycleOwner, viewModel, player, searchResult, from) {

    override fun getSource(): String {
        // The match is exact; any other from value uses the parent's s_type-based source.
        return if (from == "TakeWorkbook_c2b_qa") {
            "real_person_c2b"
        } else {
            super.getSource()
        }
    }

    override fun getVideoData(): MutableLiveData<Result<AliPlayerEntity>> {
        return viewModel.getVideoData(searchResult)
    }
}
