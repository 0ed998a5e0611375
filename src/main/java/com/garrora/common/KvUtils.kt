/*
 * Gives Java and Kotlin callers static shortcuts to the shared store. Each method fetches
 * KVManager.getKV() on every call and forwards one typed get, put, contains or remove, so all of
 * them throw IllegalStateException until KVManager.init has run.
 */
package com.garrora.common

import com.garrora.common.i.KVManager

object KvUtils {

    @JvmStatic
    fun getStringValue(key: String, defaultValue: String? = ""): String {
        // The !! throws NullPointerException whenever the store returns null, so a null
        // defaultValue risks that exception rather than a null result.
        return KVManager.getKV().getString(key, defaultValue)!!
    }

    @JvmStatic
    fun setStringValue(key: String, value: String?) {
        KVManager.getKV().putString(key, value)
    }

    @JvmStatic
    fun getLongValue(key: String, defaultValue: Long = -1): Long {
        return KVManager.getKV().getLong(key, defaultValue)
    }

    @JvmStatic
    fun setLongValue(key: String, value: Long) {
        KVManager.getKV().putLong(key, value)
    }

    @JvmStatic
    fun getIntValue(key: String, defaultValue: Int = -1): Int {
        return KVManager.getKV().getInt(key, defaultValue)
    }

    @JvmStatic
    fun setIntValue(key: String, value: Int) {
        KVManager.getKV().putInt(key, value)
    }

    @JvmStatic
    fun getFloatValue(key: String, defaultValue: Float = 0F): Float {
        return KVManager.getKV().getFloat(key, defaultValue)
    }

    @JvmStatic
    fun setFloatValue(key: String, value: Float) {
        KVManager.getKV().putFloat(key, value)
    }


    @JvmStatic
    fun getBooleanValue(key: String, defaultValue: Boolean = false): Boolean {
        return KVManager.getKV().getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun setBooleanValue(key: String, value: Boolean) {
        KVManager.getKV().putBoolean(key, value)
    }

    @JvmStatic
    fun contains(key: String): Boolean = KVManager.getKV().contains(key)

    @JvmStatic
    fun remove(key: String) {
        KVManager.getKV().remove(key)
    }

}
