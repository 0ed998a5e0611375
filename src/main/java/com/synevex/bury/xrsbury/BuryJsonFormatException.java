package com.synevex.bury.xrsbury;

public class BuryJsonFormatException extends IllegalThreadStateException {
    /**
     * Constructs a new {@code IllegalThreadStateException} with the current
     * stack trace and the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public BuryJsonFormatException(String detailMessage) {
        // Every message gets this fixed prefix, so callers pass only the location detail.
        super("Bury json format exception !!!! at :" + detailMessage);
    }
}
