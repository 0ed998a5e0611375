package com.evrirex.parentsmeeting.module.browser.entity;

import java.util.ArrayList;

/**
 * A page's calendar request: activities, each with the reminders to add to or remove from the
 * system calendar. Times are texts like "2012-12-14 7:30:00".
 */
public class CalendarNoteBean {
    private ArrayList<ActivityBean> activityList;

    public ArrayList<ActivityBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(ArrayList<ActivityBean> activityList) {
        this.activityList = activityList;
    }

    public static class ActivityBean {
        private String title;
        private ArrayList<ReminderBean> reminderList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<ReminderBean> getReminderList() {
            return reminderList;
        }

        public void setReminderList(ArrayList<ReminderBean> reminderList) {
            this.reminderList = reminderList;
        }
    }

    public static class ReminderBean {
        /** "add" or "remove" */
        private String type;
        /** the key the calendar event is found by again */
        private String uniqueValue;
        private String url;
        private String startTime;
        private String endTime;
        /** when to remind, before startTime */
        private String beforeTime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUniqueValue() {
            return uniqueValue;
        }

        public void setUniqueValue(String uniqueValue) {
            this.uniqueValue = uniqueValue;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getBeforeTime() {
            return beforeTime;
        }

        public void setBeforeTime(String beforeTime) {
            this.beforeTime = beforeTime;
        }
    }
}
