/*
 * Static character and word helpers for evaluation text. Only the ASCII letters a–z and A–Z count
 * as letters, so accented letters, digits and other scripts act as separators or are replaced.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils;

import android.text.TextUtils;

import com.garrora.speech.speechrecognizer.PhoneScore;

public class WordUtils {


    /**
     * 将不是26个字母的字符都换成_
     */
    public static String changeChar_(String str) {
        // Null or empty input returns an empty string; otherwise each non-letter becomes '_', so
        // "don't!" becomes "don_t_".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        int len = str.length();
        char _char;
        for (int i = 0; i < len; i++) {
            _char = str.charAt(i);
            result.append(getChar(_char));
        }
        return result.toString();
    }


    private static char getChar(char _char) {
        if (isChar(_char)) {
            return _char;
        } else {
            return '_';
        }
    }


    public static boolean isChar(char _char) {
        if ((_char >= 'a' && _char <= 'z') || (_char >= 'A' && _char <= 'Z')) {
            return true;
        }
        return false;
    }


    /**
     * Accepts letters plus the apostrophe, so each character of a contraction such as "don't"
     * passes.
     */
    public static boolean isCharAndL(char _char) {
        if (isChar(_char) || _char == '\'') {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isCharAnd_(char _char) {
        if (isChar(_char) || _char == '_') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否只包含字母和_
     */
    public static boolean sIsCharAnd_(String word) {
        // Null or empty input gives false, while a string made only of '_' gives true.
        if (TextUtils.isEmpty(word)) {
            return false;
        } else {
            char _char;
            for (int i = 0; i < word.length(); i++) {
                _char = word.charAt(i);
                if (!isCharAnd_(_char)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取单词数量
     */
    public static int getWordNum(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int wordNum = 0;
        char _char;
        boolean isLastCharLetter = false;
        // A word is counted each time a letter follows a non-letter or starts the text, so "it's
        // ok" counts 3 words: it, s and ok.
        for (int i = 0; i < str.length(); i++) {
            _char = str.charAt(i);
            if (WordUtils.isChar(_char)) {
                if (!isLastCharLetter) {
                    wordNum++;
                }
                isLastCharLetter = true;
            } else {
                isLastCharLetter = false;
            }
        }
        return wordNum;
    }

    public static boolean isOverHalf(int findSize, int totalSize) {
        // True when findSize reaches half. With an even total, 2 of 4 passes; with an odd total,
        // integer division makes 3 of 5 pass but 2 of 5 fail. A total of 0 returns true for any
        // non-negative findSize.
        if (totalSize % 2 == 0) {
            return findSize >= totalSize / 2;
        } else {
            return findSize > totalSize / 2;
        }
    }

    public static String getWordLower(PhoneScore phoneScore) {
        // A null score or null word gives an empty string, so callers can compare the result
        // without their own null checks.
        if (phoneScore != null && phoneScore.getWord() != null) {
            return phoneScore.getWord().toLowerCase();
        }
        return "";
    }
}
