/*
 * Carries one boolean reporting the outcome of cancelling a like, read and written through a
 * getter and setter.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

public class CtLiteracyCancelLikeEntity {
    private boolean cancelLikeResult;

    public boolean isCancelLikeResult() {
        return cancelLikeResult;
    }

    public void setCancelLikeResult(boolean cancelLikeResult) {
        this.cancelLikeResult = cancelLikeResult;
    }
}
