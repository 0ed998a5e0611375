/*
 * Shows a short tip that hides itself after 2.5 seconds. getView must inflate the layout before
 * showTopToast is called. Visibility and text are set on the root, while the hide runnable is
 * posted to and cancelled on tvTopToast.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.garrora.bixin_base_player.databinding.ViewXxjListplayerTopTipBinding

class XXJListPlayerTopTipView : XXJListPlayerBaseView() {

    private lateinit var binding: ViewXxjListplayerTopTipBinding

    override fun enterAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.NO
    }

    override fun exitAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.NO
    }

    override fun getView(container: ViewGroup): View {
        binding = ViewXxjListplayerTopTipBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        return binding.root
    }

    fun showTopToast(tip: Spanned){
        // Removing the pending hide first makes each new tip restart the 2500 ms timer, so an
        // earlier call's runnable cannot hide it early.
        binding.tvTopToast.removeCallbacks(hideTask)
        binding.root.visibility = View.VISIBLE
        binding.root.text = tip
        binding.tvTopToast.postDelayed(hideTask, 2500)
    }

    private val hideTask = Runnable { binding.root.visibility = View.GONE }

}
