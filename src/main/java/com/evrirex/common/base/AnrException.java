/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package com.evrirex.common.base;

public class AnrException extends Exception {

    public AnrException(String message) {
        super(message);
    }
}
