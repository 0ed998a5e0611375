package com.evrirex.xesalib.string;

/**
 * 字符串工具
 */
public class StringUtil {
    /** 用户名中的 @ 在聊天账号（jid 的用户部分）里的转义 */
    private static final String AT = "@";
    private static final String AT_ESCAPED = "\\40";

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 用户名转为聊天账号名：@ 不能出现在 jid 的用户部分，转义为 \40
     */
    public static String nameParser(String userName) {
        if (userName == null) {
            return null;
        }
        return userName.replace(AT, AT_ESCAPED);
    }

    /**
     * 聊天账号名还原为用户名：\40 还原为 @
     */
    public static String nameToAt(String name) {
        if (name == null) {
            return null;
        }
        return name.replace(AT_ESCAPED, AT);
    }
}
