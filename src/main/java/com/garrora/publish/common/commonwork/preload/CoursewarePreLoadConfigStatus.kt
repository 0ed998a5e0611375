package com.garrora.publish.common.commonwork.preload

/**
 * @Description Cocos课件是否需要预加载
 */
enum class CoursewarePreLoadConfigStatus(var num: String) {
    /**
     * num is a string, so compare it with the config's string value, not a number.
     */
    CLOSE("0"), //0： 关闭预加载
    OPEN("1") //1： 开启预加载
}
