/*
 * Gives the page key-value storage backed by BookShareDataManager. Async forms reply through a
 * handler, and sync forms return a value directly. Every key written is also recorded in a string
 * set stored under WARE_CACHE_KEY. getStorageInfo reports that set, and clearStorage walks it to
 * delete entries. Writes and removals must therefore go through setStorage to keep the key list
 * and the stored values in step. Every read and write passes the argument 2 to
 * BookShareDataManager.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.web.jsbean.WareStorageBean
import com.garrora.publish.monkeybook.web.jsbean.WareStorageCallback
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

class JsAndNativeStorageAction : JsAndNativeBaseAction() {

    companion object {
        private const val WARE_CACHE_KEY = "ware_cache_key_list"
    }

    /**
     * 存数据,将字符串作为key，对象作为value
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun setStorage(args: Any, handler: MonkeyCompletionHandler<String>?) {
        // The parsed bean supplies key and data, and the write is issued before seedCallBack
        // answers the page.
        GsonUtil.getInstance().fromJson(args.toString(), WareStorageBean::class.java).apply {
            setStorage(this, true)
        }
        seedCallBack(handler)
    }

    /**
     * 存数据,将字符串作为key，对象作为value
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation(isSyn = true)
    fun setStorageSync(args: Any) : Any{
        GsonUtil.getInstance().fromJson(args.toString(), WareStorageBean::class.java).apply {
            setStorage(this,true)
        }
        // Returns the string "0", while removeStorageSync and clearStorageSync return the number
        // 0.
        return "0"
    }

    /**
     * 删除数据
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun removeStorage(args: Any, handler: MonkeyCompletionHandler<String>?) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), WareStorageBean::class.java)
        setStorage(bean,false)
        seedCallBack(handler)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation(isSyn = true)
    fun removeStorageSync(args:Any):Any{
        val bean = GsonUtil.getInstance().fromJson(args.toString(), WareStorageBean::class.java)
        setStorage(bean,false)
        return 0
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun getStorage(args: Any, handler: MonkeyCompletionHandler<String>) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), WareStorageBean::class.java)
        // The reply is the JSON of a bean that holds only data; for an empty key, or a key with no
        // stored value, data is an empty string.
        GsonUtil.getInstance().gson.toJson(getStorageValue(bean)).also {
            handler.complete(it, true)
        }
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation(isSyn = true)
    fun getStorageSync(args: Any):Any {
        return GsonUtil.getInstance().fromJson(args.toString(), WareStorageBean::class.java).run {
            GsonUtil.getInstance().gson.toJson(getStorageValue(this))
        }
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun getStorageInfo(args: Any?, handler: MonkeyCompletionHandler<String>) {
        // args is unused; the reply lists the recorded keys, or holds a callback with keys unset
        // when the set is empty.
        handler.complete(GsonUtil.getInstance().gson.toJson(getCacheKeys()), true)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation(isSyn = true)
    fun getStorageInfoSync(args: Any?):Any {
        return GsonUtil.getInstance().gson.toJson(getCacheKeys())
    }

    /**
     * 清空数据
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun clearStorage(args: Any?, handler: MonkeyCompletionHandler<String>?) {
        removeAll()
        seedCallBack(handler)
    }

    /**
     * 清空数据同步
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation(isSyn = true)
    fun clearStorageSync(args: Any?):Any{
        removeAll()
        return 0
    }

    /**
     * 获取所有已缓存的 key
     */
    private fun getCacheKeys(): WareStorageCallback {
        return WareStorageCallback().apply {
            // distinct() turns the set into a list; keys stays unset when the set is empty.
            BookShareDataManager.getInstance().getStringSet(WARE_CACHE_KEY, 2).also { keySet ->
                if (ObjectUtils.isNotEmpty(keySet)) {
                    keys = keySet.distinct().toList()
                }
            }
        }
    }

    /**
     * 根据 key 获取缓存数据
     */
    private fun getStorageValue(bean: WareStorageBean): WareStorageBean {
        // An empty key is not looked up and yields an empty data string.
        val value = if (!TextUtils.isEmpty(bean.key)) {
            BookShareDataManager.getInstance().getString(bean.key, "", 2)
        } else {
            ""
        }
        return WareStorageBean().apply {
            this.data = value
        }
    }


    /**
     * 写入或删除 key 对应的数据，并同步维护 key 列表
     */
    fun setStorage(bean: WareStorageBean, isAdd: Boolean) {
        // An empty key is ignored entirely: neither the key list nor any value changes, yet the
        // callers still report success.
        if (!TextUtils.isEmpty(bean.key)) {
            val keySet = BookShareDataManager.getInstance().getStringSet(WARE_CACHE_KEY, 2)
            if (isAdd) {
                keySet.add(bean.key)
            } else {
                keySet.remove(bean.key)
            }
            // The key list is written back before the value itself, with the key added for a write
            // or removed for a delete.
            BookShareDataManager.getInstance().putStringSet(WARE_CACHE_KEY, keySet, 2)


            if (isAdd) {
                BookShareDataManager.getInstance().put(bean.key, bean.data, 2)
            } else {
                BookShareDataManager.getInstance().remove(2, bean.key)
            }
        }
    }

    private fun removeAll() {
        BookShareDataManager.getInstance().getStringSet(WARE_CACHE_KEY, 2).also {
            if (ObjectUtils.isNotEmpty(it)) {
                // Deletes the value of every recorded key and then the key list itself; with an
                // empty list neither call runs.
                BookShareDataManager.getInstance().remove(2, *it.toTypedArray())
                BookShareDataManager.getInstance().remove(2, WARE_CACHE_KEY)
            }
        }
    }

}
