package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonClass

/**
 * One click-to-read area (track) of a book page: its edges on the page (fractions of the page, as
 * video_info and control_info give them), its audio, the sentences it can be evaluated by and the
 * video it carries itself (BookPage.allVideoInfoList takes it in).
 * bookPage, relatedVideoInfo and magicBook are linked after parsing (BookPage.handlerTrackVideoControl
 * and syncBookInfo); followScore and reciteScore hold the last evaluation scores of the track.
 */
@JsonClass(generateAdapter = true)
class TrackInfo(
    val track_id: Int = 0,
    val track_left: Float = 0f,
    val track_top: Float = 0f,
    val track_right: Float = 0f,
    val track_bottom: Float = 0f,
    val track_url: String? = null,
    val evaluation: MutableList<Evaluation>? = null,
    val videoInfo: VideoInfo? = null,
) : BaseElementInfo(track_id, track_left, track_top, track_right, track_bottom) {

    @Transient
    var relatedVideoInfo: VideoInfo? = null

    /** Set when the track is taken into a page's track list through a video (BookPage.allTrackInfoList). */
    @Transient
    var isMakeRelatedVideo: Boolean = false

    @Transient
    var magicBook: MagicBook? = null

    var followScore: Float? = null

    var reciteScore: Float? = null

    /** A track can be read after only when it has sentences to evaluate. */
    fun isSupportFollowRead(): Boolean = !evaluation.isNullOrEmpty()

    /** Reciting checks the spoken text against the original, so a sentence with its text is needed. */
    fun isSupportRecite(): Boolean = evaluation?.any { !it.text.isNullOrBlank() } ?: false

    /** A long sentence is split when the track is evaluated by more than one sentence. */
    fun hasLongSentenceSplit(): Boolean = (evaluation?.size ?: 0) > 1
}
