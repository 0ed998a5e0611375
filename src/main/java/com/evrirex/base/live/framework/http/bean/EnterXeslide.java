package com.evrirex.base.live.framework.http.bean;

/**
 * Courseware (xeslide) config of the enter response. Kept as a whole; no field of it is read yet.
 */
public class EnterXeslide {
}
