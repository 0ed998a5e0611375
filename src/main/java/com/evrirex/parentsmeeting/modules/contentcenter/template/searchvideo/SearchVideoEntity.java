package com.evrirex.parentsmeeting.modules.contentcenter.template.searchvideo;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索视频 (search result videos): video cards with title, cover and duration.
 */
public class SearchVideoEntity extends TemplateEntity {
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public static class ItemListBean extends BuryParameterBean {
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
            private String id;
            private String cardType;
            private TitleBean title;
            private VideoMsgBean videoMsg;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCardType() {
                return cardType;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public TitleBean getTitle() {
                return title;
            }

            public void setTitle(TitleBean title) {
                this.title = title;
            }

            public VideoMsgBean getVideoMsg() {
                return videoMsg;
            }

            public void setVideoMsg(VideoMsgBean videoMsg) {
                this.videoMsg = videoMsg;
            }

            /**
             * The video's title; its text is read directly.
             */
            public static class TitleBean implements Serializable {
                public String text;
            }

            public static class VideoMsgBean implements Serializable {
                private String duration;
                private String imgUrl;

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }
            }
        }
    }
}
