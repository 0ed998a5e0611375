package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

/**
 * The badges a plan gives: how many, each badge's name, icon and completion tip, and the three icons of the first-time guide animation.
 */
public class BadgeListEntity {
    private int totalNum;
    private List<BadgeEntity> list;
    private List<GuideListEntity> guideList;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<BadgeEntity> getList() {
        return list;
    }

    public void setList(List<BadgeEntity> list) {
        this.list = list;
    }

    public List<GuideListEntity> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<GuideListEntity> guideList) {
        this.guideList = guideList;
    }

    public static class BadgeEntity {
        private String name;
        private String iconUrl;
        private String completeTip;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getCompleteTip() {
            return completeTip;
        }

        public void setCompleteTip(String completeTip) {
            this.completeTip = completeTip;
        }

    }

    public static class GuideListEntity {
        private String iconUrl;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

    }
}
