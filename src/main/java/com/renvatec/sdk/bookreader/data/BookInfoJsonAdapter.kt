package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes BookInfo ("book_name", "default"); missing names keep the defaults (null).
 */
class BookInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BookInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_name", "default")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bookName")
    private val nullableDefaultAdapter: JsonAdapter<Default?> = moshi.adapter(Default::class.java,
        emptySet(), "default")

    override fun fromJson(reader: JsonReader): BookInfo {
        var bookName: String? = null
        var default: Default? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookName = nullableStringAdapter.fromJson(reader)
                1 -> default = nullableDefaultAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookInfo(bookName, default)
    }

    override fun toJson(writer: JsonWriter, value: BookInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_name")
        nullableStringAdapter.toJson(writer, value.bookName)
        writer.name("default")
        nullableDefaultAdapter.toJson(writer, value.default)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookInfo)"
}
