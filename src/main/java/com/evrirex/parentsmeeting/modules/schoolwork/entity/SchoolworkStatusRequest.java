package com.evrirex.parentsmeeting.modules.schoolwork.entity;

/**
 * 查询随堂作业状态的请求参数
 */
public class SchoolworkStatusRequest {

    private String stuId;
    private String stuCouId;
    private String planId;

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
