package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

/**
 * One video of the "more related videos" list, read by Gson from the data array: the item
 * message (title, creator, video cover and duration) and where a tap jumps to.
 */
public class SearchVideoMoreEntity {
    private ItemMsgBean itemMsg;
    private JumpMsgBean jumpMsg;
    private int viewType;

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

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public static class ItemMsgBean {
        private TitleBean title;
        private CreatorMsgBean creatorMsg;
        private VideoMsgBean videoMsg;

        public TitleBean getTitle() {
            return title;
        }

        public CreatorMsgBean getCreatorMsg() {
            return creatorMsg;
        }

        public VideoMsgBean getVideoMsg() {
            return videoMsg;
        }

        public static class VideoMsgBean {
            private String duration;
            private String imgUrl;

            public String getDuration() {
                return duration;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }

    public static class TitleBean {
        public String text;
    }

    public static class CreatorMsgBean {
        public String title;
        public String image;
    }

    public static class JumpMsgBean {
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
