/*
 * Converts Resource to and from a JSON object with url, filesize and description. While reading, a
 * bit mask records which keys appeared. When all three are present the primary constructor is
 * called. Otherwise a reflective call to Kotlin's default-argument constructor lets absent members
 * take Resource's own defaults. That constructor is looked up once and cached in constructorRef.
 */
package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Resource>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "filesize", "description")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "filesize")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; if two threads
     * race, each looks it up and either result works the same.
     */
    @Volatile
    private var constructorRef: Constructor<Resource>? = null

    override fun fromJson(reader: JsonReader): Resource? {
        reader.beginObject()
        // All bits start set; bits 0, 1 and 2 are cleared when url, filesize and description are
        // read.
        var mask = -1
        var url: String? = null
        var filesize: Long = 0L
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit JSON null for filesize throws through Util.unexpectedNull, while
                    // a missing filesize is allowed and handled by the mask.
                    filesize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filesize",
                            "filesize", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, so every key was seen.
        if (mask == -8) {
            return Resource(
                url = url,
                filesize = filesize,
                description = description
            )
        }
        // Missing fields take the constructor defaults through the synthetic default constructor
        val localConstructor = constructorRef ?: Resource::class.java.getDeclaredConstructor(
            String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Set bits tell this constructor to use defaults: with only url present the mask is -2, so
        // filesize and description take their declared defaults and the passed 0L and null are
        // ignored.
        return localConstructor.newInstance(url, filesize, description, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Resource?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("filesize")
        longAdapter.toJson(writer, value.filesize)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Resource").append(')')
    }
}
