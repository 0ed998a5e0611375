/*
 * Decodes a StudyCoinInfo from one JSON object with Moshi, mapping 27 keys to constructor
 * arguments. fromJson reads the object once: it matches each key against a prebuilt options table,
 * decodes the value through one of four delegate adapters, and clears one bit of a 32-bit mask for
 * each field it sees. If every field appeared, the primary constructor is called directly.
 * Otherwise a defaults constructor, looked up by reflection once and cached in a volatile field,
 * receives the values plus the mask. Writing and toString are handed to external calls and are not
 * implemented here.
 */
package com.renvatec.sdk.data

import com.fort.andJni.JniLib1747814368
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are resolved once from the given Moshi instance when the adapter is built,
 * so fromJson does no adapter lookup per call.
 */
class StudyCoinInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StudyCoinInfo>() {
    @Volatile
    private var constructorRef: Constructor<StudyCoinInfo>? = null

    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson
     * depend on these exact positions. Inserting or reordering a name without renumbering the
     * branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coin",
        "read_duration_coin",
        "read_action_coin",
        "read_duration_coin_max",
        "read_action_coin_max",
        "coin_max",
        "server_time",
        "read_duration",
        "read_duration_second",
        "read_duration_max",
        "click_count",
        "read_action",
        "read_action_max",
        "click_success_count",
        "repeat_success_count",
        "recite_success_count",
        "video_success_count",
        "exercise_success_count",
        "click_coin",
        "recite_coin",
        "repeat_coin",
        "video_coin",
        "exercise_coin",
        "repeatPost",
        "recitePost",
        "coin_info",
        "column_info"
    )

    /**
     * One adapter serves all 24 Int fields. It yields null for a JSON null, which fromJson turns
     * into an exception instead of storing it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "coin"
    )

    /**
     * A nullable String adapter, so a JSON null for server_time is stored as null rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "server_time"
    )

    private val nullableCoinInfoAdapter: JsonAdapter<CoinInfo?> = moshi.adapter(
        CoinInfo::class.java,
        emptySet(), "coin_info"
    )

    /**
     * The adapter is requested for List<ColumnInfo>, and its result is held as MutableList to
     * match the property type.
     */
    private val nullableMutableListOfColumnInfoAdapter: JsonAdapter<MutableList<ColumnInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ColumnInfo::class.java
            ), emptySet(), "column_info"
        )

    override fun fromJson(reader: JsonReader): StudyCoinInfo {
        // These starting values are only placeholders for absent keys. The mask, not these values,
        // tells the defaults constructor which arguments to replace.
        var coin: Int = 0
        var readDurationCoin: Int = 0
        var readActionCoin: Int = 0
        var readDurationCoinMax: Int = 0
        var readActionCoinMax: Int = 0
        var coinMax: Int = 0
        var serverTime: String? = null
        var readDuration: Int = 0
        var readDurationSecond: Int = 0
        var readDurationMax: Int = 0
        var clickCount: Int = 0
        var readAction: Int = 0
        var readActionMax: Int = 0
        var clickSuccessCount: Int = 0
        var repeatSuccessCount: Int = 0
        var reciteSuccessCount: Int = 0
        var videoSuccessCount: Int = 0
        var exerciseSuccessCount: Int = 0
        var clickCoin: Int = 0
        var reciteCoin: Int = 0
        var repeatCoin: Int = 0
        var videoCoin: Int = 0
        var exerciseCoin: Int = 0
        var repeatPost: Int = 0
        var recitePost: Int = 0
        var coinInfo: CoinInfo? = null
        var columnInfo: MutableList<ColumnInfo>? = null
        // Each bit still set marks a field that was absent and needs its default value
        var mask0 = -1

        // Only a JSON object is accepted at this position; any other token makes beginObject
        // throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its branch runs again, so the later value overwrites the
            // earlier one and the already-cleared bit stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // A present key whose value is JSON null is rejected for a non-null Int, with
                    // the JSON name used in the error message, instead of falling back to a
                    // default.
                    coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coin", "coin", reader
                    )
                    // Each field owns one bit, from 0x1 for index 0 up to 0x4000000 for index 26,
                    // matching its position in the options list.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    readDurationCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "read_duration_coin", "read_duration_coin",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    readActionCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "read_action_coin", "read_action_coin",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    readDurationCoinMax = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "read_duration_coin_max", "read_duration_coin_max",
                            reader
                        )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    readActionCoinMax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "read_action_coin_max", "read_action_coin_max",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    coinMax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coin_max", "coin_max", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // An explicit null still clears the bit, so a present null is kept as null and
                    // is not replaced by a default.
                    serverTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    readDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "read_duration", "read_duration", reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    readDurationSecond = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "read_duration_second", "read_duration_second",
                        reader
                    )
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    readDurationMax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "read_duration_max", "read_duration_max", reader
                    )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    clickCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "click_count", "click_count", reader
                    )
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    readAction = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "read_action", "read_action", reader
                    )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    readActionMax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "read_action_max", "read_action_max", reader
                    )
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    clickSuccessCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "click_success_count", "click_success_count",
                            reader
                        )
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    repeatSuccessCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "repeat_success_count", "repeat_success_count",
                            reader
                        )
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    reciteSuccessCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "recite_success_count", "recite_success_count",
                            reader
                        )
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    videoSuccessCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "video_success_count", "video_success_count",
                            reader
                        )
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    exerciseSuccessCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "exercise_success_count", "exercise_success_count",
                            reader
                        )
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    clickCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "click_coin", "click_coin", reader
                    )
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    reciteCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recite_coin", "recite_coin", reader
                    )
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    repeatCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "repeat_coin", "repeat_coin", reader
                    )
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    videoCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "video_coin", "video_coin", reader
                    )
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    exerciseCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exercise_coin", "exercise_coin", reader
                    )
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    repeatPost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "repeatPost", "repeatPost", reader
                    )
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    recitePost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recitePost", "recitePost", reader
                    )
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    // Like server_time, a JSON null here is accepted and counts as the key being
                    // present.
                    coinInfo = nullableCoinInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    // The whole array is decoded through the list adapter, and a JSON null leaves
                    // columnInfo null.
                    columnInfo = nullableMutableListOfColumnInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                -1 -> {
                    // Index -1 means the key is not in the options table, so both the name and its
                    // full value are consumed. Without this the reader would be left in the middle
                    // of the unknown entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader ends up positioned after this object for the
        // caller.
        reader.endObject()
        // All 27 fields were present: the primary constructor can be used directly
        if (mask0 == 0xf8000000.toInt()) {
            // Starting from -1, clearing bits 0 through 26 leaves only the top five bits,
            // 0xF8000000. If only click_count were missing, bit 0x400 would stay set, giving
            // 0xF8000400, and this shortcut would be skipped.
            return StudyCoinInfo(
                coin,
                readDurationCoin,
                readActionCoin,
                readDurationCoinMax,
                readActionCoinMax,
                coinMax,
                serverTime,
                readDuration,
                readDurationSecond,
                readDurationMax,
                clickCount,
                readAction,
                readActionMax,
                clickSuccessCount,
                repeatSuccessCount,
                reciteSuccessCount,
                videoSuccessCount,
                exerciseSuccessCount,
                clickCoin,
                reciteCoin,
                repeatCoin,
                videoCoin,
                exerciseCoin,
                repeatPost,
                recitePost,
                coinInfo,
                columnInfo
            )
        }
        // Otherwise the synthetic defaults constructor fills in the absent fields
        val localConstructor: Constructor<StudyCoinInfo> = this.constructorRef
            ?: StudyCoinInfo::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, CoinInfo::class.java, MutableList::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The argument order must match the parameter types listed in the lookup: the 27 values,
        // then the mask, then null for the DefaultConstructorMarker parameter. Any mismatch in
        // count or type makes newInstance throw.
        return localConstructor.newInstance(
            coin,
            readDurationCoin,
            readActionCoin,
            readDurationCoinMax,
            readActionCoinMax,
            coinMax,
            serverTime,
            readDuration,
            readDurationSecond,
            readDurationMax,
            clickCount,
            readAction,
            readActionMax,
            clickSuccessCount,
            repeatSuccessCount,
            reciteSuccessCount,
            videoSuccessCount,
            exerciseSuccessCount,
            clickCoin,
            reciteCoin,
            repeatCoin,
            videoCoin,
            exerciseCoin,
            repeatPost,
            recitePost,
            coinInfo,
            columnInfo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: StudyCoinInfo?) {
        // Serialization is handed off as a single external call that receives this adapter, the
        // writer and the value. Nothing in this class writes to the writer itself.
        JniLib1747814368.cV(this, writer, value_, 1784)
    }

    /**
     * The text is produced by an external call, and its result is cast to String, so a non-String
     * result would fail with a ClassCastException.
     */
    override fun toString(): String =
        JniLib1747814368.cL(this, 1785) as String
}
