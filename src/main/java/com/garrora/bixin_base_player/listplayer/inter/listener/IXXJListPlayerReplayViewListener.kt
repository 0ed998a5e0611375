/*
 * Callback for a replay request from the replay view.
 */
package com.garrora.bixin_base_player.listplayer.inter.listener

interface IXXJListPlayerReplayViewListener {
    fun replay()
}
