/*
 * Turns a BookVpDataSource into an Aliyun player source and starts preparation, and converts the
 * player's TrackInfo lists into BookDefinitionFidBean and BookAudioTrackFidBean items.
 * getMaxDefinition, getDefinitionList and getDefinitionBean share the getDefinitionName filter, so
 * only tracks whose vodDefinition is SD, HD, FD or LD survive, and they build titles the same way.
 * Both definition methods that take a list sort it in place by descending video height, so the
 * caller's list is reordered. Audio tracks are ordered by index and named by getAudioTrackBean.
 */
package com.garrora.publish.video.player.core.aliyun

import android.text.TextUtils
import com.aliyun.player.AliPlayer
import com.aliyun.player.VidPlayerConfigGen
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean
import com.garrora.publish.video.player.bean.BookDefinitionFidBean
import com.garrora.publish.video.player.bean.BookVpDataSource
import java.util.Collections

/**
 * 阿里云播放器辅助工具方法
 */
object AliyunVpPlayerUtil {

    const val TAG = "AliyunVpPlayerUtil"
    /**
     * Sets one source chosen by urlType, then calls prepare; fields the chosen branch does not
     * read, such as playAuth for URL sources, are ignored.
     */
    fun prepare(aliPlayer: AliPlayer,vpDataSource: BookVpDataSource) {
        BookLogger.i(TAG,"aliyun-url:"+vpDataSource.url+",region:"+
                vpDataSource.playRegion+",domain:"+vpDataSource.playDomain)
        //url资源类型，vid：2，localUrl：3，其他为url
        when (vpDataSource.urlType) {
            // For urlType 2 the url field carries the video id, paired with playAuth, region and a
            // PlayDomain config; quality falls back to "HD" when vodDefinition is null or empty.
            2 ->{
                //vid源
                val vidAuth = VidAuth()
                vidAuth.vid = vpDataSource.url//视频的id
                vidAuth.playAuth = vpDataSource.playAuth
                vidAuth.region = vpDataSource.playRegion //点播视频所在区域。
                val vidPlayerConfigGen = VidPlayerConfigGen()
                vidPlayerConfigGen.addPlayerConfig(
                    "PlayDomain",
                    vpDataSource.playDomain
                ) //点播域名。
                vidAuth.playConfig = vidPlayerConfigGen
                if (!TextUtils.isEmpty(vpDataSource.vodDefinition)) {
                    //设置清晰度
                    vidAuth.setQuality(vpDataSource.vodDefinition, false)
                } else {
                    //默认清晰度
                    vidAuth.setQuality("HD", false)
                }
                aliPlayer.setDataSource(vidAuth)
            }
            // Type 3 and every other value build the same UrlSource from url; only the comments
            // tell local and online apart.
            3 ->{
                //本地源
                val urlSource = UrlSource()
                urlSource.uri = vpDataSource.url
                aliPlayer.setDataSource(urlSource)
            }
            else ->{
                //url 在线源
                val vidAuth = UrlSource()
                vidAuth.uri = vpDataSource.url
                aliPlayer.setDataSource(vidAuth)
            }
        }
        aliPlayer.prepare()
    }

    /**
     * 需要根据首选清晰度来选择，如果没有首选清晰度传递，则选择最大的清晰度
     *
     * 清晰度顺序：超清》高清》标清》流畅
     */
    fun getMaxDefinition(
        trackInfoList: List<TrackInfo>?,
        definition: String?
    ): TrackInfo? {
        BookLogger.d(TAG, "getMaxDefinition:" + definition)
        if (trackInfoList == null || trackInfoList.size == 0) {
            return null
        }
        //如果没有首选清晰度，则使用最大的清晰度
        var maxDefinitionBean: TrackInfo? = null
        // Sorts the caller's list in place, tallest video first, so the first named track met is
        // the highest definition.
        Collections.sort(trackInfoList) { lhs: TrackInfo, rhs: TrackInfo ->
            // 根据视频高度倒序排列
            rhs.videoHeight - lhs.videoHeight
        }
        for (trackInfo in trackInfoList) {
            //需要过滤掉不合格的清晰度类型，只有名字匹配的清晰度才是有效的清晰度类型
            val tabName = AliyunVpPlayerUtil.getDefinitionName(trackInfo.vodDefinition)
            if (tabName == null) {
                continue
            }

            //最大清晰度设置一次，第一次遍历到有名称的为最大清晰度
            if (maxDefinitionBean == null) {
                // With a preferred definition the tallest named track is kept only as a fallback
                // and the search goes on; with a null or empty one, control falls through and that
                // track is returned at once.
                if (!TextUtils.isEmpty(definition)) {
                    maxDefinitionBean = trackInfo
                    continue;
                }
            } else {
                //只返回与首选清晰度匹配的清晰度
                if (definition != trackInfo.vodDefinition) {
                    // Once a fallback is held, only a track whose vodDefinition equals the
                    // preference ends the search early.
                    continue
                }
            }
            return trackInfo
        }
        // Example: tracks HD 1080, SD 720, LD 480 with preference "LD" return the 480 track;
        // preference "XX" matches nothing and returns the 1080 fallback, as does preference "HD",
        // since the tallest track is never compared.
        return maxDefinitionBean;
    }

