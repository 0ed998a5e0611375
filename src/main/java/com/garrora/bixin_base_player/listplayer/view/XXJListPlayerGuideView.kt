/*
 * Inflates the guide overlay and turns a click on its root into a skip request to the listener
 * through clickWithTrigger. Like the gesture view, it reports NO for both enter and exit
 * annotation types. The click handler only exists after getView(container) has run, and the whole
 * root acts as the skip target.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garrora.bixin_base_player.databinding.ViewXxjListplayerGuideBinding
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerGuideViewListener
import com.garrora.common.player.business.clickWithTrigger

class XXJListPlayerGuideView(private val listener: IXXJListPlayerGuideViewListener): XXJListPlayerBaseView() {

    private lateinit var binding: ViewXxjListplayerGuideBinding

    override fun enterAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.NO
    }

    override fun exitAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.NO
    }

    override fun getView(container: ViewGroup): View {
        binding = ViewXxjListplayerGuideBinding.inflate(LayoutInflater.from(container.context), container, false)
        initListener()
        return binding.root
    }

    private fun initListener() {
        binding.root.clickWithTrigger {
            listener.onSkip()
        }
    }
}
