/*
 * Holds quote characters, two character-class regexes and a helper that collapses runs of spaces.
 */
package com.garrora.imonkey.mkai.util

object MkAiStringUtil {

    const val EN_SymbolLeft ="’"

    const val EN_SymbolRight ="‘"

    const val EN_Symbol_Result ="'"


    /**
     * 中文匹配规则
     */
    val CN_Regex = "[—— = · ~《》,.:;?!。，？！：；“”|]".toRegex()


    /**
     * 英文匹配规则
     */
    val EN_Regex = "[^a-zA-Z0-9 '-]".toRegex()

    /**
     * 如果中间有多余空格替换掉
     */
    fun replaceSpace(content: String): String {
        // Recurses until no double space remains, so four spaces become two and then one.
        return if (content.contains("  ")) {
            replaceSpace(content.replace("  ", " "))
        } else content
    }
}
