/*
 * Callback that FeedMenu invokes when its button is clicked.
 */
package com.garrora.ssw.lib.player.menu

interface FeedMenuListener {
    fun onClick()
}
