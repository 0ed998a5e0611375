/*
 * Converts ResourceInfo to and from a JSON object, passing each of the four members through one
 * shared Resource adapter. fromJson gathers the known keys into locals and builds the result only
 * after the closing brace, so keys that never appear stay null. toJson names all four members in a
 * fixed order.
 */
package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResourceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResourceInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("track", "video", "unit", "show")
    private val nullableResourceAdapter: JsonAdapter<Resource?> = moshi.adapter(Resource::class.java,
        emptySet(), "track")

    override fun fromJson(reader: JsonReader): ResourceInfo? {
        reader.beginObject()
        var track: Resource? = null
        var video: Resource? = null
        var unit: Resource? = null
        var show: Resource? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key without
            // consuming it, hence skipName before skipValue; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> track = nullableResourceAdapter.fromJson(reader)
                1 -> video = nullableResourceAdapter.fromJson(reader)
                2 -> unit = nullableResourceAdapter.fromJson(reader)
                3 -> show = nullableResourceAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResourceInfo(
            track = track,
            video = video,
            unit = unit,
            show = show
        )
    }

    override fun toJson(writer: JsonWriter, value: ResourceInfo?) {
        // A null ResourceInfo throws here; null members are still passed to the writer, whose
        // serializeNulls setting decides whether they appear.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("track")
        nullableResourceAdapter.toJson(writer, value.track)
        writer.name("video")
        nullableResourceAdapter.toJson(writer, value.video)
        writer.name("unit")
        nullableResourceAdapter.toJson(writer, value.unit)
        writer.name("show")
        nullableResourceAdapter.toJson(writer, value.show)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ResourceInfo").append(')')
    }
}
