/*
 * Carries one int sign status read from sign_status, plus a toString that prints that value.
 */
package com.garrora.publish.business.main.bean;

import com.google.gson.annotations.SerializedName;

public class BookMyReawakeResultWhetherSignBean {
    @Override
    public String toString() {
        return "BookMyReawakeResultWhetherSignBean{" +
                "signStatus=" + signStatus +
                '}';
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    /**
     * The field is declared after its accessors. An absent key leaves it at 0, the same value as
     * an explicit 0.
     */
    @SerializedName("sign_status")
    private int signStatus;
}
