/*
 * Supplies album and audio data to the player: it fetches unit lists and audio info from
 * BookRepository and turns the unit bean into an Album. toAlbumData walks the chapter's own source
 * lists and then its nested children, and keeps only GTAD resources as tracks. getSourceList
 * flattens the child tree recursively. Track URLs go through getUrlFromResource, which reads a
 * domain config and caches it in nowDomain. Both load methods call failure and return null when
 * the response is unsuccessful.
 */
package com.garrora.publish.monkeybook.listener

import android.text.TextUtils
import android.util.Log

import com.garrora.publish.common.bean.BookComConfigBean
import com.garrora.publish.common.utils.AESUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.video.exo.player.AlbumDataListener
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusic
import com.garrora.publish.video.exo.player.model.AlbumMusicInfo

class MkAlbumDataListener : AlbumDataListener {
    val TAG = "MkAlbumDataListener"
    var repository = BookRepository()
    /**
     * The cached domain config stays null until the first getUrlFromResource call, and it is read
     * again only while it is still null.
     */
    private var nowDomain: BookComConfigBean.Domain? = null

    override suspend fun loadAlbumData(
        levelUnionId: String,
        lectureUnionId: String,
        isChildBook: Int?,
        failure: () -> Unit
    ): Album? {
        val response = repository.getUnitList(levelUnionId, lectureUnionId, isChildBook)
        return if (response.isSuccess()) {
            // Success with null data returns null without calling failure; otherwise the request
            // ids are copied onto the Album.
            response.data?.let { toAlbumData(it) }?.apply {
                this.levelUnionId = levelUnionId
                this.lectureUnionId = lectureUnionId
                this.isChildBook = isChildBook
            }
        } else {
            failure()
            null
        }
    }

    override suspend fun loadAudioInfo(
        levelUnionId: String,
        lectureUnionId: String,
        audioUnionId: String,
        failure: () -> Unit
    ): AlbumMusicInfo? {
        val response = repository.getAudioInfo(levelUnionId, lectureUnionId, audioUnionId)
        return if (response.isSuccess()) {
            response.data
        } else {
            failure()
            null
        }
    }

    fun toAlbumData(mkDetailUnitBean: MkDetailUnitBean): Album {
        val album = Album()

        album.title = mkDetailUnitBean.book_grade_title
        album.subTitle = mkDetailUnitBean.book_lecture_title
        album.audioBgImg = mkDetailUnitBean.audio_bg_img//音频详情背景
        album.audioPagImg = mkDetailUnitBean.audio_pag_img//音频列表背景
        album.audioSlideImg = mkDetailUnitBean.audio_slide_img
        album.audioListColor = mkDetailUnitBean.audio_list_color//音频列表字体颜色
        album.playerBgImg = mkDetailUnitBean.player_bg_img//播放器icon图
        album.columnImg = mkDetailUnitBean.chapter_info?.column_img//歌词模式

        //有sourceList
        val child = mkDetailUnitBean.chapter_info?.child
        // Tracks from the chapter's own source lists are added before any child tracks, and
        // levelTitle comes from each resource's tag_title.
        mkDetailUnitBean.chapter_info?.source_list?.forEach { mkBookChapterResourceListBean ->
            mkBookChapterResourceListBean?.resource_list?.forEach { mkBookResourceInfoBean ->
                if ("GTAD" == mkBookResourceInfoBean.content_type) {
                    val music = AlbumMusic()
                    music.title = mkBookResourceInfoBean.title
                    music.levelTitle = mkBookResourceInfoBean.tag_title
                    music.audioUrl =
                        getUrlFromResource(
                            mkBookResourceInfoBean.resource_src
                        )
                    music.unionId = mkBookResourceInfoBean.unionId
                    album.musics.add(music)
                    Log.e(TAG, "music =  ${music}")
                }

            }

        }



        //有child的章节
        child?.forEach { childItem ->
            getSourceList(childItem)?.forEach { sourceListX ->
                sourceListX?.resource_list?.forEach { mkBookResourceInfoBean ->
                    if ("GTAD" == mkBookResourceInfoBean.content_type) {
                        // For child chapters, levelTitle is the top-level child's title, even when
                        // the resource comes from a deeper nested child.
                        val music = AlbumMusic()
                        music.title = mkBookResourceInfoBean.title
                        music.levelTitle = childItem.title
                        music.audioUrl =
                            getUrlFromResource(
                                mkBookResourceInfoBean.resource_src
                            )
                        music.unionId = mkBookResourceInfoBean.unionId
                        album.musics.add(music)
                        Log.e(TAG, "music =  ${music}")
                    }

                }
            }

        }

        return album
    }

    /**
     * A node's own source_list is used only when it has no children. Example: children A (no
     * children, two lists) and B (one child B1 with one list) yield A's two lists, then B1's one.
     */
    fun getSourceList(child: MkDetailUnitBean.ChapterInfo.Child): ArrayList<MkBookChapterResourceListBean.SourceListX>? {

        if (child.child == null || child.child.isEmpty()) {
            return child.source_list
        }
        // A single child returns its result directly, which may be null. Several children build a
        // new list that skips null results.
        if (child.child.size == 1) {
            return getSourceList(child.child[0])
        } else {
            val list = ArrayList<MkBookChapterResourceListBean.SourceListX>()
            child.child.forEach { childItem ->
                getSourceList(childItem)?.let { sourceLists ->
                    list.addAll(sourceLists)
                }

            }
            return list
        }


    }

    /**
     * Returns an empty string when the resource is empty or no domain config could be read;
     * otherwise it passes the resource with the config's k and i to AESUtils.decode.
     */
    fun getUrlFromResource(resource: String): String {
        if (nowDomain == null) {
            nowDomain = getNowDomainValue()
        }
        return if (!TextUtils.isEmpty(resource) && nowDomain != null) {
            nowDomain!!.let {
                return AESUtils.decode(resource, it.k, it.i)
            }
        } else ""

    }

    /**
     * Parses the string from AESUtils.getASEDomain as JSON into a Domain; a null result leaves the
     * cache empty, so the next call tries again.
     */
    private fun getNowDomainValue(): BookComConfigBean.Domain? {
        return GsonUtil.getInstance().fromJson(
            AESUtils.getASEDomain(),
            BookComConfigBean.Domain::class.java
        )
    }
}
