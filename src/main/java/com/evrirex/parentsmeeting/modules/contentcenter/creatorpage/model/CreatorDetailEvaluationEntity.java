package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model;

import java.util.List;

/**
 * Evaluations of a creator shown on the creator page, read with GSON.
 */
public class CreatorDetailEvaluationEntity {
    private String title;
    /** Tags summing up the evaluations; a tap opens the evaluations of that type. */
    private List<Tag> evaluateTag;
    private List<Evaluation> list;
    /** Address of the page with all evaluations. */
    private String moreEvaluation;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Tag> getEvaluateTag() {
        return evaluateTag;
    }

    public void setEvaluateTag(List<Tag> evaluateTag) {
        this.evaluateTag = evaluateTag;
    }

    public List<Evaluation> getList() {
        return list;
    }

    public void setList(List<Evaluation> list) {
        this.list = list;
    }

    public String getMoreEvaluation() {
        return moreEvaluation;
    }

    public void setMoreEvaluation(String moreEvaluation) {
        this.moreEvaluation = moreEvaluation;
    }

    /**
     * One evaluation of the creator.
     */
    public static class Evaluation {
        private String avatar;
        private String name;
        private String time;
        private String content;
        private List<Tag> evaluateTag;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<Tag> getEvaluateTag() {
            return evaluateTag;
        }

        public void setEvaluateTag(List<Tag> evaluateTag) {
            this.evaluateTag = evaluateTag;
        }

    }

    /**
     * An evaluation tag and the evaluation type it filters on.
     */
    public static class Tag {
        private String name;
        private Integer type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

    }
}
