/*
 * Contract for a definition picker: it takes a nullable definition list, shows or hides, and hears
 * when a switch succeeded.
 */
package com.garrora.publish.player.listener

import com.garrora.publish.player.bean.BookDefinitionBean

interface IPlayerDefinitionListener {
    fun initDefinitionList(definitionList: List<BookDefinitionBean>?)
    fun setPlayerViewListener(playerViewListener: IPlayerUiListener?)
    fun hideView()
    fun showView()
    fun setBusinessType(businessType: Int?)
    fun changeDefinitionSucceed(definitionBean: BookDefinitionBean?)
}
