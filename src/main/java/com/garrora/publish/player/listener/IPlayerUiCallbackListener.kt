/*
 * Window and back callbacks from the player UI; only onBackClick must be implemented.
 */
package com.garrora.publish.player.listener

interface IPlayerUiCallbackListener {
    fun showTinyWindow() {

    }

    fun showLargeWindow() {

    }

    fun onBackClick()
}
