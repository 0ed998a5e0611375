/*
 * Fills the text layers of several incentive PAG animations with experience and gold figures,
 * picking the layer layout by the animation's file name. replacePagContent switches on that name,
 * builds one PAGText per branch and reuses it, setting text, size, color and sometimes alignment
 * before each replaceText call on a numbered text layer. Totals are shortened by formatNumber, and
 * the watch-duration caption comes from formatTime. The same PAGText is mutated step by step, so
 * any property not reset, such as justification or fauxBold, carries over into the later layers of
 * that branch, and the order of the steps matters.
 */
package com.garrora.publish.monkeybook.utils

import android.graphics.Color
import android.os.Build

import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.main.bean.SceneInfoBean

import org.libpag.PAGFile
import org.libpag.PAGText

import kotlin.math.floor

object IncentiveUtil {
    /**
     * Writes into pagFile in place and returns nothing. A fileName that matches no branch, or
     * matches the empty "teacher_portrait" branch, leaves the file untouched. Each branch
     * hard-codes its own layer indices, so they must agree with the layer order of that particular
     * animation file. learn_time reaches formatTime, which treats it as seconds.
     */
    fun replacePagContent(
        pagFile: PAGFile,
        fileName: String,
        data: SceneInfoBean,
        learn_time: Long
    ) {
        // justification: 1 居中, 0 左对齐
        when (fileName) {
            "jili_teacher_single_lanscape.pag" -> {
                // Layers 5 and 2 take the experience and gold totals before this reward, in size
                // 12 text. Layers 3 and 0 below take the totals after adding exp_num and gold_num,
                // in size 15.6.
                val newText = PAGText()
                newText.text = "" + formatNumber(data.total_exp)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(5, newText)


                newText.text = formatNumber(data.total_gold)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(2, newText)


                // Example: total_exp 99990 and exp_num 20 put "99990" in layer 5 and
                // formatNumber(100010), which is "10万", in layer 3.
                newText.text = formatNumber(data.total_exp + data.exp_num)
                newText.fontSize = ScreenUtil.dip2px(15.6f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1

                pagFile.replaceText(3, newText)

                newText.text = formatNumber(data.total_gold + data.gold_num)
                newText.fontSize = ScreenUtil.dip2px(15.6f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(0, newText)

                // Justification drops to 0 here and stays 0 for layer 7 too, because the object is
                // reused. The reward amounts are plain toString values and are not shortened by
                // formatNumber.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 0
                newText.text = data.exp_num.toString()
                newText.fontSize = ScreenUtil.dip2px(22f).toFloat()
                newText.fillColor = Color.parseColor("#DD9038")
                pagFile.replaceText(8, newText)


                newText.text = data.gold_num.toString()
                newText.fontSize = ScreenUtil.dip2px(22f).toFloat()
                newText.fillColor = Color.parseColor("#DD9038")
                pagFile.replaceText(7, newText)

                // Layer 6 shows the first label's text when the list is non-empty, or an empty
                // string if that text is null. Otherwise it shows the watch duration: learn_time
                // 3725 gives a caption ending in 1h02''05'. Either case sets justification back to
                // 1.
                if (!data.label.isNullOrEmpty()) {
                    newText.text =
                        data.label?.get(0)?.label ?: ""
                    newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                    newText.fillColor = Color.parseColor("#A6703C")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        newText.justification = 1
                    pagFile.replaceText(6, newText)
                } else {
                    newText.text =
                        "观看时长${formatTime(learn_time)}"
                    newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                    newText.fillColor = Color.parseColor("#A6703C")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        newText.justification = 1
                    pagFile.replaceText(6, newText)
                }
            }
            "teacher_portrait" -> {
            }
            "jili_fox_none_lanscape.pag" -> {

                // Same first four layers as the single-teacher layout, but the reward amounts go
                // to layers 7 and 6 and no caption layer is filled.
                val newText = PAGText()
                newText.text = "" + formatNumber(data.total_exp)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(5, newText)


                newText.text = formatNumber(data.total_gold)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(2, newText)


                newText.text = formatNumber(data.total_exp + data.exp_num)
                newText.fontSize = ScreenUtil.dip2px(15.6f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1

                pagFile.replaceText(3, newText)

                newText.text = formatNumber(data.total_gold + data.gold_num)
                newText.fontSize = ScreenUtil.dip2px(15.6f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(0, newText)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 0
                newText.text = data.exp_num.toString()
                newText.fontSize = ScreenUtil.dip2px(22f).toFloat()
                newText.fillColor = Color.parseColor("#DD9038")
                pagFile.replaceText(7, newText)


                newText.text = data.gold_num.toString()
                newText.fontSize = ScreenUtil.dip2px(22f).toFloat()
                newText.fillColor = Color.parseColor("#DD9038")
                pagFile.replaceText(6, newText)
            }
            "jili_mobidou_none_lanscape.pag" -> {

                // Follows the fox layout step for step, with the same layer indices.
                val newText = PAGText()
                newText.text = formatNumber(data.total_exp)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(5, newText)


                newText.text = formatNumber(data.total_gold)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(2, newText)


                newText.text = formatNumber(data.total_exp + data.exp_num)
                newText.fontSize = ScreenUtil.dip2px(15.6f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1

                pagFile.replaceText(3, newText)

                newText.text = formatNumber(data.total_gold + data.gold_num)
                newText.fontSize = ScreenUtil.dip2px(15.6f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(0, newText)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 0
                newText.text = data.exp_num.toString()
                newText.fontSize = ScreenUtil.dip2px(22f).toFloat()
                newText.fillColor = Color.parseColor("#DD9038")
                pagFile.replaceText(7, newText)

                newText.text = data.gold_num.toString()
                newText.fontSize = ScreenUtil.dip2px(22f).toFloat()
                newText.fillColor = Color.parseColor("#DD9038")
                pagFile.replaceText(6, newText)
            }
            "jili_teacher_more_lanscape.pag" -> {
                // This layout moves the reward amounts to layers 9 and 8 and keeps layers 7 and 6
                // for the two captions.
                val newText = PAGText()
                newText.text = formatNumber(data.total_exp)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(5, newText)


                newText.text = formatNumber(data.total_gold)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(2, newText)


                newText.text = formatNumber(data.total_exp + data.exp_num)
                newText.fontSize = ScreenUtil.dip2px(15.6f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1

                pagFile.replaceText(3, newText)

                newText.text = formatNumber(data.total_gold + data.gold_num)
                newText.fontSize = ScreenUtil.dip2px(15.6f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(0, newText)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 0
                newText.text = data.exp_num.toString()
                newText.fontSize = ScreenUtil.dip2px(22f).toFloat()
                newText.fillColor = Color.parseColor("#DD9038")
                pagFile.replaceText(9, newText)


                newText.text = data.gold_num.toString()
                newText.fontSize = ScreenUtil.dip2px(22f).toFloat()
                newText.fillColor = Color.parseColor("#DD9038")
                pagFile.replaceText(8, newText)

                // Both captions are written only when labels exist: watch duration goes to layer 7
                // and the first label to layer 6. With no labels, those layers keep whatever the
                // animation already has.
                if (!data.label.isNullOrEmpty()) {
                    newText.text =
                        "观看时长${formatTime(learn_time)}"
                    newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                    newText.fillColor = Color.parseColor("#A6703C")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        newText.justification = 1
                    pagFile.replaceText(7, newText)

                    newText.text =
                        data.label?.get(0)?.label ?: ""
                    newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                    newText.fillColor = Color.parseColor("#A6703C")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        newText.justification = 1
                    pagFile.replaceText(6, newText)
                }
            }
            "jili_teacher_none_lanscape.pag" -> {
                // Same layer mapping as the fox and mobidou layouts.
                val newText = PAGText()
                newText.text = "" + formatNumber(data.total_exp)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(5, newText)


                newText.text = formatNumber(data.total_gold)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(2, newText)


                newText.text = formatNumber(data.total_exp + data.exp_num)
                newText.fontSize = ScreenUtil.dip2px(15.6f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1

                pagFile.replaceText(3, newText)

                newText.text = formatNumber(data.total_gold + data.gold_num)
                newText.fontSize = ScreenUtil.dip2px(15.6f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 1
                pagFile.replaceText(0, newText)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 0
                newText.text = data.exp_num.toString()
                newText.fontSize = ScreenUtil.dip2px(22f).toFloat()
                newText.fillColor = Color.parseColor("#DD9038")
                pagFile.replaceText(7, newText)


                newText.text = data.gold_num.toString()
                newText.fontSize = ScreenUtil.dip2px(22f).toFloat()
                newText.fillColor = Color.parseColor("#DD9038")
                pagFile.replaceText(6, newText)
            }
            "jili_teacher_portrait.pag" -> {
                // The portrait layout uses its own mapping. desc goes to layer 9, the previous
                // totals to 0 and 3, and the new totals to 2 and 5, all at size 12. No
                // justification is set for these layers, so they keep what the new PAGText starts
                // with.
                val newText = PAGText()
                newText.text = data.desc
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#A6703C")
                pagFile.replaceText(9, newText)

                newText.text = formatNumber(data.total_exp)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                pagFile.replaceText(0, newText)

                newText.text = formatNumber(data.total_gold)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                pagFile.replaceText(3, newText)


                newText.text = formatNumber(data.total_exp + data.exp_num)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                pagFile.replaceText(2, newText)

                newText.text = formatNumber(data.total_gold + data.gold_num)
                newText.fontSize = ScreenUtil.dip2px(12f).toFloat()
                newText.fillColor = Color.parseColor("#333333")
                pagFile.replaceText(5, newText)

                // Gold goes to layer 7 and experience to layer 6, the reverse of the landscape
                // layouts. fauxBold is set on the shared object, so it applies to both amounts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    newText.justification = 0
                newText.text = data.gold_num.toString()
                newText.fontSize = ScreenUtil.dip2px(22f).toFloat()
                newText.fillColor = Color.parseColor("#DD9038")
                newText.fauxBold = true
                pagFile.replaceText(7, newText)

                newText.text = data.exp_num.toString()
                newText.fontSize = ScreenUtil.dip2px(22f).toFloat()
                newText.fillColor = Color.parseColor("#DD9038")
                newText.fauxBold = true
                pagFile.replaceText(6, newText)

            }
        }
    }

    /**
     * Treats learn_time as seconds. Hours are added only when above zero. Minutes are added only
     * when above zero, padded to two digits and followed by ''. Seconds are always added, padded,
     * and followed by '. Example: 3725 is 62 minutes in all, which gives 1 hour, 2 minutes and 5
     * seconds, so "1h02''05'". 3605 skips the zero minutes and gives "1h05'", and 0 gives "00'".
     */
    private fun formatTime(learn_time: Long): String {
        val learnTimeInMinutes = learn_time / 60
        val hours = learnTimeInMinutes / 60
        val minutes = learnTimeInMinutes % 60
        val seconds = learn_time % 60

        var formattedTime = ""
        if (hours > 0) {
            formattedTime += "${hours}h"
        }
        if (minutes > 0) {
            formattedTime += if (minutes < 10) "0${minutes}''" else "${minutes}''"
        }
        formattedTime += if (seconds < 10) "0${seconds}'" else "${seconds}'"

        return formattedTime
    }

    /**
     * Shortens counts with 万 (10,000) and 亿 (100,000,000) suffixes. Every value below 100000,
     * negatives included, prints unchanged.
     */
    private fun formatNumber(num: Int): String {
        return when {
            num < 100000 -> "$num"
            // From 100000 to 999999 one decimal is kept, cut off rather than rounded, and dropped
            // when it is zero. For 123456 the value is 12.3456 and floor(123.456) is 123, so the
            // result is "12.3万". For 200000 the result is "20万".
            num < 1000000 -> {
                val value = num / 10000.0
                if (floor(value * 10) % 10 == 0.0) {
                    "${value.toInt()}万"
                } else {
                    // String.format uses the default locale, so the decimal separator follows it.
                    String.format("%.1f万", floor(value * 10) / 10)
                }
            }
            // From 1000000 up to 99999999, toInt cuts off every decimal: 12345678 gives 1234.5678
            // and so "1234万".
            num < 100000000 -> "${(num / 10000.0).toInt()}万"
            else -> {
                // At 100000000 and above, the same one-decimal rule applies with 亿. 150000000
                // gives "1.5亿", and 2147483647 gives 21.47…, cut off to "21.4亿".
                val value = num / 100000000.0
                if (floor(value * 10) % 10 == 0.0) {
                    "${value.toInt()}亿"
                } else {
                    String.format("%.1f亿", floor(value * 10) / 10)
                }
            }
        }
    }

}
