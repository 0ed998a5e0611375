package com.evrirex.base.live.framework.http.bean;

/**
 * Read-only view over EnterXeslide. A null source is replaced by an empty EnterXeslide, so each getter
 * returns that object's defaults instead of throwing.
 */
public class EnterXeslideProxy {

    private EnterXeslide mEnterXeslide;

    public EnterXeslideProxy(EnterXeslide info) {
        if (info == null) {
            this.mEnterXeslide = new EnterXeslide();
        } else {
            this.mEnterXeslide = info;
        }
    }
}
