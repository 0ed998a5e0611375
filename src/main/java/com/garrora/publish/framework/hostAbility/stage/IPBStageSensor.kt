package com.garrora.publish.framework.hostAbility.stage

import org.json.JSONObject

/**
 * On account switch call logout, then login with the new id. Timers run start, optional pause and
 * resume, then end with the same event name.
 */
interface IPBStageSensor :IPBStageAbility {
    /**
     * 初始化完成后，调用此方法设置用户唯一标识，一般建议使用用户的原始id；在用户切换账号登录后，需要调用logout 先清空当前的用户id信息，然后再login。
     *
     * @param userId String 用户唯一标识，一般建议使用用户的原始id
     */
    fun login(userId: String)

    /**
     * 设置用户属性接口
     */
    fun profileSet(properties: JSONObject)

    /**
     * 在用户切换账号登录前，调用此方法清除当前的用户id信息，以保证之后调用login()接口设置的用户id是有效的
     */
    fun logout()


    /**
     * Same as the two-argument track without custom properties.
     */
    fun track(eventName: String)

    /**
     * 此方法可以采集一个自定义事件，并且指定此自定义事件的属性。
     * @param properties 必须传入一个包含多个键值对的JSONObject
     * @param eventName 自定义事件名字
     */

    fun track(eventName: String, properties: JSONObject)
    /**
     * 并且记录自定义事件的开始
     * @param eventName 自定义事件的名称
     */
    fun trackTimerStart(eventName: String)

    /**
     * 暂停事件时长统计
     * @param eventName 自定义事件的名称
     */
    fun trackTimerPause(eventName: String)

    /**
     * 恢复事件时长统计
     * @param eventName 自定义事件的名称
     */
    fun trackTimerResume(eventName: String)

    /**
     * 结束上报
     * @param eventName 自定义事件的名称
     */
    fun trackTimerEnd(eventName: String)

    /**
     * 结束上报，并且将记录有关此事件的自定义属性
     * @param eventName 自定义事件的名称
     * @param properties 用于记录本事件的自定义属性
     */
    fun trackTimerEnd(eventName: String, properties: JSONObject)

    /**
     * 结束事件的计时器，并且给计时器重置为0
     */
    fun clearTrackTimer()
}
