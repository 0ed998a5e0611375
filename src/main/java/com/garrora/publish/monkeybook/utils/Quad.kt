package com.garrora.publish.monkeybook.utils

/**
 *@Description kotlin 没有四个参数的Triple
 *
 */
data class Quad<out A, out B, out C, out D>(
    val start: A,
    val top: B,
    val width: C,
    val height: D
) {
}
