package com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 老师详情接口的数据（由 Gson 按字段名读出）
 */
public class TeacherDetailInfoEntity implements Serializable {
    /** 老师基本信息 */
    public BaseInfo base;
    /** 详情页的标签页 */
    public List<TeacherDetailTabEntity> guide;
    /** 老师介绍的各段内容 */
    public List<ContentInfo> contents;

    /**
     * 老师基本信息
     */
    public static class BaseInfo implements Serializable {
        /** 老师id */
        public String id;
        /** 老师类型 */
        public int type;
        /** 姓名 */
        public String name;
        /** 头像 */
        public String avatar;
        /** 头部背景图 */
        public String backgroundUrl;
        /** 头衔 */
        public String teacherTitle;
        /** 标签 */
        public List<String> tags;
        /** 分享信息 */
        public ShareInfo share;
    }

    /**
     * 分享信息
     */
    public static class ShareInfo implements Serializable {
        public String title;
        public String url;
        public String desc;
    }

    /**
     * 老师介绍的一段
     */
    public static class ContentInfo implements Serializable {
        public String id;
        public String title;
        public String content;
    }
}
