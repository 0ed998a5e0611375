package com.evrirex.parentsmeeting.modules.groupclass.business.game.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The courseware of a group game: its pages, each with its preview url and the game's content
 * (the words to say with their time, how many hits a word needs, the game's total time).
 */
public class GroupClassGameEntity {
    private List<PageList> pageList = new ArrayList<>();

    public List<PageList> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageList> pageList) {
        this.pageList = pageList;
    }

    public static class PageList {
        private String previewPath;
        private CoursewareInfo coursewareInfo;

        public String getPreviewPath() {
            return previewPath;
        }

        public void setPreviewPath(String previewPath) {
            this.previewPath = previewPath;
        }

        public CoursewareInfo getCoursewareInfo() {
            return coursewareInfo;
        }

        public void setCoursewareInfo(CoursewareInfo coursewareInfo) {
            this.coursewareInfo = coursewareInfo;
        }
    }

    public static class CoursewareInfo {
        private int singleCount;
        private int totalTime;
        private List<AnswerList> answerList = new ArrayList<>();

        public int getSingleCount() {
            return singleCount;
        }

        public void setSingleCount(int singleCount) {
            this.singleCount = singleCount;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public List<AnswerList> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<AnswerList> answerList) {
            this.answerList = answerList;
        }
    }

    /** One word (or sentence) of the game: its id, its text and the seconds given for it. */
    public static class AnswerList {
        private int id;
        private String text;
        private int singleTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getSingleTime() {
            return singleTime;
        }

        public void setSingleTime(int singleTime) {
            this.singleTime = singleTime;
        }
    }
}
