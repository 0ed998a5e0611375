/*
 * Request for a plan's detail, and a response that reuses PlanDetailInfo unchanged.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.bean;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;

public class PlanDetailV3Bean {
    public static class PlanDetailV3Req {


    public String stuCouId;
    public String stuId;
    public String planId;
    public  String type;

    public  String systemName;
    public  String appVersionNum;
}

    /**
     * Adds no fields, so it reads exactly like PlanDetailInfo.
     */
    public static class PlanDetailV3Resp extends PlanDetailInfo {
    }
}
