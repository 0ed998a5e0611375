package com.evrirex.parentsmeeting.modules.contentcenter.ranking;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;

import java.util.List;

/**
 * A page of the creator ranking, read with GSON: the page title and head picture, and the
 * creators with their latest content.
 */
public class RankingCreatorEntity {
    /** Title of the ranking page. */
    private String title;
    /** Head picture of the ranking page. */
    private String imageList;
    /** 1 when this is the last page. */
    private int isBottom;
    private List<ContentItemBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public int getIsBottom() {
        return isBottom;
    }

    public void setIsBottom(int isBottom) {
        this.isBottom = isBottom;
    }

    public List<ContentItemBean> getList() {
        return list;
    }

    public void setList(List<ContentItemBean> list) {
        this.list = list;
    }

    /**
     * A ranked creator.
     */
    public static class ContentItemBean {
        private AuthorMsgBean authorMsg;
        /** Latest content; the first one is shown. */
        private List<ContentMsgBean> contentMsg;
        private JumpMsgBean jumpMsg;
        /** 1 when the user follows the creator. */
        private int isFollowed;

        public AuthorMsgBean getAuthorMsg() {
            return authorMsg;
        }

        public void setAuthorMsg(AuthorMsgBean authorMsg) {
            this.authorMsg = authorMsg;
        }

        public List<ContentMsgBean> getContentMsg() {
            return contentMsg;
        }

        public void setContentMsg(List<ContentMsgBean> contentMsg) {
            this.contentMsg = contentMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }

        public int getIsFollowed() {
            return isFollowed;
        }

        public void setIsFollowed(int isFollowed) {
            this.isFollowed = isFollowed;
        }

        public boolean isFollowed() {
            return isFollowed == 1;
        }
    }

    public static class AuthorMsgBean {
        private String creatorId;
        private String creatorName;
        private String creatorIntroduction;
        private String creatorAvatar;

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

        public String getCreatorIntroduction() {
            return creatorIntroduction;
        }

        public void setCreatorIntroduction(String creatorIntroduction) {
            this.creatorIntroduction = creatorIntroduction;
        }

        public String getCreatorAvatar() {
            return creatorAvatar;
        }

        public void setCreatorAvatar(String creatorAvatar) {
            this.creatorAvatar = creatorAvatar;
        }

    }

    /**
     * A piece of a creator's content.
     */
    public static class ContentMsgBean {
        private String itemId;
        private String title;
        /** "1": a video. */
        private String businessType;
        private String[] imageList;
        private JumpMsgBean jumpMsg;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String[] getImageList() {
            return imageList;
        }

        public void setImageList(String[] imageList) {
            this.imageList = imageList;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }

    }
}
