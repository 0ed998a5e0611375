package com.garrora.publish.common.bean

/**
 * 课件下载类型：MODULE 为模块包（名称带版本号），CONFIG 为配置包
 */
enum class DownloadCoursewareType {
    MODULE,
    CONFIG
}
