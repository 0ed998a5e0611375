/*
 * Defines the event payloads for the course detail and cart screens, each a nested subclass of
 * CourseDetailEvent whose values are fixed at construction and read through getters only. A
 * receiver tells the events apart by their class, then reads the carried entity, string, list or
 * count. The int type values are passed through unchanged, and their meaning is set by whoever
 * posts and reads them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;

import java.util.List;

public class CourseDetailEvent extends BaseEvent {

    public static class OnGetCourseDetailData extends CourseDetailEvent {
        /**
         * The default of 0 is always replaced, because the only constructor assigns type.
         */
        private int type = 0;
        private CourseDetailEntity courseDetailEntity;

        public CourseDetailEntity getCourseDetailEntity() {
            return this.courseDetailEntity;
        }

        public int getType() {
            return this.type;
        }

        public OnGetCourseDetailData(CourseDetailEntity courseDetailEntity, int type) {
            this.type = type;
            this.courseDetailEntity = courseDetailEntity;
        }
    }

    public static class OnGetCourseCartData extends CourseDetailEvent {
        private int type;
        private CourseCartEntity data;

        public OnGetCourseCartData(CourseCartEntity courseCartEntity, int type) {
            this.type = type;
            this.data = courseCartEntity;
        }

        public CourseCartEntity getData() {
            return this.data;
        }

        public int getType() {
            return this.type;
        }
    }

    public static class OnDelCourseCart extends CourseDetailEvent {
        private String data;
        private int type;

        /**
         * The cart number string is stored as data, so getData returns that string rather than an
         * entity.
         */
        public OnDelCourseCart(String carrNum, int type) {
            this.type = type;
            this.data = carrNum;
        }

        public String getData() {
            return this.data;
        }

        public int getType() {
            return this.type;
        }
    }

    public static class OnGetCartCount extends CourseDetailEvent {
        private int count;

        public OnGetCartCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return this.count;
        }
    }

    /**
     * Carries no fields, so only its class signals the event; it is a different class from
     * OrderPayEvent.OnConfirmOrderEvent despite the shared simple name.
     */
    public static class OnConfirmOrderEvent extends CourseDetailEvent {
    }

    public static class OnContinueReportListEvent extends CourseDetailEvent {
        private List<CourseDetailEntity> data;

        public OnContinueReportListEvent(List<CourseDetailEntity> courseDetailEntity) {
            this.data = courseDetailEntity;
        }

        public List<CourseDetailEntity> getData() {
            return this.data;
        }
    }
}
