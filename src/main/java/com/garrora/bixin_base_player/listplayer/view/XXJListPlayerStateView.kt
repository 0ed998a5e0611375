/*
 * Full-area state overlay for the list player that takes no enter or exit annotation. After
 * getView inflates it, a tap anywhere on its root asks the listener to start playback.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garrora.bixin_base_player.databinding.ViewXxjListplayerStateBinding
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerStateViewListener

class XXJListPlayerStateView(private val listener: IXXJListPlayerStateViewListener) : XXJListPlayerBaseView() {
    override fun enterAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.NO
    }

    override fun exitAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.NO
    }

    private lateinit var binding: ViewXxjListplayerStateBinding
    override fun getView(container: ViewGroup): View {
        binding = ViewXxjListplayerStateBinding.inflate(LayoutInflater.from(container.context), container, false)
        initListener()
        return binding.root
    }

    private fun initListener() {
        // Listening on the root makes the whole inflated area the tap target.
        binding.root.setOnClickListener {
            listener.onPlay()
        }
    }
}
