/*
 * Backs the player's key-value storage with KvUtils, making one call per typed save or read.
 */
package com.garrora.ssw.lib.common.impl

import com.garrora.common.player.kv.IPlayerKV

class PlayerKVImpl : IPlayerKV {
    override fun saveLong(key: String, value: Long) {
        com.garrora.common.KvUtils.setLongValue(key, value)
    }

    override fun saveString(key: String, value: String) {
        com.garrora.common.KvUtils.setStringValue(key, value)
    }

    override fun saveInt(key: String, value: Int) {
        com.garrora.common.KvUtils.setIntValue(key, value)
    }

    /**
     * Keys and defaults go to KvUtils unchanged, so a key used by the player is the same key in
     * KvUtils, and the default is whatever KvUtils returns for it.
     */
    override fun getLong(key: String, defaultValue: Long): Long {
        return com.garrora.common.KvUtils.getLongValue(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String): String {
        return com.garrora.common.KvUtils.getStringValue(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return com.garrora.common.KvUtils.getIntValue(key, defaultValue)
    }
}
