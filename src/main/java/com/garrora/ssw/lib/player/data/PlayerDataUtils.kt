/*
 * Reports player analytics events through `SensorsHelper`. Each public method fills a `JSONObject`
 * from its arguments or a `VideoTrackEntity` and sends it under a fixed event name.
 * `PlayerTimeHelper` calls the drag and watch methods, and every `from` value passes through
 * `getFromName` first. Time fields are divided by 1000 before sending, so the source values are
 * expected in milliseconds.
 */
package com.garrora.ssw.lib.player.data

import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import com.garrora.track.SensorsHelper
import org.json.JSONObject

object PlayerDataUtils {

  private const val TakeWorkbook_video_5s = "TakeWorkbook_video_5s"

  private const val TakeWorkbook_video_30s = "TakeWorkbook_video_30s"
  /**
   * The 5-second and 30-second events carry the same two fields and differ only in event name.
   */
  fun onVideo5S(searchResult: GenieVideoEntity, from: String) {
    // TakeWorkbook_video_5s
    val jsonObj = JSONObject()
    jsonObj.putOpt("from", getFromName(from))
    jsonObj.putOpt("type", getType(searchResult))
    SensorsHelper.onCommonEvent(TakeWorkbook_video_5s, jsonObj)
  }

  /**
   * Maps `s_type` to a label. 2 and 3 each have their own label, and any other value gets a third.
   */
  private fun getType(searchResult: GenieVideoEntity): String {
    return when (searchResult.result.s_type) {
      2 -> "原题"
      3 -> "相似题"
      else-> "空"
    }
  }

  fun onVideo30S(searchResult: GenieVideoEntity, from: String) {
    // TakeWorkbook_video_30s
    val jsonObj = JSONObject()
    jsonObj.putOpt("from", getFromName(from))
    jsonObj.putOpt("type", getType(searchResult))
    SensorsHelper.onCommonEvent(TakeWorkbook_video_30s, jsonObj)
  }

  private const val Player_Drag = "Player_Drag"

  /**
   * `video_time` and `player_drag_progress_s` are integer-divided by 1000, so 45999 is sent as 45.
   * The percentage fields pass through unchanged.
   */
  fun onPlayerDragEvent(from: String, entity: VideoTrackEntity) {
    // Player_Drag
    val jsonObj = JSONObject()
    jsonObj.putOpt("from", getFromName(from))
    jsonObj.putOpt("question_id", entity.question_id)
    jsonObj.putOpt("video_id", entity.video_id)
    jsonObj.putOpt("video_part", entity.video_part)
    jsonObj.putOpt("video_time", entity.video_time / 1000)
    jsonObj.putOpt("player_drag_progress", entity.player_drag_progress)
    jsonObj.putOpt("player_drag_progress_s", entity.player_drag_progress_s / 1000)
    jsonObj.putOpt("player_drag_span", entity.player_drag_span)
    SensorsHelper.onCommonEvent(Player_Drag, jsonObj)
  }

  private const val Player_watch = "Player_watch"

  /**
   * Fields follow `PlayerTimeHelper.onDestroy`. The maximum progress, total time and study time
   * are sent after integer division by 1000, while the part number and percentage are sent as they
   * are.
   */
  fun onPlayerWatchEvent(from: String, entity: VideoTrackEntity) {
    // Player_watch
    val jsonObj = JSONObject()
    jsonObj.putOpt("from", getFromName(from))
    jsonObj.putOpt("question_id", entity.question_id)
    jsonObj.putOpt("video_id", entity.video_id)
    jsonObj.putOpt("video_part", entity.video_part)
    jsonObj.putOpt("video_time", entity.video_time / 1000)
    jsonObj.putOpt("player_progress_max_part", entity.player_progress_max_part)
    jsonObj.putOpt("player_progress_max_s", entity.player_progress_max_s / 1000)
    jsonObj.putOpt("player_progress_max", entity.player_progress_max)
    jsonObj.putOpt("player_study_time", entity.player_study_time / 1000)
    SensorsHelper.onCommonEvent(Player_watch, jsonObj)
  }

  private const val TakeWorkbook_Shot_Exit = "TakeWorkbook_Shot_Exit"

  /**
   * `start` must come from `System.currentTimeMillis()`, because the duration is wall-clock now
   * minus start, in whole seconds. A start of 0 would report the whole epoch.
   */
  fun onPlayerPageExit(from: String, sType: Int, subjectId: Int, start: Long) {
    // TakeWorkbook_Shot_Exit
    val jsonObj = JSONObject()
    jsonObj.putOpt("from", getFromName(from))
    jsonObj.putOpt("type", if(sType == 3) "真人讲解-AI例题" else "真人讲解")
    jsonObj.putOpt("duration", (System.currentTimeMillis() - start) / 1000)
    SensorsHelper.onCommonEvent(TakeWorkbook_Shot_Exit, jsonObj)
  }

  private const val TakeWorkbook_Shot_Click = "TakeWorkbook_Shot_click"

  fun onPlayerClick(sType: Int, btnName: String) {
    // TakeWorkbook_Shot_click
    val jsonObj = JSONObject()
    // Here `from` ignores any caller label and depends only on `sType`: 3 gives "8", anything else
    // gives "1".
    jsonObj.putOpt("from", if(sType == 3) "8" else "1")
    jsonObj.putOpt("button_name", btnName)
    SensorsHelper.onCommonEvent(TakeWorkbook_Shot_Click, jsonObj)
  }

  /**
   * Every label except "TakeWorkbook_history" is reported as "TakeWorkbook", including the c2b and
   * related-video labels.
   */
  private fun getFromName(from: String): String {
    return if (from == "TakeWorkbook_history") "TakeWorkbook_history" else "TakeWorkbook"
  }
}
