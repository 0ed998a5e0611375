/*
 * Holds one page of course mall entities along with a total count, and that total is stored
 * separately from the list's size.
 */
package com.evrirex.parentsmeeting.modules.xesmall.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;

import java.util.ArrayList;

public class CourseListEvent extends BaseEvent {

    public static class GetGradeListEvent extends CourseListEvent {
        private ArrayList<CourseMallEntity> mCourseEntities;
        private int total;
        /**
         * Not set by the constructor, so it stays 0 until the producer calls setCurPage after
         * building the event.
         */
        private int mCurPage;

        public GetGradeListEvent(ArrayList<CourseMallEntity> courseEntities, int total) {
            mCourseEntities = courseEntities;
            this.total = total;
        }

        public ArrayList<CourseMallEntity> getCourseEntitys() {
            return mCourseEntities;
        }

        public int getTotal() {
            return total;
        }

        public int getCurPage() {
            return mCurPage;
        }

        public void setCurPage(int curPage) {
            mCurPage = curPage;
        }
    }
}
