package com.evrirex.parentsmeeting.modules.chineserecite.entity;

import java.util.List;

/**
 * 诗词详情：原文、译文、注释、赏析和上次得分；center 为 1 时原文居中
 */
public class ChineseReciteDetailEntity {
    private String id;
    private String name;
    private String dynasty;
    private String author;
    private String content;
    private int center;
    private String appreciation;
    private String score;
    private String url;
    private List<NoteBean> note;
    private List<ExplainBean> explain;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDynasty() {
        return dynasty;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCenter() {
        return center;
    }

    public void setCenter(int center) {
        this.center = center;
    }

    public String getAppreciation() {
        return appreciation;
    }

    public void setAppreciation(String appreciation) {
        this.appreciation = appreciation;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<NoteBean> getNote() {
        return note;
    }

    public void setNote(List<NoteBean> note) {
        this.note = note;
    }

    public List<ExplainBean> getExplain() {
        return explain;
    }

    public void setExplain(List<ExplainBean> explain) {
        this.explain = explain;
    }

    /**
     * 一条注释：被注的字词 info、注释文字 note、它在原文中的起点，
     * 以及它在译文中的位置 [第几句, 句中起点]
     */
    public static class NoteBean {
        private String info;
        private String note;
        private int locationInContent;
        private List<Integer> locationInExplain;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getLocationInContent() {
            return locationInContent;
        }

        public void setLocationInContent(int locationInContent) {
            this.locationInContent = locationInContent;
        }

        public List<Integer> getLocationInExplain() {
            return locationInExplain;
        }

        public void setLocationInExplain(List<Integer> locationInExplain) {
            this.locationInExplain = locationInExplain;
        }
    }

    /**
     * 一句原文 info 和它的译文 explain
     */
    public static class ExplainBean {
        private String info;
        private String explain;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }
    }
}
