/*
 * Callback for a play request coming from the state view.
 */
package com.garrora.bixin_base_player.listplayer.inter.listener

interface IXXJListPlayerStateViewListener {
    fun onPlay()
}
