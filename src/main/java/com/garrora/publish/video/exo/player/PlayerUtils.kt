/*
 * Groups stateless player helpers: screen-shape and night-mode checks, Glide image loading with
 * blur or rounded corners, and background network work. The SRT parser and the image URL probe run
 * on ThreadUtils' CPU pool. They return their results through the shared main-looper handler, so
 * those callbacks run on the main thread. initMusicInfo instead runs in a GlobalScope IO coroutine
 * and calls back on that IO thread. The SRT parser passes each cue boundary through
 * timeToMilliseconds.
 */
package com.garrora.publish.video.exo.player

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.extension.clickWithTrigger
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.video.exo.bean.SrtBean
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusicInfo

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PlayerUtils {

    /**
     * 判断是否是ipad：宽高比 小于 16 ： 9
     */
    fun isPad(context: Context): Boolean {
        val width = ScreenUtil.getScreenWidth(context)
        val height = ScreenUtil.getScreenHeight(context)
        // The ratio is height over width. A 2048x1536 screen gives 1.33, below 16/9 ≈ 1.78, and
        // counts as a pad, while a 1080x2400 phone gives 2.22 and does not.
        val scaleRatio = height * 1.0 / width * 1.0
        return scaleRatio < 16.0 / 9.0
    }


    fun loadBlurImg(context: Context, url: String?, defImg: Int, imageView: ImageView) {

        // A null or empty url loads the default drawable instead, and the same drawable is shown
        // when loading fails; the blur with radius 25 is applied to whichever image loads.
        Glide.with(context)
            .load(if (TextUtils.isEmpty(url)) defImg else url)
            .error(defImg)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(BlurTransformation(25))
            .into(imageView)
    }

    fun loadSurfaceImg(
        context: Context,
        url: String?,
        defImg: Int,
        radiusDp: Int,
        imageView: ImageView
    ) {

        // The corner radius is converted from dp to pixels before rounding, and the 0 margin keeps
        // the rounded shape flush with the image edges.
        Glide.with(context)
            .load(if (TextUtils.isEmpty(url)) defImg else url)
            .error(defImg)
            .transform(
                RoundedCornersTransformation(
                    ScreenUtil.dip2px(radiusDp.toFloat()),
                    0
                )
            )
            .into(imageView)
    }


    fun initMusicInfo(album: Album, success: () -> Unit) {
        // The coroutine is not tied to any lifecycle. success is invoked on the IO thread once
        // every track has been visited, whether or not any info was loaded.
        GlobalScope.launch(Dispatchers.IO) {
            for (music in album.musics) {
                // Tracks that already carry info are skipped, so a repeated call only fetches what
                // is still missing.
                if (music.musicInfo == null) {
                    // A null listener or a null result leaves the track unchanged.
                    val info: AlbumMusicInfo? = AlbumPlayer.dataListener?.loadAudioInfo(
                        album.levelUnionId,
                        album.lectureUnionId,
                        music.unionId
                    ) {

                    }
                    //初始化成功
                    info?.apply {
                        unionid = music.unionId
                        music.musicInfo = info
                        //封面
                        music.coverUrls = listOf(this.audio_img, album.columnImg)
                        if (this.audio_srt != null) {
                            this.audio_srt?.apply {
                                if (size > 0) {
                                    Log.e("srt", "srt it $audio_title")
                                }
                            }
                        }
                    }
                }
            }

            success.invoke()

        }
    }

    fun timeToMilliseconds(time: String): Long {
        // Splitting on both ':' and ',' turns "0:0:06,341" into [0, 0, 06, 341], which yields
        // 6341. Fewer than four parts or a non-numeric part throws.
        val parts = time.split(":", ",")
        val hours = parts[0].toInt()
        val minutes = parts[1].toInt()
        val seconds = parts[2].toInt()
        val milliseconds = parts[3].toInt()
        return (hours * 3600000 + minutes * 60000 + seconds * 1000 + milliseconds).toLong()
    }

    fun main() {
        val time = "0:0:06,341"
        val ms = timeToMilliseconds(time)
        println("Time in milliseconds: $ms")
    }

    /**
     * This main-looper handler delivers the background results of parserSrt and getValidImageUrl
     * on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val TAG = "PlayerUtils"
    fun parserSrt(
        url: String,
        success: (ArrayList<SrtBean>?) -> Unit,
        fail: (Exception) -> Unit,
    ) {
        // Any exception from the download or the parsing, including a non-numeric cue number, is
        // posted to fail. A non-200 response reaches success as null.
        ThreadUtils.getCpuPool().execute {
            try {
                val srt: ArrayList<SrtBean>? = doParserSrt(url)
                handler.post {
                    success.invoke(srt)
                }
            } catch (e: Exception) {
                handler.post {
                    fail.invoke(e)
                }
            }
        }
    }

    @Throws(IOException::class)
    fun doParserSrt(url: String): ArrayList<SrtBean>? {
        val urlObject = URL(url)
        // The cast requires an https URL; a URL with any other scheme throws ClassCastException
        // here.
        val urlConnection = urlObject.openConnection() as HttpsURLConnection
        var bufferedReader: BufferedReader? = null
        try {
        urlConnection.connect()
        if (urlConnection.responseCode == 200) {
            bufferedReader = BufferedReader(
                InputStreamReader(
                    urlConnection.inputStream
                )
            )
            val result = ArrayList<SrtBean>()
            var line: String?
            var i = 0
            var bean: SrtBean? = null
            // Lines are grouped purely by position, in blocks of four: cue number, time range, one
            // text line, then a separator line. Content is never used to find where a block
            // starts.
            while (bufferedReader.readLine().also { line = it } != null) {
                i++
                BookLogger.d(TAG, "srt line = $line ++")
                when (i % 4) {
                    // The fourth line of each block closes the current cue and stores it.
                    0 -> {
                        bean?.apply {
                            result.add(this)
                        }
                        bean = null
                        continue
                    }
                    1 -> {
                        bean = SrtBean().apply {
                            num = line?.toLong()
                        }
                        continue
                    }
                    2 -> {
                        val split: List<String>? = line?.split(" --> ")
                        // A time line that does not split into exactly two parts around " --> "
                        // leaves the start and end times unset.
                        if (split?.size == 2) {
                            bean?.startTime = timeToMilliseconds(split[0])
                            bean?.endTime = timeToMilliseconds(split[1])
                        }
                        continue
                    }
                    3 -> {
                        bean?.text = line
                    }
                }
            }
            // This stores the last cue when the text ends without a trailing separator line; when
            // a separator was read, bean is already null here.
            bean?.apply {
                result.add(this)
            }
            return result
        } else {
            return null
        }
        } finally {
            // Both the reader and the connection are released on the success path and on the
            // exception path.
            bufferedReader?.close()
            urlConnection.disconnect()
        }
    }

    /**
     * 寻找一个可用的图片
     */
    fun getValidImageUrl(centerUrls: List<String>, success: (String) -> Unit) {
        ThreadUtils.getCpuPool().execute {
            kotlin.run {
                // URLs are probed in order, and only the first one that answers 200 with a
                // positive content length is reported. Empty entries and URLs whose connection
                // throws are skipped, and if no URL qualifies, success is never called.
                for (url in centerUrls) {
                    try {
                        if (TextUtils.isEmpty(url)) {
                            continue
                        }
                        val urlObject = URL(url)
                        val urlConnection = urlObject.openConnection() as HttpsURLConnection
                        try {
                        urlConnection.connect()
                        if (urlConnection.responseCode == 200 && urlConnection.contentLength > 0) {
                            BookLogger.e(
                                TAG, "getValidImageUrl $url code = ${urlConnection.responseCode}" +
                                        " contentLength = ${urlConnection.contentLength}"
                            )
                            handler.post {
                                // An exception thrown by the callback is caught here and goes no
                                // further on the main thread.
                                runCatching {
                                    success.invoke(url)
                                }
                            }
                            // This returns from the whole pool task, so no further URLs are probed
                            // after the first match.
                            return@execute
                        }
                        } finally {
                            urlConnection.disconnect()
                        }
                    } catch (e: Exception) {
                    }

                }
            }
        }

    }

    /**
     * 判断当前是否为暗黑模式
     */

    fun isDarkMode(context: Context): Boolean {
        // Only the night bits of uiMode are compared, and only UI_MODE_NIGHT_YES returns true.
        val currentMode: Int =
            context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
        return when (currentMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                //暗黑模式
                true
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                //非暗黑模式
                false
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                //非暗黑模式
                false
            }

            else -> false
        }
    }

    @JvmStatic
    fun wrapAction(action: String): String {
        // For example, the action "play" becomes "<package name>:play", which scopes the string to
        // this app's package.
        return ContextManager.getContext().packageName + ":" + action
    }


    @JvmStatic
    fun clickWithTrigger(
        view: View,
        block: (View) -> Unit
    ) {
        return view.clickWithTrigger(800L, block)
    }
}
