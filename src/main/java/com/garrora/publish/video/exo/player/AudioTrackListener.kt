/*
 * Declares callbacks that report playlist clicks, displays and playback events, passing nullable
 * string identifiers, durations and speed. An implementation is held in
 * AlbumPlayer.audioTrackListener.
 */
package com.garrora.publish.video.exo.player

import org.json.JSONException

interface AudioTrackListener {

    @Throws(JSONException::class)
    fun clickPlaylistTopPlay(
        skuId: String?,
        skuName: String?,
        chapterName: String?,
        chapterId: String?,
        totalNum: String?,
        isPlay: Boolean
    )

    /**
     * Declares the same JSONException for Java callers as clickPlaylistTopPlay does.
     */
    @Throws(JSONException::class)
    fun clickPlaylistMiddlePlaymusic(
        skuId: String?,
        skuName: String?,
        chapterName: String?,
        chapterId: String?,
        totalNum: String?,
        resourceName: String?,
        num: String?
    )

    fun showMusicdisplayMoperationDoc(
        skuId: String?,
        resourceId: String?,
        resourceName: String?,
        content: String?
    )

    fun clickMusicdisplayMoperationDoc()

    fun audioPlayErrorCount(playUrl: String?, errorType: String?, errorMsg: String?)

    /**
     * playUrl is nullable, while audio_duration and firstFrameTime are non-null Long values.
     */
    fun audioPlayFirstTime(playUrl: String?, audio_duration: Long, firstFrameTime: Long)

    fun pvPlaylistBlankBlank(
        skuId: String?,
        skuName: String?,
        chapterName: String?,
        chapterId: String?,
        totalNum: String?
    )

    fun audioPlayAllCount()

    fun hmkClickAudioSpeed(content: String?)

    fun hmkClickAudioRetreat()

    fun hmkClickAudioAdvance()

    fun hmkClickAudioLoop(content: String?)

    fun hmkPvAudioDisPlayBlankBlank(
        column_id: String?,
        content_id: String?,
        pageFrom: String?
    )

    /**
     * Mixes nullable string fields with non-null Long durations and a Float speed.
     */
    fun hmkShowAudioTimeEnd(
        column_id: String?,
        content_id: String?,
        content_name: String?,
        totalduration: Long,
        duration: Long,
        status: String?,
        speed: Float
    )
}
