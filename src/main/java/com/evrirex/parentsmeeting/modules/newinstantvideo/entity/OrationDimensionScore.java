package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;

/**
 * 演讲 AI 评分的一个维度：维度名与该维度得分（雷达图的一个顶点）
 */
public class OrationDimensionScore implements Serializable {
    private String dimension;
    private float score;

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
