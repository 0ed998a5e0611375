/*
 * Groups the sections of one course detail reply: course, teacher, interaction, chapter,
 * recommendation and comment list. CtLiteracyMainStore parses the whole reply into this type
 * through CtGsonUtil and hands it to its fetch callback. Each section is a separate object with a
 * plain getter and setter. A section that was never set keeps the Java default of null, so readers
 * should check each getter before they use it.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

public class CtLiteracyResponseEntity {

    private CtLiteracyCourseInfoEntity     courseInfo;//本节课信息
    private CtLiteracyTeacherInfoEntity    teacherInfo;//老师信息
    private CtLiteracyInteractInfoEntity   interactInfo;//本节课程互动
    private CtLiteracyChapterInfoEntity    chapterInfo;//章节信息
    private CtLiteracyCourseRecommendEntity courseRecommend;//推荐课程
    /**
     * This is the only section without an inline note; its type name is used as it stands.
     */
    private CommentListReturnData          commentListReturnData;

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
