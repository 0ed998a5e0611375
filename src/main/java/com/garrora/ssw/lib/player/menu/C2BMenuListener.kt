/*
 * Callback that C2bMenu invokes when its button is clicked.
 */
package com.garrora.ssw.lib.player.menu

interface C2BMenuListener {
    fun onClick()
}
