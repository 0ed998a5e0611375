/*
 * Holds a fixed list of loading sentences and returns one of them, picked at random, on each call.
 */
package com.evrirex.ui.dataload.view

//随机语句展示
object SentenceProvider {
    private val sentences = listOf(
        "快快坐端正，魔法光芒马上照亮课堂～",
        "再等等，卡皮巴拉跑得比兔子还快～",
        "我跑得慢，但我不会迟到的！",
        "别戳啦，我马上到终点！",
        "小卡皮加油！小朋友们都在等你啦！",
        "知识的宝藏正在开启，请稍等！"
    )

    fun getRandomSentence(): String {
        return sentences.random()
    }
}
