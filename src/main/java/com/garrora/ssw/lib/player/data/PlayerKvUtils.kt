/*
 * Stores per-video player state in the key-value store under prefixed keys. The start index is
 * keyed by a unit id, which is the question id or else an MD5 of the video ids. Played progress is
 * keyed by each video id, and the report flag by the question id.
 */
package com.garrora.ssw.lib.player.data

import com.garrora.common.KvUtils
import com.garrora.ssw.lib.player.entity.GenieResultEntity
import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import com.garrora.tiku.utils.Md5Utils

object PlayerKvUtils {

  private const val KEY_VIDEO_START_INDEX = "video_start_index_"

  fun cacheVideoStartIndex(result: GenieVideoEntity?, index: Int) {
    val unitId = getUnitId(result)
    // An empty unit id means there is nothing to key on, so nothing is written and reads return 0.
    if (unitId.isEmpty()) return
    KvUtils.setIntValue(KEY_VIDEO_START_INDEX + unitId, index)
  }

  fun getVideoStartIndex(result: GenieVideoEntity?): Int {
    val unitId = getUnitId(result)
    if (unitId.isEmpty()) return 0
    return KvUtils.getIntValue(KEY_VIDEO_START_INDEX + unitId, 0)
  }

  private fun getUnitId(result: GenieVideoEntity?): String {
    val videos = result?.videos
    // Single-video or empty results get no unit id, so a start index is only kept for multi-part
    // results.
    if (result == null || videos.isNullOrEmpty() || videos.size <= 1) return ""
    val questionId = result.result.question_id
    if (!questionId.isNullOrBlank()) return questionId
    val sb = StringBuilder()
    // Every id gets a trailing comma, so ids "a" and "b" hash the string "a,b,". The list order
    // changes the key.
    result.videos.forEach { m ->
      sb.append(m.videoId).append(",")
    }
    // without a question id, key by a hash of the video ids
    return Md5Utils.md5(sb.toString())
  }

  private const val KEY_VIDEO_PLAYED_PROGRESS = "played_progress_"

  fun cacheVideoPlayedProgress(result: GenieVideoEntity?, index: Int, progress: Long) {
    // An index outside the list, or a null result, skips the write.
    val videoId = result?.videos?.getOrNull(index) ?: return
    KvUtils.setLongValue(KEY_VIDEO_PLAYED_PROGRESS + videoId.videoId, progress)
  }

  fun getVideoPlayedProgress(videoId: String): Long {
    return KvUtils.getLongValue(KEY_VIDEO_PLAYED_PROGRESS + videoId, 0L)
  }

  private const val KEY_VIDEO_HAS_REPORT = "video_has_report_"

  fun isHasReport(searchResult: GenieResultEntity): Boolean {
     return KvUtils.getBooleanValue(KEY_VIDEO_HAS_REPORT + searchResult.question_id, false)
  }

  fun setHasReport(searchResult: GenieResultEntity) {
    KvUtils.setBooleanValue(KEY_VIDEO_HAS_REPORT + searchResult.question_id, true)
  }

}
