/*
 * Immutable holder for one parsed OCR reply: status, errorStroke, token, message, the raw JSON
 * text, the first recognised text and the first norScore value. A field the reply left out holds 0
 * or "".
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.business;

public class OcrRequestResult {

    public final int status;
    public final int errorStroke;
    public final String token;
    public final String errorMsg;
    public final String response;
    public final String fontText;
    public final int norScore;

    public OcrRequestResult(int status, int errorStroke, String token, String errorMsg, String response,
                            String fontText, int norScore) {
        this.status = status;
        this.errorStroke = errorStroke;
        this.token = token;
        this.errorMsg = errorMsg;
        this.response = response;
        this.fontText = fontText;
        this.norScore = norScore;
    }
}
