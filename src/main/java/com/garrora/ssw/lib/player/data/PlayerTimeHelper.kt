/*
 * Tracks playback of a multi-part video to report watch and drag analytics. Study time runs from
 * construction. `onProgress` and `onComplete` keep a per-part record keyed by part index, and the
 * getters and report methods add those records together. `setTotalPart` must be called for
 * `onComplete` to spot the last part. `onDestroy` and `onVideoDragEnd` build a `VideoTrackEntity`
 * and pass it to `PlayerDataUtils`.
 */
package com.garrora.ssw.lib.player.data

import android.os.SystemClock
import com.socks.library.KLog
import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import kotlin.math.max

class PlayerTimeHelper {

  private var startTime = 0L
  private fun onCreate() {
    startTime = SystemClock.elapsedRealtime()
  }

  private fun getStudyTime(): Long {
    return SystemClock.elapsedRealtime() - startTime
  }

  /**
   * Holds only parts that have had at least one `onProgress` call. Parts never played add nothing
   * to any total.
   */
  private var videoTimeList = mutableMapOf<Int, VideoTimeInfo>()

  /**
   * Stays 0 until `setTotalPart` runs, and then no index equals `totalPart - 1`.
   */
  private var totalPart = 0

  private var currentIndex = 0

  init {
    onCreate()
  }

  fun setTotalPart(part: Int) {
    totalPart = part
  }

  private var hasDragged = false

  /**
   * `cacheProgress` follows the latest position, even backwards after a seek, while
   * `hasPlayedProgress` keeps the furthest one reached.
   */
  fun onProgress(index: Int, progress: Long, duration: Long) {
    currentIndex = index
    val timeInfo = videoTimeList[index]
    if (timeInfo != null) {
      timeInfo.totalDuration = duration
      timeInfo.cacheProgress = progress
      timeInfo.hasPlayedProgress = max(timeInfo.hasPlayedProgress, progress)
    } else {
      videoTimeList[index] = VideoTimeInfo(duration, progress, hasPlayedProgress = progress)
    }

    if (hasDragged) {
      hasDragged = false
      // debug
      KLog.d("TtSy", "timeInfo:$videoTimeList index:$index")
    }
  }

  fun onComplete(index: Int) {
    if (videoTimeList.isEmpty()) return

    val timeInfo = videoTimeList[index]
    timeInfo?.apply {
      cacheProgress = totalDuration
      partComplete = true
    }

    // After the last part finishes, positions reset to 0, but `partComplete` stays set, so totals
    // still count those parts at full length.
    if (index == totalPart - 1) {
      videoTimeList.forEach {
        it.value.cacheProgress = 0L
      }
    }
  }

  fun getTotalProgress(): Long {
    var totalProgress = 0L
    videoTimeList.forEach {
      val timeInfo = it.value
      totalProgress += if (timeInfo.partComplete) timeInfo.totalDuration else timeInfo.cacheProgress
    }
    return totalProgress
  }

  /**
   * A completed part counts at full length. For example, parts of 60000 and 40000 with the first
   * done and the second at 10000 give 70000 / 100000, which is 70. No data gives 0.
   */
  fun getCurrProgress(): Int {
    var totalDuration = 0L
    var totalProgress = 0L
    videoTimeList.forEach {
      val timeInfo = it.value
      totalDuration += timeInfo.totalDuration
      totalProgress += if (timeInfo.partComplete) timeInfo.totalDuration else timeInfo.cacheProgress
    }
    return if (totalDuration == 0L) 0 else (totalProgress * 1.0f / totalDuration * 100).toInt()
  }

  fun canReport(): Boolean {
    // Any part past the first is enough. On the first part, it needs completion or at least 30% of
    // the furthest position, such as 30000 of 100000.
    if (currentIndex > 0) return true
    val currTimeInfo = videoTimeList[currentIndex] ?: return false
    if (currTimeInfo.totalDuration == 0L) return false
    val played = currTimeInfo.hasPlayedProgress
    if (currTimeInfo.partComplete) return true
    return (played * 1.0f / currTimeInfo.totalDuration * 100) >= 30f
  }

  fun onDestroy(from: String, searchResult: GenieVideoEntity) {
    if (videoTimeList.isEmpty()) return

    val trackEntity = VideoTrackEntity()
    trackEntity.question_id = searchResult.result.question_id
    val sb = StringBuilder()
    searchResult.videos.forEachIndexed { index, detail ->
      sb.append(detail.videoId)
      if (index != searchResult.videos.size - 1) {
        sb.append("_")
      }
    }
    var totalDuration = 0L
    var totalProgress = 0L
    videoTimeList.forEach {
      val timeInfo = it.value
      totalDuration += timeInfo.totalDuration
      totalProgress += if (timeInfo.partComplete) timeInfo.totalDuration else timeInfo.cacheProgress
    }
    // The floor of 1 avoids dividing by zero when every recorded duration is 0.
    totalDuration = maxOf(1, totalDuration)
    trackEntity.video_id = sb.toString()
    trackEntity.video_part = searchResult.videos.size
    trackEntity.video_time = totalDuration
    trackEntity.player_progress_max_s = totalProgress
    // The part number is 1-based and is the last part that got progress, not the furthest one.
    trackEntity.player_progress_max_part = currentIndex + 1
    trackEntity.player_progress_max = (totalProgress * 1.0f / totalDuration * 100).toLong()
    trackEntity.player_study_time = getStudyTime()

    PlayerDataUtils.onPlayerWatchEvent(from, trackEntity)
  }

  /**
   * Marks a drag even when the report is skipped, so the next `onProgress` logs the table once.
   */
  fun onVideoDragEnd(dragSpan: Long, from: String, searchResult: GenieVideoEntity) {
    hasDragged = true
    if (dragSpan == 0L || videoTimeList.isEmpty()) return

    val trackEntity = VideoTrackEntity()
    trackEntity.question_id = searchResult.result.question_id
    val sb = StringBuilder()
    searchResult.videos.forEachIndexed { index, detail ->
      sb.append(detail.videoId)
      if (index != searchResult.videos.size - 1) {
        sb.append("_")
      }
    }
    var totalDuration = 0L
    var totalProgress = 0L
    videoTimeList.forEach {
      val timeInfo = it.value
      totalDuration += timeInfo.totalDuration
      // Unlike `onDestroy`, completed parts count their `cacheProgress`, which is 0 after the last
      // part finishes.
      totalProgress += timeInfo.cacheProgress
    }
    totalDuration = maxOf(1, totalDuration)
    trackEntity.video_id = sb.toString()
    trackEntity.video_part = searchResult.videos.size
    trackEntity.video_time = totalDuration

    // Adds the span to the current total. For a total of 100000, positions adding to 20000 and a
    // span of 10000, this sends 30000, with a progress of 30 and a span of 10.
    totalProgress += dragSpan
    trackEntity.player_drag_progress_s = totalProgress
    trackEntity.player_drag_progress = (totalProgress * 1.0f / totalDuration * 100).toInt()
    trackEntity.player_drag_span = (dragSpan * 1.0f / totalDuration * 100).toInt()

    PlayerDataUtils.onPlayerDragEvent(from, trackEntity)
  }
}
