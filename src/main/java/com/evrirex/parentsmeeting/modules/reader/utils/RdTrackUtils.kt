/*
 * Reports reading-module analytics show and click events through XrsBury, each method sending a
 * fixed event id, sometimes with a small string map of parameters. Most methods hold no state, but
 * the search and filter methods remember their last inputs in object fields. trackHomeSearchClick
 * stores the term that later result and no-result events report, and trackHomeRecommendAllSearch
 * stores level, theme and class that trackHomeRecommendAllBookClick attaches. Those later calls
 * send whatever was set most recently, or empty strings before any set. The banner and card
 * methods take event ids and parameter objects from callers, serialize the parameters to JSON and
 * catch any exception.
 */
package com.evrirex.parentsmeeting.modules.reader.utils

import android.text.TextUtils
import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.common.util.GSONUtil
import com.evrirex.parentsmeeting.modules.reader.bean.RdLogMsg
import java.util.HashMap

object RdTrackUtils {

    /**
     * Last term passed to trackHomeSearchClick, read by the search result and no-result events;
     * empty until the first search.
     */
    private var searchKey = ""
    /**
     * Filter values from the last trackHomeRecommendAllSearch, reused by
     * trackHomeRecommendAllBookClick; all three start empty.
     */
    private var level=""
    private var theme=""
    private var clazz=""
    /**
     * 新人福利展示
     */
    @JvmStatic
    fun trackNewUserWelfare() {
        // Show events without parameters pass only a fixed id.
        XrsBury.show("show_ebook_welfare")
    }

    /**
     * 权益过期展示
     */
    @JvmStatic
    fun trackRightExpire() {
        XrsBury.show("show_ebook_equity")
    }

    /**
     * 权益过期内购展示
     */
    @JvmStatic
    fun trackRightExpireInvite() {
        XrsBury.show("show_ebook_invite")
    }

    /**
     * 内购邀请
     */
    @JvmStatic
    fun trackInviteClick() {
        // Click events without parameters use click rather than clickBury4id.
        XrsBury.click( "click_ebook_invitebutton")
    }

    /**
     * 内购邀请点击
     */
    @JvmStatic
    fun trackInviteEntranceClick() {
        XrsBury.click( "click_ebook_inviteiniet")
    }

    /**
     * 海报分享点击
     */
    @JvmStatic
    fun trackInvitePosterShareClick(from: String,clickName:String) {
        // Unlike the fixed-id methods, the event id comes from clickName, so callers choose the
        // event, and from is the only parameter.
        val params: MutableMap<String?, String> = HashMap()
        params["from"] = from
        XrsBury.clickBury4id(clickName, params)
    }

    /**
     * 首页搜索框点击
     */
    @JvmStatic
    fun trackHomeSearchEdtClick() {
        XrsBury.click("click_ebook_searchbox")
    }

    /**
     * 首页搜索点击
     */
    @JvmStatic
    fun trackHomeSearchClick(key:String) {
        // Stored before sending so that the later result and no-result events report this same
        // term.
        searchKey = key
        val params: MutableMap<String?, String> = HashMap()
        params["searchText"] = key
        XrsBury.clickBury4id("click_ebook_searching", params)
    }

    /**
     * 首页搜索结果
     */
    @JvmStatic
    fun trackHomeSearchResult() {
        val params: MutableMap<String?, String> = HashMap()
        // Sends the term from the last trackHomeSearchClick, or an empty string if none was made
        // while this object has existed.
        params["searchText"] = searchKey
        XrsBury.showBury4id("show_ebook_searchresult1", params)
    }

    /**
     * 首页搜索无结果
     */
    @JvmStatic
    fun trackHomeSearchNoResult() {
        val params: MutableMap<String?, String> = HashMap()
        // Uses the same stored term as trackHomeSearchResult, under a different event id.
        params["searchText"] = searchKey
        XrsBury.showBury4id("show_ebook_searchresult0", params)
    }

    /**
     * 首页搜索书籍点击
     */
    @JvmStatic
    fun trackHomeSearchBookClick(bookId:String) {
        val params: MutableMap<String?, String> = HashMap()
        params["bookid"] = bookId
        XrsBury.clickBury4id("click_ebook_searchresult1", params)
    }

