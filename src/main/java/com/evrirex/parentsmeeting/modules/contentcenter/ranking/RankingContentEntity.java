package com.evrirex.parentsmeeting.modules.contentcenter.ranking;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;

import java.util.List;

/**
 * A page of the content ranking, read with GSON: the page title and head picture, and the ranked
 * contents.
 */
public class RankingContentEntity {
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
     * A ranked content: its pictures, title, author and kind (2: not a video).
     */
    public static class ContentItemBean {
        private String title;
        private List<String> imageList;
        private int businessType;
        private AuthorMsgBean authorMsg;
        private JumpMsgBean jumpMsg;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public AuthorMsgBean getAuthorMsg() {
            return authorMsg;
        }

        public void setAuthorMsg(AuthorMsgBean authorMsg) {
            this.authorMsg = authorMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }

    }

    public static class AuthorMsgBean {
        private String creatorId;
        private String creatorName;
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

        public String getCreatorAvatar() {
            return creatorAvatar;
        }

        public void setCreatorAvatar(String creatorAvatar) {
            this.creatorAvatar = creatorAvatar;
        }

    }
}
