/*
 * Wraps an ExoPlaybackException that may be null and exposes its error code and localized message,
 * substituting fixed defaults when none is held.
 */
package com.garrora.publish.video.exo.core;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * 异常类重写
 */
public class BKVpPlaybackException {
    public ExoPlaybackException exoPlaybackException;

    public final int ERROR_CODE_DEFAULT = -30001;
    public final String ERROR_MSG_DEFAULT = "EXO异常缺失";

    public BKVpPlaybackException(ExoPlaybackException error) {
        this.exoPlaybackException = error;
    }

    public int getCode() {
        return exoPlaybackException != null ? exoPlaybackException.errorCode : ERROR_CODE_DEFAULT;
    }

    public String getMsg() {
        // Even with an exception held, the localized message may itself be null.
        return exoPlaybackException != null ? exoPlaybackException.getLocalizedMessage() : ERROR_MSG_DEFAULT;
    }
}
