package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

/**
 * Live section: one or two live cards (or a live card with goods). Read from the section JSON
 * with Gson.
 */
public class LiveEntity extends TemplateEntity {
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean extends BuryParameterBean {
        private ItemMsg itemMsg;
        private JumpMsgBean jumpMsg;

        public ItemMsg getItemMsg() {
            return itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        /**
         * A live card: the stream to play (url, protocol and where the picture sits in the
         * cover), whether it is playing or calls a replay, and what the card shows.
         */
        public static class ItemMsg {
            private String itemId;
            /** "99" once the live has turned into a replay. */
            private String businessType;
            private boolean playing;
            private boolean callReplay;
            private String liveUrl;
            private int liveProtocol;
            private LiveArea liveArea;
            private ContentMsg contentMsg;
            private AuthorMsg authorMsg;
            private Goods goods;

            public String getItemId() {
                return itemId;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public boolean isPlaying() {
                return playing;
            }

            public boolean isCallReplay() {
                return callReplay;
            }

            public String getLiveUrl() {
                return liveUrl;
            }

            public int getLiveProtocol() {
                return liveProtocol;
            }

            public LiveArea getLiveArea() {
                return liveArea;
            }

            public ContentMsg getContentMsg() {
                return contentMsg;
            }

            public AuthorMsg getAuthorMsg() {
                return authorMsg;
            }

            public Goods getGoods() {
                return goods;
            }

            public static class ContentMsg {
                private String title;
                private String subject;
                private String liveNum;
                private String feedTag;
                private String[] imageList;

                public String getTitle() {
                    return title;
                }

                public String getSubject() {
                    return subject;
                }

                public String getLiveNum() {
                    return liveNum;
                }

                public String getFeedTag() {
                    return feedTag;
                }

                public void setFeedTag(String feedTag) {
                    this.feedTag = feedTag;
                }

                public String[] getImageList() {
                    return imageList;
                }
            }

            public static class AuthorMsg {
                private String creatorName;
                private String creatorAvatar;
                private String creatorIntroduction;

                public String getCreatorName() {
                    return creatorName;
                }

                public String getCreatorAvatar() {
                    return creatorAvatar;
                }

                public String getCreatorIntroduction() {
                    return creatorIntroduction;
                }
            }

            /**
             * Where the live picture sits in the cover, as fractions given as text.
             */
            public static class LiveArea {
                private String x;
                private String y;
                private String w;
                private String h;

                public String getX() {
                    return x;
                }

                public String getY() {
                    return y;
                }

                public String getW() {
                    return w;
                }

                public String getH() {
                    return h;
                }
            }

            /**
             * Goods sold in the live.
             */
            public static class Goods {
                private String title;
                private String price;
                private String originalPrice;

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public String getOriginalPrice() {
                    return originalPrice;
                }
            }
        }
    }
}
