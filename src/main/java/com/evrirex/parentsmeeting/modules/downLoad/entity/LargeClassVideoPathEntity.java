/*
 * Holds one plan's pattern and ID, its encryption fields and lists of MP4 and FLV path strings, as
 * a plain getter/setter bean with no persistence annotations and no checks on what is set.
 */
package com.evrirex.parentsmeeting.modules.downLoad.entity;

import java.util.List;

public class LargeClassVideoPathEntity {

    /**
     * The int fields read as 0 until their setters run.
     */
    private int planPattern;
    private int planId;
    private String encInfo;
    private int isEnc;
    /**
     * Both path lists stay null until set, and the getters hand back the same list object that was
     * stored.
     */
    private List<String> mp4Path;
    private List<String> flvPath;

    public int getPlanPattern() {
        return planPattern;
    }

    public void setPlanPattern(int planPattern) {
        this.planPattern = planPattern;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public List<String> getMp4Path() {
        return mp4Path;
    }

    public void setMp4Path(List<String> mp4Path) {
        this.mp4Path = mp4Path;
    }

    public List<String> getFlvPath() {
        return flvPath;
    }

    public void setFlvPath(List<String> flvPath) {
        this.flvPath = flvPath;
    }

    public String getEncInfo() {
        return encInfo;
    }

    public void setEncInfo(String encInfo) {
        this.encInfo = encInfo;
    }

    public int getIsEnc() {
        return isEnc;
    }

    public void setIsEnc(int isEnc) {
        this.isEnc = isEnc;
    }
}
