/*
 * Caches a gold total, a flag and a protocol string, and reports whether another instance carries
 * the same three values, copying them over when it does not.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.data;

import android.text.TextUtils;

public class Mine2GoldTotalData implements IMine2Data {
    public String total = "0";
    public boolean isUseDuiBa = true;
    public String protocol = "";

    @Override
    public boolean equal(Object newData) {
        if (newData instanceof Mine2GoldTotalData) {
            Mine2GoldTotalData mine2RecommendData = (Mine2GoldTotalData) newData;
            if (total.equals(mine2RecommendData.total)
                    && isUseDuiBa == mine2RecommendData.isUseDuiBa
                    && protocol.equals(mine2RecommendData.protocol)) {
                return true;
            }
            // Stored copies turn an empty or null total into "0" and protocol into "", while the
            // comparison above uses the raw incoming values.
            total = TextUtils.isEmpty(mine2RecommendData.total) ? "0" : mine2RecommendData.total;
            isUseDuiBa = mine2RecommendData.isUseDuiBa;
            protocol = TextUtils.isEmpty(mine2RecommendData.protocol) ? "" : mine2RecommendData.protocol;
            return false;
        }
        return false;
    }
}
