/*
 * Unchecked exception built from a message, a cause, or both, so callers need no throws clause.
 */
package com.garrora.ssw.lib.search.exception;

public class TppPsException extends RuntimeException {
    public TppPsException(String message) {
        super(message);
    }

    public TppPsException(Throwable cause) {
        super(cause);
    }

    public TppPsException(String message, Throwable cause) {
        super(message, cause);
    }
}
