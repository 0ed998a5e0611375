/*
 * Turns a JSON object with up to nine snake_case keys into a ControlInfo. fromJson walks the
 * object once, matches each key against the options table, reads it with the matching child
 * adapter and clears that property's bit in a mask. If every key was present it calls the
 * constructor directly. Otherwise it reflects on the defaults-taking constructor, caches it and
 * passes the mask, so absent properties take their declared defaults. Writing is handed to a
 * native call.
 */
package com.renvatec.sdk.bookreader.data

import com.fort.andJni.JniLib1747814368
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * 解析control_info对象的Adapter
 */
class ControlInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ControlInfo>() {
    /**
     * Lazily filled cache of the defaults constructor. The volatile write makes a stored value
     * visible to other threads, and concurrent first calls may each look it up before one is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ControlInfo>? = null

    /**
     * Key order fixes the indices selectName returns: 0 is control_left through 8 for
     * control_detail, matching the when branches and mask bits below.
     */
    private val options = JsonReader.Options.of(
        "control_left", "control_right", "control_top", "control_bottom",
        "control_id", "rel_object_id", "rel_object_type", "control_type", "control_detail"
    )

    /**
     * One float adapter serves all four edge fields, although it is requested under the
     * control_left name.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(),
        "control_left")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "control_id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "rel_object_id")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "control_detail")

    override fun fromJson(reader: JsonReader): ControlInfo {
        var controlLeft: Float = 0.0f
        var controlRight: Float = 0.0f
        var controlTop: Float = 0.0f
        var controlBottom: Float = 0.0f
        var controlId: Int = 0
        var relObjectId: String? = null
        var relObjectType: String? = null
        var controlType: String? = null
        var controlDetail: Map<String, String>? = null
        // Each property read clears its bit; bits still set pick the constructor defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any float or for control_id throws through
                    // Util.unexpectedNull instead of leaving 0. A repeated key overwrites the
                    // earlier value.
                    controlLeft = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("control_left", "control_left", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    controlRight = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("control_right", "control_right", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    controlTop = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("control_top", "control_top", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    controlBottom = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("control_bottom", "control_bottom", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    controlId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("control_id", "control_id", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // String and map fields accept JSON null and still clear their bit, so an
                    // explicit null replaces the constructor default.
                    relObjectId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    relObjectType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    controlType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    controlDetail = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // On -1 selectName leaves the unknown name unconsumed, so the name and then
                    // its value must both be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, meaning all nine keys were read. For example,
        // if only control_detail is absent, mask stays -256 (bit 0x100 set) and the reflective
        // path runs.
        if (mask == -512) {
            return ControlInfo(
                controlLeft, controlRight, controlTop, controlBottom, controlId, relObjectId,
                relObjectType, controlType, controlDetail
            )
        }
        // Nine property types, then the int mask and the marker. The list must match the class
        // exactly or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<ControlInfo> = this.constructorRef
            ?: ControlInfo::class.java.getDeclaredConstructor(
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            controlLeft, controlRight, controlTop, controlBottom, controlId, relObjectId,
            relObjectType, controlType, controlDetail, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ControlInfo?) {
        // Serialization goes wholly through JniLib1747814368.cV, given this adapter, the writer,
        // the value and the constant 252.
        JniLib1747814368.cV(this, writer, value_, 252)
    }

    override fun toString(): String = "GeneratedJsonAdapter(ControlInfo)"
}
