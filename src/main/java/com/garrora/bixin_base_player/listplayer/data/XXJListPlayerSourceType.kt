/*
 * Tells whether an XXJListPlayerSource's source string holds a video id or a URL.
 */
package com.garrora.bixin_base_player.listplayer.data

enum class XXJListPlayerSourceType {
    VIDEO_ID,
    VIDEO_URL
}
