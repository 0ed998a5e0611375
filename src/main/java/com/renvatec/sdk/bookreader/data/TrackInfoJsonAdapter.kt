package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TrackInfo under its property names. A missing name keeps TrackInfo's default;
 * an explicit null for a number fails with the name of the field.
 */
class TrackInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("track_id", "track_left",
        "track_top", "track_right", "track_bottom", "track_url", "evaluation", "videoInfo")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "track_id")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "track_left")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "track_url")
    private val nullableMutableListOfEvaluationAdapter: JsonAdapter<MutableList<Evaluation>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Evaluation::class.java),
            emptySet(), "evaluation")
    private val nullableVideoInfoAdapter: JsonAdapter<VideoInfo?> =
        moshi.adapter(VideoInfo::class.java, emptySet(), "videoInfo")

    override fun fromJson(reader: JsonReader): TrackInfo {
        var trackId = 0
        var trackLeft = 0f
        var trackTop = 0f
        var trackRight = 0f
        var trackBottom = 0f
        var trackUrl: String? = null
        var evaluation: MutableList<Evaluation>? = null
        var videoInfo: VideoInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> trackId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("track_id", "track_id", reader)
                1 -> trackLeft = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("track_left", "track_left", reader)
                2 -> trackTop = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("track_top", "track_top", reader)
                3 -> trackRight = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("track_right", "track_right", reader)
                4 -> trackBottom = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("track_bottom", "track_bottom", reader)
                5 -> trackUrl = nullableStringAdapter.fromJson(reader)
                6 -> evaluation = nullableMutableListOfEvaluationAdapter.fromJson(reader)
                7 -> videoInfo = nullableVideoInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrackInfo(trackId, trackLeft, trackTop, trackRight, trackBottom, trackUrl, evaluation, videoInfo)
    }

    override fun toJson(writer: JsonWriter, value: TrackInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("track_id")
        intAdapter.toJson(writer, value.track_id)
        writer.name("track_left")
        floatAdapter.toJson(writer, value.track_left)
        writer.name("track_top")
        floatAdapter.toJson(writer, value.track_top)
        writer.name("track_right")
        floatAdapter.toJson(writer, value.track_right)
        writer.name("track_bottom")
        floatAdapter.toJson(writer, value.track_bottom)
        writer.name("track_url")
        nullableStringAdapter.toJson(writer, value.track_url)
        writer.name("evaluation")
        nullableMutableListOfEvaluationAdapter.toJson(writer, value.evaluation)
        writer.name("videoInfo")
        nullableVideoInfoAdapter.toJson(writer, value.videoInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrackInfo)"
}
