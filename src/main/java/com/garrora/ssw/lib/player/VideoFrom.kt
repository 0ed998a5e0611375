/*
 * Source labels for the player page; each constant carries human-readable text in from, intended
 * for the launch's from argument.
 */
package com.garrora.ssw.lib.player

enum class VideoFrom(val from:String) {
    /**
     * 拍教辅结果
     */
    TakeWorkbook("拍教辅结果"),

    /**
     * 拍教辅记录/提问记录
     */
    TakeWorkbook_history("拍教辅记录/提问记录"),

    /**
     * 拍教辅c2b召回原视频
     */

    TakeWorkbook_c2b("拍教辅_c2b_召回原视频"),

    /**
     * c2b问答
     */

    TakeWorkbook_c2b_qa("c2b问答"),

    /**
     * 题拍拍文本结果-相关视频
     */
    TppText_RelatedVideo("题拍拍文本结果-相关视频"),

    /**
     * 错题本
     */
    TakeWorkbook_ErrorBook("错题本"),

    /**
     * 默认
     */
    Default("默认")

}
