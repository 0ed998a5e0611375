package com.garrora.common.i

/**
 * Key-value store used through KVManager: typed reads with a default, typed writes, removal and
 * the list of stored keys.
 */
interface IKV {
    fun getString(key: String, defValue: String?): String?
    fun getInt(key: String, defValue: Int): Int
    fun getLong(key: String, defValue: Long): Long
    fun getFloat(key: String, defValue: Float): Float
    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun getByteArray(key: String, defValue: ByteArray?): ByteArray?
    fun contains(key: String): Boolean

    fun putString(key: String, value: String?)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putFloat(key: String, value: Float)
    fun putBoolean(key: String, value: Boolean)
    fun putByteArray(key: String, value: ByteArray?)

    fun remove(key: String)
    fun allKeys(): Array<out String>?
}
