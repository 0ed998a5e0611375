// Stand-in for com.sobot.chat.SobotApi (Sobot customer-service SDK): offline, no service messages arrive, so no user has unread ones.
package com.sobot.chat;

import android.content.Context;

public class SobotApi {

    /** Unread customer-service messages of the user: none, as no message is ever received here. */
    public static int getUnreadMsg(Context context, String partnerId) {
        return 0;
    }
}
