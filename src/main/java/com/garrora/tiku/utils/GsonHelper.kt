/*
 * Keeps one lazily created Gson behind a process-wide singleton reached through instance. It
 * converts JSON text into objects and objects into JSON. Each conversion catches any exception and
 * hands back null instead of throwing, so callers must read null as a failed parse or
 * serialization.
 */
package com.garrora.tiku.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GsonHelper private constructor() {
    val gson: Gson by lazy {
        Gson()
    }

    /**
     * Takes a full Type, so generic targets such as lists keep their element type; on a parse
     * failure the result stays null and is returned through the cast.
     */
    fun <T> fromJsonByType(json:String,type: Type): T {
        var result: T? = null
        try {
            result = gson.fromJson(json, type)
        } catch (ignore: Exception) {
        }
        return result as T
    }

    /**
     * Inline with reified T, so T::class.java is the erased class; generic type arguments of T are
     * lost, unlike with fromJsonByType.
     */
    inline fun <reified T> fromJsonWithTree(json:String): T? {
        var result: T? = null
        try {
            // The text is parsed into a JSON tree first, and the tree is then mapped to T.
            val tree = gson.fromJson(json, JsonElement::class.java)
            result = gson.fromJson(tree, T::class.java)
        } catch (ignore: Exception) {
        }
        return result as T
    }

    inline fun <reified T> fromJson(json:String): T? {
        var result: T? = null
        try {
            result = gson.fromJson(json, T::class.java)
        } catch (ignore: Exception) {

        }
        return result as T
    }

    /**
     * A null obj skips Gson entirely and gives null, the same result as a serialization failure.
     */
    fun objToJson(obj: Any?): String? {
        var json: String? = null
        if (null != obj) {
            try {
                json = gson.toJson(obj)
            } catch (ignore: Exception) {
            }
        }
        return json
    }

    companion object {
        /**
         * Created once on first access under a lock, so concurrent first callers share the same
         * helper and Gson.
         */
        val instance: GsonHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GsonHelper()
        }

    }
}
