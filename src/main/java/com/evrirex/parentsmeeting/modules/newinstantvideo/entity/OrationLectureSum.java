package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

/**
 * 讲座列表的汇总行文字
 */
public class OrationLectureSum {
    private String data;

    public OrationLectureSum(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
