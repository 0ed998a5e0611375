/*
 * Groups the course selection events: a shared SyncCourseSelect payload of type, id, display text
 * and list position, and two subclasses that add nothing but a distinct class. It also holds
 * events for grade selection, a loaded course list, an empty term list and grade filter data.
 * Receivers pick events by class, so the two sync subclasses let the same selection reach
 * different listeners without any field naming the target.
 */
package com.evrirex.parentsmeeting.modules.xesmall.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseSelectEvent extends BaseEvent {
    /**
     * The obtain factory only forwards to the public constructor, so both ways of creating it give
     * the same result.
     */
    public static class SyncToXesMallCourseSelect extends CourseSelectEvent.SyncCourseSelect {

        public SyncToXesMallCourseSelect(int type, String id, String text, int position) {
            super(type, id, text, position);
        }

        public static SyncToXesMallCourseSelect obtain(int type, String id, String text, int position) {
            return new SyncToXesMallCourseSelect(type, id, text, position);
        }
    }

    public static class SyncToWxHomeCourseSelect extends CourseSelectEvent.SyncCourseSelect {

        public SyncToWxHomeCourseSelect(int type, String id, String text, int position) {
            super(type, id, text, position);
        }

        public static SyncToWxHomeCourseSelect obtain(int type, String id, String text, int position) {
            return new SyncToWxHomeCourseSelect(type, id, text, position);
        }
    }

    public static class SyncCourseSelect extends CourseSelectEvent {
        private int type;
        private String id;
        private String text;
        private int position;

        public SyncCourseSelect(int type, String id, String text, int position) {
            this.type = type;
            this.id = id;
            this.text = text;
            this.position = position;
        }

        public int getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Both values are stored unchanged, and no check ties select to any range.
     */
    public static class OnGradeSelectEvent extends CourseSelectEvent {
        private int select;
        private boolean fromUser;

        public OnGradeSelectEvent(int select, boolean fromUser) {
            this.select = select;
            this.fromUser = fromUser;
        }

        public int getSelect() {
            return select;
        }

        public boolean isFromUser() {
            return fromUser;
        }
    }

    public static class OnGetCourseListEvent extends CourseSelectEvent {
        private List<CourseDetailEntity> courseMallEntityList;
        /**
         * Set from the total argument independently of the list, so it need not match the list
         * size.
         */
        private int totalCount;
        /**
         * Unlike the two private fields, isRefresh has package access, so code in this package can
         * change it after construction; the constructor takes the list, the flag and then the
         * total, an order that differs from the field declarations.
         */
        boolean isRefresh;

        public OnGetCourseListEvent(List<CourseDetailEntity> courseMallEntityList, boolean isRefresh, int total) {
            this.courseMallEntityList = courseMallEntityList;
            this.isRefresh = isRefresh;
            this.totalCount = total;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public boolean isRefresh() {
            return isRefresh;
        }

        public List<CourseDetailEntity> getCourseMallEntityList() {
            return this.courseMallEntityList;
        }
    }

    /**
     * Has no fields, so only its class carries the message.
     */
    public static class OnGetCourseTermListEmpty extends CourseSelectEvent {
    }

    public static class OnGetGradeSiftEvent extends CourseSelectEvent {
        private ArrayList<XesGradeEntity> gradeEntityList;

        public ArrayList<XesGradeEntity> getGradeEntityList() {
            return this.gradeEntityList;
        }

        public OnGetGradeSiftEvent(ArrayList<XesGradeEntity> gradeEntity) {
            this.gradeEntityList = gradeEntity;
        }
    }

}
