package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Sale-time reminder text of a recommended course ("saletimes.reminder").
 */
public class CourseSaletimes {
    private String reminder;

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }
}
