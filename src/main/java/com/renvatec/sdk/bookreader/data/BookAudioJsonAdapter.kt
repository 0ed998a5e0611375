package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BookAudio (one catalogue entry with its audio and its children) under its
 * property names. A missing name keeps BookAudio's default; an explicit null for a non-null field
 * fails with the field's name.
 */
class BookAudioJsonAdapter(moshi: Moshi) : JsonAdapter<BookAudio>() {
    private val options: JsonReader.Options = JsonReader.Options.of("audio_id", "mp3name",
        "mp3url_source", "mp3url", "title", "duration", "page", "unit", "page_no", "page_no_v2",
        "page_id", "chapter_id_3rd", "children", "bookPage", "containsPageIds",
        "unitContainsPageIds", "isExpPage", "isPublished", "level", "hasChild")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "audio_id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isExpPage")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "mp3name")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "duration")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "page")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "page_id")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "hasChild")
    private val nullableLongListAdapter: JsonAdapter<MutableList<Long>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Long::class.javaObjectType), emptySet(), "containsPageIds")
    private val nullableBookPageAdapter: JsonAdapter<BookPage?> =
        moshi.adapter(BookPage::class.java, emptySet(), "bookPage")

    // Asked for on first use: the children are entries again.
    private val nullableChildrenAdapter: JsonAdapter<List<BookAudio>?> by lazy {
        moshi.adapter<List<BookAudio>?>(Types.newParameterizedType(List::class.java, BookAudio::class.java),
            emptySet(), "children")
    }

    override fun fromJson(reader: JsonReader): BookAudio {
        val value = BookAudio()
        var containsPageIds = value.containsPageIds
        var unitContainsPageIds = value.unitContainsPageIds
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value.audio_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audio_id", "audio_id", reader)
                1 -> value.mp3name = nullableStringAdapter.fromJson(reader)
                2 -> value.mp3url_source = nullableStringAdapter.fromJson(reader)
                3 -> value.mp3url = nullableStringAdapter.fromJson(reader)
                4 -> value.title = nullableStringAdapter.fromJson(reader)
                5 -> value.duration = nullableDoubleAdapter.fromJson(reader)
                6 -> value.page = nullableIntAdapter.fromJson(reader)
                7 -> value.unit = nullableStringAdapter.fromJson(reader)
                8 -> value.page_no = nullableIntAdapter.fromJson(reader)
                9 -> value.page_no_v2 = nullableStringAdapter.fromJson(reader)
                10 -> value.page_id = nullableLongAdapter.fromJson(reader)
                11 -> value.chapter_id_3rd = nullableStringAdapter.fromJson(reader)
                12 -> value.children = nullableChildrenAdapter.fromJson(reader)
                13 -> value.bookPage = nullableBookPageAdapter.fromJson(reader)
                14 -> containsPageIds = nullableLongListAdapter.fromJson(reader)
                15 -> unitContainsPageIds = nullableLongListAdapter.fromJson(reader)
                16 -> value.isExpPage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpPage", "isExpPage", reader)
                17 -> value.isPublished = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPublished", "isPublished", reader)
                18 -> value.level = nullableIntAdapter.fromJson(reader)
                19 -> value.hasChild = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The two page id lists are vals, so they go in through copy.
        return value.copy(containsPageIds = containsPageIds, unitContainsPageIds = unitContainsPageIds)
    }

    override fun toJson(writer: JsonWriter, value: BookAudio?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audio_id"); intAdapter.toJson(writer, value.audio_id)
        writer.name("mp3name"); nullableStringAdapter.toJson(writer, value.mp3name)
        writer.name("mp3url_source"); nullableStringAdapter.toJson(writer, value.mp3url_source)
        writer.name("mp3url"); nullableStringAdapter.toJson(writer, value.mp3url)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("duration"); nullableDoubleAdapter.toJson(writer, value.duration)
        writer.name("page"); nullableIntAdapter.toJson(writer, value.page)
        writer.name("unit"); nullableStringAdapter.toJson(writer, value.unit)
        writer.name("page_no"); nullableIntAdapter.toJson(writer, value.page_no)
        writer.name("page_no_v2"); nullableStringAdapter.toJson(writer, value.page_no_v2)
        writer.name("page_id"); nullableLongAdapter.toJson(writer, value.page_id)
        writer.name("chapter_id_3rd"); nullableStringAdapter.toJson(writer, value.chapter_id_3rd)
        writer.name("children"); nullableChildrenAdapter.toJson(writer, value.children)
        writer.name("bookPage"); nullableBookPageAdapter.toJson(writer, value.bookPage)
        writer.name("containsPageIds"); nullableLongListAdapter.toJson(writer, value.containsPageIds)
        writer.name("unitContainsPageIds"); nullableLongListAdapter.toJson(writer, value.unitContainsPageIds)
        writer.name("isExpPage"); booleanAdapter.toJson(writer, value.isExpPage)
        writer.name("isPublished"); booleanAdapter.toJson(writer, value.isPublished)
        writer.name("level"); nullableIntAdapter.toJson(writer, value.level)
        writer.name("hasChild"); nullableBooleanAdapter.toJson(writer, value.hasChild)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookAudio)"
}
