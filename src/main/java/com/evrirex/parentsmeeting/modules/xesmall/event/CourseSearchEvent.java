package com.evrirex.parentsmeeting.modules.xesmall.event;

import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseSearchTypeEntity;

import java.util.ArrayList;

/**
 * EventBus events of the course search requests.
 */
public class CourseSearchEvent {

    /**
     * The hot search words arrived (posted only when there are some).
     */
    public static class OnSearchHotWordsListEvent {
        private final ArrayList<String> hotWordList;

        public OnSearchHotWordsListEvent(ArrayList<String> hotWordList) {
            this.hotWordList = hotWordList;
        }

        public ArrayList<String> getHotWordList() {
            return hotWordList;
        }
    }

    /**
     * A page of search results, with the keyword it was searched for.
     */
    public static class OnSearchListEvent {
        private final CourseSearchTypeEntity courseSearchTypeEntity;
        private String keyword;

        public OnSearchListEvent(CourseSearchTypeEntity courseSearchTypeEntity) {
            this.courseSearchTypeEntity = courseSearchTypeEntity;
        }

        public CourseSearchTypeEntity getCourseSearchTypeEntity() {
            return courseSearchTypeEntity;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

    /**
     * A search request of the given type failed.
     */
    public static class OnSearchWebDataError {
        private final int type;

        public OnSearchWebDataError(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
