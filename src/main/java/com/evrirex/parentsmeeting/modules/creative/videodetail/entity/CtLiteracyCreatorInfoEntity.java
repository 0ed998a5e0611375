package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import java.util.List;

/**
 * Creators of the video ("creatorInfo.lists").
 */
public class CtLiteracyCreatorInfoEntity {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {
        private int creatorId;
        private String creatorName;
        private String creatorAvatar;
        private String fansNum;
        /**
         * 1 when the user follows the creator
         */
        private int isFollowed;
        private ItemJumpMsgBean itemJumpMsg;

        public int getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(int creatorId) {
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

        public String getFansNum() {
            return fansNum;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public int getIsFollowed() {
            return isFollowed;
        }

        public void setIsFollowed(int isFollowed) {
            this.isFollowed = isFollowed;
        }

        public ItemJumpMsgBean getItemJumpMsg() {
            return itemJumpMsg;
        }

        public void setItemJumpMsg(ItemJumpMsgBean itemJumpMsg) {
            this.itemJumpMsg = itemJumpMsg;
        }

        public static class ItemJumpMsgBean {
            private int jumpType;
            private String jumpUrl;

            public int getJumpType() {
                return jumpType;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }
        }
    }
}
