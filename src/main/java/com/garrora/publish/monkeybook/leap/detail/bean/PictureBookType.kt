/*
 * Maps each picture-book mode to the string code held in TEXT.
 */
package com.garrora.publish.monkeybook.leap.detail.bean

/**
 * 绘本类型：1阅读，2录音
 */
enum class PictureBookType(var TEXT: String) {
    NONE("-1"),
    READ("1"),  // 阅读
    RECORD("2")  // 录音
}
