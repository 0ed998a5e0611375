/*
 * Hub the player UI offers to its definition, audio track, speed and tip views. Each of those
 * views has a setPlayerViewListener taking this type, and the setters here take theirs, so both
 * sides can reference each other.
 */
package com.garrora.publish.player.listener

import com.garrora.publish.player.bean.BookAudioTrackBean
import com.garrora.publish.player.bean.BookDefinitionBean
import com.garrora.publish.player.bean.BookSpeedBean

interface IPlayerUiListener {
    fun setDefinitionListener(definitionListener: IPlayerDefinitionListener?)
    /**
     * Selections arrive here non-null, while changeDefinitionSucceed on the picker takes a
     * nullable bean.
     */
    fun onDefinitionSelected(definitionBean: BookDefinitionBean)
    fun onDefinitionViewHide()

    fun setAudioTrackListener(audioTrackListener: IPlayerAudioTrackListener?)
    fun onAudioTrackSelected(audioTrackBean: BookAudioTrackBean)
    fun onAudioTrackViewHide()

    fun setSpeedListener(speedListener: IPlayerSpeedListener?)
    fun onSpeedSelected(speedBean: BookSpeedBean)
    fun onSpeedViewHide()

    fun setTipListener(tipListener: IPlayerTipListener?)

    fun onExit()
}
