/*
 * Models preview content: catalogs, conclusions and progress entries mapped from the JSON keys
 * "catalog", "conclusion" and "progress", an extension under "ext" that holds only a grade id, an
 * H5 playback flag and a type string. getContentByStep looks up the progress entry that matches a
 * TopicStep.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description：课前预习内容实体
 */

public class PreviewContent {

    /** 只有习题的类型 */
    public static final String TYPE_JUST_PRACTICE = "3";

    /** 没有习题的类型 */
    public static final String TYPE_JUST_STUDY = "2";

    @SerializedName("ext")
    private ExGrade exGrade;

    /**
     * 是否支持IRC H5播放  1 支持
     */
    private int h5Play;

    @SerializedName("catalog")
    private List<PreviewCatalog> previewCatalogs;

    /** 具体节点的内容 **/
    @SerializedName("conclusion")

    private List<TopicConclusion> topicConclusions;

    @SerializedName("progress")
    private List<TopicContent> topicContents;

    /**
     * 小初高整合类型
     * 2 ： 只有新学知识    3:只有巩固练习
     */
    private String type;

    public List<PreviewCatalog> getPreviewCatalogs() {
        return previewCatalogs;
    }

    public List<TopicConclusion> getTopicConclusions() {
        return topicConclusions;
    }

    public void setTopicConclusions(List<TopicConclusion> topicConclusions) {
        this.topicConclusions = topicConclusions;
    }

    public void setPreviewCatalogs(List<PreviewCatalog> previewCatalogs) {
        this.previewCatalogs = previewCatalogs;
    }

    public List<TopicContent> getTopicContents() {
        return topicContents;
    }

    public void setTopicContents(List<TopicContent> topicContents) {
        this.topicContents = topicContents;
    }

    public ExGrade getExGrade() {
        return exGrade;
    }

    public void setExGrade(ExGrade exGrade) {
        this.exGrade = exGrade;
    }

    public static class ExGrade {
        private String gradeId;

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }
    }

    /**
     * Compared as a string with TYPE_JUST_STUDY ("2") and TYPE_JUST_PRACTICE ("3"); null when the
     * JSON has no type.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Includes only the catalogs and progress entries; conclusions, type, grade and h5Play are
     * left out.
     */
    @Override
    public String toString() {
        return "PreviewContent{" +
                "previewCatalogs=" + previewCatalogs +
                ", topicContents=" + topicContents +
                '}';
    }

    /**
     * Scans the progress entries in order and returns the first whose getStep() is == to the given
     * step's. Returns null when topicStep is null, when the list is null or empty, or when nothing
     * matches, so callers must check for null.
     */
    public TopicContent getContentByStep(TopicStep topicStep) {
        if (topicStep!=null) {
            if (topicContents!=null && topicContents.size()!=0) {
                for (TopicContent topicContent : topicContents) {
                    if (topicStep.getStep()==topicContent.getStep()) {
                        return topicContent;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Stored as an int, so a missing key reads as 0, which is not the supported value 1.
     */
    public int getH5Play() {
        return h5Play;
    }

    public void setH5Play(int h5Play) {
        this.h5Play = h5Play;
    }
}
