package com.synevex.bury;

/**
 * Implementers receive a status text and a numeric code.
 */
public abstract class OnBuryProtocolStatus {

    public abstract void loganProtocolStatus(String tip, int code);

}
