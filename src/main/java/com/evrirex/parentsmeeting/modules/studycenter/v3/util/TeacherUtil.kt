/*
 * Shortens a name for display and appends "…" when it is cut, allowing a longer limit for names
 * made only of ASCII letters and digits.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.util

import kotlin.text.Regex

object TeacherUtil {
    // 预编译正则表达式，提高性能
    private val LETTERS_DIGITS_REGEX = Regex("^[a-zA-Z0-9]+$")

    /**
     * 截断姓名显示，支持中文字符和英文字母数字混合
     * @param name 原始姓名
     * @param maxLength 最大长度
     * @return 截断后的姓名
     */
    fun subName(
        name: String?,
        // 默认最大长度
        maxLength: Int = 4,
    ): String {
        if (name.isNullOrEmpty()) return ""
        //一个英文转为两个汉字判定长度
        val transformMaxLen = if (name.matches(LETTERS_DIGITS_REGEX)) {
            2 * maxLength + 1
        } else {
            maxLength
        }
        val substring = name.take(transformMaxLen)
        return substring + (if (name.length > transformMaxLen) "…" else "")
    }
}
