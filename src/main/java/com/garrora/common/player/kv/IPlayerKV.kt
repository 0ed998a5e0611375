package com.garrora.common.player.kv

/**
 * Storage the player keeps its small values in (for example the last position or chosen speed).
 * A missing key reads as the default given.
 */
interface IPlayerKV {
    fun saveLong(key: String, value: Long)
    fun saveString(key: String, value: String)
    fun saveInt(key: String, value: Int)
    fun getLong(key: String, defaultValue: Long): Long
    fun getString(key: String, defaultValue: String): String
    fun getInt(key: String, defaultValue: Int): Int
}
