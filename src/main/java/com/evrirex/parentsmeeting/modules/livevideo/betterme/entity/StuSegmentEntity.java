package com.evrirex.parentsmeeting.modules.livevideo.betterme.entity;

/**
 * The student's "better me" level: the segment (tier, from 1) and the stars within it.
 */
public class StuSegmentEntity {
    private int segmentType;
    private int star;

    public int getSegmentType() {
        return segmentType;
    }

    public void setSegmentType(int segmentType) {
        this.segmentType = segmentType;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
