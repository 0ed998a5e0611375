package com.evrirex.lib.frameutils.check;

import com.evrirex.lib.framework.utils.string.RegexUtils;

import java.util.List;

/**
 * 正则工具
 */
public class XesRegexUtils {

    /**
     * input 中所有匹配 regex 的片段替换为 replacement；input 为 null 时返回空串
     */
    public static String getReplaceAll(String input, String regex, String replacement) {
        return input == null ? "" : input.replaceAll(regex, replacement);
    }

    public static List<String> getMatches(String regex, CharSequence input) {
        return RegexUtils.getMatches(regex, input);
    }

    public static String chatSendContentDeal(String content) {
        return RegexUtils.chatSendContentDeal(content);
    }
}
