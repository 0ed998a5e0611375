/*
 * Shows a guide overlay that hides itself after PlayerConfigUtil.morePartVideoGuideHideTime, or
 * right away when tapped. onVisible shows the overlay and restarts the hide timer. onInvisible and
 * onRelease cancel it.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrora.bixin_base_player.databinding.ViewXxjListplayerMoreGuideBinding
import com.garrora.common.player.business.clickWithTrigger
import com.garrora.common.player.config.PlayerConfigUtil

class XXJListPlayerMoreGuideView() : XXJListPlayerBaseView() {

    /**
     * A single Runnable instance, so removeCallbacks can find and cancel it.
     */
    private val runnable = Runnable {
        baseView.visibility = View.GONE
    }
    private lateinit var binding: ViewXxjListplayerMoreGuideBinding

    override fun enterAnnotationType(): XXJListPlayerAnnotationType = XXJListPlayerAnnotationType.NO

    override fun exitAnnotationType(): XXJListPlayerAnnotationType = XXJListPlayerAnnotationType.NO
    override fun getView(container: ViewGroup): View {
        binding =
            ViewXxjListplayerMoreGuideBinding.inflate(LayoutInflater.from(container.context),
                container,
                false
            )
        binding.root.clickWithTrigger { onInvisible() }
        return binding.root
    }

    fun onVisible() {
        baseView.let {
            it.visibility = View.VISIBLE
            // Cancelling before posting means repeated calls restart the timer instead of stacking
            // it. Two calls one second apart hide the overlay one delay after the second call.
            it.removeCallbacks(runnable)
            it.postDelayed(runnable, PlayerConfigUtil.morePartVideoGuideHideTime)
        }
    }

    fun onInvisible() {
        baseView.visibility = View.GONE
        baseView.removeCallbacks(runnable)
    }

    /**
     * Cancels the pending hide and leaves visibility unchanged.
     */
    fun onRelease() {
        baseView.removeCallbacks(runnable)
    }
}
