/*
 * Declares one no-argument callback, onReplay, with no return value.
 */
package com.garrora.publish.video.player.control.listener

interface IntelOnReplayListener {
    fun onReplay();
}
