/*
 * Failure that decompressFile returns as a value instead of throwing.
 */
package com.evrirex.common.download;

public class UnzipException extends Exception {
    public UnzipException(String message) {
        super(message);
    }
}
