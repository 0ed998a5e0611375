/*
 * Sends analytics events through sensorLogs for the photo page, crop-page buttons, search results
 * and result-page buttons. Stay time is measured through timerMap. photoPageStart stores a start
 * time under PHOTO_PAGE_SENSOR only if none is stored yet. photoPageEnd then reads that time and
 * removes it, so a second end without a new start reports 0. searchResult and photoClick use
 * KvUtils flags to report whether the event is the first one.
 */
package com.garrora.ssw.lib.search.utils

import com.garrora.common.KvUtils
import com.garrora.ssw.lib.ext.sensorLogs

/**
 * desc: 神策打点
 */
object PhotoTrackUtil {

    /**
     * xes_xpp_Enter	拍照页面进入	enter_channel 进入方式
     */
    fun photoPageStart(isFromHistory: Boolean) {
        // A repeated Enter before Exit keeps the earliest start, so the duration covers the whole
        // stay.
        if (!timerMap.containsKey(PHOTO_PAGE_SENSOR)) {
            timerMap[PHOTO_PAGE_SENSOR] = System.currentTimeMillis()
        }
        sensorLogs(
            "xes_xpp_Enter",
            "enter_channel" to if (isFromHistory) "问答记录" else "homepage"
        )
    }

    /**
     * xes_xpp_Exit	拍照页面退出	exit_duration 停留时长，exit_mode 退出方式
     */
    fun photoPageEnd(isClick: Boolean = false) {
        // exit_channel is always sent as homepage, whatever enter_channel was given at start.
        sensorLogs(
            "xes_xpp_Exit",
            "exit_duration" to timerDuration(PHOTO_PAGE_SENSOR),
            "exit_channel" to "homepage",
            "exit_mode" to if (isClick) "点击返回" else "手势返回"
        )
    }

    /**
     * TakePhoto_history	查看历史记录按钮点击
     */
    fun photoClickHistory() {
        sensorLogs(
            "TakePhoto_history",
            "from" to "0"
        )
    }

    /**
     * xes_xpp_selection	拍摄方式选择
     */
    fun cropPageSelection() {
        sensorLogs(
            "xes_xpp_selection",
            "query_method" to "后置拍摄"
        )
    }

    /**
     * xes_xpp_	拍照页面 -- 提交按钮触发	click_button_name 按钮名称
     */
    fun cropClickSubmit() {
        // The four crop button methods share this event name and differ only in click_button_name.
        sensorLogs(
            "xes_xpp_Button_Click",
            "click_button_name" to "提交"
        )
    }

    /**
     * xes_xpp_	拍照页面 -- 旋转按钮触发	click_button_name 按钮名称
     */
    fun cropClickRotate() {
        sensorLogs(
            "xes_xpp_Button_Click",
            "click_button_name" to "旋转"
        )
    }

    /**
     * xes_xpp_	拍照页面 -- 用户对绿色框操作次数	click_button_name 按钮名称
     */
    fun cropBoxMove() {
        sensorLogs(
            "xes_xpp_Button_Click",
            "click_button_name" to "调整框选"
        )
    }

    /**
     * xes_xpp_	拍照页面 -- 重拍按钮触发	click_button_name 按钮名称
     */
    fun cropClickRePhoto() {
        sensorLogs(
            "xes_xpp_Button_Click",
            "click_button_name" to "重拍"
        )
    }

    /**
     * TakeWorkbook_Shot	服务器返回响应时触发。 勿改！！
     */
    fun searchResult(hasResult: Boolean, typeName: String, subjectId: Int = 0) {
        // The flag defaults to true. The first call therefore reports is_first_time true and then
        // stores false, and every later call reports false.
        val isFirstTime = KvUtils.getBooleanValue("TakeWorkbook_Shot_first", true)
        if (isFirstTime) KvUtils.setBooleanValue("TakeWorkbook_Shot_first", false)
        sensorLogs(
            "TakeWorkbook_Shot",
            "from" to "APP",
            "has_result" to hasResult,
            "type" to typeName,
            "subject_id" to subjectId,
            "is_first_time" to isFirstTime
        )
    }

    /**
     * TakeWorkbook_Shot_show	结果页按钮展示	from 取题目的 sensorType
     */
    fun resultButtonShow(sensorType: Int, isShowAsk: Boolean = true) {
        // The wrong-question-book and photograph flags are always sent as false.
        sensorLogs(
            "TakeWorkbook_Shot_show",
            "from" to sensorType,
            "is_show_ask" to isShowAsk,
            "is_show_wrong_question_book" to false,
            "is_show_photograph" to false
        )
    }

    /**
     * TakeWorkbook_Shot_Click	大件点击	is_first_time 是否是第一次点击
     */
    fun photoClick() {
        val isFirstTime = KvUtils.getBooleanValue("photo_is_first_click", true)
        if (isFirstTime) KvUtils.setBooleanValue("photo_is_first_click", false)
        sensorLogs(
            "TakeWorkbook_Shot_Click",
            "is_first_time" to isFirstTime
        )
    }

    /**
     * [timerMap] 时长统计
     */
    private val timerMap: MutableMap<String, Long> = mutableMapOf()

    /**
     * Returns the milliseconds elapsed since the stored start and removes the entry, or 0 when no
     * start is stored. Example: a start of 1000 and a current time of 4500 give 3500.
     */
    private fun timerDuration(timer: String): Long {
        val start = timerMap[timer]
        if (start != null) {
            timerMap.remove(timer)
            return System.currentTimeMillis() - start
        }
        return 0
    }

    /**
     * 题目页面
     */
    private const val PHOTO_PAGE_SENSOR = "xes_xpp_"

    /**
     * 首页大件点击
     */
    private const val PHOTO_WORK = "TakeWorkbook"

}
