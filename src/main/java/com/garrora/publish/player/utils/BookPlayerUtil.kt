/*
 * Holds two kinds of shared player state plus small playback helpers. Preloaded players sit in a
 * map keyed by their data bean's tag, created on the first add; entries leave it either released
 * or handed back to the caller. One global player is held under a ten-second countdown on the main
 * dispatcher, which releases it unless getBasePlayerAndClear or another setBasePlayer call cancels
 * the countdown first. The remaining functions map scale-mode codes, group player types, check the
 * network, keep a per-day 4G consent in MMKV and format milliseconds.
 */
package com.garrora.publish.player.utils

import com.aliyun.player.IPlayer
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.MMKV.MMKVUtil
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.TimeUtil
import com.garrora.publish.player.base.BookBasePlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

object BookPlayerUtil {

    private const val TAG = "BookPlayerUtil"

    /**
     * 预加载播放器map
     */
    private var preloadPlayerList: MutableMap<String, BookBasePlayer>? = null

    /**
     * Every preloaded player is released before the map is dropped; the next addPreloadPlayer then
     * creates a new map.
     */
    fun clearPreloadPlayer() {
        preloadPlayerList?.let {
            for (entry in it.entries) {
                entry.value.release()
            }
        }
        preloadPlayerList?.let {
            it.clear()
        }
        preloadPlayerList = null
    }

    /**
     * Keeps only players whose tag is listed and releases the rest; filter builds a separate map
     * first, so the loop does not walk the map it removes from.
     */
    fun clearPreloadExclude(tags: List<String>) {
        preloadPlayerList?.let { list ->
            val throwList =
                list.filter {
                    !tags.contains(it.key)
                }
            for (player in throwList) {
                player.value.release()
                preloadPlayerList?.remove(player.key)
            }
        }
    }

    fun addPreloadPlayer(player: BookBasePlayer?) {
        if (player == null) return
        val playerBean = player.playerBean
        if (BookPlayerUtil.preloadPlayerList == null) {
            BookPlayerUtil.preloadPlayerList = mutableMapOf()
        }
        BookPlayerUtil.preloadPlayerList?.put(playerBean.playerDataBean.tag, player)
    }

    fun getPreloadPlayer(tag: String): BookBasePlayer? {
        return BookPlayerUtil.preloadPlayerList?.get(tag)
    }

    fun getPreloadPlayerSize(): Int {
        return BookPlayerUtil.preloadPlayerList?.size ?: 0
    }

    /**
     * By default the player is only taken out of the map so the caller can keep using it;
     * isRelease also releases it. An unknown tag does nothing.
     */
    fun removePreloadPlayer(tag: String, isRelease: Boolean = false) {
        BookPlayerUtil.preloadPlayerList?.run {
            this.remove(tag)?.let {
                if (isRelease) {
                    it.release()
                }
            }
        }
    }

    /**
     * 全局播放器实例
     */
    internal var basePlayer: BookBasePlayer? = null


    private var playerJob: Job? = null

    /**
     * Hands the global player to the caller and cancels the countdown, so the timer will not
     * release the returned player later; returns null if none is held.
     */
    fun getBasePlayerAndClear(): BookBasePlayer? {
        val temp = BookPlayerUtil.basePlayer
        BookPlayerUtil.basePlayer = null
        playerJob?.cancel()
        playerJob = null
        return temp
    }

    fun setBasePlayer(player: BookBasePlayer?) {
        playerJob?.cancel()
        playerJob = null
        // The old player is released only when it is a different instance, so setting the same
        // player again just restarts the countdown; passing null releases the old one and starts
        // no timer.
        BookPlayerUtil.basePlayer?.takeIf { it !== player }?.release()
        BookPlayerUtil.basePlayer = player
        //10s倒计时，时间一到直接释放播放器
        player?.let {
            // The timer runs on the main dispatcher. After 10 s it releases whatever basePlayer
            // holds at that moment, unless getBasePlayerAndClear or a later setBasePlayer
            // cancelled the job first.
            this.playerJob = CoroutineScope(Dispatchers.Main).launch {
                flow {
                    delay(10 * 1000)
                    emit(0)
                }.onCompletion {
                }.catch {
                }.collect {
                    //倒计时结束，释放播放器
                    BookPlayerUtil.basePlayer?.release()
                    //置空全局播放器
                    BookPlayerUtil.basePlayer = null
                }
            }
        }

    }

