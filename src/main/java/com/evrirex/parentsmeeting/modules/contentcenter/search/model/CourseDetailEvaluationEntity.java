package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import java.util.List;

/**
 * The evaluations of a course detail page: title, rate, counts, tags, the evaluations shown,
 * the more-evaluations link and the ids of the teachers evaluated.
 */
public class CourseDetailEvaluationEntity {

    private int evaluateCount;
    private List<Tag> evaluateTag;
    private String evaluationRate;
    private List<Evaluation> list;
    private String moreEvaluation;
    private String title;
    private int total;
    private String teacherIds;

    public List<Tag> getEvaluateTag() {
        return evaluateTag;
    }

    public String getEvaluationRate() {
        return evaluationRate;
    }

    public List<Evaluation> getList() {
        return list;
    }

    public String getMoreEvaluation() {
        return moreEvaluation;
    }

    public String getTeacherIds() {
        return teacherIds;
    }

    public String getTitle() {
        return title;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public void setEvaluateTag(List<Tag> evaluateTag) {
        this.evaluateTag = evaluateTag;
    }

    public void setEvaluationRate(String evaluationRate) {
        this.evaluationRate = evaluationRate;
    }

    public void setList(List<Evaluation> list) {
        this.list = list;
    }

    public void setMoreEvaluation(String moreEvaluation) {
        this.moreEvaluation = moreEvaluation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** One evaluation: writer, text, time, tags, images. */
    public static class Evaluation {

        private String avatar;
        private List<CommentatorTag> commentatorTagList;
        private String content;
        private List<Tag> evaluateTag;
        private int evaluateType;
        private List<String> imgList;
        private String name;
        private String subTitle;
        private List<String> thumbnailList;
        private String time;

        public String getAvatar() {
            return avatar;
        }

        public List<CommentatorTag> getCommentatorTagList() {
            return commentatorTagList;
        }

        public String getContent() {
            return content;
        }

        public List<Tag> getEvaluateTag() {
            return evaluateTag;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public String getName() {
            return name;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<String> getThumbnailList() {
            return thumbnailList;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCommentatorTagList(List<CommentatorTag> commentatorTagList) {
            this.commentatorTagList = commentatorTagList;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEvaluateTag(List<Tag> evaluateTag) {
            this.evaluateTag = evaluateTag;
        }

        public void setEvaluateType(int evaluateType) {
            this.evaluateType = evaluateType;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setThumbnailList(List<String> thumbnailList) {
            this.thumbnailList = thumbnailList;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /** An evaluation tag: name and type. */
    public static class Tag {

        private String name;
        private int type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /** A tag of the writer: text and type. */
    public static class CommentatorTag {

        private String tagDesc;
        private int type;

        public String getTagDesc() {
            return tagDesc;
        }

        public int getType() {
            return type;
        }

        public void setTagDesc(String tagDesc) {
            this.tagDesc = tagDesc;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
