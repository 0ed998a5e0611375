package com.evrirex.parentsmeeting.modules.personals.entity;

import android.text.TextUtils;

/**
 * 消息未读数量
 */
public class MsgCountEntity {

    /**
     * True when the count is empty or not above 0, so no badge is shown. A count that is not a
     * plain number (such as "99+") is not empty.
     */
    public static boolean isEmptyZero(String count) {
        if (TextUtils.isEmpty(count)) {
            return true;
        }
        try {
            return Integer.parseInt(count.trim()) <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
