/*
 * Turns any object into indented JSON, keeping null fields, through one shared Gson instance.
 */
package com.garrora.publish.monkeybook.utils.interact.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GSON {
    val gson: Gson = GsonBuilder()
        .setPrettyPrinting()
        .serializeNulls()
        .create()


    @JvmStatic
    fun toJSON(obj: Any): String {
        return try {
            gson.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure it prints the stack trace and returns an empty string.
            return ""
        }
    }
}
