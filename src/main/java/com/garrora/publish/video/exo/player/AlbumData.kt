/*
 * Pairs an Album with an integer index; both fields are mutable.
 */
package com.garrora.publish.video.exo.player

import com.garrora.publish.video.exo.player.model.Album

data class AlbumData(
    var album: Album,
    var index: Int
)
