package com.evrirex.parentsmeeting.module.videoplayer.config;

/**
 * 播放内核打开视频失败时的错误码（FFmpeg 的 AVERROR 值，为四个字符拼成的负数）。
 */
public enum AvformatOpenInputError {
    /** 服务器返回 404：视频还没生成 */
    HTTP_NOT_FOUND(-875574520),
    /** 数据无效 */
    INVALIDDATA(-1094995529);

    private final int code;

    AvformatOpenInputError(int code) {
        this.code = code;
    }

    public int getNum() {
        return code;
    }

    /** 错误的名字，显示在错误码后面 */
    public String getTag() {
        return name();
    }

    /** 错误码对应的项，没有对应的返回 null */
    public static AvformatOpenInputError getError(int code) {
        for (AvformatOpenInputError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return null;
    }
}
