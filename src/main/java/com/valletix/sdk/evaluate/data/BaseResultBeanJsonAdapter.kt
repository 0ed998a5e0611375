/*
 * Converts BaseResultBean to and from a JSON object with Moshi, using a fixed list of 22 keys
 * whose index order is also the order of the bean's constructor parameters. Reading fills one
 * local per key and clears one bit in mask0 for each key seen. The bean is then built through the
 * plain constructor when every key appeared. Otherwise a reflectively found default-argument
 * constructor fills the missing properties from their Kotlin defaults; that lookup is done once
 * and kept in constructorRef. Writing emits every property under its key in the same order,
 * passing each value to an adapter obtained from the Moshi instance when this adapter is created.
 */
package com.valletix.sdk.evaluate.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only by the field initialisers to look up the delegate adapters and
 * is not kept afterwards.
 */
class BaseResultBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseResultBean>() {
    /**
     * selectName returns a key's index in this list, and fromJson uses that index both as its
     * branch and as the bit it clears. Reordering, adding or removing a key must therefore be
     * matched in the when branches, the mask constants and the constructor parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("useref", "version",
            "rank", "res", "tone", "phn", "integrity", "pron", "delaytime", "textmode",
            "systime", "pretime", "info", "usehookw", "overall", "rhythm", "wavetime",
            "accuracy", "forceout", "precision", "statics", "details")

    /**
     * One adapter serves every Int property; the third argument is only a property name for
     * diagnostics, so it reads "useref" for all of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "useref")

    /**
     * Shared by version and res, the two String properties that accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "version")

    /**
     * info and rhythm are nested objects read by their own adapters, and both may be null.
     */
    private val nullableInfoBeanAdapter: JsonAdapter<InfoBean?> =
            moshi.adapter(InfoBean::class.java, emptySet(), "info")

    private val nullableRhythmBeanAdapter: JsonAdapter<RhythmBean?> =
            moshi.adapter(RhythmBean::class.java, emptySet(), "rhythm")

