/*
 * Holds the boolean result of a cancel-like reply; the field is false until the setter is called.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

public class CtLiteracyCancelLikeEntity {
    private boolean cancelLikeResult;

    public boolean isCancelLikeResult() {
        return cancelLikeResult;
    }

    public void setCancelLikeResult(boolean cancelLikeResult) {
        this.cancelLikeResult = cancelLikeResult;
    }
}
