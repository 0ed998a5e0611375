package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

/**
 * The days of a month that have live classes, as date strings.
 */
public class StudyScheduleDateResponse {
    private LiveDate liveDate;

    public LiveDate getLiveDate() {
        return liveDate;
    }

    public void setLiveDate(LiveDate liveDate) {
        this.liveDate = liveDate;
    }

    public static class LiveDate {
        private List<String> date;

        public List<String> getDate() {
            return date;
        }

        public void setDate(List<String> date) {
            this.date = date;
        }

    }
}
