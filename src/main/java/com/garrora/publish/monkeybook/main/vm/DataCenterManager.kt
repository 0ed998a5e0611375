/*
 * Process-wide store on a WeakHashMap, so an entry may vanish once nothing else strongly
 * references its key.
 */
package com.garrora.publish.monkeybook.main.vm

import java.util.WeakHashMap

/**
 * 轻量级的数据管理器
 */
object DataCenterManager {

    //存放数据用的
    private val dataMap = WeakHashMap<String, Any>()

    fun put(key: String, value: Any): String {
        dataMap[key] = value
        return key
    }

    fun get(key: Any): Any? {
        return dataMap[key]
    }

    fun getDataByKeyName(keyName: String): Any? {
        // A linear scan by key equality, giving the same result as get for a String key.
        for ((key, value) in dataMap) {
            if (key == keyName) {
                return value
            }
        }
        return null
    }
}
