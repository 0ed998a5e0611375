package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 一页（一个切片）的朗读结果：序号、录音地址、文本、星级、得分
 */
public class PicReadDetail implements Serializable {
    public int sort;
    public String url;
    public String text;
    public int star_num;
    public int score;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStar_num() {
        return star_num;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
