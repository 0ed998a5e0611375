package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * A module of the video detail page as the response lists it: its kind (mode, e.g.
 * "commentList") and its place among the modules.
 */
public class ModuleInfo {
    private String mode;
    private int index;

    public ModuleInfo(String mode, int index) {
        this.mode = mode;
        this.index = index;
    }

    public String getMode() {
        return mode;
    }

    public int getIndex() {
        return index;
    }
}
