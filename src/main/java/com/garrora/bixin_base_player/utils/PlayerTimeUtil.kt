/*
 * Formats a duration in milliseconds as MM:SS, or as HH:MM:SS once it reaches an hour, padding
 * each part to two digits.
 */
package com.garrora.bixin_base_player.utils

object PlayerTimeUtil {

    /**
     * 转换成时间（00:00）或时间（00:00:00）
     */
    fun dealTime(time: Long): String {
        val builder = StringBuilder()
        var hour: Int
        var min: Int
        var second: Int
        var allSecond = (time / 1000).toInt()
        // Anything under one full second, including negative input, returns 00:00 before the
        // builder is used.
        if (allSecond < 1) {
            return "00:00"
        } else {
            min = allSecond / 60
            second = allSecond % 60
            // Example: 3,725,000 ms gives 3725 s, which is 62 min and 5 s, so hour 1 and min 2
            // yield 01:02:05.
            if (min >= 60) {
                hour = min / 60
                if (hour < 10) {
                    builder.append("0")
                }
                builder.append(hour)
                builder.append(":")
                min %= 60
            }
            if (min < 10) {
                builder.append("0")
            }
            builder.append(min)
            builder.append(":")
            if (second < 10) {
                builder.append("0")
            }
            builder.append(second)
        }
        return builder.toString()
    }
}
