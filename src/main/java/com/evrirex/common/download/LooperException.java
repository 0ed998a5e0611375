/*
 * Checked exception that carries only a message to its caller.
 */
package com.evrirex.common.download;

public class LooperException extends Exception {
    public LooperException(String message) {
        super(message);
    }
}
