/*
 * Checked exception carrying a numeric code beside its message, such as 1001 for a connection
 * timeout.
 */
package com.garrora.imonkey.mkai.eval;

public class SingSoundException extends Exception {
    public int code;
    public String message;

    public SingSoundException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
