/*
 * Mutable playback tracking record for one question's video: study time, drag positions and
 * maximum progress, each starting at zero or empty.
 */
package com.garrora.ssw.lib.player.data

class VideoTrackEntity {
    var question_id = ""
    var video_id = ""
    var video_time: Long = 0
    var video_part = 0
    var player_study_time: Long = 0
    var player_drag_progress = 0
    var player_drag_progress_s: Long = 0
    var player_drag_span = 0

    var player_progress_max_part = 0
    var player_progress_max_s: Long = 0
    var player_progress_max: Long = 0
}
