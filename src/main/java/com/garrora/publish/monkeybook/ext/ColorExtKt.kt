/*
 * Adds String helpers that check or convert colour text with Color.parseColor, turning any thrown
 * exception into false or null.
 */
@file:JvmName("ColorExtKt")

package com.garrora.publish.monkeybook.ext

import android.graphics.Color

/**
 * 检查是否颜色格式的字符
 */
fun String.checkColor(): Boolean {
    return try{
        // The parsed value is dropped, because only whether parsing throws matters.
        Color.parseColor(this@checkColor)
        true
    }catch (e:Exception){
        false
    }
}

/**
 * 字符转换为颜色值
 */
fun String.parserColor(): Int? {
    return try{
        Color.parseColor(this@parserColor)
    }catch (e:Exception){
        null
    }
}
