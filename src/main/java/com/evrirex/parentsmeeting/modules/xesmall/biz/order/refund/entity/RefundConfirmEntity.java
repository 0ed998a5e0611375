/*
 * Holds a refund reason and its tips text as two plain string properties, with no logic of their
 * own.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity;

public class RefundConfirmEntity {
    private String reason;
    private String tips;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
