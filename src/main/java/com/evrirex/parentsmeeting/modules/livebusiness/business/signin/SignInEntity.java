/*
 * Holds the plan, student and business-line ids that both the sign-in state query and the sign-in
 * submission send as a JSON POST body.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.signin;

/**
 * 直播签到请求对象
 */
public class SignInEntity {

    int planId;//直播场次编号
    int stuId;//学生id
    int bizId;//业务线

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }
}
