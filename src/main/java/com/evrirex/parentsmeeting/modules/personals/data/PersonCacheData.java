/*
 * Two mutable static fields that any code in the process can read or overwrite.
 */
package com.evrirex.parentsmeeting.modules.personals.data;

public class PersonCacheData {

    /**
     * 我的金币总数量
     */
    public static String myGoldTotal = "";

    /**
     * IPEN聊天提示音
     */
    public static int mIpenChatMessageSound;
}
