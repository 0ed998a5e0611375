/*
 * Request and response shapes for committing a guide step, plus the pet and dress data the
 * response carries.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.bean;

import java.util.List;

public class GuideCommitBean {
    /**
     * Carries stuId, stuCouId, taskType and resourceId, all as strings.
     */
    public static class GuideCommitReq {
        public String stuId;

        public String stuCouId;

        public String taskType;

        public String resourceId;

    }

    /**
     * giftPack reuses WeekTaskBean.RewardItem, and petInfo nests PetDetailBean's dress entries.
     */
    public static class GuideCommitResp {
        public boolean success;

        public String toastMsg;

        public int nextTask;

        public PetInfoBean petInfo;

        public List<WeekTaskBean.RewardItem> giftPack;
    }

    /**
     * Pet state as ints, with one image url and its dress list.
     */
    public static class PetInfoBean {
        public int petId;

        public int isSelected;

        public int resourceId;

        public int star;

        public int level;

        public int exp;

        public int stageLevel;

        public int status;

        public String resourceUrl;

        public List<PetDetailBean.PetDetailResp.PetDetailEqInfo> eqInfo;
    }

    public static class EqInfoBean {

        public int resourceId;

        public int dressType;

        public int isShow;

    }
}
