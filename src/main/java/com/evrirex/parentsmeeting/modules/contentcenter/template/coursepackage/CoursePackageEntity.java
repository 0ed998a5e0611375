package com.evrirex.parentsmeeting.modules.contentcenter.template.coursepackage;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程包 (course packages): pager cards with background, icon, titles, difficulty, teachers and
 * price; type is the package type sent with the search page's click log.
 */
public class CoursePackageEntity extends TemplateEntity {
    private String type;
    private List<ItemListBean> itemList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
            private String id;
            private String bgImage;
            private String icon;
            private TextBean title;
            private TextBean subTitle;
            private Difficulty difficulty;
            private List<Teacher> teachers;
            private Price price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public Difficulty getDifficulty() {
                return difficulty;
            }

            public void setDifficulty(Difficulty difficulty) {
                this.difficulty = difficulty;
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

            /**
             * Difficulty label, its description and the number of marks drawn for it.
             */
            public static class Difficulty implements Serializable {
                public String text;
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
}
