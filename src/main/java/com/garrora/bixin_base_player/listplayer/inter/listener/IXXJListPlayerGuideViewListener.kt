/*
 * Callback fired when the user skips the guide view.
 */
package com.garrora.bixin_base_player.listplayer.inter.listener

interface IXXJListPlayerGuideViewListener {

    /**
     * 跳过
     */
    fun onSkip()
}
