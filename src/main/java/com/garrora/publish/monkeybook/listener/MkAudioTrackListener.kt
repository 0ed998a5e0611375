/*
 * Implements the player's AudioTrackListener by forwarding every callback to AudioTrackUtil or
 * XTTrackUtil, passing the caller's arguments through as given, nulls included. Audio playback,
 * error, first-frame and control events go to AudioTrackUtil, while playlist and music display
 * events go to XTTrackUtil. Two callbacks, hmkPvAudioDisPlayBlankBlank and hmkShowAudioTimeEnd,
 * also append the same fixed label string as their last argument. The class keeps no state, so
 * callbacks can arrive in any order and each one is handled on its own.
 */
package com.garrora.publish.monkeybook.listener

import com.garrora.publish.monkeybook.track.AudioTrackUtil
import com.garrora.publish.monkeybook.track.XTTrackUtil
import com.garrora.publish.video.exo.player.AudioTrackListener
import org.json.JSONException

class MkAudioTrackListener : AudioTrackListener {
    override fun audioPlayAllCount() {
        AudioTrackUtil.audioPlayAllCount()
    }

    override fun audioPlayErrorCount(playUrl: String?, errorType: String?, errorMsg: String?) {
        AudioTrackUtil.audioPlayErrorCount(playUrl, errorType, errorMsg)
    }

    override fun audioPlayFirstTime(playUrl: String?, audio_duration: Long, firstFrameTime: Long) {
        AudioTrackUtil.audioPlayFirstTime(
            playUrl,
            audio_duration,
            firstFrameTime
        )
    }

    /**
     * Column, content and page source are passed unchanged, and the fixed label is appended last
     * so that this event and hmkShowAudioTimeEnd carry the same label.
     */
    override fun hmkPvAudioDisPlayBlankBlank(column_id: String?, content_id: String?, pageFrom: String?) {
        AudioTrackUtil.hmkPvAudioDisPlayBlankBlank(
            column_id,
            content_id,
            pageFrom,
            "熏听竖版"
        )
    }

    override fun hmkShowAudioTimeEnd(
        column_id: String?,
        content_id: String?,
        content_name: String?,
        totalduration: Long,
        duration: Long,
        status: String?,
        speed: Float
    ) {
        // Total duration, played duration and speed go through unconverted, in the same units the
        // player supplied, followed by the fixed label.
        AudioTrackUtil.hmkShowAudioTimeEnd(
            column_id,
            content_id,
            content_name,
            totalduration,
            duration,
            status,
            speed,
            "熏听竖版"
        )
    }

    override fun hmkClickAudioRetreat() {
        AudioTrackUtil.hmkClickAudioRetreat()
    }

    override fun hmkClickAudioAdvance() {
        AudioTrackUtil.hmkClickAudioAdvance()
    }

    override fun hmkClickAudioLoop(content: String?) {
        AudioTrackUtil.hmkClickAudioLoop(content)
    }

    override fun hmkClickAudioSpeed(content: String?) {
        AudioTrackUtil.hmkClickAudioSpeed(content)
    }

    override fun pvPlaylistBlankBlank(
        skuId: String?,
        skuName: String?,
        chapterName: String?,
        chapterId: String?,
        totalNum: String?
    ) {
        // Playlist events go to XTTrackUtil instead, and keep the argument order skuId, skuName,
        // chapterName, chapterId, totalNum.
        XTTrackUtil.pv_playlist_blank_blank(skuId,skuName,chapterName,chapterId,totalNum)
    }

    @Throws(JSONException::class)
    override fun clickPlaylistTopPlay(
        skuId: String?,
        skuName: String?,
        chapterName: String?,
        chapterId: String?,
        totalNum: String?,
        isPlay: Boolean
    ) {
        XTTrackUtil.click_playlist_top_play(skuId,skuName,chapterName,chapterId,totalNum,isPlay)
    }

    @Throws(JSONException::class)
    override fun clickPlaylistMiddlePlaymusic(
        skuId: String?,
        skuName: String?,
        chapterName: String?,
        chapterId: String?,
        totalNum: String?,
        resourceName: String?,
        num: String?
    ) {
        XTTrackUtil.click_playlist_middle_playmusic(skuId,skuName,chapterName,chapterId,totalNum,resourceName,num)
    }

    /**
     * Takes no arguments, unlike the matching show event below, which carries the sku and resource
     * details.
     */
    override fun clickMusicdisplayMoperationDoc() {
        XTTrackUtil.click_musicdisplay_moperation_doc()
    }

    override fun showMusicdisplayMoperationDoc(
        skuId: String?,
        resourceId: String?,
        resourceName: String?,
        content: String?
    ) {
        XTTrackUtil.show_musicdisplay_moperation_doc(skuId,resourceId,resourceName,content)
    }
}
