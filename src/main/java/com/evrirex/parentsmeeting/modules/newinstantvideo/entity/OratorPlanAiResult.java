package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 计划提交的 AI 评分：描述、各维度、星级（"0"~"5"，步长 0.5）、是否显示（"0"/"1"）与评分状态
 */
public class OratorPlanAiResult implements Serializable {
    private String desc;
    private List<AiResultENtity> dimension;
    private String star;
    private String show;
    private String status;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<AiResultENtity> getDimension() {
        return dimension;
    }

    public void setDimension(List<AiResultENtity> dimension) {
        this.dimension = dimension;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
