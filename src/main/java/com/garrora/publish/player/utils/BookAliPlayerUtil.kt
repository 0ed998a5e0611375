package com.garrora.publish.player.utils

import android.text.TextUtils
import com.aliyun.player.AliPlayer
import com.aliyun.player.IPlayer
import com.aliyun.player.VidPlayerConfigGen
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.player.bean.BookAudioTrackBean
import com.garrora.publish.player.bean.BookDefinitionBean
import com.garrora.publish.player.bean.BookPlayerDataBean
import java.util.Collections

object BookAliPlayerUtil {

    const val TAG = "BookAliPlayerUtil"

    /**
     * Returns false without touching the player when url is null or empty. playerType 2 uses url
     * as a video id with play auth, and any other type plays it as a plain URL. A true result
     * means setDataSource and prepare were both called.
     */
    fun prepare(aliPlayer: AliPlayer, bean: BookPlayerDataBean): Boolean {
        BookLogger.i(TAG, "aliPlayer--url=${bean.url},playerType=${bean.playerType}")
        if (bean.url.isNullOrEmpty()) {
            return false
        }
        return if (bean.playerType == 2) {
            vidAuthPlay(aliPlayer, bean)
        } else {
            urlPlay(aliPlayer, bean)
        }
    }

    private fun vidAuthPlay(aliPlayer: AliPlayer, bean: BookPlayerDataBean): Boolean {
        // Without aliBean this path returns false before the player is configured.
        val aliBean = bean.aliBean ?: return false
        BookLogger.i(TAG, "aliPlayer--aliBean=${GsonUtil.getInstance().objToJson(aliBean)}")
        val vidAuth = VidAuth()
        vidAuth.vid = bean.url
        vidAuth.playAuth = aliBean.playAuth
        vidAuth.region = aliBean.playRegion
        val playerConfigGen = VidPlayerConfigGen()
        playerConfigGen.addPlayerConfig("PlayDomain", aliBean.playDomain)
        vidAuth.setPlayConfig(playerConfigGen)
        // A quality is set only when a non-empty definition is supplied; otherwise it stays unset.
        aliBean.definition?.takeIf { it.isNotEmpty() }?.let { definition ->
            vidAuth.setQuality(definition, false)
        }

        aliPlayer.setDataSource(vidAuth)
        aliPlayer.prepare()
        return true
    }

    private fun urlPlay(aliPlayer: AliPlayer, bean: BookPlayerDataBean): Boolean {
        val urlSource = UrlSource()
        urlSource.uri = bean.url
        aliPlayer.setDataSource(urlSource)
        aliPlayer.prepare()
        return true
    }

    /**
     * Sorts the list in place by height (highest first) and returns the track matching
     * [definition], or the highest known definition when none matches.
     */
    fun getMaxDefinition(trackInfoList: List<TrackInfo>?, definition: String?): TrackInfo? {
        // Sorting changes the caller's list in place, highest videoHeight first. The let yields
        // Unit, so return null fires only for a null or empty list.
        trackInfoList?.takeIf { it.isNotEmpty() }?.let { list ->
            Collections.sort(list) { o1, o2 -> o2.videoHeight - o1.videoHeight }
        } ?: return null
        var maxDefinition: TrackInfo? = null
        // Tracks with no display name are skipped. Example: heights 1080 HD, 720 SD and 480 LD
        // with definition SD give the 720 track. An empty definition or an unmatched one gives the
        // 1080 track.
        trackInfoList.forEach { info ->
            getDefinitionName(info.vodDefinition) ?: return@forEach
            if (maxDefinition == null) {
                if (TextUtils.isEmpty(definition)) {
                    return info
                }
                maxDefinition = info
            } else if (info.vodDefinition == definition) {
                return info
            }
        }
        return maxDefinition
    }

    fun getDefinitionList(trackInfoList: List<TrackInfo>?): List<BookDefinitionBean> {
        val list = mutableListOf<BookDefinitionBean>()
        // sortedByDescending sorts a copy, so the input order is kept. Unmapped definitions are
        // dropped, and a null list gives an empty result.
        trackInfoList?.sortedByDescending { it.videoHeight }?.forEach { info ->
            val showName = getDefinitionName(info.vodDefinition) ?: return@forEach
            val bean = BookDefinitionBean()
            bean.resolution = info.vodDefinition
            bean.resolutionTabName = showName
            // For example, an HD track of height 1080 gets the HD display name followed by 1080P.
            bean.resolutionTitle = "$showName ${info.videoHeight}P"
            bean.index = info.index
            list.add(bean)
        }
        return list
    }

    fun getAudioTrackList(trackInfoList: List<TrackInfo>?): List<BookAudioTrackBean> {
        val list = mutableListOf<BookAudioTrackBean>()
        // Tracks are ordered by index, and getAudioTrackBean returns a bean for every non-null
        // track, so none is dropped.
        trackInfoList?.sortedBy { it.index }?.forEach { info ->
            getAudioTrackBean(info)?.let {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Only FD, LD, SD and HD map to display names. Any other code returns null, which callers use
     * to skip the track.
     */
    private fun getDefinitionName(vodDefinition: String?): String? {
        return when (vodDefinition) {
            "FD" -> "流畅"
            "LD" -> "标清"
            "SD" -> "高清"
            "HD" -> "超清"
            else -> null
        }
    }

    /**
     * Fills the same fields as getDefinitionList for one track. Returns null for a null track or
     * an unmapped definition.
     */
    fun getDefinitionBean(trackInfo: TrackInfo?): BookDefinitionBean? {
        trackInfo ?: return null
        val showName = getDefinitionName(trackInfo.vodDefinition) ?: return null
        val bean = BookDefinitionBean()
        bean.resolution = trackInfo.vodDefinition
        bean.resolutionTabName = showName
        bean.resolutionTitle = "$showName ${trackInfo.videoHeight}P"
        bean.index = trackInfo.index
        return bean
    }

    fun getAudioTrackBean(trackInfo: TrackInfo?): BookAudioTrackBean? {
        trackInfo ?: return null
        val bean = BookAudioTrackBean()
        bean.id = trackInfo.index.toString()
        bean.index = trackInfo.index
        // A null or empty audioLang falls back to a label built from the index, so index 2 gives a
        // name ending in 2.
        bean.showName = trackInfo.audioLang?.takeIf { it.isNotEmpty() } ?: "音轨${trackInfo.index}"
        bean.listShowName = bean.showName
        return bean
    }

    /**
     * Only mode 1 selects accurate seeking; every other value, including 0, selects inaccurate.
     */
    fun getSeekMode(mode: Int): IPlayer.SeekMode {
        return if (mode == 1) IPlayer.SeekMode.Accurate else IPlayer.SeekMode.Inaccurate
    }
}