    /**
     * 获取清晰度列表
     * **/
    fun getDefinitionList(aliPlayer: AliPlayer?):List<BookDefinitionFidBean>{
        // A null player or missing media info passes null on, which yields an empty list.
        return getDefinitionList(aliPlayer?.mediaInfo?.trackInfos);
    }
    /**
     * 获取清晰度列表
     * **/
    fun getDefinitionList(trackInfoList: List<TrackInfo>?): MutableList<BookDefinitionFidBean> {
        BookLogger.d(TAG, "getDefinitionList:$" + GsonUtil.getInstance().objToJson(trackInfoList))
        val resultList: MutableList<BookDefinitionFidBean> =
            ArrayList<BookDefinitionFidBean>();
        if (trackInfoList == null) {
            return resultList;
        }
        // Same in-place height sort, so the result lists definitions tallest first.
        Collections.sort(trackInfoList) { lhs: TrackInfo, rhs: TrackInfo ->
            // 根据视频高度倒序排列
            rhs.videoHeight - lhs.videoHeight
        }
        for (trackInfo in trackInfoList) {
            val tabName = getDefinitionName(trackInfo.vodDefinition)
            if(tabName == null) continue
            val definitionFidBean = BookDefinitionFidBean()
            definitionFidBean.resolution = trackInfo.vodDefinition
            definitionFidBean.resolution_tab_name = tabName
            // The title joins name and height, e.g. an SD track 720 high gives "高清 720P".
            definitionFidBean.resolution_title = tabName + " " + trackInfo.videoHeight + "P"
            definitionFidBean.index = trackInfo.index
            resultList.add(definitionFidBean)
        }
        return resultList;
    }


    /**
     * 阿里云清晰度转换成中文名称
     */
    private fun getDefinitionName(vodDefinition: String?): String? {
        //转换成视频的清晰度名称
        var tabName:String? = null
        // Any other code, including null, leaves tabName null, which callers treat as an invalid
        // definition and skip.
        when (vodDefinition) {
            "SD" -> { //高清
                tabName = "高清"
            }
            "HD" -> { //超清
                tabName = "超清"
            }
            "FD" -> { //流畅
                tabName = "流畅"
            }
            "LD" -> { //标清
                tabName = "标清"
            }
        }
        return tabName
    }

    /**
     * 阿里云清晰度转换成BookDefinitionFidBean
     */
    fun  getDefinitionBean(trackInfo:TrackInfo?):BookDefinitionFidBean?{
        if (trackInfo == null) return null
        var vodDefinition = trackInfo.vodDefinition
        // Unrecognized definitions return null instead of a bean, matching the filtering in
        // getDefinitionList.
        val tabName = getDefinitionName(vodDefinition) ?: return null; //过滤掉无效的清晰度
        val value = BookDefinitionFidBean()
        value.resolution = vodDefinition
        value.resolution_tab_name = tabName
        value.resolution_title = tabName + " " + trackInfo.videoHeight + "P"
        value.index = trackInfo.index
        return value;
    }

    /**
     * 获取本地音轨列表
     * **/
    fun getAudioTrackList(trackInfoList: List<TrackInfo>?):MutableList<BookAudioTrackFidBean>{
        val bean:MutableList<BookAudioTrackFidBean> = ArrayList();
        /**
         * 这里需要动态更新，上面确定展示文案，下面确定收起时文案
         * 初始默认展示英文，中文音轨
         * **/
        trackInfoList?.sortedBy { it.index }?.forEachIndexed {
                // index is the position in the index-sorted copy, not trackInfo.index; sortedBy
                // leaves the caller's list untouched.
                index,trackInfo ->
            val value = getAudioTrackBean(trackInfo);
            value?.apply {
                // Only the first two positions get fixed list labels; later tracks keep
                // listShowName equal to showName.
                when(index){
                    0 -> this.listShowName = "英文";
                    1 -> this.listShowName = "中文"
                }
                bean.add(this)
            }
        }

        return bean;
    }
    /**
     * 获取本地音轨
     * **/
    fun getAudioTrackBean(trackInfo:TrackInfo?):BookAudioTrackFidBean?{
        if(trackInfo == null){
            return null;
        }
        val bean = BookAudioTrackFidBean();
        bean.run {
            id = trackInfo.index.toString()
            index = trackInfo.index
            // audioLang is used when non-empty; otherwise the name comes from the index, e.g.
            // index 2 gives "音轨2".
            showName = trackInfo.audioLang?.run {
                if(this.isNotEmpty()) this else null
            } ?: "音轨"+trackInfo.index
            // listShowName starts equal to showName, so the two differ only after
            // getAudioTrackList relabels the first two tracks.
            listShowName = showName
        }
        return bean;
    }
}
