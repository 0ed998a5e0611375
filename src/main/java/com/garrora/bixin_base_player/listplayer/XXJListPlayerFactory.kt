/*
 * Builds list players: each call hands the play factory, host container and lifecycle owner to
 * XXJListPlayerImpl and returns it through the IXXJListPlayer interface.
 */
package com.garrora.bixin_base_player.listplayer

import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.garrora.bixin_base_player.listplayer.inter.IXXJListPlayer
import com.garrora.bixin_base_player.listplayer.playerimpl.XXJListPlayerImpl
import com.garrora.common.player.core.factory.IPlayFactory

/**
 * 视频播放器工厂，创建播放器
 */
object XXJListPlayerFactory {
    fun getXXJListPlayer(
        factory: IPlayFactory,
        container: FrameLayout,
        lifecycleOwner: LifecycleOwner
    ): IXXJListPlayer {
        // A fresh instance per call; the factory keeps no state.
        return XXJListPlayerImpl(factory, container, lifecycleOwner)
    }
}
