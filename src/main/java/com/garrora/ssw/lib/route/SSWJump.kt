/*
 * Static entry points, exposed to Java via @JvmStatic, that open the player page, web pages and
 * fragment dialogs. The JSON variant of openPlayerPage reads question and video fields into a
 * GenieVideoEntity before launching SearchPlayerActivity. The dialog helpers and the JSON player
 * launcher need a FragmentActivity and do nothing for other activities.
 */
package com.garrora.ssw.lib.route

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garrora.ssw.lib.player.SearchPlayerActivity
import com.garrora.ssw.lib.player.data.QuestionInner
import com.garrora.ssw.lib.player.data.VideoDetail
import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import com.garrora.ssw.lib.web.SSWWebActivity
import com.garrora.ssw.lib.web.SSWWebTopActivity
import com.garrora.ssw.lib.web.WebConstants
import com.garrora.ssw.lib.web.dialog.FeedbackDialog
import com.garrora.ssw.lib.web.dialog.ScoreDialog
import com.garrora.ssw.lib.web.dialog.WxOpenServiceWebDialog
import com.garrora.ssw.lib.web.util.TempUtils
import com.garrora.tiku.api.web.WebBean
import com.garrora.tiku.utils.ToastUtils
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

object SSWJump {
    /**
     * 跳转问答视频讲解页面
     * @param context Activity
     * @param json 题目及视频列表的json字符串
     */
    @JvmStatic
    fun openPlayerPage(context: Activity, json: String) {
        // A plain Activity is silently ignored: no page opens and no toast appears.
        if (context is FragmentActivity) {
            try {
                val jo = JSONObject(json)
                // This constant empty value goes into a later argument slot of convertEntity,
                // while the parsed image_url (imageUrl1) goes first.
                val imageUrl = ""
                val imageId = jo.optString("image_id", "")
                val imageUrl1 = jo.optString("image_url", "")
                val questionId = jo.optString("question_id", "")
                val gradeId = jo.optInt("grade_id", 0)
                val subjectId = jo.optInt("subject_id", 0)
                // Without a fallback, org.json's optString returns an empty string for a missing
                // key, so absent teacher_id, session_id, msg_id and points all become "".
                val teacherId = jo.optString("teacher_id")
                // -1 is the value when the JSON has no index.
                val index = jo.optInt("index", -1)
                val sessionId = jo.optString("session_id")
                val msgId = jo.optString("msg_id")
                // If the JSON has no "from", the page is opened with "TakeWorkbook" as its tag.
                val from = jo.optString("from", "TakeWorkbook")
                val sType = jo.optInt("s_type", 0)
                val points = jo.optString("points")
                val videoList: JSONArray? = jo.optJSONArray("videos")
                // A missing "videos" key, a non-array value or an empty array stops here with a
                // toast, and no page opens.
                if (videoList == null || videoList.length() == 0) {
                    ToastUtils.showCenterShort("视频数据为空")
                    return
                }
                val videos: MutableList<VideoDetail> = ArrayList<VideoDetail>()
                for (i in 0 until videoList.length()) {
                    // getJSONObject throws JSONException for a non-object element, which aborts
                    // the whole launch through the catch below.
                    val video: JSONObject = videoList.getJSONObject(i)
                    val videoId = video.optString("video_id")
                    val videoTitle = video.optString("title")
                    val videoImage = video.optString("cover_url")
                    // Duration, source and the trailing float are fixed placeholders for every
                    // video; only the id, title, cover and URL come from the JSON.
                    val duration = 0
                    val videoSrc = ""
                    val videoUrl = video.optString("video_url", "")
                    videos.add(
                        VideoDetail(
                            videoId,
                            videoTitle,
                            videoImage,
                            duration,
                            videoSrc,
                            videoUrl,
                            0F
                        )
                    )
                }
                val inner: GenieVideoEntity = QuestionInner.convertEntity(
                    imageUrl1,
                    imageId,
                    questionId,
                    subjectId,
                    gradeId,
                    videos,
                    imageUrl,
                    index,
                    "",
                    teacherId,
                    sessionId,
                    msgId,
                    sType,
                    points
                )
                SearchPlayerActivity.action(context, inner, from)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 打开对应页面
     * @param result 视频信息
     * @param from pageTag
     */
    @JvmStatic
    fun openPlayerPage(context: Activity, result: GenieVideoEntity, from: String) {
        SearchPlayerActivity.action(context, result, from)
    }

    /**
     * 打开web页面
     * @param isTop true时使用SSWWebTopActivity打开
     */
    @JvmStatic
    @JvmOverloads
    fun openWebPage(
        context: Context,
        url: String,
        isTop: Boolean = false,
        extra: String? = null
    ) {
        // The top variant receives only the URL; `extra` is not passed in this branch.
        if (isTop) {
            SSWWebTopActivity.start(context, url, "")
        } else {
            // The activity class is chosen per URL by TempUtils.getWebClazz and handed over
            // together with `extra`.
            SSWWebActivity.start(context, url, "", extra, TempUtils.getWebClazz(url))
        }
    }

    /**
     * A null webBean gives isTop false and a null extra, and the URL comes from getRealUrl(null).
     */
    @JvmStatic
    fun openWebPage(context: Context, webBean: WebBean?) {
        openWebPage(
            context,
            getRealUrl(webBean),
            webBean?.isTop ?: false,
            webBean?.extra
        )
    }

    /**
     * 获取实际打开的url
     */
    @JvmStatic
    fun getRealUrl(webBean: WebBean?): String {
        // URL resolution is left entirely to WebConstants.getUrl, including the null-bean case.
        return WebConstants.getUrl(webBean)
    }

    /**
     * 弹出评分弹窗
     */
    @JvmStatic
    @JvmOverloads
    fun scoreDialog(context: Activity, json: String, dismiss: Runnable? = null) {
        // A non-fragment Activity is ignored without a callback, so `dismiss` never runs in that
        // case.
        if (context is FragmentActivity) {
            val dialog = ScoreDialog.create(json)
            // The hide callback is set before show so it is in place however early the dialog
            // closes.
            dialog.setHideCallback(dismiss)
            dialog.show(context.supportFragmentManager, "scoreDialog")
        }
    }

    /**
     * 反馈弹窗
     */
    @JvmStatic
    @JvmOverloads
    fun feedbackDialog(context: Activity, json: String, dismiss: Runnable? = null) {
        // Follows the same FragmentActivity guard and callback-before-show order as scoreDialog,
        // under its own fragment tag.
        if (context is FragmentActivity) {
            val dialog = FeedbackDialog.create(json)
            dialog.setHideCallback(dismiss)
            dialog.show(context.supportFragmentManager, "feedbackDialog")
        }
    }

    /**
     * web弹窗
     */
    @JvmStatic
    @JvmOverloads
    fun webDialog(context: Activity, url: String, dismiss: Runnable? = null) {
        if (context is FragmentActivity) {
            val dialog =
                WxOpenServiceWebDialog.create(url, "")
            dialog.setHideCallback(dismiss)
            dialog.show(context.supportFragmentManager, "webDialog")
        }
    }
}
