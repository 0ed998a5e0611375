package com.evrirex.parentsmeeting.modules.contentcenter.anytime.entity;

import java.util.List;

/**
 * A page of the correction notebook (questions asked, by day), read with GSON.
 */
public class CorrectionNoteBookListEntity {
    /** Where the next page starts; sent back with the next request. */
    private String cursor;
    /** 1 when more pages follow. */
    private int has_more;
    /** The questions grouped by day. */
    private List<CorrectionNoteBookEntity> list;
    /** Event ids of the page. */
    private LogEntity log_id;
    /** Client state: has_more read as a flag. */
    private transient boolean hasMoreData;

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public int getHas_more() {
        return has_more;
    }

    public void setHas_more(int has_more) {
        this.has_more = has_more;
    }

    public List<CorrectionNoteBookEntity> getList() {
        return list;
    }

    public void setList(List<CorrectionNoteBookEntity> list) {
        this.list = list;
    }

    public LogEntity getLog_id() {
        return log_id;
    }

    public void setLog_id(LogEntity log_id) {
        this.log_id = log_id;
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /**
     * The questions of one day.
     */
    public static class CorrectionNoteBookEntity {
        private String date;
        private List<CorrectionEntity> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<CorrectionEntity> getList() {
            return list;
        }

        public void setList(List<CorrectionEntity> list) {
            this.list = list;
        }

    }

    /**
     * A question of the notebook, or a date row the page puts between days.
     */
    public static class CorrectionEntity {
        /** The adapter row kind (a date row or a question). */
        private int type;
        private String title;
        private String question_uuid;
        /** Jump of the question. */
        private String scheme;
        private String image_url;
        private List<KnowledgePointEntity> knowledge_points;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuestion_uuid() {
            return question_uuid;
        }

        public void setQuestion_uuid(String question_uuid) {
            this.question_uuid = question_uuid;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public List<KnowledgePointEntity> getKnowledge_points() {
            return knowledge_points;
        }

        public void setKnowledge_points(List<KnowledgePointEntity> knowledge_points) {
            this.knowledge_points = knowledge_points;
        }

    }

    public static class KnowledgePointEntity {
        private String tag_name_xes;

        public String getTag_name_xes() {
            return tag_name_xes;
        }

        public void setTag_name_xes(String tag_name_xes) {
            this.tag_name_xes = tag_name_xes;
        }

    }

    /**
     * Event ids of the notebook page.
     */
    public static class LogEntity {
        private String question_list_show;
        private String question_show;
        private String question_click;
        private String question_delete;

        public String getQuestion_list_show() {
            return question_list_show;
        }

        public void setQuestion_list_show(String question_list_show) {
            this.question_list_show = question_list_show;
        }

        public String getQuestion_show() {
            return question_show;
        }

        public void setQuestion_show(String question_show) {
            this.question_show = question_show;
        }

        public String getQuestion_click() {
            return question_click;
        }

        public void setQuestion_click(String question_click) {
            this.question_click = question_click;
        }

        public String getQuestion_delete() {
            return question_delete;
        }

        public void setQuestion_delete(String question_delete) {
            this.question_delete = question_delete;
        }

    }
}
