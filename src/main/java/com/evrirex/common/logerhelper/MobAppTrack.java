/*
 * Defines app tracking entry points for registration, login, cart and payment events, with two
 * private helpers: one hashes the logged-in user name through MD5Utils and one scales a price
 * string.
 */
package com.evrirex.common.logerhelper;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.framework.utils.string.MD5Utils;

public class MobAppTrack {
    public static void registerAppTrack(final Context context) {
    }

    public static void loginTrack(Context context) {
    }

    public static void registerTrack(Context context) {
    }

    public static void addCartTrack(Context context, String item, String price) {
    }

    public static void submitPaymentTrack(Context context, String orderId, String item, String price) {
    }

    private static String getUserIdMd5(Context context) {
        // Depends on user info being present; a null entity would make this call throw.
        return MD5Utils.disgest(UserBll.getInstance().getMyUserInfoEntity().getUserName());
    }

    /**
     * 获取追踪的金额
     */
    private static String getTrackPrice(String trackPrice) {
        // Parses an integer price and multiplies it by 10, e.g. "25" gives "250". Null, empty or
        // non-integer input such as "2.5" returns "0", and products past the int range wrap.
        try {
            if (!TextUtils.isEmpty(trackPrice)) {
                int trackPriceInt = Integer.valueOf(trackPrice);
                trackPriceInt = trackPriceInt * 10;
                return String.valueOf(trackPriceInt);
            }
        } catch (Exception e) {

        }
        return "0";
    }

    public static void finishPaymentTrack(Context context, String orderId, String item, String price, String payType) {
    }

    private static final String TACKING_DATA_APP_KEY = "YOUR_TALKINGDATA_APP_KEY";
}
