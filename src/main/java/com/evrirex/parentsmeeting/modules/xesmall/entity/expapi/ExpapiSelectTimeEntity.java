package com.evrirex.parentsmeeting.modules.xesmall.entity.expapi;

import java.util.List;

/**
 * A day of the gift class's times (URL_GET_GIFT_CLASS_SECTION): the day's name and its time slots.
 */
public class ExpapiSelectTimeEntity {
    /** 日期名称 */
    private String name;
    /** 该日的时间段 */
    private List<TimeSlotBean> timeSlot;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TimeSlotBean> getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(List<TimeSlotBean> timeSlot) {
        this.timeSlot = timeSlot;
    }

    /**
     * A time slot of a day: the time, the course configuration it belongs to, and the day, which the
     * time dialog writes on before it hands the slot on.
     */
    public static class TimeSlotBean {
        private String time;
        private String courseId;
        private String day;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
