/*
 * Holds one cloud configuration entry as Gson maps it from JSON, with each property bound to its
 * snake_case or camelCase key through @SerializedName. Entries can nest through listControlData,
 * which holds further entries of the same type, so one config can carry a tree of conditions.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Because android has no default, the class has no no-argument constructor, so when Gson builds it
 * the declared defaults such as 0 are not applied and absent keys leave fields null. businessData,
 * typed Any, comes back as Gson's generic maps, lists, strings or doubles.
 */
data class CloudConfigNewContent(
    @SerializedName("enable")
    var enable: Int? = 0,

    @SerializedName("is_need_save_local")
    var isNeedSaveLocal: Int? = 0,  // 是否需要保存本地

    @SerializedName("sample_duration")
    var sampleDuration: Int? = 0,  // 多长时间不再取样

    @SerializedName("device_type")
    var deviceType: List<String>? = null,  // 适用设备类型

    @SerializedName("sample_scene_list")
    var sampleSceneList: List<String>? = null,  // 开始取样的场景数组

    @SerializedName("sample_scene_max_count")
    var sampleSceneMaxCount: Int? = 0,  // 每个场景，需要上报的日志条数

    @SerializedName("min_fps")
    var minFps: Int? = 0,  // 设备最小fps

    @SerializedName("black_list")
    var blackList: CloudConfigBlackWhiteListContent? = null,  // 黑名单

    @SerializedName("white_list")
    var whiteList: CloudConfigBlackWhiteListContent? = null,  // 白名单

    @SerializedName("operation_condition")
    var operationCondition: String? = null,  // 黑白名单需要满足的条件

    @SerializedName("list_condition")
    var listCondition: String? = null,  // 列表内需要满足的条件

    @SerializedName("osVersion")
    var osVersionApi: MutableList<Int>? = null, // 系统版本

    @SerializedName("appVersion")
    var appVersion: MutableList<String>? = null, // app 版本号

    @SerializedName("channel")
    var channel: MutableList<String>? = null, // 渠道

    @SerializedName("device_model")
    var deviceModel: MutableList<String>? = null, // 设备型号

    @SerializedName("keyword_list")
    var keywordList: MutableList<String>? = null, // 关键词列表

    @SerializedName("business_data")
    var businessData: Any? = null,

    @SerializedName("list_control_data")
    var listControlData: MutableList<CloudConfigNewContent>? = null,

    @SerializedName("android")
    var android: BookInfoAskScanBeanAndroid?,

    )
