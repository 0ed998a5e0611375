package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model;

import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.List;

/**
 * Creator page data, read with GSON from the creator info response: the creator (base), the page
 * tabs (guide), introduction paragraphs, courses, albums, the message button and the header
 * background.
 */
public class CreatorDetailInfoEntity {
    public BaseInfo base;
    public List<CreatorDetailTabEntity> guide;
    public List<ContentInfo> contents;
    /** 1: the introduction paragraphs are shown in the decorated line style. */
    public int format_contents;
    public CourseInfo courses;
    public List<AlbumInfo> album;
    public MessageInfo message;
    /** 1 when the creator has avatar emojis (the avatar opens the emoji page). */
    public int isExistFace;
    /** Background picture of the header. */
    public String backUrl;

    public static class BaseInfo {
        public int creatorId;
        public int teacherId;
        public int type;
        public int creatorType;
        public int teacherType;
        public String creatorName;
        public String creatorAvatar;
        public String creatorIntroduction;
        public String creatorShareTitle;
        public String fansNum;
        public boolean isFollowed;
        public List<String> tags;
        public List<String> certificate;
        public Identity identities;
        public CreatorVideo creatorVideo;
    }

    public static class Identity {
        public String text;
    }

    public static class CreatorVideo {
        public String url;
        public String cover;
    }

    public static class ContentInfo {
        public String id;
        public String title;
        public String content;
    }

    public static class CourseInfo {
        public String title;
        public int total;
        /** How many courses the card shows; "more" opens the rest. */
        public int limit;
        public List<CourseListItemEntity> courseList;
        public MoreInfo moreInfo;
    }

    public static class MoreInfo {
        public String title;
        public String jumpUrl;
    }

    public static class AlbumInfo {
        public String title;
        public int totalNum;
        public String jumpUrl;
    }

    public static class MessageInfo {
        public String btnName;
        public String jumpUrl;
    }
}
