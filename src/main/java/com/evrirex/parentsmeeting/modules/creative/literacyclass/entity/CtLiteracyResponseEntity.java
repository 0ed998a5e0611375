/*
 * Gathers the parts of a course detail response into one object: course, teacher, interaction,
 * chapter, recommendation and comment data. CtLiteracyMainStore builds it by passing the response
 * to CtGsonUtil.fromJson with this class. The getters and setters only read and replace
 * references. A section the parser leaves unset keeps the field default of null, so callers should
 * null-check each getter's result before use.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

public class CtLiteracyResponseEntity {
    /** 课程信息 **/
    private CtLiteracyCourseInfoEntity courseInfo;

    /** 老师信息 **/
    private CtLiteracyTeacherInfoEntity teacherInfo;

    /** 用户互动信息 **/
    private CtLiteracyInteractInfoEntity interactInfo;

    /** 课程列表 **/
    private CtLiteracyChapterInfoEntity chapterInfo;

    /** 课程推荐列表 **/
    private CtLiteracyCourseRecommendEntity courseRecommend;

    /** 评论 **/
    private CommentListReturnData commentListReturnData;

    public CtLiteracyCourseInfoEntity getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CtLiteracyCourseInfoEntity courseInfo) {
        this.courseInfo = courseInfo;
    }

    public CtLiteracyTeacherInfoEntity getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(CtLiteracyTeacherInfoEntity teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public CtLiteracyInteractInfoEntity getInteractInfo() {
        return interactInfo;
    }

    public void setInteractInfo(CtLiteracyInteractInfoEntity interactInfo) {
        this.interactInfo = interactInfo;
    }

    /**
     * Despite the field comment naming a course list, this holds a single chapter-info object; any
     * list lives inside that type.
     */
    public CtLiteracyChapterInfoEntity getChapterInfo() {
        return chapterInfo;
    }

    public void setChapterInfo(CtLiteracyChapterInfoEntity chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    public CtLiteracyCourseRecommendEntity getCourseRecommend() {
        return courseRecommend;
    }

    public void setCourseRecommend(CtLiteracyCourseRecommendEntity courseRecommend) {
        this.courseRecommend = courseRecommend;
    }

    public CommentListReturnData getCommentListReturnData() {
        return commentListReturnData;
    }

    public void setCommentListReturnData(CommentListReturnData commentListReturnData) {
        this.commentListReturnData = commentListReturnData;
    }
}