    /**
     * Only wavetime is a Long, so it gets a separate adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "wavetime")

    /**
     * The parameterized MutableList<StaticsBean> type makes Moshi supply a collection adapter that
     * reads each array element as a StaticsBean.
     */
    private val nullableMutableListOfStaticsBeanAdapter: JsonAdapter<MutableList<StaticsBean>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, StaticsBean::class.java),
            emptySet(), "statics")

    private val nullableMutableListOfDetailsBeanAdapter: JsonAdapter<MutableList<DetailsBean>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, DetailsBean::class.java),
            emptySet(), "details")

    @Volatile
    private var constructorRef: Constructor<BaseResultBean>? = null

    /**
     * A capacity of 36 matches the length of the result, GeneratedJsonAdapter(BaseResultBean).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BaseResultBean").append(')')
    }

    /**
     * Reads one JSON object into a BaseResultBean. A JSON null throws for a non-nullable property
     * but is stored as null for a nullable one. A repeated key keeps its last value, and unknown
     * keys are skipped.
     */
    override fun fromJson(reader: JsonReader): BaseResultBean {
        // These starting values are placeholders: when a key is absent its bit stays set, and the
        // default-argument constructor uses the property's declared default instead of the
        // placeholder.
        var useref: Int? = 0
        var version: String? = null
        var rank: Int? = 0
        var res: String? = null
        var tone: Int? = 0
        var phn: Int? = 0
        var integrity: Int? = 0
        var pron: Int? = 0
        var delaytime: Int? = 0
        var textmode: Int? = 0
        var systime: Int? = 0
        var pretime: Int? = 0
        var info: InfoBean? = null
        var usehookw: Int? = 0
        var overall: Int? = 0
        var rhythm: RhythmBean? = null
        var wavetime: Long? = 0L
        var accuracy: Int? = 0
        var forceout: Int? = 0
        var precision: Int? = 0
        var statics: MutableList<StaticsBean>? = null
        var details: MutableList<DetailsBean>? = null
        // All 32 bits start set, and reading key i clears bit i, so after parsing, the bits still
        // set among 0 to 21 are exactly the missing keys. For example, an object holding only
        // useref and rank leaves mask0 at 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The Int adapter returns null for a JSON null; because this property is
                    // non-null, that case raises Moshi's unexpected-null error, which names the
                    // property and the reader's path.
                    useref = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useref",
                            "useref", reader)
                    // Clears bit 0, the position of useref in options and in the constructor; each
                    // later branch clears the bit that matches its own index.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // replaces whatever default version declares.
                    version = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    res = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    tone = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tone", "tone",
                            reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    phn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phn", "phn",
                            reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    integrity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("integrity",
                            "integrity", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    pron = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pron", "pron",
                            reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    delaytime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delaytime",
                            "delaytime", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    textmode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textmode",
                            "textmode", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    systime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systime",
                            "systime", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    pretime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pretime",
                            "pretime", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    info = nullableInfoBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    usehookw = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usehookw",
                            "usehookw", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    overall = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overall",
                            "overall", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    rhythm = nullableRhythmBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    wavetime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wavetime",
                            "wavetime", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    accuracy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracy",
                            "accuracy", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    forceout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceout",
                            "forceout", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    precision = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precision",
                            "precision", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    // A JSON null leaves statics null rather than an empty list, and it still
                    // counts as present.
                    statics = nullableMutableListOfStaticsBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    details = nullableMutableListOfDetailsBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName runs before skipValue so the reader moves past the key and then its
                    // whole value, nested content included, before the next hasNext.
                    reader.skipValue()
                }
            }
        }
        // Closes the object and leaves the reader after it for any enclosing adapter.
        reader.endObject()
        // 0xffc00000 is mask0 with bits 0 to 21 all cleared, which happens only when all 22 keys
        // appeared. In that case the plain constructor is called, and the !! casts only unwrap
        // locals that were never null.
        if (mask0 == 0xffc00000.toInt()) {
            return BaseResultBean(
                    useref = useref!!,
                    version = version,
                    rank = rank!!,
                    res = res,
                    tone = tone!!,
                    phn = phn!!,
                    integrity = integrity!!,
                    pron = pron!!,
                    delaytime = delaytime!!,
                    textmode = textmode!!,
                    systime = systime!!,
                    pretime = pretime!!,
                    info = info,
                    usehookw = usehookw!!,
                    overall = overall!!,
                    rhythm = rhythm,
                    wavetime = wavetime!!,
                    accuracy = accuracy!!,
                    forceout = forceout!!,
                    precision = precision!!,
                    statics = statics,
                    details = details
            )
        }
        // Looks up Kotlin's default-argument constructor, whose parameters are the 22 property
        // types in order, then an Int bit mask, then the DefaultConstructorMarker type. It is
        // found on the first read that misses a key and stored in constructorRef for later reads.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<BaseResultBean> = this.constructorRef
                ?: BaseResultBean::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                InfoBean::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                RhythmBean::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MutableList::class.java,
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Passes mask0 as the bit mask, so each set bit makes the constructor use that parameter's
        // default instead of the placeholder; the final null fills the marker parameter.
        // Reflection unboxes the Int? and Long? locals into the primitive parameters.
        return localConstructor.newInstance(
                useref,
                version,
                rank,
                res,
                tone,
                phn,
                integrity,
                pron,
                delaytime,
                textmode,
                systime,
                pretime,
                info,
                usehookw,
                overall,
                rhythm,
                wavetime,
                accuracy,
                forceout,
                precision,
                statics,
                details,
                mask0,
                null
        )
    }

    /**
     * Writes every property under its key, in the options order. A null bean is refused; wrapping
     * the adapter with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: BaseResultBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values of nullable properties go through their adapters, and the writer's
        // serializeNulls setting decides whether their keys appear.
        writer.beginObject()
        writer.name("useref")
        intAdapter.toJson(writer, value_.useref)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("res")
        nullableStringAdapter.toJson(writer, value_.res)
        writer.name("tone")
        intAdapter.toJson(writer, value_.tone)
        writer.name("phn")
        intAdapter.toJson(writer, value_.phn)
        writer.name("integrity")
        intAdapter.toJson(writer, value_.integrity)
        writer.name("pron")
        intAdapter.toJson(writer, value_.pron)
        writer.name("delaytime")
        intAdapter.toJson(writer, value_.delaytime)
        writer.name("textmode")
        intAdapter.toJson(writer, value_.textmode)
        writer.name("systime")
        intAdapter.toJson(writer, value_.systime)
        writer.name("pretime")
        intAdapter.toJson(writer, value_.pretime)
        writer.name("info")
        nullableInfoBeanAdapter.toJson(writer, value_.info)
        writer.name("usehookw")
        intAdapter.toJson(writer, value_.usehookw)
        writer.name("overall")
        intAdapter.toJson(writer, value_.overall)
        writer.name("rhythm")
        nullableRhythmBeanAdapter.toJson(writer, value_.rhythm)
        writer.name("wavetime")
        longAdapter.toJson(writer, value_.wavetime)
        writer.name("accuracy")
        intAdapter.toJson(writer, value_.accuracy)
        writer.name("forceout")
        intAdapter.toJson(writer, value_.forceout)
        writer.name("precision")
        intAdapter.toJson(writer, value_.precision)
        writer.name("statics")
        nullableMutableListOfStaticsBeanAdapter.toJson(writer, value_.statics)
        writer.name("details")
        // details is written last, matching its final position in options.
        nullableMutableListOfDetailsBeanAdapter.toJson(writer, value_.details)
        writer.endObject()
    }
}
