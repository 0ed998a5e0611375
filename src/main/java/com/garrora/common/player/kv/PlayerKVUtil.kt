/*
 * Forwards every save and get to whichever IPlayerKV is assigned to kv. While kv is null, saves
 * are dropped and each getter returns the defaultValue it was given, so callers always get a value
 * back.
 */
package com.garrora.common.player.kv

object PlayerKVUtil: IPlayerKV {

    var kv: IPlayerKV? = null
    override fun saveLong(key: String, value: Long) {
        kv?.saveLong(key, value)
    }

    override fun saveString(key: String, value: String) {
        kv?.saveString(key, value)
    }

    override fun saveInt(key: String, value: Int) {
        kv?.saveInt(key, value)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        // The elvis fallback applies only when kv is null; a delegate's own answer is returned
        // unchanged.
        return kv?.getLong(key, defaultValue) ?: defaultValue
    }

    override fun getString(key: String, defaultValue: String): String {
        return kv?.getString(key, defaultValue) ?: defaultValue
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return kv?.getInt(key, defaultValue) ?: defaultValue
    }
}
