/*
 * Picks the concrete player from the data bean's player type: types 2 and 3 both build
 * BookAliPlayer, and every other value builds BookPsPlayer.
 */
package com.garrora.publish.player.manager

import com.garrora.publish.player.BookAliPlayer
import com.garrora.publish.player.BookPsPlayer
import com.garrora.publish.player.base.BookBasePlayer
import com.garrora.publish.player.bean.BookPlayerBean

object BookPlayerFactory {

    fun createPlayer(playerBean: BookPlayerBean): BookBasePlayer {
        return when(playerBean.playerDataBean.playerType) {
            2 -> {
                BookAliPlayer(playerBean)
            }
            3 -> {
                BookAliPlayer(playerBean)
            }
            else -> {
                // Any type other than 2 or 3, including 0 or a negative value, ends up here.
                BookPsPlayer(playerBean)
            }
        }
    }
}
