/*
 * Holds the reading state of one book: the loaded MagicBook, the current page index, page-turn and
 * follow flags, and the tracks the user picked for recitation. Derived values such as bookId,
 * bookInfo and allTrackList, plus the recite-list setter, come from JniLib1747814368 calls.
 * getOrderedSelectedReciteList relies on getOrderedReciteList to put the selected tracks into page
 * order.
 */
package com.renvatec.sdk.bookreader.provide

import android.graphics.Rect
import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.bookreader.data.BookInfo
import com.renvatec.sdk.bookreader.data.BookPage
import com.renvatec.sdk.bookreader.data.MagicBook
import com.renvatec.sdk.bookreader.data.TrackInfo

class BookDataProvider {
    //点读包数据
    var magicBook: MagicBook? = null
    // 是否为手动翻页
    var isManualTurningPage: Boolean = false
    var currentPageIndex: Int = 0

    var isOrientationChangePageIndex = false

    //上次播放时是否是处于跟随状态
    var isFollowBeforePlay = false

    //是否默认展示译文
    var isShowTranslate = false


    //动画全局设置
    val isEnableAnimation: Boolean get() = JniLib1747814368.cZ(this, 545)


    //开放的页Id列表
    val experiencePageIdList: List<BookPage>? get() = JniLib1747814368.cL(this, 544) as List<BookPage>?


    //所有的音频数据
    val allTrackList: List<TrackInfo>? get() = JniLib1747814368.cL(this, 541) as List<TrackInfo>?

    val bookItemPadding: Rect? = null


    //用户选择朗读的音频列表
    var reciteSelectedTrackList: List<TrackInfo> = mutableListOf()
        set(value) {
            // The setter does not assign the backing field; the new list is passed to this call
            // together with the provider.
            JniLib1747814368.cV(this, value, 546)
        }

    init {
        JniLib1747814368.cV(this, 547)
    }

    /**
     * Uses as anchor the page of the first selected track on a left page, or else the page of the
     * first selected track. That page's sorted tracks are then filtered down to the selected ones,
     * so the order follows the page. If the first selected track has no page, the selection is
     * returned in its own order.
     */
    fun getOrderedSelectedReciteList(): List<TrackInfo> {
        val trackInfo = reciteSelectedTrackList.firstOrNull {
            (it.bookPage?.isLeftPage) == true
        }?.bookPage
        return if (trackInfo != null) {
            getOrderedReciteList(trackInfo).filter { reciteSelectedTrackList.contains(it) }.toMutableList()
        } else {
            val list = reciteSelectedTrackList.firstOrNull()?.bookPage
            if (list != null) {
                getOrderedReciteList(list).filter { reciteSelectedTrackList.contains(it) }.toMutableList()
            } else {
                reciteSelectedTrackList
            }
        }
    }


    /**
     * Keeps the allTrackList entries that belong to the given page, in allTrackList order, and
     * lets the page sort them. A null page, or a null allTrackList, gives an empty list.
     */
    fun getOrderedReciteList(currentReciteTracks: BookPage?): List<TrackInfo> {
        //传入的点读数据
        val currentTracks = currentReciteTracks?.allTrackInfoList ?: mutableListOf()

        val allTrackListIncludeRole = allTrackList?.filter {
            currentTracks.contains(it)
        }?.toMutableList() ?: mutableListOf()
        return currentReciteTracks?.getAllSortedReciteTracks(allTrackListIncludeRole) ?: mutableListOf()
    }

    val bookId: String? get() = JniLib1747814368.cL(this, 542) as String?

    /**
     * 当前的点读包的具体内容
     */
    val bookInfo: BookInfo? get() = JniLib1747814368.cL(this, 543) as BookInfo?

}
