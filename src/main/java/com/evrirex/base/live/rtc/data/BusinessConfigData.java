package com.evrirex.base.live.rtc.data;

/**
 * One business of the engine config asset: its tag and how it reaches rtc (0 its own engine).
 */
public class BusinessConfigData {

    private String tag;
    private int type;

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
