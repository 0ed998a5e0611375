/*
 * Base for result adapters, sharing a number-replacement step and its reverse. replaceContent
 * rewrites non-Chinese request text word by word through MkAiReplaceNumberHelper. It records which
 * original word each replacement came from, keyed by replacement value and word position. recover
 * later maps a replaced word at a position back to that original. The record is cleared on every
 * replaceContent call, so recover reflects only the latest call on the same instance.
 */
package com.garrora.imonkey.mkai.assess.adapter

import com.garrora.imonkey.mkai.assess.AssessConstants
import com.garrora.imonkey.mkai.numberConver.MkAiReplaceNumberHelper
import com.garrora.imonkey.mkai.util.MkAiLogUtil
import java.util.Locale

abstract class BaseResultAdapter: IAssessResultAdapter {
    companion object {
        const val TAG = "BaseResultAdapter"
    }

    /**
     * Replacement value → (word position → filtered original word).
     */
    private val mReplaceMap: HashMap<String, HashMap<Int, String>> = HashMap()

    override fun replaceContent(content: String, languageType: AssessConstants.LanguageType?): String? {
        // The map is cleared before the language check, so Chinese content also leaves it empty
        // and later recover calls return words unchanged.
        mReplaceMap.clear()
        if (languageType == AssessConstants.LanguageType.CHINESE) {
            return content
        }
        MkAiLogUtil.i(TAG, "replaceContent ori content: $content")
        val stringBuilder = StringBuilder()
        // Split on single spaces, so consecutive spaces produce empty tokens that still take up
        // positions.
        val split = content.split(" ")
        for (i in split.indices) {
            val str = split[i]
            val value = MkAiReplaceNumberHelper.instance.getValue(str, true)
            if (value.isNullOrEmpty()) {
                stringBuilder.append(str)
            } else {
                stringBuilder.append(value)
                // An existing inner map is reused, so one value produced at positions 1 and 4 ends
                // up as {1: first original, 4: second original}.
                var map: HashMap<Int, String>? = mReplaceMap[value]
                if (map == null || map.isEmpty()) {
                    map = HashMap()
                    mReplaceMap[value] = map
                }
                map[i] = MkAiReplaceNumberHelper.instance.filter(str)
            }
            stringBuilder.append(" ")
        }
        // Drops the space appended after the last token; split always yields at least one token,
        // so the builder is never empty here.
        stringBuilder.deleteCharAt(stringBuilder.length - 1)
        val result = stringBuilder.toString()
        MkAiLogUtil.i(TAG, "replaceContent result: $result")
        return result
    }

    @Synchronized protected fun recover(word: String?, index: Int): String? {
        if (word.isNullOrEmpty()) {
            return null
        }
        if (mReplaceMap.isEmpty()) {
            return word
        }

        MkAiLogUtil.i(TAG, "recover content: $word")
        var result = word
        // The lookup uses the word lowercased with the default locale. If there is no entry for
        // the value or the index, the word is returned as given.
        val hashMap: HashMap<Int, String>? = mReplaceMap[word.lowercase(Locale.getDefault())]
        hashMap?.let {
            result = it[index] ?: word
        }
        MkAiLogUtil.i(TAG, "recover result: $result")
        return result
    }
}
