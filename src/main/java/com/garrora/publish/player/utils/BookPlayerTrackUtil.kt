/*
 * Builds analytics events for video playback (total plays, first-frame time, errors and seek
 * start) and passes each one, with its event name, to BookVideoPlayerManager's track method. Every
 * method fills a new JSONObject in the same order: event name and display name, then every entry
 * of the bean's businessSensorMap, then fixed fields such as URL, player type and module type.
 * Because put replaces an existing key, a business entry can overwrite the event name, but the
 * fixed fields written after the loop always win. A JSONException is printed and that event is not
 * sent.
 */
package com.garrora.publish.player.utils

import com.garrora.publish.player.BookVideoPlayer
import com.garrora.publish.player.bean.BookPlayerDataBean
import com.garrora.publish.player.bean.BookPlayerErrorBean
import com.garrora.publish.video.player.manager.BookVideoPlayerManager
import org.json.JSONException
import org.json.JSONObject

object BookPlayerTrackUtil {
    /**
     * Reports one play without reading the player, so none of the duration or timing checks used
     * by the other events apply here.
     */
    fun hmkVideoAllCount(playerBean: BookPlayerDataBean) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event_name", "hmk_video_count_all")
            jsonObject.put("event_displayname", "视频播放总次数")
            for (entry in playerBean.businessSensorMap.entries) {
                jsonObject.put(entry.key, entry.value)
            }
            jsonObject.put("video_url", playerBean.url)
            jsonObject.put("playertype", playerBean.playerType)
            jsonObject.put("module_type", playerBean.moduleType)
            BookVideoPlayerManager.getInstance().track("hmk_video_count_all", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    fun hmkVideoStart(videoPlayer: BookVideoPlayer, playerBean: BookPlayerDataBean) {
        // The player's duration is divided by 1000 as a float and sent as hmkDuration, for example
        // 95000 becomes 95.0.
        val duration: Float = videoPlayer.getDuration() / 1000.0F
        if (duration <= 0) {
            return
        }
        val prepareTime: Long = videoPlayer.getPrepareStartTime()
        val firstTime: Long = videoPlayer.getFirstFrameTime()
        // A first frame recorded after prepare started is required; an unset or earlier
        // first-frame time fails this test and nothing is sent.
        if (prepareTime >= firstTime) {
            return
        }
        //忽略一天以前的prepare时间
        if (prepareTime < System.currentTimeMillis() - 86400000) {
            return
        }
        // Example: prepare at 1000 and first frame at 3500 give a diff of 2500, which is sent; a
        // diff of 15000 or more is dropped by the next check.
        val diff: Long = firstTime - prepareTime
        //只上报0~15s之间的首帧耗时
        if (diff <= 0 || diff >= 15000) {
            return
        }
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event_name", "first_frame_rendered_time")
            jsonObject.put("event_displayname", "视频启播的第一帧时长")
            for (entry in playerBean.businessSensorMap.entries) {
                jsonObject.put(entry.key, entry.value)
            }
            jsonObject.put("video_url", playerBean.url)
            jsonObject.put("hmkDuration", duration)
            jsonObject.put("firstFrame", diff)
            jsonObject.put("playertype", playerBean.playerType)
            jsonObject.put("module_type", playerBean.moduleType)
            BookVideoPlayerManager.getInstance().track("first_frame_rendered_time", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun hmkVideoErrorCount(playerBean: BookPlayerDataBean, errorInfo: BookPlayerErrorBean) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event_name", "hmk_video_count_error")
            jsonObject.put("event_displayname", "视频播放错误次数")
            for (entry in playerBean.businessSensorMap.entries) {
                jsonObject.put(entry.key, entry.value)
            }
            jsonObject.put("video_url", playerBean.url)
            jsonObject.put("error_type", errorInfo.code)
            jsonObject.put("error_msg", errorInfo.msg)
            // action_time is read from the wall clock while this event is being built.
            jsonObject.put("action_time", System.currentTimeMillis())
            jsonObject.put("playertype", playerBean.playerType)
            jsonObject.put("module_type", playerBean.moduleType)
            BookVideoPlayerManager.getInstance().track("hmk_video_count_error", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 视频拖动开始埋点.
     */
    fun hmkVideoSeekCountStart(seekPosition: Long,videoPlayer: BookVideoPlayer, playerBean: BookPlayerDataBean) {
        try {
            // This positive-duration check also keeps the ratio below from dividing by zero.
            val duration = videoPlayer.getDuration()
            if (duration <= 0) {
                return
            }
            val jsonObject = JSONObject()
            jsonObject.put("event_name", "hmk_video_seek_start")
            jsonObject.put("event_displayname", "视频拖动开始")
            for (entry in playerBean.businessSensorMap.entries) {
                jsonObject.put(entry.key, entry.value)
            }
            jsonObject.put("video_url", playerBean.url)
            jsonObject.put("seek_start_index", seekPosition)
            jsonObject.put("playertype", playerBean.playerType)
            jsonObject.put("video_duration", duration)
            // Seek position as a fraction of the duration, for example 30000 of 120000 gives 0.25;
            // multiplying by 1.0F first makes this a float division instead of an integer one.
            jsonObject.put("seek_start_pro", (seekPosition * 1.0F / duration))
            jsonObject.put("module_type", playerBean.moduleType)
            BookVideoPlayerManager.getInstance().track("hmk_video_seek_start", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
