/*
 * Packs the fields of one recognition request into JSON, wraps it between two boundary lines and
 * hands the text to an OcrRequestPoster, which sends it on a background thread. execute starts the
 * request at once and returns the running poster; the listener hears the outcome on the main
 * thread.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.business;

import org.json.JSONObject;

public class OcrRequestBuilder {

    /**
     * Sent as the "sid" field of every request.
     */
    final static String SID = "YOUR_OCR_SID";

    private String standAns;
    private String token;
    private int problemKind;
    private int viewW;
    private int viewH;
    private String movePixels;

    public OcrRequestBuilder(String standAns, String token, int problemKind, int viewW, int viewH, String movePixels) {
        this.standAns = standAns;
        this.token = token;
        this.problemKind = problemKind;
        this.viewW = viewW;
        this.viewH = viewH;
        this.movePixels = movePixels;
    }

    public OcrRequestPoster execute(OcrRequestListener listener) {
        // The opening line ends in "_a" and the closing line in "_b". Both are built from
        // OcrRequestPoster.BOUNDARY, which also appears in the Content-Type header.
        String headerLine = "\r\n" + "--" + OcrRequestPoster.BOUNDARY + "_a\r\n";
        String footerLine = "\r\n" + "--" + OcrRequestPoster.BOUNDARY + "_b\r\n";

        JSONObject postData = new JSONObject();
        try {
            postData.put("sid", SID);
            postData.put("standAns", standAns);
            postData.put("token", token);
            postData.put("problemKind", problemKind);
            postData.put("viewW", viewW);
            postData.put("viewH", viewH);
            postData.put("movePixels", movePixels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String content = headerLine + postData.toString() + footerLine;

        // 发起评测请求
        OcrRequestPoster poster = new OcrRequestPoster(content, listener);
        poster.runOnThread();
        return poster;
    }
}
