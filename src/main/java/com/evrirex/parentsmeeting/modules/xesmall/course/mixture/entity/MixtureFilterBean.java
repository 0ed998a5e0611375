package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import java.util.List;

/**
 * 组合课详情页选课筛选接口的数据（Gson 读出）：筛选项、底部按钮、筛选后的课表时间、大纲与商品
 */
public class MixtureFilterBean {

    /** 筛选未选完时的提示 */
    private String toast;
    /** 筛选后的课表时间 */
    private String courseSchedule;
    /** 筛选后的商品（下单时作为 products 传回） */
    private List<MixtureProductListEntity> productList;
    /** 筛选后的大纲 */
    private List<MixtureOutlineChapterEntity> syllabusModule;
    /** 底部按钮 */
    private ButtonModuleDTO buttonModule;
    /** 筛选项 */
    private List<SiftModuleDTO> siftModule;

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getCourseSchedule() {
        return courseSchedule;
    }

    public void setCourseSchedule(String courseSchedule) {
        this.courseSchedule = courseSchedule;
    }

    public List<MixtureProductListEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<MixtureProductListEntity> productList) {
        this.productList = productList;
    }

    public List<MixtureOutlineChapterEntity> getSyllabusModule() {
        return syllabusModule;
    }

    public void setSyllabusModule(List<MixtureOutlineChapterEntity> syllabusModule) {
        this.syllabusModule = syllabusModule;
    }

    public ButtonModuleDTO getButtonModule() {
        return buttonModule;
    }

    public void setButtonModule(ButtonModuleDTO buttonModule) {
        this.buttonModule = buttonModule;
    }

    public List<SiftModuleDTO> getSiftModule() {
        return siftModule;
    }

    public void setSiftModule(List<SiftModuleDTO> siftModule) {
        this.siftModule = siftModule;
    }

    /**
     * 底部按钮与当前选中的课程
     */
    public static class ButtonModuleDTO {
        private String courseId;
        private String productId;
        private String classId;
        private int saleStatus;
        private boolean rightBtnEnable;
        private String rightBtnTitle;
        private String rightBtnSubTitle;
        /** 是否已选出唯一课程 */
        private boolean courseIdsOneFlag;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(int saleStatus) {
            this.saleStatus = saleStatus;
        }

        public boolean getRightBtnEnable() {
            return rightBtnEnable;
        }

        public void setRightBtnEnable(boolean rightBtnEnable) {
            this.rightBtnEnable = rightBtnEnable;
        }

        public String getRightBtnTitle() {
            return rightBtnTitle;
        }

        public void setRightBtnTitle(String rightBtnTitle) {
            this.rightBtnTitle = rightBtnTitle;
        }

        public String getRightBtnSubTitle() {
            return rightBtnSubTitle;
        }

        public void setRightBtnSubTitle(String rightBtnSubTitle) {
            this.rightBtnSubTitle = rightBtnSubTitle;
        }

        public boolean isCourseIdsOneFlag() {
            return courseIdsOneFlag;
        }

        public void setCourseIdsOneFlag(boolean courseIdsOneFlag) {
            this.courseIdsOneFlag = courseIdsOneFlag;
        }
    }

    /**
     * 一组筛选（如上课时间、老师）
     */
    public static class SiftModuleDTO {
        /** 展示类型 */
        private int type;
        /** 请求参数名 */
        private String key;
        private String name;
        private List<ListDTO> list;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * 一个筛选选项；isgray 为不可选
         */
        public static class ListDTO {
            private String id;
            private String name;
            private String avatar;
            private String desc;
            private String jumpurl;
            private boolean isgray;
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getJumpurl() {
                return jumpurl;
            }

            public void setJumpurl(String jumpurl) {
                this.jumpurl = jumpurl;
            }

            public boolean getIsgray() {
                return isgray;
            }

            public void setIsgray(boolean isgray) {
                this.isgray = isgray;
            }

            public boolean getSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
