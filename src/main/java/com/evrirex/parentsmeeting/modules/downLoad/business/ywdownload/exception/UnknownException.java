/*
 * A message-only runtime exception that handlers attach to ERROR reports, plus one shared
 * instance.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception;

/**
 * 未知异常
 */
public class UnknownException extends RuntimeException {
    public static final UnknownException UNKNOWN_EXCEPTION = new UnknownException("unknown");
    public UnknownException(String message) {
        super(message);
    }
}
