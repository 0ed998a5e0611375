/*
 * Answers small questions about a video result and builds its request data. The `is...` helpers
 * test the `from` label or the video list, and `getDialogValue` turns an optional
 * `GenieVideoEntity` plus a progress value into a JSON string. `getResourceId` supplies that
 * JSON's `resource_id` field. A null entity or result still yields a full payload, with 0 or "" in
 * its fields.
 */
package com.garrora.ssw.lib.player

import android.content.Context
import android.os.Build
import com.socks.library.KLog
import com.garrora.ssw.lib.net.RetrofitService
import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import com.garrora.tiku.utils.AppInfoUtils
import com.garrora.tiku.utils.DeviceIdUtils
import org.json.JSONObject

fun isPSearchResult(from: String): Boolean {
  return from == "TakeWorkbook" || from == "TakeWorkbook_history"
      || from == "TakeWorkbook_ErrorBook"
}

/**
 * True as soon as one video has a non-blank `videoUrl`. An empty list gives false.
 */
fun isMp4Player(result: GenieVideoEntity): Boolean {
  for (m in result.videos) {
    if (!m.videoUrl.isNullOrBlank()) {
      return true
    }
  }
  return false
}

fun isTppTextRelatedVideo(from: String): Boolean {
  return from == "TppText_RelatedVideo"
}

fun isC2bResult(from: String): Boolean {
  return from == "TakeWorkbook_c2b_qa" || from == "TakeWorkbook_c2b"
}

fun getDialogValue(
    context: Context,
    videoEntity: GenieVideoEntity?,
    progress: Int,
    source: String = "real_person"
): String {
  // Each lookup falls back separately, so a missing `result` gives subject 0 and grade 0 and empty
  // ids, not a failure.
  val subject = videoEntity?.result?.subject_id ?: 0
  val grade = videoEntity?.result?.grade_id ?: 0
  val image_id = videoEntity?.result?.image_id ?: ""
  val questionId = videoEntity?.result?.question_id ?: ""
  val jsonObj = JSONObject()
  jsonObj.putOpt("module", 1)
  jsonObj.putOpt("cate", 1)
  jsonObj.putOpt("question_id", questionId)
  jsonObj.putOpt("subject", subject)
  jsonObj.putOpt("resource_id", getResourceId(videoEntity))
  jsonObj.putOpt("progress", progress)
  jsonObj.putOpt("grade", grade)
  // `total` counts every video, including ones whose `videoId` is empty, which `resource_id`
  // leaves out.
  jsonObj.putOpt("total", videoEntity?.videos?.size ?: 0)
  jsonObj.putOpt("token", RetrofitService.getToken())
  jsonObj.putOpt("image_id", image_id)
  jsonObj.putOpt("sn", DeviceIdUtils.getId(context))
  jsonObj.putOpt("source", source)
  jsonObj.putOpt("mode", Build.MODEL)
  jsonObj.putOpt("brand", Build.BRAND)
  jsonObj.putOpt("os_version", AppInfoUtils.getVersionName(context))
  val dialogValue = jsonObj.toString()
  // keep the token out of the log
  val logObj = JSONObject(dialogValue)
  logObj.remove("token")
  KLog.i("TtSy", "dialogValue:$logObj")
  return dialogValue
}

/**
 * Joins the non-empty video ids with commas, in list order and with no trailing comma. For ids
 * "a", "", "b" the result is "a,b". A null entity, or a null or empty list, gives "".
 */
fun getResourceId(videoEntity: GenieVideoEntity?): String {
  if (videoEntity == null) {
    return ""
  }
  val videos = videoEntity.videos
  var sb = StringBuffer()
  if (!videos.isNullOrEmpty()) {
    val filter = videos.filter {
      it.videoId.isNotEmpty()
    }
    filter.forEachIndexed { index, videoDetail ->
      if (index == filter.size - 1) {
        sb.append(videoDetail.videoId)
      } else {
        sb.append(videoDetail.videoId).append(",")
      }
    }
    return sb.toString()
  } else {
    return ""
  }
}
