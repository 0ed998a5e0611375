/*
 * Models one reader page as read by Moshi, with its tracks, videos and controls, and adds links
 * and filtered views on top. handlerTrackVideoControl sets each child's back-reference to the page
 * and fills each video's relatedTracks; it must run before allTrackInfoList and the lists built
 * from it can include video-related tracks. handlerRightBookPage links a page to a neighbour
 * through rightBookPage, and equals and isContainPage follow that link. So a spread matches either
 * of its page ids. hashCode uses page_no_v2 for empty pages and page_id for all others.
 */
package com.renvatec.sdk.bookreader.data

import android.text.TextUtils
import com.renvatec.sdk.bookreader.constant.FillPageType
import com.renvatec.sdk.data.EngineType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookPage(
    val page_id: Long = 0,
    val page_name: String? = null,
    val page_no: Int? = null,
    val page_no_v2: String? = null,
    val page_url: String? = null,
    var page_url_source: String? = null,
    val video_info: MutableList<VideoInfo>? = null,
    val track_info: MutableList<TrackInfo>? = null,
    val control_info: MutableList<ControlInfo>? = null,
    val thumbnail_page: List<BookPage>? = null,
    val version: List<String>? = ArrayList(),
    val placeholderPageType: PlaceholderPageType? = null,
    var isLeftPage: Boolean = true,
    var isFinish: Boolean = false,
    var isLandscapeMode: Boolean = false,
    val currentSortedTrackList: List<TrackInfo>? = ArrayList(),
    var imageInfo: BookPageImageInfo? = null,
    var bookInfo: BookInfo? = null,
    var fillPageType: FillPageType? = null,
    var verticalPageIndex: Int = 0,
    var horizontalPageIndex: Int = 0,
) {

    /**
     * For an RJ engine, video_info is emptied first, so no video gets linked. Each video collects
     * every track it contains, and each such track points back to it. A track inside two videos
     * ends up pointing to the last one.
     */
    fun handlerTrackVideoControl(engineType: String?) {
        if (EngineType.isRJ(engineType)) {
            video_info?.clear()
        }

        track_info?.forEach {
            it.bookPage = this
        }
        control_info?.forEach {
            it.bookPage = this
        }
        video_info?.forEach { video ->
            video.bookPage = this
            track_info?.forEach { track ->
                //视频关联轨道
                if (video.containsTrackInfo(track)) {
                    video.relatedTracks.add(track)
                    track.relatedVideoInfo = video
                }
            }
        }
    }

    /**
     * Built from allTrackInfoList, so reading it also sets isMakeRelatedVideo on video-related
     * tracks.
     */
    val allReciteTrackInfoList: List<TrackInfo>
        get() {
            val trackInfoList: MutableList<TrackInfo> = ArrayList()
            allTrackInfoList.forEach { trackInfo ->
                if (trackInfo.isSupportRecite()) {
                    trackInfoList.add(trackInfo)
                }
            }
            return trackInfoList
        }

    /**
     * Keeps the order of dataList and sorts nothing itself, so the caller supplies the sorted
     * order.
     */
    fun getAllSortedReciteTracks(dataList: List<TrackInfo>): List<TrackInfo> {
        val trackInfoList: MutableList<TrackInfo> = ArrayList()
        dataList.forEach { trackInfo ->
            if (trackInfo.isSupportRecite()) {
                trackInfoList.add(trackInfo)
            }
        }
        return trackInfoList
    }


    fun getAllSortedFollowTracks(dataList: List<TrackInfo>): List<TrackInfo> {
        val trackInfoList: MutableList<TrackInfo> = ArrayList()
        dataList.forEach { trackInfo ->
            if (trackInfo.isSupportFollowRead()) {
                trackInfoList.add(trackInfo)
            }
        }
        return trackInfoList
    }

    /**
     * Reads track_info only, so tracks reachable only through videos are left out.
     */
    fun getCurrentPageReciteTrackList(): List<TrackInfo> {
        val trackInfoList: MutableList<TrackInfo> = ArrayList()
        (track_info ?: emptyList()).forEach { trackInfo ->
            if (trackInfo.isSupportRecite()) {
                trackInfoList.add(trackInfo)
            }
        }
        return trackInfoList
    }

    val allFollowReadTrackInfoList: List<TrackInfo>
        get() {
            val trackInfoList: MutableList<TrackInfo> = ArrayList()
            allTrackInfoList.forEach { trackInfo ->
                if (trackInfo.isSupportFollowRead()) {
                    trackInfoList.add(trackInfo)
                }
            }
            return trackInfoList
        }


    val currentPageFollowTrackList: List<TrackInfo>
        get() {
            val trackInfoList: MutableList<TrackInfo> = ArrayList()
            (track_info ?: emptyList()).forEach { trackInfo ->
                if (trackInfo.isSupportFollowRead()) {
                    trackInfoList.add(trackInfo)
                }
            }
            return trackInfoList
        }

    /**
     * Returns true on the first control whose detail under the fixed key equals the fixed marker.
     * Returns false when control_info is null or empty.
     */
    fun hasWordList():Boolean{
        control_info?.forEach {
            if (TextUtils.equals("英语课本单词表", it.getDetail("对象ID"))) {
                return true
            }
        }
        return false
    }

    /**
     * The data-class copy shares the same lists. rightBookPage is not a constructor property, so
     * the copy starts with it null.
     */
    fun copyPage(): BookPage {
        return this.copy(imageInfo = null)
    }

    /**
     * Built fresh on each read. A track already in track_info is added again if a video also
     * relates it. List add always returns true, so every related track gets flagged.
     */
    val allTrackInfoList: MutableList<TrackInfo>
        get() = mutableListOf<TrackInfo>().apply {
            track_info?.let { addAll(it) }
            allVideoInfoList.forEach { videoInfo ->
                videoInfo.relatedTracks.forEach { trackInfo ->
                    if (add(trackInfo)) {
                        trackInfo.isMakeRelatedVideo = true
                    }
                }
            }
        }
            .toMutableList()

    //获取页面所有video_info list
    val allVideoInfoList: MutableList<VideoInfo>
        get() = mutableListOf<VideoInfo>().apply {
            // A video held both in video_info and by a track's videoInfo appears twice.
            video_info?.let { addAll(it) }
            track_info?.forEach {
                it.videoInfo?.let { videoInfo -> add(videoInfo) }
            }
        }
            .toMutableList()

    /**
     * For example, pageNo "5" gives 5 for a right page and 4 for a left page. A non-numeric
     * pageNo, including "null", makes toInt throw.
     */
    fun getPageIndex(): Int {
        val page_no = this.pageNo
        return if (!isLeftPage) {
            page_no.toInt()
        } else {
            page_no.toInt() - 1
        }
    }

    /**
     * A non-empty page_no_v2 wins. Otherwise page_no is used as text, which is "null" when page_no
     * is null.
     */
    val pageNo: String
        get() {
            if (!TextUtils.isEmpty(page_no_v2)) {
                return page_no_v2!!
            }
            return page_no.toString() + ""
        }
    /**
     * Declared outside the constructor, so copy, toString and the component functions ignore it.
     */
    var rightBookPage: BookPage? = null

    /**
     * Index 0 is matched first, even for a one-item list. It links to the next page only when this
     * page is not a left page. Any other index takes the previous page if it is a left page, else
     * the one before that. For [L0, R1, L2] at index 2, R1 is not left, so L0 is taken.
     */
    fun handlerRightBookPage(index: Int, bookPageList: List<BookPage>) {
        when (index) {
            0 -> {
                if (!isLeftPage && bookPageList.size > 1) {
                    rightBookPage = bookPageList[1]
                }
            }

            bookPageList.size - 1 -> {
                if (index - 1 >= 0) {
                    val leftBookPage = bookPageList[index - 1]
                    if (leftBookPage.isLeftPage) {
                        rightBookPage = leftBookPage
                    } else { //右边页没有数据的话，右边页的前一页是右边页
                        if (index - 2 >= 0) {
                            rightBookPage = bookPageList[index - 2]
                        }
                    }
                }
            }

            else -> {
                if (index - 1 >= 0) {
                    val leftBookPage = bookPageList[index - 1]
                    if (leftBookPage.isLeftPage) {
                        rightBookPage = leftBookPage
                    } else { //右边页没有数据的话，右边页的前一页是右边页
                        if (index - 2 >= 0) {
                            rightBookPage = bookPageList[index - 2]
                        }
                    }
                }
            }
        }
    }

    /**
     * A Long or a BookPage matches when its id equals this page's id or the id of any page reached
     * through rightBookPage.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BookPage) {
            if (other is Long) {
                return isContainPage(other)
            }
            return false
        }
        return isContainPage(other)
    }

    /**
     * 资源是否已经加载完成，图片准确完成，音视频是否 准备好播放了
     */
    fun resourceLoadComplete(): Boolean {
        // Always returns false.
        return false
    }

    fun isBookPage(): Boolean {
        return placeholderPageType == null
    }

    /**
     * 是否包含pageId的位置，不只是pageId的位置，隐性的
     */
    fun isContainPage(pageId: Long?): Boolean {
        // Walks the rightBookPage chain until an id matches or the chain ends.
        return page_id == pageId || rightBookPage != null && rightBookPage!!.isContainPage(pageId)
    }

    fun isContainPage(page: BookPage?): Boolean {
        return page != null && (page_id == page.page_id || rightBookPage != null && rightBookPage!!.isContainPage(
            page
        ))
    }

    /**
     * True only when page_name equals the fixed empty-page marker.
     */
    fun isEmptyPage(): Boolean {
        return !TextUtils.isEmpty(page_name) && TextUtils.equals(page_name, "空页")
    }

    /**
     * Empty pages hash by page_no_v2; all others hash by page_id.
     */
    override fun hashCode(): Int {
        // A null page_no_v2 hashes to 0.
        if (isEmptyPage()) return page_no_v2.hashCode()
        return page_id.hashCode()
    }

    override fun toString(): String {
        return "BookPage(page_id=$page_id\npage_url=$page_url\n videoInfo=${video_info?.size}\nisLeftPage=$isLeftPage)"
    }


    fun resetImageInfo() {
        this.imageInfo = null
    }

    fun setCurrentSortedTrackList(currentSortedTrackList: List<TrackInfo>?) {
        // Refills the existing list in place, so holders of the old reference see the new items. A
        // null argument leaves it empty. The cast fails if the list passed in is null or not
        // mutable.
        this.currentSortedTrackList as MutableList
        this.currentSortedTrackList.clear()
        this.currentSortedTrackList.addAll(currentSortedTrackList.orEmpty())
    }

    /**
     * 同步课本的书信息
     */
    fun syncBookInfo(book: MagicBook) {
        // Only videos and tracks receive the book; controls are left unchanged.
        bookInfo = book.bookinfo
        video_info?.forEach {
            it.magicBook = book
        }
        track_info?.forEach {
            it.magicBook = book
        }
    }
}
