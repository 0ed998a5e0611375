/*
 * Replay overlay: a tap on its replay control hides the overlay and then asks the listener to
 * replay. Both annotation types are NO.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrora.bixin_base_player.databinding.ViewXxjListplayerReplayBinding
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerReplayViewListener
import com.garrora.common.player.business.clickWithTrigger

class XXJListPlayerReplayView(private val listener: IXXJListPlayerReplayViewListener) : XXJListPlayerBaseView() {
    private lateinit var binding: ViewXxjListplayerReplayBinding
    override fun enterAnnotationType(): XXJListPlayerAnnotationType = XXJListPlayerAnnotationType.NO
    override fun exitAnnotationType(): XXJListPlayerAnnotationType = XXJListPlayerAnnotationType.NO

    override fun getView(container: ViewGroup): View {
        binding = ViewXxjListplayerReplayBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        initListener()
        return binding.root
    }

    private fun initListener() {
        binding.clReplay.clickWithTrigger {
            // The overlay is hidden before listener.replay() runs, so it is already gone while
            // replay starts.
            binding.root.visibility = View.GONE
            listener.replay()
        }
    }
}
