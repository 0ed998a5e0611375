/*
 * Caches a balance string starting at "0"; equal returns true for an equal String, otherwise
 * stores it, turning empty or null into "0", and returns false.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.data;

import android.text.TextUtils;

public class Mine2MyAccountData implements IMine2Data {
    public String total = "0";

    @Override
    public boolean equal(Object newData) {
        if (newData instanceof String) {
            String newData1 = (String) newData;
            if (total.equals(newData1)) {
                return true;
            }
            total = TextUtils.isEmpty(newData1) ? "0" : newData1;
            return false;
        }
        return false;
    }
}
