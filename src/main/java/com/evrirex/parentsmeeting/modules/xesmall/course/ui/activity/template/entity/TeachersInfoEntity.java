package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

import java.util.List;
import java.util.Map;

/**
 * 课程详情页“授课老师”章节：标题、点击埋点和老师列表（TeacherInfoDataParser 解析）
 */
public class TeachersInfoEntity extends TemplateEntity {

    /** 章节标题 */
    private String title;
    /** 点击埋点id */
    private String clickId;
    /** 点击埋点参数 */
    private Map<String, Object> clickParams;
    /** 老师列表 */
    private List<TeacherItemEntity> teacherInfoList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public Map<String, Object> getClickParams() {
        return clickParams;
    }

    public void setClickParams(Map<String, Object> clickParams) {
        this.clickParams = clickParams;
    }

    public List<TeacherItemEntity> getTeacherInfoList() {
        return teacherInfoList;
    }

    public void setTeacherInfoList(List<TeacherItemEntity> teacherInfoList) {
        this.teacherInfoList = teacherInfoList;
    }

    /**
     * 一位老师
     */
    public static class TeacherItemEntity {
        /** 老师类型 */
        private int type;
        private String name;
        /** 头衔 */
        private String title;
        private String imgUrl;
        private String jumpUrl;
        private String clickId;
        private String clickTeacherId;
        private String clickTeacherType;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public String getClickTeacherId() {
            return clickTeacherId;
        }

        public void setClickTeacherId(String clickTeacherId) {
            this.clickTeacherId = clickTeacherId;
        }

        public String getClickTeacherType() {
            return clickTeacherType;
        }

        public void setClickTeacherType(String clickTeacherType) {
            this.clickTeacherType = clickTeacherType;
        }
    }
}
