/*
 * Declares suspending loaders for an Album and for an AlbumMusicInfo; each one takes a failure
 * callback.
 */
package com.garrora.publish.video.exo.player

import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusicInfo

interface AlbumDataListener {

    /**
     * The result is nullable, and failure is a separate callback the caller supplies; isChildBook
     * may be null.
     */
    suspend fun loadAlbumData(levelUnionId : String, lectureUnionId : String,isChildBook :Int?, failure: () -> Unit): Album?

    suspend fun loadAudioInfo(levelUnionId :String, lectureUnionId :String ,audioUnionId:String,failure: () -> Unit): AlbumMusicInfo?
}
