/*
 * Deprecated singleton facade that forwards typed key-value writes, reads, removal and key checks
 * to KvUtils. Every method is synchronized on the one instance from getInstance, so calls made
 * through it run one at a time, though direct KvUtils calls are not covered by that lock.
 */
package com.garrora.tiku.utils

import com.garrora.common.KvUtils

/**
 *
 * 类名：PSP
 * 包名：com.garrora.tiku.utils
 * 描述：KvUtils封装类
 *
 *
 */
@Deprecated("please use KvUtils")
class PSP {

    /**
     * 存储
     */
    @Synchronized
    fun put(key: String, `object`: Any) {
        // Chooses the KvUtils setter from the runtime type; any other type, such as a Double 2.5,
        // is stored as its toString text "2.5" and can only be read back as a string.
        when (`object`) {
            is String -> {
                KvUtils.setStringValue(key, `object`)
            }
            is Int -> {
                KvUtils.setIntValue(key, `object`)
            }
            is Boolean -> {
                KvUtils.setBooleanValue(key, `object`)
            }
            is Float -> {
                KvUtils.setFloatValue(key, `object`)
            }
            is Long -> {
                KvUtils.setLongValue(key, `object`)
            }
            else -> KvUtils.setStringValue(key, `object`.toString())
        }
    }

    /**
     * 获取保存的String对象
     */
    @Synchronized
    fun getString(key: String, defaultValue: String?): String {
        // A null default is replaced by an empty string, so this getter never returns null from
        // that side.
        return KvUtils.getStringValue(key, defaultValue ?: "")
    }

    /**
     * 获取保存的Int对象
     */
    @Synchronized
    fun getInt(key: String, defaultValue: Int): Int {
        return KvUtils.getIntValue(key, defaultValue)
    }

    /**
     * 获取保存的boolean对象
     */
    @Synchronized
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return KvUtils.getBooleanValue(key, defaultValue)
    }

    /**
     * 获取保存的Long对象
     */
    @Synchronized
    fun getLong(key: String, defaultValue: Long): Long {
        return KvUtils.getLongValue(key, defaultValue)
    }

    /**
     * 删除键值对
     */
    @Synchronized
    fun remove(key: String) {
        KvUtils.remove(key)
    }

    /**
     * 查询某个key是否存在
     */
    @Synchronized
    fun contains(key: String): Boolean {
        return KvUtils.contains(key)
    }

    companion object {
        /**
         * Built on first getInstance call; Kotlin's default lazy mode makes that creation
         * thread-safe.
         */
        private val singleInstance: PSP by lazy {
            PSP()
        }

        @JvmStatic
        fun getInstance(): PSP {
            return singleInstance
        }
    }


}
