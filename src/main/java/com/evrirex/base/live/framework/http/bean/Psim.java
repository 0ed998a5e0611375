package com.evrirex.base.live.framework.http.bean;


/**
 * Credentials of the playback video service for this student (psim of stuInfo).
 */
public class Psim {

    private String psId;
    private String psPwd;

    public String getPsId() {
        return psId;
    }

    public String getPsPwd() {
        return psPwd;
    }
}
