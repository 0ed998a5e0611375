package com.evrirex.ui.entity.coursecard;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名师课程卡片：老师信息加该老师的课程列表，由 Gson 从接口数据解析
 */
public class TeacherCourseEntity implements Serializable {

    private TeacherInfoDTO teacherInfo;
    private List<CourseInfosDTO> courseInfos;
    private CourseMore courseMore;
    private Map<String, String> show;
    private String showId;

    public TeacherInfoDTO getTeacherInfo() {
        return teacherInfo;
    }

    public List<CourseInfosDTO> getCourseInfos() {
        return courseInfos;
    }

    public CourseMore getCourseMore() {
        return courseMore;
    }

    public Map<String, String> getShow() {
        return show;
    }

    public String getShowId() {
        return showId;
    }

    /**
     * 课程列表展开收起配置：showMore 为 1 时只先显示 showMoreCount 门课
     */
    public static class CourseMore implements Serializable {
        private int showMore;
        private int showMoreCount;
        private String clickId;

        public int getShowMore() {
            return showMore;
        }

        public int getShowMoreCount() {
            return showMoreCount;
        }

        public String getClickId() {
            return clickId;
        }
    }

    public static class TeacherInfoDTO implements Serializable {
        private String img;
        private String title;
        private String jumpUrl;
        private RankDTO rank;
        private List<TagsDTO> tags;
        private List<EvaluationsDTO> evaluations;
        private VideoDTO video;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public RankDTO getRank() {
            return rank;
        }

        public List<TagsDTO> getTags() {
            return tags;
        }

        public List<EvaluationsDTO> getEvaluations() {
            return evaluations;
        }

        public VideoDTO getVideo() {
            return video;
        }

        public static class RankDTO implements Serializable {
            private int rankNum;
            private String text;
            private String jumpUrl;
            private String clickId;
            private Map<String, String> click;

            public int getRankNum() {
                return rankNum;
            }

            public String getText() {
                return text;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getClickId() {
                return clickId;
            }

            public Map<String, String> getClick() {
                return click;
            }
        }

        public static class TagsDTO implements Serializable {
            private String text;
            private String textColor;
            private String bgColor;

            public String getText() {
                return text;
            }

            public String getTextColor() {
                return textColor;
            }

            public String getBgColor() {
                return bgColor;
            }
        }

        public static class EvaluationsDTO implements Serializable {
            private String text;

            public String getText() {
                return text;
            }
        }

        public static class VideoDTO implements Serializable {
            private String url;
            private String clickId;
            private Map<String, String> click;

            public String getUrl() {
                return url;
            }

            public String getClickId() {
                return clickId;
            }

            public Map<String, String> getClick() {
                return click;
            }
        }
    }

    /**
     * 老师的一门课程；type 决定列表行样式，列表末尾的展开/收起行只设置 type 和 showType
     */
    public static class CourseInfosDTO implements MultiItemEntity, Serializable {
        /** 课程行，与列表适配器的 TYPE_COURSE 一致 */
        private static final int TYPE_COURSE = 2;

        public int type = TYPE_COURSE;
        public int showType;
        private String name;
        private String subName;
        private String remark;
        private PriceEntity price;
        private String jumpUrl;
        private String showId;
        private String clickId;
        @SerializedName("public")
        private PublicDTO publicDTO;

        @Override
        public int getItemType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public String getSubName() {
            return subName;
        }

        public String getRemark() {
            return remark;
        }

        public PriceEntity getPrice() {
            return price;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getShowId() {
            return showId;
        }

        public String getClickId() {
            return clickId;
        }

        public PublicDTO getPublicDTO() {
            return publicDTO;
        }

        /**
         * 课程卡片埋点公共参数，按原样保存接口给的键值
         */
        public static class PublicDTO extends HashMap<String, String> {
        }
    }
}
