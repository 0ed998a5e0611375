/*
 * Reads a MagicBook from a JSON object through Moshi. Each key is matched against options, parsed
 * by the adapter built for its type, and recorded by clearing a bit in mask1. If every key
 * appeared, the public constructor is called directly. Otherwise the default-argument constructor
 * is found by reflection, cached in constructorRef, and given mask1 so that absent keys take
 * MagicBook's defaults. The transient flat audio lists are never read and are always passed as
 * null.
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

class MagicBookJsonAdapter(moshi: Moshi) : JsonAdapter<MagicBook>() {
    /**
     * selectName returns the index of the matching name in this list, so the when branches below
     * depend on this exact order: bookaudio is 0 and allTrackInfoList is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookaudio", "bookaudio_v2", "bookaudio_v3", "bookpage",
        "horizontalBookPage", "verticalBookPage", "resource", "bookinfo", "experiencePageIds",
        "allTrackInfoList")

    /**
     * Shared by bookaudio, bookaudio_v2 and bookaudio_v3, and may return null for a JSON null.
     */
    private val nullableMutableListOfBookAudioAdapter: JsonAdapter<MutableList<BookAudio>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, BookAudio::class.java),
            emptySet(), "bookaudio")

    private val nullableMutableListOfBookPageAdapter: JsonAdapter<MutableList<BookPage>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, BookPage::class.java),
            emptySet(), "bookpage")

    /**
     * Non-null counterpart of the BookPage adapter, reused for horizontalBookPage,
     * verticalBookPage and experiencePageIds; a JSON null from it is rejected in fromJson.
     */
    private val mutableListOfBookPageAdapter: JsonAdapter<MutableList<BookPage>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, BookPage::class.java),
            emptySet(), "horizontalBookPage")

    private val nullableResourceInfoAdapter: JsonAdapter<ResourceInfo?> =
        moshi.adapter(ResourceInfo::class.java, emptySet(), "resource")

    private val nullableBookInfoAdapter: JsonAdapter<BookInfo?> =
        moshi.adapter(BookInfo::class.java, emptySet(), "bookinfo")

    private val mutableListOfTrackInfoAdapter: JsonAdapter<MutableList<TrackInfo>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, TrackInfo::class.java),
            emptySet(), "allTrackInfoList")

    @Volatile
    private var constructorRef: Constructor<MagicBook>? = null

    override fun fromJson(reader: JsonReader): MagicBook {
        var result0: MutableList<BookAudio>? = null
        var result1: MutableList<BookAudio>? = null
        var result2: MutableList<BookAudio>? = null
        var result4: MutableList<BookPage>? = null
        var result5: MutableList<BookPage>? = null
        var result6: MutableList<BookPage>? = null
        var result7: ResourceInfo? = null
        var result8: BookInfo? = null
        var result9: MutableList<BookPage>? = null
        var result10: MutableList<TrackInfo>? = null
        // Starts with every bit set; each key read clears the bit of its MagicBook constructor
        // position, e.g. bookpage is parameter 5, so it clears 0x20.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    result0 = nullableMutableListOfBookAudioAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1.inv()
                }

                1 -> {
                    result1 = nullableMutableListOfBookAudioAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }

                2 -> {
                    result2 = nullableMutableListOfBookAudioAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }

                3 -> {
                    result4 = nullableMutableListOfBookPageAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }

                4 -> {
                    result5 = mutableListOfBookPageAdapter.fromJson(reader)
                    // The field is non-null in MagicBook, so an explicit JSON null fails here
                    // instead of falling back to the default list.
                    if (result5 == null) {
                        throw Util.unexpectedNull("horizontalBookPage", "horizontalBookPage",
                            reader)
                    }
                    mask1 = mask1 and 0x40.inv()
                }

                5 -> {
                    result6 = mutableListOfBookPageAdapter.fromJson(reader)
                    if (result6 == null) {
                        throw Util.unexpectedNull("verticalBookPage", "verticalBookPage",
                            reader)
                    }
                    mask1 = mask1 and 0x80.inv()
                }

                6 -> {
                    result7 = nullableResourceInfoAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100.inv()
                }

                7 -> {
                    result8 = nullableBookInfoAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200.inv()
                }

                8 -> {
                    result9 = mutableListOfBookPageAdapter.fromJson(reader)
                    if (result9 == null) {
                        throw Util.unexpectedNull("experiencePageIds",
                            "experiencePageIds", reader)
                    }
                    mask1 = mask1 and 0x400.inv()
                }

                9 -> {
                    result10 = mutableListOfTrackInfoAdapter.fromJson(reader)
                    if (result10 == null) {
                        throw Util.unexpectedNull("allTrackInfoList",
                            "allTrackInfoList", reader)
                    }
                    mask1 = mask1 and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // 所有json字段都已读到时直接调用构造函数
        return if (mask1 == 0xfffff018.toInt()) {
            // Among the low twelve bits, 0xfffff018 keeps only bits 3 and 4 (0x8, 0x10) set, which
            // belong to the never-read transient lists, so all ten key bits must be cleared to
            // match; the casts hold because each non-null key clears its bit only after its null
            // check.
            MagicBook(
                result0,
                result1,
                result2,
                null,
                null,
                result4,
                result5 as MutableList<BookPage>,
                result6 as MutableList<BookPage>,
                result7,
                result8,
                result9 as MutableList<BookPage>,
                result10 as MutableList<TrackInfo>
            )
        } else {
            // A missing key leaves its bit set, e.g. no allTrackInfoList leaves 0x800 set in
            // mask1, and the synthetic constructor then substitutes the empty-list default for
            // that null argument.
            val constructorRef =
                this.constructorRef ?: MagicBook::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    ResourceInfo::class.java,
                    BookInfo::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Arguments follow the declared parameter order, then mask1 and a null for the
            // DEFAULT_CONSTRUCTOR_MARKER slot; the transient lists get null, matching their
            // defaults.
            constructorRef.newInstance(
                result0,
                result1,
                result2,
                null,
                null,
                result4,
                result5,
                result6,
                result7,
                result8,
                result9,
                result10,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MagicBook?) {
        JniLib1747814368.cV(this, writer, value_, 311);
    }

    override fun toString(): String = JniLib1747814368.cL(this, 312) as String
}