    /**
     * 详情页阅读点击
     */
    @JvmStatic
    fun trackBookDetailRead(bookId:String,readFrom:String) {
        val params: MutableMap<String?, String> = HashMap()
        params["bookid"] = bookId
        // read_from is passed through exactly as the caller gives it.
        params["read_from"] = readFrom
        XrsBury.clickBury4id("click_ebook_detailsstar", params)
    }

    /**
     * 详情页加入点击
     */
    @JvmStatic
    fun trackBookDetailAdd(bookId:String,readFrom:String) {
        val params: MutableMap<String?, String> = HashMap()
        params["bookid"] = bookId
        params["read_from"] = readFrom
        XrsBury.clickBury4id("click_ebook_detailsjoin", params)
    }

    /**
     * 搜索推荐全部点击
     */
    @JvmStatic
    fun trackHomeRecommendAllSearch(level:String,theme:String,clazz:String) {
        // Saved so that each later book click from the filtered list sends these same three
        // values.
        this.level = level
        this.theme = theme
        this.clazz = clazz
        val params: MutableMap<String?, String> = HashMap()
        params["level"] = level
        params["theme"] = theme
        params["class"] = clazz
        XrsBury.clickBury4id("click_ebook_filterall", params)
    }

    /**
     * 全部书获点击
     */
    @JvmStatic
    fun trackHomeRecommendAllBookClick(bookId:String) {
        val params: MutableMap<String?, String> = HashMap()
        params["bookid"] = bookId
        // These values come from the last trackHomeRecommendAllSearch call, not from the book
        // being clicked.
        params["level"] = level
        params["theme"] = theme
        params["class"] = clazz
        XrsBury.clickBury4id("click_ebook_filterallresult", params)
    }

    /**
     * 我的书籍展示
     */
    @JvmStatic
    fun trackMyBookShelfShow() {
        XrsBury.show("show_ebook_bookshelf")
    }

    /**
     * 首页我的书籍点击
     */
    @JvmStatic
    fun trackHomeMyBookClick() {
        XrsBury.click("click_ebook_mybookshelf")
    }

    /**
     * 首页历史记录点击
     */
    @JvmStatic
    fun trackHomeHistoryClick() {
        XrsBury.click("click_ebook_bookshelfrecord")
    }

    /**
     * 我书籍阅读页面展示
     */
    @JvmStatic
    fun trackMyBookShelfBookRead() {
        XrsBury.show("show_ebook_bookshelftab")
    }

    /**
     * 我的书籍tab点击
     */
    @JvmStatic
    fun trackMyBookShelfTabClick() {
        XrsBury.click("click_ebook_bookshelftab")
    }

    /**
     * 我的书籍书籍点击
     */
    @JvmStatic
    fun trackMyBookShelfBookClick(bookId:String) {
        val params: MutableMap<String?, String> = HashMap()
        params["bookid"] = bookId
        XrsBury.clickBury4id("click_ebook_bookshelft_clickbook", params)
    }

    /**
     * 我的历史记录阅读页面展示
     */
    @JvmStatic
    fun trackMyHistoryRead() {
        XrsBury.show("show_ebook_bookshelfrecordtab")
    }

    /**
     * 我的历史记录tab点击
     */
    @JvmStatic
    fun trackMyHistoryTabClick() {
        XrsBury.click("click_ebook_bookshelfrecordtab")
    }

    /**
     * 我的历史记录书籍点击
     */
    @JvmStatic
    fun trackMyHistoryBookClick(bookId:String) {
        val params: MutableMap<String?, String> = HashMap()
        params["bookid"] = bookId
        XrsBury.clickBury4id("click_ebook_bookshelfrecord_clickbook", params)
    }

    /**
     * 我的收藏页书籍点击
     */
    @JvmStatic
    fun trackCollectionBookClick(bookId:String) {
        val params: MutableMap<String?, String> = HashMap()
        params["bookid"] = bookId
        XrsBury.clickBury4id("click_ebook_collection", params)
    }

