package com.evrirex.parentsmeeting.share.business.dctx;

/**
 * One recognized dictation answer: its recognition status, the position (x, y) on the photo,
 * the expected text and the recognized text.
 */
public class RecognizeMark {

    public final int status;
    public final int x;
    public final int y;
    public final String norAns;
    public final String regAns;

    public RecognizeMark(int status, int x, int y, String norAns, String regAns) {
        this.status = status;
        this.x = x;
        this.y = y;
        this.norAns = norAns;
        this.regAns = regAns;
    }
}
