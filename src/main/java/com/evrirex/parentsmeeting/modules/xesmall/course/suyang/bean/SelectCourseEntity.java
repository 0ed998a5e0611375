package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 素养课/组合课详情页“选课”章节（811）：选课入口与认识老师
 */
public class SelectCourseEntity extends TemplateEntity<SelectCourseEntity.ItemBeanEntity> {

    /**
     * 章节的一项（Gson 读出）
     */
    public static class ItemBeanEntity implements Serializable {
        private ItemMsgDTO itemMsg;

        public ItemMsgDTO getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsgDTO itemMsg) {
            this.itemMsg = itemMsg;
        }

        public static class ItemMsgDTO implements Serializable {
            private ChooseDTO choose;
            private TeacherInfoDTO teacherInfo;

            public ChooseDTO getChoose() {
                return choose;
            }

            public void setChoose(ChooseDTO choose) {
                this.choose = choose;
            }

            public TeacherInfoDTO getTeacherInfo() {
                return teacherInfo;
            }

            public void setTeacherInfo(TeacherInfoDTO teacherInfo) {
                this.teacherInfo = teacherInfo;
            }

            /**
             * 选课入口
             */
            public static class ChooseDTO implements Serializable {
                private String title;
                private String chooseText;
                /** 上课时间 */
                private String timeDesc;
                private String text;
                /** text 中高亮的部分 */
                private String highlighted;
                /** 是否已选课 */
                private boolean hasSelected;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getChooseText() {
                    return chooseText;
                }

                public void setChooseText(String chooseText) {
                    this.chooseText = chooseText;
                }

                public String getTimeDesc() {
                    return timeDesc;
                }

                public void setTimeDesc(String timeDesc) {
                    this.timeDesc = timeDesc;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getHighlighted() {
                    return highlighted;
                }

                public void setHighlighted(String highlighted) {
                    this.highlighted = highlighted;
                }

                public boolean isHasSelected() {
                    return hasSelected;
                }

                public void setHasSelected(boolean hasSelected) {
                    this.hasSelected = hasSelected;
                }

            }

            /**
             * 认识老师
             */
            public static class TeacherInfoDTO implements Serializable {
                private String title;
                private List<ListDTO> list;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<ListDTO> getList() {
                    return list;
                }

                public void setList(List<ListDTO> list) {
                    this.list = list;
                }

                /**
                 * 一位老师
                 */
                public static class ListDTO implements Serializable {
                    private String name;
                    /** 头像 */
                    private String imgUrl;
                    /** 老师详情 */
                    private String jumpUrl;
                    /** 试听计划id，空则不可试听 */
                    private String planId;
                    private List<String> tags;
                    /** 教学介绍 */
                    private String teachingInfo;
                    /** 卡片样式（本地）：0 网格卡片，1 单张宽卡片 */
                    public int localItemType;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public String getJumpUrl() {
                        return jumpUrl;
                    }

                    public void setJumpUrl(String jumpUrl) {
                        this.jumpUrl = jumpUrl;
                    }

                    public String getPlanId() {
                        return planId;
                    }

                    public void setPlanId(String planId) {
                        this.planId = planId;
                    }

                    public List<String> getTags() {
                        return tags;
                    }

                    public void setTags(List<String> tags) {
                        this.tags = tags;
                    }

                    public String getTeachingInfo() {
                        return teachingInfo;
                    }

                    public void setTeachingInfo(String teachingInfo) {
                        this.teachingInfo = teachingInfo;
                    }

                }
            }
        }
    }
}
