package com.evrirex.parentsmeeting.modules.contentcenter.template.contentflow;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One card of the content flow (内容流): its content data and jump.
 */
public class ContentCardEntity extends TemplateEntity {
    private ItemMsgBean itemMsg;
    private JumpMsgBean jumpMsg;

    public ItemMsgBean getItemMsg() {
        return itemMsg;
    }

    public void setItemMsg(ItemMsgBean itemMsg) {
        this.itemMsg = itemMsg;
    }

    public JumpMsgBean getJumpMsg() {
        return jumpMsg;
    }

    public void setJumpMsg(JumpMsgBean jumpMsg) {
        this.jumpMsg = jumpMsg;
    }

    public static class ItemMsgBean implements Serializable {
        private int cardType;
        private ImgLayoutBean imgLayout;
        private String mainImg;
        private String contentId;
        private TextBean title;
        private List<TextBean> titleTagList;
        private String lookCount;
        private TextBean notLike;
        private String mediaDuration;
        private String liveVideoTitle;
        private String liveVideoIcon;
        private TextBean time;
        private String cornerMarkImg;
        private String bottomLeftTitle;
        private String bottomRightTitle;

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public ImgLayoutBean getImgLayout() {
            return imgLayout;
        }

        public void setImgLayout(ImgLayoutBean imgLayout) {
            this.imgLayout = imgLayout;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public TextBean getTitle() {
            return title;
        }

        public void setTitle(TextBean title) {
            this.title = title;
        }

        public List<TextBean> getTitleTagList() {
            return titleTagList;
        }

        public void setTitleTagList(List<TextBean> titleTagList) {
            this.titleTagList = titleTagList;
        }

        public String getLookCount() {
            return lookCount;
        }

        public void setLookCount(String lookCount) {
            this.lookCount = lookCount;
        }

        public TextBean getNotLike() {
            return notLike;
        }

        public void setNotLike(TextBean notLike) {
            this.notLike = notLike;
        }

        public String getMediaDuration() {
            return mediaDuration;
        }

        public void setMediaDuration(String mediaDuration) {
            this.mediaDuration = mediaDuration;
        }

        public String getLiveVideoTitle() {
            return liveVideoTitle;
        }

        public void setLiveVideoTitle(String liveVideoTitle) {
            this.liveVideoTitle = liveVideoTitle;
        }

        public String getLiveVideoIcon() {
            return liveVideoIcon;
        }

        public void setLiveVideoIcon(String liveVideoIcon) {
            this.liveVideoIcon = liveVideoIcon;
        }

        public TextBean getTime() {
            return time;
        }

        public void setTime(TextBean time) {
            this.time = time;
        }

        public String getCornerMarkImg() {
            return cornerMarkImg;
        }

        public void setCornerMarkImg(String cornerMarkImg) {
            this.cornerMarkImg = cornerMarkImg;
        }

        public String getBottomLeftTitle() {
            return bottomLeftTitle;
        }

        public void setBottomLeftTitle(String bottomLeftTitle) {
            this.bottomLeftTitle = bottomLeftTitle;
        }

        public String getBottomRightTitle() {
            return bottomRightTitle;
        }

        public void setBottomRightTitle(String bottomRightTitle) {
            this.bottomRightTitle = bottomRightTitle;
        }

        /**
         * Size of the main image, used for its aspect ratio.
         */
        public static class ImgLayoutBean implements Serializable {
            private int width;
            private int height;

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