    /**
     * Code 1 maps to aspect fill, 2 to stretch-to-fill, and any other value to aspect fit.
     */
    fun getAliYunScaleMode(scaleMode: Int): IPlayer.ScaleMode {
        return when (scaleMode) {
            1 -> IPlayer.ScaleMode.SCALE_ASPECT_FILL
            2 -> IPlayer.ScaleMode.SCALE_TO_FILL
            else -> IPlayer.ScaleMode.SCALE_ASPECT_FIT
        }
    }

    /**
     * Takes the same input codes as getAliYunScaleMode and returns integer modes: 1 gives 2, 2
     * gives 0, any other value gives 1.
     */
    fun getPsMediaScaleMode(scaleMode: Int): Int {
        return when (scaleMode) {
            1 -> 2
            2 -> 0
            else -> 1
        }
    }


    /**
     * 是否有网络
     */
    fun hasNet(): Boolean {
        return NetWatchdog.hasNet(ContextManager.getContext())
    }

    /**
     * 目前是否在4g状态
     */
    fun is4GConnected(): Boolean {
        return NetWatchdog.is4GConnected(ContextManager.getContext())
    }

    /**
     * 是否可以播放同一个播放器
     * @param oldPlayerType 正在播放的
     * @param newPlayerType 待播放的
     */
    fun isCanUseSamePlayer(oldPlayerType: Int?, newPlayerType: Int?): Boolean {
        // Reuse is allowed only within one group, types 2 and 3 or types 0 and 1; null or any
        // other type fits neither group and gives false.
        if (isAliPlayer(oldPlayerType) && isAliPlayer(newPlayerType)) {
            return true
        }
        if (isPsPlayer(oldPlayerType) && isPsPlayer(newPlayerType)) {

            return true
        }
        return false
    }

    fun isAliPlayer(playerType: Int?): Boolean {
        return playerType == 3
                || playerType == 2
    }

    fun isPsPlayer(playerType: Int?): Boolean {
        return playerType == 0
                || playerType == 1
    }

    private const val AGREE4G_CACHE_TIME = "agree4G_cache_time"
    /**
     * Stores today's date as yyyy-MM-dd text, so consent is kept per calendar day rather than for
     * a fixed span of time.
     */
    fun saveAgree4GTime() {
        MMKVUtil.putString(
            "AGREE4G_CACHE_TIME",
            AGREE4G_CACHE_TIME,
            TimeUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd")
        )
    }

    /**
     * True only when the stored date equals today's formatted date, so consent saved on an earlier
     * day no longer counts.
     */
    fun isAgree4G(): Boolean {
        return TimeUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd") == MMKVUtil.getString(
            "AGREE4G_CACHE_TIME",
            AGREE4G_CACHE_TIME,
            ""
        )
    }

    /**
     * 播放毫秒格式化为时间字符串
     */
    fun formatMs(ms: Long): String {
        // Milliseconds are cut down to whole seconds. Example: 3725000 gives 1 hour, 2 minutes and
        // 5 seconds, which yields 01:02:05; 65000 yields 01:05, with the hour part left out
        // because it is zero.
        val ss = (ms / 1000).toInt()
        //秒
        val second = ss % 60
        //分
        val minutes: Int = ss / 60 % 60
        //时
        val hour: Int = ss / 3600
        val formatTimeStr = StringBuilder("")
        if (hour > 9) {
            formatTimeStr.append(hour).append(":")
        } else if (hour > 0) {
            formatTimeStr.append("0").append(hour).append(":")
        }
        if (minutes > 9) {
            formatTimeStr.append(minutes).append(":")
        } else if (minutes > 0) {
            formatTimeStr.append("0").append(minutes).append(":")
        } else {
            formatTimeStr.append("00").append(":")
        }
        if (second > 9) {
            formatTimeStr.append(second)
        } else if (second > 0) {
            formatTimeStr.append("0").append(second)
        } else {
            formatTimeStr.append("00")
        }
        return formatTimeStr.toString()
    }

}
