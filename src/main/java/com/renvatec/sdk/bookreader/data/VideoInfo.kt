package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonClass

/**
 * One video area of a book page (video_info): its edges as fractions of the page and in pixels,
 * its url and duration, and the tracks that lie inside it (filled by BookPage.handlerTrackVideoControl).
 */
@JsonClass(generateAdapter = true)
class VideoInfo(
    val video_id: Int = 0,
    val video_name: String? = null,
    val video_url: String? = null,
    val video_right: Float = 0f,
    val video_bottom: Float = 0f,
    val video_top: Float = 0f,
    val video_left: Float = 0f,
    val video_left_px: Int = 0,
    val video_top_px: Int = 0,
    val video_height_px: Int = 0,
    val video_width_px: Int = 0,
    val video_duration: Double = 0.0,
    val relatedTracks: MutableList<TrackInfo> = mutableListOf(),
) : BaseElementInfo(video_id, video_left, video_top, video_right, video_bottom) {

    @Transient
    var magicBook: MagicBook? = null

    /** The first track inside the video; playing the video starts from it. */
    val relatedFirstTrack: TrackInfo?
        get() = relatedTracks.firstOrNull()

    /** A track belongs to the video when its area lies within the video's area on the page. */
    fun containsTrackInfo(track: TrackInfo): Boolean {
        return track.left >= left && track.right <= right && track.top >= top && track.bottom <= bottom
    }
}