    /**
     * 无权时购买和邀请点击
     */
    @JvmStatic
    fun trackNoRightClick(type:Int) {
        val params: MutableMap<String?, String> = HashMap()
        // The integer is sent as its decimal string, so 1 becomes "1".
        params["type"] = type.toString()
        XrsBury.clickBury4id("click_MQFnRCYC", params)
    }

    /**
     * 无权限展示
     */
    @JvmStatic
    fun trackNoRightShow() {
        XrsBury.show("show_OsO7qN8S")
    }

    /**
     * 权益过期时续费和邀请点击
     */
    @JvmStatic
    fun trackRightExpireClick(type:Int) {
        val params: MutableMap<String?, String> = HashMap()
        // Same conversion as trackNoRightClick, under a different event id.
        params["type"] = type.toString()
        XrsBury.clickBury4id("click_6uzCtKXv", params)
    }

    /**
     * 权益过期时展示
     */
    @JvmStatic
    fun trackRightExpireShow() {
        XrsBury.show("show_eUeygNbK")
    }

    /**
     * 轮播图点击，clickId 直接作为埋点 id
     */
    @JvmStatic
    fun trackBannerClick(logMsg: RdLogMsg?) {
        // A null message sends nothing.
        if (logMsg == null) return
        try {
            // When the click info is null, bi stays null and the check below skips the event.
            val bi = if (logMsg.clickBusinessInfo != null) GSONUtil.toJson(logMsg.clickBusinessInfo) else null
            // Both the caller's event id and the serialized info must be non-empty, otherwise
            // nothing is sent.
            if (!TextUtils.isEmpty(logMsg.clickId) && !TextUtils.isEmpty(bi)) {
                XrsBury.clickBury4id(logMsg.clickId, bi)
            }
        } catch (e: Exception) {
            // Any exception from serializing or sending is printed and dropped, so the caller
            // never sees it.
            e.printStackTrace()
        }
    }

    /**
     * 轮播图曝光，showId 直接作为埋点 id
     */
    @JvmStatic
    fun trackBannerShow(logMsg: RdLogMsg?) {
        if (logMsg == null) return
        try {
            // Mirrors trackBannerClick, using the show id and show info instead.
            val bi = if (logMsg.showBusinessInfo != null) GSONUtil.toJson(logMsg.showBusinessInfo) else null
            if (!TextUtils.isEmpty(logMsg.showId) && !TextUtils.isEmpty(bi)) {
                XrsBury.showBury4id(logMsg.showId, bi)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 课程卡片展示
     */
    @JvmStatic
    fun trackCourseCardShow(showId: String?, showParams: Any?) {
        try {
            // Unlike the banner methods, null params become an empty string and the event is still
            // sent, provided showId is non-empty.
            val bi = if (showParams != null) GSONUtil.toJson(showParams) else ""
            if (!TextUtils.isEmpty(showId)) {
                XrsBury.showBury4id(showId, bi)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 课程卡片点击
     */
    @JvmStatic
    fun trackCourseCardClick(clickId: String?, clickParams: Any?) {
        try {
            // Same rule as trackCourseCardShow: only clickId must be non-empty, and null params
            // send an empty string.
            val bi = if (clickParams != null) GSONUtil.toJson(clickParams) else ""
            if (!TextUtils.isEmpty(clickId)) {
                XrsBury.clickBury4id(clickId, bi)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 绘本卡片展示
     */
    @JvmStatic
    fun trackBookCardShow(showId: String?, showParams: Any?) {
        try {
            // Same logic as trackCourseCardShow, reached through a separate entry point for book
            // cards.
            val bi = if (showParams != null) GSONUtil.toJson(showParams) else ""
            if (!TextUtils.isEmpty(showId)) {
                XrsBury.showBury4id(showId, bi)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 绘本卡片点击
     */
    @JvmStatic
    fun trackBookCardClick(clickId: String?, clickParams: Any?) {
        try {
            // Same logic as trackCourseCardClick; exceptions are printed and dropped as in the
            // other card methods.
            val bi = if (clickParams != null) GSONUtil.toJson(clickParams) else ""
            if (!TextUtils.isEmpty(clickId)) {
                XrsBury.clickBury4id(clickId, bi)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
