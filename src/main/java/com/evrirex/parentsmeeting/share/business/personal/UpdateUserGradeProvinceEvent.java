/*
 * Carries a grade ID, a province ID, a province name and a logout flag as one mutable value
 * object, and can shorten the province name to two characters for display.
 */
package com.evrirex.parentsmeeting.share.business.personal;

import android.text.TextUtils;

/**
 * 年级和省份信息
 */
public class UpdateUserGradeProvinceEvent {

    private String gradeID;
    private String provinceID;
    private String provinceName;
    /**
     * Stays false unless the four-argument constructor or setLogout sets it.
     */
    private boolean isLogout;

    public UpdateUserGradeProvinceEvent(String gradeID, String provinceID, String provinceName) {
        this.gradeID = gradeID;
        this.provinceID = provinceID;
        this.provinceName = provinceName;
    }

    public UpdateUserGradeProvinceEvent(String gradeID, String provinceID, String provinceName, boolean isLogout) {
        this.gradeID = gradeID;
        this.provinceID = provinceID;
        this.provinceName = provinceName;
        this.isLogout = isLogout;
    }

    public boolean isLogout() {
        return isLogout;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public String getGradeID() {
        return gradeID;
    }

    public void setGradeID(String gradeID) {
        this.gradeID = gradeID;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * if the name has two or more characters, just get the first two
     *
     * @return the short province name for display
     */
    public String getShortProvinceName() {
        // For example, a five-character name returns its first two characters, while a null, empty
        // or one-character name is returned unchanged, so callers can receive null here.
        if (!TextUtils.isEmpty(provinceName) && provinceName.length() >= 2)
            return provinceName.substring(0, 2);

        return provinceName;
    }
}
