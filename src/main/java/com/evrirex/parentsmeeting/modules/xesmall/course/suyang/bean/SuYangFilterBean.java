package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;

import java.util.List;

/**
 * The filter of a literacy course detail page: the filter groups, the bottom button, the schedule
 * text, a toast and the outline of the selected course.
 */
public class SuYangFilterBean {

    private List<SiftModuleDTO> siftModule;
    private ButtonModuleDTO buttonModule;
    private String courseSchedule;
    private String toast;
    private List<CourseOutlineEntity.OutlineChapterEntity> syllabusModule;

    public List<SiftModuleDTO> getSiftModule() {
        return siftModule;
    }

    public ButtonModuleDTO getButtonModule() {
        return buttonModule;
    }

    public String getCourseSchedule() {
        return courseSchedule;
    }

    public String getToast() {
        return toast;
    }

    public List<CourseOutlineEntity.OutlineChapterEntity> getSyllabusModule() {
        return syllabusModule;
    }

    /** The bottom button of the page and the course it buys. */
    public static class ButtonModuleDTO {
        private String courseId;
        private String classId;
        private String courseTouchUrl;
        private boolean isShowShoppingCart;
        private boolean rightBtnEnable;
        private String rightBtnTitle;
        private String rightBtnSubTitle;
        private int saleStatus;
        private String tips;
        private boolean isCourseIdsOneFlag;
        private boolean hasNotGet;

        public String getCourseId() {
            return courseId;
        }

        public String getClassId() {
            return classId;
        }

        public String getCourseTouchUrl() {
            return courseTouchUrl;
        }

        public boolean getIsShowShoppingCart() {
            return isShowShoppingCart;
        }

        public boolean getRightBtnEnable() {
            return rightBtnEnable;
        }

        public String getRightBtnTitle() {
            return rightBtnTitle;
        }

        public String getRightBtnSubTitle() {
            return rightBtnSubTitle;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public String getTips() {
            return tips;
        }

        public boolean isCourseIdsOneFlag() {
            return isCourseIdsOneFlag;
        }

        /** The server's hasNotGet flag: when set, the page asks for the filter again to refresh the bottom button. */
        public boolean isHasNotGet() {
            return hasNotGet;
        }
    }

    /** One filter group: its request key, name, display type and options. */
    public static class SiftModuleDTO {
        private String key;
        private String name;
        private int type;
        private List<ListDTO> list;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public List<ListDTO> getList() {
            return list;
        }

        /** One option of a filter group; isgray options cannot be picked. */
        public static class ListDTO {
            private String id;
            private String name;
            private String desc;
            private String avatar;
            private String jumpurl;
            private boolean isgray;
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getJumpurl() {
                return jumpurl;
            }

            public boolean getIsgray() {
                return isgray;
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
