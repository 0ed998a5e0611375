package com.evrirex.parentsmeeting.module.videoplayer.ps;

/**
 * 播放出错信息（播放内核的错误码、错误文字与播放器自身错误码）。
 * 全局只有一份，取到后由播放器覆盖写入，读取方拿到的总是最近一次的错误。
 */
public class MediaErrorInfo {
    private static final MediaErrorInfo INSTANCE = new MediaErrorInfo();

    public int mErrorCode;
    public String mErrorMsg;
    /** mErrorCode 为 -100 时，播放器自身的错误码 */
    public int mPlayerErrorCode;

    public static MediaErrorInfo getInstance() {
        return INSTANCE;
    }
}
