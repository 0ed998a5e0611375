package com.garrora.ssw.lib.net

/**
 * 多域名：请求头 header_host_url 的值（如 "ssw"）对应的 baseUrl，来自 RetrofitService.init 传入的 urlMap
 */
object HostUtils {

    private val hostMap: MutableMap<String, String> = HashMap()

    @JvmStatic
    fun setHostMap(map: Map<String, String>?) {
        synchronized(hostMap) {
            hostMap.clear()
            if (map != null) {
                hostMap.putAll(map)
            }
        }
    }

    /**
     * 没有配置时返回 null
     */
    @JvmStatic
    fun getHostByType(type: String?): String? {
        if (type == null) return null
        synchronized(hostMap) {
            return hostMap[type]
        }
    }
}
