/*
 * Adapts an MMKV instance to IKV. Every getter reads with the caller's default and logs key,
 * default and result through LogUtil before returning it. Every writer stores first and then logs,
 * and remove logs a plain message. allKeys passes the MMKV result through unlogged and keeps its
 * nullable array type.
 */
package com.garrora.common.imp

import com.garrora.common.i.IKV
import com.tencent.mmkv.MMKV

class MMKVImp(private val mmkv: MMKV):IKV {
    override fun getString(key: String, defValue: String?): String? {
        val data = mmkv.getString(key, defValue)
        LogUtil.get(key, defValue, data)
        return data
    }

    override fun getInt(key: String, defValue: Int): Int {
        val data = mmkv.getInt(key, defValue)
        LogUtil.get(key, defValue, data)
        return data
    }

    override fun getLong(key: String, defValue: Long): Long {
        val data = mmkv.getLong(key, defValue)
        LogUtil.get(key, defValue, data)
        return data
    }

    override fun getFloat(key: String, defValue: Float): Float {
        val data = mmkv.getFloat(key, defValue)
        LogUtil.get(key, defValue, data)
        return data
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        val data = mmkv.getBoolean(key, defValue)
        LogUtil.get(key, defValue, data)
        return data
    }

    override fun getByteArray(key: String, defValue: ByteArray?): ByteArray {
        val data = mmkv.getBytes(key, defValue)
        LogUtil.get(key, defValue, data)
        return data
    }

    override fun contains(key: String): Boolean {
        val contains = mmkv.contains(key)
        // contains has no caller default, so false is logged in that slot to reuse the get log
        // format.
        LogUtil.get(key, false, contains)
        return contains
    }

    override fun putString(key: String, value: String?) {
        // Logging follows the write, so a write that throws is never logged.
        mmkv.putString(key, value)
        LogUtil.put(key, value)
    }

    override fun putInt(key: String, value: Int) {
        mmkv.putInt(key, value)
        LogUtil.put(key, value)
    }

    override fun putLong(key: String, value: Long) {
        mmkv.putLong(key, value)
        LogUtil.put(key, value)
    }

    override fun putFloat(key: String, value: Float) {
        mmkv.putFloat(key, value)
        LogUtil.put(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.putBoolean(key, value)
        LogUtil.put(key, value)
    }

    override fun putByteArray(key: String, value: ByteArray?) {
        // The log line shows the array's default toString, not its bytes.
        mmkv.putBytes(key, value)
        LogUtil.put(key, value)
    }

    override fun remove(key: String) {
        mmkv.remove(key)
        LogUtil.d("remove $key")
    }

    override fun allKeys(): Array<out String>? {
        return mmkv.allKeys()
    }
}
