package com.evrirex.parentsmeeting.modules.contentcenter.follow.model;

import java.util.List;

/**
 * One page of the followed-creator list (/Follow/Follow/lists) or of the creator list
 * (/Feed/Creator/getList).
 */
public class FollowModelBean {

    private int total;
    private int isBottom;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIsBottom() {
        return isBottom;
    }

    public void setIsBottom(int isBottom) {
        this.isBottom = isBottom;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String creatorId;
        private String creatorName;
        private String creatorAvatar;
        private String creatorIntroduction;
        private String headJumpUrl;
        private String jumpSchema;
        private boolean followed;

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getCreatorAvatar() {
            return creatorAvatar;
        }

        public void setCreatorAvatar(String creatorAvatar) {
            this.creatorAvatar = creatorAvatar;
        }

        public String getCreatorIntroduction() {
            return creatorIntroduction;
        }

        public void setCreatorIntroduction(String creatorIntroduction) {
            this.creatorIntroduction = creatorIntroduction;
        }

        public String getHeadJumpUrl() {
            return headJumpUrl;
        }

        public void setHeadJumpUrl(String headJumpUrl) {
            this.headJumpUrl = headJumpUrl;
        }

        public String getJumpSchema() {
            return jumpSchema;
        }

        public void setJumpSchema(String jumpSchema) {
            this.jumpSchema = jumpSchema;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }
    }
}
