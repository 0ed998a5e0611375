package com.garrora.publish.framework.base

/**
 * 日志等处使用的一对键值
 */
data class KeyValue(val key: String, val value: String)
