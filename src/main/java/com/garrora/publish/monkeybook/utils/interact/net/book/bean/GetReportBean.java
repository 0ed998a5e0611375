/*
 * Holds a reading report as public fields: counts, video and photo urls, knowledge points, a
 * difficulty name and per-page read details. Each field has a getter and a setter that read or
 * write it directly, with no defaults, checks or copying, so using the accessors or the fields
 * gives the same result.
 */
package com.garrora.publish.monkeybook.utils.interact.net.book.bean;

import java.util.List;

/**
 * The fields are public, so serializers and callers may read or write them without the accessors.
 */
public class GetReportBean {

    /**
     * The int counters start at 0 when unset, so a zero value can't be told apart from a missing
     * one.
     */
    public int read_num;
    public int star_num;
    public int inter_num;
    public int lesson_num;
    public int lesson_total_num;
    public int after_num;
    /**
     * Only this counter is a long; the other counts are ints.
     */
    public long after_total_num;
    public int after_star_num;
    public int after_star_total_num;
    public String video_url;
    public String photo_url;
    /**
     * Null until set; nothing here creates an empty list.
     */
    public List<String>  knowledge_points;

    public String difficult_name;
    /**
     * The elements are ReadDetailBean, which adds a standard url to each page detail.
     */
    public List<ReadDetailBean> read_detail;

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public int getRead_num() {
        return read_num;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    public int getStar_num() {
        return star_num;
    }

    public void setInter_num(int inter_num) {
        this.inter_num = inter_num;
    }

    public int getInter_num() {
        return inter_num;
    }

    public void setLesson_num(int lesson_num) {
        this.lesson_num = lesson_num;
    }

    public int getLesson_num() {
        return lesson_num;
    }

    public void setLesson_total_num(int lesson_total_num) {
        this.lesson_total_num = lesson_total_num;
    }

    public int getLesson_total_num() {
        return lesson_total_num;
    }

    /**
     * The list is stored as given, so later changes by the caller show through this bean.
     */
    public void setRead_detail(List<ReadDetailBean> read_detail) {
        this.read_detail = read_detail;
    }

    public List<ReadDetailBean> getRead_detail() {
        return read_detail;
    }

    public void setAfter_num(int after_num) {
        this.after_num = after_num;
    }

    public int getAfter_num() {
        return after_num;
    }

    public void setAfter_total_num(long after_total_num) {
        this.after_total_num = after_total_num;
    }

    public long getAfter_total_num() {
        return after_total_num;
    }

    public void setAfter_star_num(int after_star_num) {
        this.after_star_num = after_star_num;
    }

    public int getAfter_star_num() {
        return after_star_num;
    }

    public void setAfter_star_total_num(int after_star_total_num) {
        this.after_star_total_num = after_star_total_num;
    }

    public int getAfter_star_total_num() {
        return after_star_total_num;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setKnowledge_points(List<String> knowledge_points) {
        this.knowledge_points = knowledge_points;
    }

    public List<String> getKnowledge_points() {
        return knowledge_points;
    }

    public void setDifficult_name(String difficult_name) {
        this.difficult_name = difficult_name;
    }

    public String getDifficult_name() {
        return difficult_name;
    }

}
