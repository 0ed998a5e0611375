/*
 * Reads a VideoInfo from a JSON object. Each known key is matched by its position in a fixed name
 * list, then parsed by the adapter for its value type. Reading key n clears bit n of a mask. Keys
 * absent from the JSON keep their bit set. At the end, the mask chooses between calling the
 * VideoInfo constructor directly, when all 13 keys were read, or reflectively calling the defaults
 * constructor, so that VideoInfo's own defaults fill the absent fields. That reflective
 * constructor is looked up once and cached in a volatile field shared by every call. Writing and
 * toString are handed to JniLib1747814368.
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

@Suppress("NAME_SHADOWING")
class VideoInfoJsonAdapter(moshi: Moshi
) : JsonAdapter<VideoInfo>() {

    /**
     * The order of names here fixes the index selectName returns, so case n in fromJson and mask
     * bit 1 shl n must stay in step with this list. For example, "video_duration" is index 11 and
     * clears bit 0x800.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("video_id", "video_name",
        "video_url", "video_right", "video_bottom", "video_top", "video_left", "video_left_px",
        "video_top_px", "video_height_px", "video_width_px", "video_duration", "relatedTracks")

    /**
     * One adapter per value type is shared by every key of that type: this one serves video_id and
     * the four pixel keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "video_id")

    /**
     * This is the only adapter whose null result is stored rather than rejected. It serves
     * video_name and video_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "video_name")

    /**
     * Shared by the four fractional edge keys: video_right, video_bottom, video_top and
     * video_left.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "video_right")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "video_duration")

    /**
     * Built from the parameterized type MutableList<TrackInfo>, so each element is parsed by
     * whatever TrackInfo adapter Moshi resolves.
     */
    private val mutableListOfTrackInfoAdapter: JsonAdapter<MutableList<TrackInfo>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, TrackInfo::class.java),
            emptySet(), "relatedTracks")

    @Volatile
    private var constructorRef: Constructor<VideoInfo>? = null

    override fun fromJson(reader: JsonReader): VideoInfo {
        // These starting values are placeholders. For an absent key the placeholder is still
        // passed to the defaults constructor, but it is ignored there because that key's mask bit
        // stays set.
        var videoId: Int? = 0
        var videoName: String? = null
        var videoUrl: String? = null
        var videoRight: Float? = 0f
        var videoBottom: Float? = 0f
        var videoTop: Float? = 0f
        var videoLeft: Float? = 0f
        var videoLeftPx: Int? = 0
        var videoTopPx: Int? = 0
        var videoHeightPx: Int? = 0
        var videoWidthPx: Int? = 0
        var videoDuration: Double? = 0.0
        var relatedTracks: MutableList<TrackInfo>? = null
        // Starts as all ones. Each key read clears its own bit, and a key repeated in the JSON
        // just clears the same bit again, keeping the last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for this non-null field throws through Util.unexpectedNull
                    // instead of storing null. Every numeric key and relatedTracks follow the same
                    // rule.
                    videoId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video_id",
                        "video_id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // A JSON null is accepted here and stored as null, unlike the numeric keys.
                    videoName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    videoRight = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("video_right", "video_right", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    videoBottom = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("video_bottom", "video_bottom", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    videoTop = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("video_top", "video_top", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    videoLeft = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("video_left", "video_left", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    videoLeftPx = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "video_left_px", "video_left_px", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    videoTopPx = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "video_top_px", "video_top_px", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    videoHeightPx = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "video_height_px", "video_height_px", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    videoWidthPx = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "video_width_px", "video_width_px", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    videoDuration = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("video_duration", "video_duration", reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    // A present relatedTracks must not be null. If the key is absent, the local
                    // null is never used, because the defaults constructor supplies VideoInfo's
                    // default instead.
                    relatedTracks = mutableListOfTrackInfoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("relatedTracks", "relatedTracks", reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
            }
        }
        reader.endObject()
        // When all 13 keys were read, the low 13 bits are clear and mask0 equals 0xffffe000, so
        // each !! sees a checked non-null value. For example, if only video_id and video_name were
        // read, mask0 is 0xfffffffc. That takes the reflective path, and the other 11 fields get
        // their defaults.
        return if (mask0 == 0xffffe000.toInt()) {
            // All parameters have defaults set, and no values were null: Invoke the constructor
            VideoInfo(videoId!!, videoName, videoUrl, videoRight!!, videoBottom!!,
                videoTop!!, videoLeft!!, videoLeftPx!!, videoTopPx!!, videoHeightPx!!,
                videoWidthPx!!, videoDuration!!, relatedTracks!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VideoInfo> = this.constructorRef ?:
            VideoInfo::class.java.getDeclaredConstructor(java.lang.Integer.TYPE,
                String::class.java, String::class.java, java.lang.Float.TYPE,
                java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE,
                java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE,
                java.lang.Integer.TYPE, java.lang.Double.TYPE, MutableList::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The arguments mirror the looked-up signature: the 13 field values, then mask0 saying
            // which of them to replace with defaults, then null for the marker parameter.
            localConstructor.newInstance(videoId, videoName, videoUrl, videoRight, videoBottom,
                videoTop, videoLeft, videoLeftPx, videoTopPx, videoHeightPx, videoWidthPx,
                videoDuration, relatedTracks, mask0, null
            )
        }
    }

    /**
     * Serialization is passed to JniLib1747814368.cV along with this adapter, the writer and the
     * value.
     */
    override fun toJson(writer: JsonWriter, value: VideoInfo?) {
        JniLib1747814368.cV(this,writer,value,377 )
    }

    override fun toString(): String = JniLib1747814368.cL( this,378) as String
}
