/*
 * Holds the result of cancelling a flower as a string, read and written through one getter and
 * setter pair.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

public class CtLiteracyCancelFlowerEntity {
    private String cancelFlowerResult;

    public String getCancelFlowerResult() {
        return cancelFlowerResult;
    }

    public void setCancelFlowerResult(String cancelFlowerResult) {
        this.cancelFlowerResult = cancelFlowerResult;
    }
}
