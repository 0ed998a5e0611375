package com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 同步课 card: course items with background, icon, title, subtitle, left mark and difficulty.
 */
public class SyncClassCardEntity extends TemplateEntity {
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public static class ItemListBean extends BuryParameterBean {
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

        public static class ItemMsg implements Serializable {
            private String bgImage;
            private String icon;
            private TextBean title;
            private TextBean subTitle;
            private TextBean leftMark;
            private Difficulty difficulty;

            public String getBgImage() {
                return bgImage;
            }

            public void setBgImage(String bgImage) {
                this.bgImage = bgImage;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public TextBean getTitle() {
                return title;
            }

            public void setTitle(TextBean title) {
                this.title = title;
            }

            public TextBean getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(TextBean subTitle) {
                this.subTitle = subTitle;
            }

            public TextBean getLeftMark() {
                return leftMark;
            }

            public void setLeftMark(TextBean leftMark) {
                this.leftMark = leftMark;
            }

            public Difficulty getDifficulty() {
                return difficulty;
            }

            public void setDifficulty(Difficulty difficulty) {
                this.difficulty = difficulty;
            }

            public static class Difficulty implements Serializable {
                private String text;
                private int count;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }
        }
    }
}
