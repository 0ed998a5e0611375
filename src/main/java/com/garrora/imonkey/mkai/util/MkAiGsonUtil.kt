/*
 * Wraps one shared Gson instance in a lazily created, synchronized singleton that converts objects
 * to and from JSON.
 */
package com.garrora.imonkey.mkai.util

import com.google.gson.Gson
import java.lang.reflect.Type

class MkAiGsonUtil private constructor() {

    private val mGson = Gson()

    companion object {

          val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
              MkAiGsonUtil()
          }
    }
    /**
     * 将任意对象转换成json格式的字符串。
     *
     * @param obj
     */
    fun objToJson(obj: Any): String? {
        // Any exception during serialization is printed and turned into a null result.
        try {
            return mGson.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 将json字符串转换成指定的bean实例。
     *
     * @param json
     * @param type
     */
    fun <T> fromJson(json: String?, type: Type): T {
        // Unlike objToJson, both fromJson overloads let parse errors reach the caller.
        return mGson.fromJson(json, type)
    }

    /**
     * 将json字符串转换成指定的bean实例。
     *
     * @param json
     * @param classOfT
     */
    fun <T> fromJson(json: String?, classOfT: Class<T>): T{
        return mGson.fromJson(json, classOfT)
    }

}
