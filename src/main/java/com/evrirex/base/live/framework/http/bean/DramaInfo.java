package com.evrirex.base.live.framework.http.bean;


/**
 * Drama of a recorded course (configs.dramaInfo).
 */
public class DramaInfo {

    private int dramaId;

    public int getDramaId() {
        return dramaId;
    }
}
