package com.evrirex.lib.framework.utils.string;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则相关
 */
public class RegexUtils {

    /**
     * 聊天文字转成可交给 Html 解析的文本：转义 &、<、>，换行改为 <br>
     */
    public static String chatSendContentDeal(String content) {
        if (content == null) {
            return "";
        }
        return content.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\r\n", "<br>")
                .replace("\n", "<br>");
    }

    /**
     * input 中所有匹配 regex 的片段；input 为 null 时为空表
     */
    public static List<String> getMatches(String regex, CharSequence input) {
        List<String> matches = new ArrayList<>();
        if (input == null) {
            return matches;
        }
        Matcher matcher = Pattern.compile(regex).matcher(input);
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        return matches;
    }
}
