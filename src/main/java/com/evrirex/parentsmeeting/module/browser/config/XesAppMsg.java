/*
 * Declares string constants for messages with web pages, such as copying text, starting or
 * stopping voice to text, or closing the web view; the class holds no logic.
 */
package com.evrirex.parentsmeeting.module.browser.config;

/**
 * 给WEB的消息
 */
public class XesAppMsg {
    public static final String REC_SAVEONLINEFILE = "saveOnlineFile";
    public static final String REC_COPY_TEXT = "copyText";
    public static final String REC_VOICETOTEXT = "voiceToText";
    public static final String REC_STOPVOICETOTEXT = "stopVoiceToText";
    public static final String REC_closeWebview = "closeWebview";
    public static final String REC_SELECTANDUPLOAD = "selectAndUpload";
    public static final String REC_applyPermission = "applyPermission";

}
