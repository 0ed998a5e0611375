package com.renvatec.sdk.bookreader.data

import com.renvatec.sdk.bookreader.constant.FillPageType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BookPage under its property names. A missing name keeps BookPage's default;
 * an explicit null for a non-null field fails with the field's name. imageInfo is the page's
 * measured display size, worked out again on every show (resetImageInfo, copyPage), so it is
 * neither read nor written.
 */
class BookPageJsonAdapter(moshi: Moshi) : JsonAdapter<BookPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("page_id", "page_name",
        "page_no", "page_no_v2", "page_url", "page_url_source", "video_info", "track_info",
        "control_info", "thumbnail_page", "version", "placeholderPageType", "isLeftPage",
        "isFinish", "isLandscapeMode", "currentSortedTrackList", "bookInfo", "fillPageType",
        "verticalPageIndex", "horizontalPageIndex")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "page_id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "verticalPageIndex")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isLeftPage")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "page_name")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "page_no")
    private val nullableVideoListAdapter: JsonAdapter<MutableList<VideoInfo>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, VideoInfo::class.java), emptySet(), "video_info")
    private val nullableTrackListAdapter: JsonAdapter<MutableList<TrackInfo>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, TrackInfo::class.java), emptySet(), "track_info")
    private val nullableControlListAdapter: JsonAdapter<MutableList<ControlInfo>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, ControlInfo::class.java), emptySet(), "control_info")
    private val nullableStringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "version")
    private val nullablePlaceholderAdapter: JsonAdapter<PlaceholderPageType?> =
        moshi.adapter(PlaceholderPageType::class.java, emptySet(), "placeholderPageType")
    private val nullableBookInfoAdapter: JsonAdapter<BookInfo?> =
        moshi.adapter(BookInfo::class.java, emptySet(), "bookInfo")
    private val nullableFillPageTypeAdapter: JsonAdapter<FillPageType?> =
        moshi.adapter(FillPageType::class.java, emptySet(), "fillPageType")

    // Asked for on first use: a page's thumbnails are pages again.
    private val nullablePageListAdapter: JsonAdapter<List<BookPage>?> by lazy {
        moshi.adapter<List<BookPage>?>(Types.newParameterizedType(List::class.java, BookPage::class.java),
            emptySet(), "thumbnail_page")
    }

    override fun fromJson(reader: JsonReader): BookPage {
        val default = BookPage()
        var pageId = default.page_id
        var pageName = default.page_name
        var pageNo = default.page_no
        var pageNoV2 = default.page_no_v2
        var pageUrl = default.page_url
        var pageUrlSource = default.page_url_source
        var videoInfo = default.video_info
        var trackInfo = default.track_info
        var controlInfo = default.control_info
        var thumbnailPage = default.thumbnail_page
        var version = default.version
        var placeholderPageType = default.placeholderPageType
        var isLeftPage = default.isLeftPage
        var isFinish = default.isFinish
        var isLandscapeMode = default.isLandscapeMode
        var currentSortedTrackList = default.currentSortedTrackList
        var bookInfo = default.bookInfo
        var fillPageType = default.fillPageType
        var verticalPageIndex = default.verticalPageIndex
        var horizontalPageIndex = default.horizontalPageIndex
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pageId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page_id", "page_id", reader)
                1 -> pageName = nullableStringAdapter.fromJson(reader)
                2 -> pageNo = nullableIntAdapter.fromJson(reader)
                3 -> pageNoV2 = nullableStringAdapter.fromJson(reader)
                4 -> pageUrl = nullableStringAdapter.fromJson(reader)
                5 -> pageUrlSource = nullableStringAdapter.fromJson(reader)
                6 -> videoInfo = nullableVideoListAdapter.fromJson(reader)
                7 -> trackInfo = nullableTrackListAdapter.fromJson(reader)
                8 -> controlInfo = nullableControlListAdapter.fromJson(reader)
                9 -> thumbnailPage = nullablePageListAdapter.fromJson(reader)
                10 -> version = nullableStringListAdapter.fromJson(reader)
                11 -> placeholderPageType = nullablePlaceholderAdapter.fromJson(reader)
                12 -> isLeftPage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLeftPage", "isLeftPage", reader)
                13 -> isFinish = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFinish", "isFinish", reader)
                14 -> isLandscapeMode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLandscapeMode", "isLandscapeMode", reader)
                15 -> currentSortedTrackList = nullableTrackListAdapter.fromJson(reader)
                16 -> bookInfo = nullableBookInfoAdapter.fromJson(reader)
                17 -> fillPageType = nullableFillPageTypeAdapter.fromJson(reader)
                18 -> verticalPageIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verticalPageIndex", "verticalPageIndex", reader)
                19 -> horizontalPageIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horizontalPageIndex", "horizontalPageIndex", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookPage(
            pageId, pageName, pageNo, pageNoV2, pageUrl, pageUrlSource, videoInfo, trackInfo,
            controlInfo, thumbnailPage, version, placeholderPageType, isLeftPage, isFinish,
            isLandscapeMode, currentSortedTrackList, null, bookInfo, fillPageType,
            verticalPageIndex, horizontalPageIndex
        )
    }

    override fun toJson(writer: JsonWriter, value: BookPage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page_id"); longAdapter.toJson(writer, value.page_id)
        writer.name("page_name"); nullableStringAdapter.toJson(writer, value.page_name)
        writer.name("page_no"); nullableIntAdapter.toJson(writer, value.page_no)
        writer.name("page_no_v2"); nullableStringAdapter.toJson(writer, value.page_no_v2)
        writer.name("page_url"); nullableStringAdapter.toJson(writer, value.page_url)
        writer.name("page_url_source"); nullableStringAdapter.toJson(writer, value.page_url_source)
        writer.name("video_info"); nullableVideoListAdapter.toJson(writer, value.video_info)
        writer.name("track_info"); nullableTrackListAdapter.toJson(writer, value.track_info)
        writer.name("control_info"); nullableControlListAdapter.toJson(writer, value.control_info)
        writer.name("thumbnail_page"); nullablePageListAdapter.toJson(writer, value.thumbnail_page)
        writer.name("version"); nullableStringListAdapter.toJson(writer, value.version)
        writer.name("placeholderPageType"); nullablePlaceholderAdapter.toJson(writer, value.placeholderPageType)
        writer.name("isLeftPage"); booleanAdapter.toJson(writer, value.isLeftPage)
        writer.name("isFinish"); booleanAdapter.toJson(writer, value.isFinish)
        writer.name("isLandscapeMode"); booleanAdapter.toJson(writer, value.isLandscapeMode)
        writer.name("currentSortedTrackList")
        nullableTrackListAdapter.toJson(writer, value.currentSortedTrackList?.toMutableList())
        writer.name("bookInfo"); nullableBookInfoAdapter.toJson(writer, value.bookInfo)
        writer.name("fillPageType"); nullableFillPageTypeAdapter.toJson(writer, value.fillPageType)
        writer.name("verticalPageIndex"); intAdapter.toJson(writer, value.verticalPageIndex)
        writer.name("horizontalPageIndex"); intAdapter.toJson(writer, value.horizontalPageIndex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookPage)"
}
