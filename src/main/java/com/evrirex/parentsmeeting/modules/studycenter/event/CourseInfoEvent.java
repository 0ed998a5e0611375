package com.evrirex.parentsmeeting.modules.studycenter.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CourseCalendarEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;

/**
 * 课程信息数据操作
 */
public class CourseInfoEvent extends BaseEvent {

    /**
     * 获取课程信息成功
     */
    public static class OnGetDataEvent extends CourseInfoEvent {
        private StudyCourseTaskEntity data;

        public OnGetDataEvent(StudyCourseTaskEntity data) {
            this.data = data;
        }

        public StudyCourseTaskEntity getData() {
            return data;
        }
    }

    /**
     * 获取课程日历成功
     */
    public static class OnGetCalendarDataEvent extends CourseInfoEvent {
        private CourseCalendarEntity data;

        public OnGetCalendarDataEvent(CourseCalendarEntity data) {
            this.data = data;
        }

        public CourseCalendarEntity getData() {
            return data;
        }
    }

    /**
     * 延期成功: the course whose delay was granted. Read directly as a field by the subscribers.
     */
    public static class OnDelayCourseSuccess extends CourseInfoEvent {
        public String stuCourseId;

        public OnDelayCourseSuccess(String stuCourseId) {
            this.stuCourseId = stuCourseId;
        }
    }
}
