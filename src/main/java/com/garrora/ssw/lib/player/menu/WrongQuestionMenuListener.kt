/*
 * Callback that WrongQuestionMenu invokes when its button is clicked.
 */
package com.garrora.ssw.lib.player.menu

interface WrongQuestionMenuListener {
    fun onClick()
}
