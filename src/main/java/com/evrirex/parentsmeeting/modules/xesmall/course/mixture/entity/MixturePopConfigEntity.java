/*
 * Holds the popup configuration. Every value, including counts and the second durations, is kept
 * as a string, so callers must parse them. The @SerializedName annotation maps the JSON key
 * "switch" to switchX, because switch is a Java keyword and cannot be a field name.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import com.google.gson.annotations.SerializedName;

public class MixturePopConfigEntity {


    /**
     * switch : 0
     * num : 123
     * popseconds : 15
     * text : 先听听老师讲！一秒加入超级学习群~
     * secseconds : 320
     * detailseconds : 15
     * jumpUrl :
     */

    @SerializedName("switch")
    private String switchX;
    private String num;
    /**
     * This string and the other duration strings are stored without parsing or checks. An empty or
     * non-numeric value is kept as given.
     */
    private String popseconds;
    private String text;
    private String secseconds;
    private String detailseconds;
    private String jumpUrl;

    public String getPopseconds() {
        return popseconds;
    }

    public void setPopseconds(String popseconds) {
        this.popseconds = popseconds;
    }

    public String getDetailseconds() {
        return detailseconds;
    }

    public void setDetailseconds(String detailseconds) {
        this.detailseconds = detailseconds;
    }


    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSecseconds() {
        return secseconds;
    }

    public void setSecseconds(String secseconds) {
        this.secseconds = secseconds;
    }

    public String getSwitchX() {
        return switchX;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
