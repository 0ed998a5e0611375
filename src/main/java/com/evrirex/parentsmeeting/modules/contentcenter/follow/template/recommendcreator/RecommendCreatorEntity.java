package com.evrirex.parentsmeeting.modules.contentcenter.follow.template.recommendcreator;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

/**
 * The recommended creators card of the follow feed, read with GSON: a title, the link to all
 * creators and one entry a creator.
 */
public class RecommendCreatorEntity extends TemplateEntity {
    private String title;
    private String subTitle;
    /** Address of the page with all recommended creators. */
    private String checkAllJumpUrl;
    private List<ItemMsgBean> itemList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCheckAllJumpUrl() {
        return checkAllJumpUrl;
    }

    public void setCheckAllJumpUrl(String checkAllJumpUrl) {
        this.checkAllJumpUrl = checkAllJumpUrl;
    }

    public List<ItemMsgBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemMsgBean> itemList) {
        this.itemList = itemList;
    }

    public static class ItemMsgBean {
        private ItemMsg itemMsg;
        private JumpMsgBean jumpMsg;

        public ItemMsg getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsg itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }

    }

    public static class ItemMsg {
        private String creatorId;
        private String creatorName;
        private String creatorAvatar;
        private String creatorIntroduction;
        /** 1 when the user follows the creator. */
        private int isFollowed;
        private TagMsgBean tagMsg;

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

        public int getIsFollowed() {
            return isFollowed;
        }

        public void setIsFollowed(int isFollowed) {
            this.isFollowed = isFollowed;
        }

        public TagMsgBean getTagMsg() {
            return tagMsg;
        }

        public void setTagMsg(TagMsgBean tagMsg) {
            this.tagMsg = tagMsg;
        }

        /**
         * The tag shown on a creator (its text) and the tag kind sent with the events.
         */
        public static class TagMsgBean {
            private String type;
            private String text;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

        }
    }
}
