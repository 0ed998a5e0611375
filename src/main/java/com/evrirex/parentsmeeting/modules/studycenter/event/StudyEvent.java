/*
 * Holds the events for the study center list. Each nested subclass extends StudyEvent and exposes
 * its payload as public fields set by its constructor. Subscribers match events by class. The
 * refresh error event carries no data, so its type alone is the signal.
 */
package com.evrirex.parentsmeeting.modules.studycenter.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyOutOfCourseEntity;

import java.util.List;

public class StudyEvent extends BaseEvent {

    /**
     * 刷新报错
     */
    public static class OnRefreshErrorEvent extends StudyEvent {

    }


    public static class OnGetOutOfCourseDataEvent extends StudyEvent {
        /**
         * A public field, so a receiver can reassign the list itself as well as change its
         * contents.
         */
        public List<StudyOutOfCourseEntity> lstCourse;

        public OnGetOutOfCourseDataEvent(List<StudyOutOfCourseEntity> lstCourse) {
            this.lstCourse = lstCourse;
        }
    }

    /**
     * Pairs a course id with a flag; the event does not check that the id is non-null.
     */
    public static class OnTopCourseEvent extends StudyEvent {
        public boolean isTopCourse;
        public String stuCourseId;

        public OnTopCourseEvent(String stuCourseId, boolean isTopCourse) {
            this.stuCourseId = stuCourseId;
            this.isTopCourse = isTopCourse;
        }
    }

    public static class OnStopCourseEvent extends StudyEvent {
        public boolean isStopCourse;
        public String stuCourseId;

        public OnStopCourseEvent(String stuCourseId, boolean isStopCourse) {
            this.stuCourseId = stuCourseId;
            this.isStopCourse = isStopCourse;
        }
    }

    public static class OnStudyTaskListShowEvent extends StudyEvent {
        /**
         * Holds the list passed to the constructor itself, so changes made by the sender after
         * posting show for receivers.
         */
        public List<StudyCenterEntity> lstStudyEntity;

        public OnStudyTaskListShowEvent(List<StudyCenterEntity> lst) {
            this.lstStudyEntity = lst;
        }
    }
}
