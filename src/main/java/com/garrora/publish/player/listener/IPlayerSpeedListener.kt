/*
 * Speed picker contract; unlike the definition and audio track pickers, it takes a MutableList and
 * has no success callback.
 */
package com.garrora.publish.player.listener

import com.garrora.publish.player.bean.BookSpeedBean

interface IPlayerSpeedListener {
    fun initSpeedList(speedList: MutableList<BookSpeedBean>?)
    fun setPlayerViewListener(playerViewListener: IPlayerUiListener?)
    fun hideView()
    fun showView()
    fun setBusinessType(businessType: Int?)
}
