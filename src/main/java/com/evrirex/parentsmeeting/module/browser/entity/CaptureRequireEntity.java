package com.evrirex.parentsmeeting.module.browser.entity;

import java.io.Serializable;

/**
 * A grade offered when a photo is handed in: the name shown in the grade list.
 */
public class CaptureRequireEntity implements Serializable {
    private String grade_name;

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }
}
