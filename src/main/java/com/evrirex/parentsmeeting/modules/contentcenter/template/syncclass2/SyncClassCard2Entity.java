package com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;

import java.io.Serializable;
import java.util.List;

/**
 * 同步课 card (second version): a header with title, subtitle and filter tabs (sift), course
 * items with difficulty or tags, teachers and price, and a footer with a jump.
 */
public class SyncClassCard2Entity extends BaseItemListTemplateEntity<BaseItemListTemplateEntity.ItemListBean<SyncClassCard2Entity.ItemMsg>, SyncClassCard2Entity.ItemMsg, SyncClassCard2Entity.HeaderMsg> {
    private FooterMsg footerMsg;

    public FooterMsg getFooterMsg() {
        return footerMsg;
    }

    public void setFooterMsg(FooterMsg footerMsg) {
        this.footerMsg = footerMsg;
    }

    public static class HeaderMsg extends BuryParameterBean {
        private ItemMsgBean itemMsg;
        private JumpMsgBean jumpMsgBean;
        private String columnId;

        public ItemMsgBean getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsgBean itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsgBean() {
            return jumpMsgBean;
        }

        public void setJumpMsgBean(JumpMsgBean jumpMsgBean) {
            this.jumpMsgBean = jumpMsgBean;
        }

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public static class ItemMsgBean implements Serializable {
            private TextBean title;
            private TextBean subTitle;
            private List<SiftBean> sift;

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

            public List<SiftBean> getSift() {
                return sift;
            }

            public void setSift(List<SiftBean> sift) {
                this.sift = sift;
            }
        }
    }

    public static class FooterMsg extends BuryParameterBean {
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
            private TextBean title;

            public TextBean getTitle() {
                return title;
            }

            public void setTitle(TextBean title) {
                this.title = title;
            }
        }
    }

    public static class ItemMsg extends BuryParameterBean {
        private String id;
        private String icon;
        private TextBean title;
        private TextBean subTitle;
        private Difficulty difficulty;
        private TextBean tagLeft;
        private TextBean tagRight;
        private List<Teacher> teachers;
        private Price price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public Difficulty getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(Difficulty difficulty) {
            this.difficulty = difficulty;
        }

        public TextBean getTagLeft() {
            return tagLeft;
        }

        public void setTagLeft(TextBean tagLeft) {
            this.tagLeft = tagLeft;
        }

        public TextBean getTagRight() {
            return tagRight;
        }

        public void setTagRight(TextBean tagRight) {
            this.tagRight = tagRight;
        }

        public List<Teacher> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<Teacher> teachers) {
            this.teachers = teachers;
        }

        public Price getPrice() {
            return price;
        }

        public void setPrice(Price price) {
            this.price = price;
        }

        public static class Difficulty implements Serializable {
            private String text;
            private String desc;
            private int count;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        public static class Teacher implements Serializable {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        public static class Price implements Serializable {
            private String prefix;
            private String text;

            public String getPrefix() {
                return prefix;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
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
