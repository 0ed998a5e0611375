/*
 * Contract for an audio track picker: it takes a nullable track list, shows or hides, and hears
 * when a switch succeeded.
 */
package com.garrora.publish.player.listener

import com.garrora.publish.player.bean.BookAudioTrackBean

interface IPlayerAudioTrackListener {
    fun initAudioTrackList(audioTrackList: List<BookAudioTrackBean>?)
    fun setPlayerViewListener(playerViewListener: IPlayerUiListener?)
    fun hideView()
    fun showView()
    fun setBusinessType(businessType: Int?)
    fun changeAudioTrackSucceed(audioTrackBean: BookAudioTrackBean?)
}
