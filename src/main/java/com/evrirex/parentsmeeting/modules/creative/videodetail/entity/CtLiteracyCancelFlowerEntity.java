/*
 * Holds the text result of a cancel-flower reply; unlike the like entities, this result is a
 * string rather than a boolean.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

public class CtLiteracyCancelFlowerEntity {
    private String cancelFlowerResult;

    public String getCancelFlowerResult() {
        return cancelFlowerResult;
    }

    public void setCancelFlowerResult(String cancelFlowerResult) {
        this.cancelFlowerResult = cancelFlowerResult;
    }
}
