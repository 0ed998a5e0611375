/*
 * Reads a JSON object with three integer keys into a Default and records in a bit mask which keys
 * appeared. With all three present it calls the constructor directly. Otherwise it calls Kotlin's
 * defaults constructor, found by reflection and cached in constructorRef, so missing ids fall back
 * to 0. Writing is delegated to a native call.
 */
package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.fort.andJni.JniLib1747814368
import java.lang.reflect.Constructor

/**
 * 解析default对象的Adapter
 */
class DefaultJsonAdapter(moshi: Moshi) : JsonAdapter<Default>() {
    @Volatile
    private var constructorRef: Constructor<Default>? = null

    /**
     * Indices 0, 1 and 2 from selectName map to mask bits 1, 2 and 4 in fromJson.
     */
    private val options = JsonReader.Options.of(
        "default_page_id", "guide_track_id", "guide_video_id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "default_page_id")

    override fun fromJson(reader: JsonReader): Default {
        var defaultPageId: Int = 0
        var guideTrackId: Int = 0
        var guideVideoId: Int = 0
        // Each property read clears its bit; bits still set pick the constructor defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws via Util.unexpectedNull instead of reading as 0.
                    defaultPageId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("default_page_id", "default_page_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    guideTrackId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("guide_track_id", "guide_track_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    guideVideoId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("guide_video_id", "guide_video_id", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, name first, then value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared. For example, JSON holding only default_page_id leaves
        // mask at -2, so guideTrackId and guideVideoId take their defaults.
        if (mask == -8) {
            return Default(
                defaultPageId, guideTrackId, guideVideoId
            )
        }
        // Three ints, the mask and the marker, in that order, must match the defaults constructor.
        val localConstructor: Constructor<Default> = this.constructorRef
            ?: Default::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            defaultPageId, guideTrackId, guideVideoId, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Default?) {
        // Output is produced by JniLib1747814368.cV with the constant 260.
        JniLib1747814368.cV(this, writer, value_, 260)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Default)"
}
