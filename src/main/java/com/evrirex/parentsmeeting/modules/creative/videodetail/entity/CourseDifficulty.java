package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Difficulty of a recommended course ("difficulty.alias").
 */
public class CourseDifficulty {
    private int alias;

    public int getAlias() {
        return alias;
    }

    public void setAlias(int alias) {
        this.alias = alias;
    }
}
