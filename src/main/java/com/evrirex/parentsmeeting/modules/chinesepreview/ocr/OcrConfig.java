/*
 * Holds the endpoint URL that OCR requests are posted to.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.ocr;

public class OcrConfig {
    public final static String ORC_REQUEST_URL = "https://ocr.example";
}
