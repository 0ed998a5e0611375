package com.garrora.publish.common.bean

/**
 * 此类 目前使用于页数据bean 中含有 数据列表
 */
open class ResponseListBean<T> {
    /**
     * Null when the response has no list, which is distinct from an empty list.
     */
    var list: List<T>? = null
}
