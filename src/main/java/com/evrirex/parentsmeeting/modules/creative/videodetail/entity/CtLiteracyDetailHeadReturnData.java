package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import com.evrirex.contentcommon.view.exercise.bean.ExerciseCardBean;

import com.evrirex.common.entity.LikeEntity;

import java.util.ArrayList;

import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @desc : 详情head接口数据
 */
public class CtLiteracyDetailHeadReturnData extends CtLiteracyDetailReturnData{
    //详情右边口播播放的相关数据
    private CtLiteracyPlayInfoEntity playInfo;
    //课程相关信息
    private CtLiteracyCourseInfoEntity courseInfo;
    //讲师相关信息
    private CtLiteracyTeacherInfoEntity teacherInfo;
    //互动点相关信息
    private CtLiteracyInteractInfoEntity interactInfo;
    //章节相关信息
    private CtLiteracyChapterInfoEntity chapterInfo;
    private CtLiteracyCourseRecommendEntity courseRecommend;
    /**
     * Gson fills this field from the JSON key "commentList", not the field name.
     */
    @SerializedName("commentList")
    private CommentListReturnData commentListReturnData;
    //统计全局公共参数
    private CtLiteracyCommonParams commonParams;

    /**
     * Returns null when the response has no comment block, so the base hasMore reports false.
     */
    @Override
    public List<CommentInfo> getDataList() {
        if (commentListReturnData == null) return null;
        return commentListReturnData.getList();
    }

    /**
     * Left empty: extra objects are ignored for head data; inserting comments is handled by
     * CommentListReturnData.
     */
    @Override
    public void setExtraObjects(List<Object> objects) {

    }

    @Override
    public boolean checkResultEmpty() {
        // Empty when course and teacher are both missing, or when interact or chapter is missing.
        // With those present, a recommend block alone makes the page non-empty. Otherwise comments
        // decide, e.g. recommend null plus an empty comment list counts as empty.
        if (courseInfo == null && teacherInfo == null) return true;
        if (interactInfo == null || chapterInfo == null) return true;
        if (courseRecommend == null) {
            return getDataList() == null || getDataList().isEmpty();
        }
        return false;
    }

    public CtLiteracyPlayInfoEntity getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(CtLiteracyPlayInfoEntity playInfo) {
        this.playInfo = playInfo;
    }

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

    public CtLiteracyCommonParams getCommonParams() {
        return commonParams;
    }

    public void setCommonParams(CtLiteracyCommonParams commonParams) {
        this.commonParams = commonParams;
    }
    private int shareOptimize;
    private CtLiteracyCreatorInfoEntity creatorInfo;
    private VideoRecommendListEntity videoRecommendListEntity;
    private VideoRecommendListEntity strategyRecommendListEntity;
    private LikeEntity likeEntity;
    private CommenUrltInfo commenUrltInfo;
    private ExercisesConf exercisesConf;
    private ArrayList<CtDetailTopic> ctDetailTopics = new ArrayList<>();
    private ExerciseCardBean exerciseCardBean;
    private CourseRecommendListEntity courseRecommendListEntity;
    private ExercisesListEntity exercisesListEntity;

    public int getShareOptimize() {
        return shareOptimize;
    }

    public void setShareOptimize(int shareOptimize) {
        this.shareOptimize = shareOptimize;
    }

    public CtLiteracyCreatorInfoEntity getCreatorInfo() {
        return creatorInfo;
    }

    public void setCreatorInfo(CtLiteracyCreatorInfoEntity creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    public VideoRecommendListEntity getVideoRecommendListEntity() {
        return videoRecommendListEntity;
    }

    public void setVideoRecommendListEntity(VideoRecommendListEntity videoRecommendListEntity) {
        this.videoRecommendListEntity = videoRecommendListEntity;
    }

    public VideoRecommendListEntity getStrategyRecommendListEntity() {
        return strategyRecommendListEntity;
    }

    public void setStrategyRecommendListEntity(VideoRecommendListEntity strategyRecommendListEntity) {
        this.strategyRecommendListEntity = strategyRecommendListEntity;
    }

    public LikeEntity getLikeEntity() {
        return likeEntity;
    }

    public void setLikeEntity(LikeEntity likeEntity) {
        this.likeEntity = likeEntity;
    }

    public CommenUrltInfo getCommenUrltInfo() {
        return commenUrltInfo;
    }

    public void setCommenUrltInfo(CommenUrltInfo commenUrltInfo) {
        this.commenUrltInfo = commenUrltInfo;
    }

    public ExercisesConf getExercisesConf() {
        return exercisesConf;
    }

    public void setExercisesConf(ExercisesConf exercisesConf) {
        this.exercisesConf = exercisesConf;
    }

    public ArrayList<CtDetailTopic> getCtDetailTopics() {
        return ctDetailTopics;
    }

    public void setCtDetailTopics(ArrayList<CtDetailTopic> ctDetailTopics) {
        this.ctDetailTopics = ctDetailTopics;
    }

    public ExerciseCardBean getExerciseCardBean() {
        return exerciseCardBean;
    }

    public void setExerciseCardBean(ExerciseCardBean exerciseCardBean) {
        this.exerciseCardBean = exerciseCardBean;
    }

    public CourseRecommendListEntity getCourseRecommendListEntity() {
        return courseRecommendListEntity;
    }

    public void setCourseRecommendListEntity(CourseRecommendListEntity courseRecommendListEntity) {
        this.courseRecommendListEntity = courseRecommendListEntity;
    }

    public ExercisesListEntity getExercisesListEntity() {
        return exercisesListEntity;
    }

    public void setExercisesListEntity(ExercisesListEntity exercisesListEntity) {
        this.exercisesListEntity = exercisesListEntity;
    }

    /**
     * Recommendations shown when the video ends: the strategy recommendations.
     */
    public VideoRecommendListEntity getPlayCompleteRecommend() {
        return strategyRecommendListEntity;
    }
}
