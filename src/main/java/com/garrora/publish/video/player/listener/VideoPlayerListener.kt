/*
 * Interface with no members, so implementing it requires no methods.
 */
package com.garrora.publish.video.player.listener

interface VideoPlayerListener {
}
