package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerVideo3Pager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailAuditionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailBannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.MallPlayVideoView;

import java.util.List;

/**
 * Analytics helpers for the live course detail page. Almost every event reads from
 * mCourseDetailEntity and returns without reporting while it is still null.
 */
public class CourseDetailLiveFragment extends XrsBaseFragment {

    RelativeLayout rlFloatVideo;
    CourseDetailBannerVideo3Pager video3Pager;
    private CourseDetailEntity mCourseDetailEntity;


    /**
     * This is the teacher id of the first coach teacher. It returns "" when the entity or the list
     * is null, or the list is empty. For example, coaches [id "12", id "34"] give "12".
     */
    private String getCounselorId() {
        List<CourseMallTeacherEntity> lstCoachTeacher = mCourseDetailEntity != null ? mCourseDetailEntity.getLstCoachTeacher() : null;
        return lstCoachTeacher != null && lstCoachTeacher.size() > 0 ? lstCoachTeacher.get(0).getTeacherId() : "";
    }

    /**
     * A non-null list can only come from a non-null mCourseDetailEntity, so the isExcTeacherCourse
     * call never runs against a null entity. Returns "" unless the course is also an
     * exclusive-teacher course.
     */
    private String getExclusiveId() {
        List<CourseMallTeacherEntity> lstCoachTeacher = mCourseDetailEntity != null ? mCourseDetailEntity.getLstCoachTeacher() : null;
        return lstCoachTeacher != null && lstCoachTeacher.size() > 0 && mCourseDetailEntity.isExcTeacherCourse() ? lstCoachTeacher.get(0).getTeacherId() : "";
    }

    /**
     * Liveness is sent as the string "1" or "0". A missing entity reports "0".
     */
    private String getIsLive() {
        return mCourseDetailEntity != null && mCourseDetailEntity.isLiveCourse() ? "1" : "0";
    }

    /**
     * Returns "" when either the entity or its sale status is missing.
     */
    private String getState() {
        return mCourseDetailEntity != null && mCourseDetailEntity.getSaleStatusEntity() != null ? mCourseDetailEntity.getSaleStatusEntity().getStatusDesc() : "";
    }

    /**
     * A missing entity or a non-groupon promotion both report "0".
     */
    private String getGroupon() {
        return mCourseDetailEntity != null && getIsGroupon() ? "1" : "0";
    }

    /**
     * This reads mCourseDetailEntity without checking it. getGroupon calls it only after its own
     * null test, and that test short-circuits the && first.
     */
    private boolean getIsGroupon() {
        return mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isGroupOn();
    }

    /**
     * With no entity or no promotion this returns "", not "0", so the event can tell "no
     * promotion" apart from a promotion of type 0.
     */
    private String getPromotionType() {
        if (mCourseDetailEntity == null) {
            return "";
        }
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        return promotionEntity != null ? String.valueOf(promotionEntity.getType()) : "";
    }

    /**
     * Same fallback as getPromotionType: "" when there is no promotion, otherwise the id converted
     * to a string.
     */
    private String getPromotionId() {
        if (mCourseDetailEntity == null) {
            return "";
        }
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        return promotionEntity != null ? String.valueOf(promotionEntity.getId()) : "";
    }

    private void buryShowBanner() {
        if (mCourseDetailEntity == null) {
            return;
        }
        // Groupon courses skip this aggregate event. Their banners are reported one at a time
        // through buryShowGrouponVideoBanner instead.
        if (mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isGroupOn()) {
            return;
        }
        List<CourseDetailBannerEntity> courseDetailBannerEntities = mCourseDetailEntity.getCourseDetailBannerEntities();
        String backgroundUrls = "";
        String videoUrls = "";
        if (courseDetailBannerEntities != null) {
            for (CourseDetailBannerEntity entity : courseDetailBannerEntities) {
                if (entity.isImage()) {
                    // Every image URL is followed by a comma, trailing one included. Banners "a"
                    // and "b" give "a,b,", and an absent list gives "".
                    backgroundUrls += entity.getUrl() + ",";
                } else {
                    videoUrls = entity.getUrl() + ",";
                }
            }
        }
        BuryUtil.show(R.string.xesmall_show_02_06_001
                , backgroundUrls
                , videoUrls
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    /**
     * This only reports for groupon promotions. A video banner sends its background and URL, and
     * any other banner sends its URL with "" in the second slot. The entity must not be null
     * because it is dereferenced.
     */
    private void buryShowGrouponVideoBanner(CourseDetailBannerEntity entity) {
        if (mCourseDetailEntity == null) {
            return;
        }
        if (mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isGroupOn()) {
            if (entity.isVideo()) {
                BuryUtil.show(R.string.xesmall_show_02_06_002
                        , entity.getBackground()
                        , entity.getUrl()
                        , mCourseDetailEntity.getCourseID()
                        , getGrouponId()
                        , getBizType()
                        , getIsLive());
            } else {
                BuryUtil.show(R.string.xesmall_show_02_06_003
                        , entity.getUrl()
                        , ""
                        , mCourseDetailEntity.getCourseID()
                        , getGrouponId()
                        , getBizType()
                        , getIsLive());
            }
        }

    }

    /**
     * Unlike most show events, this one still fires without an entity and sends "" as the course
     * id.
     */
    private void buryShowImageBanner(int position) {
        BuryUtil.show(R.string.show_02_09_088
                , mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : ""
                , position);
    }

    private void buryShowFeedBack() {
        if (mCourseDetailEntity != null) {
            BuryUtil.show(R.string.show_02_09_090, mCourseDetailEntity.getCourseID());
        }
    }

    private void buryShowSetTop() {
        if (mCourseDetailEntity != null) {
            BuryUtil.show(R.string.show_02_09_091, mCourseDetailEntity.getCourseID());
        }
    }

    private void buryShowAuditionVideo() {
        if (mCourseDetailEntity == null) {
            return;
        }
        String audtions = "";
        List<CourseDetailAuditionEntity> courseAuditionEntities = mCourseDetailEntity.getCourseAuditionEntities();
        if (courseAuditionEntities != null) {
            for (CourseDetailAuditionEntity entity : courseAuditionEntities) {
                // Each audition URL is followed by a comma. Two auditions "u1" and "u2" give
                // "u1,u2,", and a null or empty list gives "".
                audtions += entity.getAuditionUrl() + ",";
            }
        }
        BuryUtil.show(R.string.xesmall_show_02_06_004
                , audtions
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    /**
     * This has no dependency on the course detail and fires whenever it is called.
     */
    private void buryShowActivityBelt(String umsType) {
        BuryUtil.show(R.string.xesmall_show_02_09_085, umsType);
    }

    private void buryShowGrouponProcess() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_005
                , mCourseDetailEntity.getCourseID()
                , getGrouponId()
                , getBizType()
                , getIsLive());
    }

    /**
     * Falls back to 0 rather than "" when there is no entity or no groupon info, because the id is
     * an int.
     */
    private int getGrouponId() {
        if (mCourseDetailEntity == null) {
            return 0;
        }
        return mCourseDetailEntity.getGrouponInfo() != null ? mCourseDetailEntity.getGrouponInfo().getGrouponId() : 0;
    }

    private void buryShowEvaluation(String teacherId) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_09_080
                , mCourseDetailEntity.getCourseID()
                , teacherId);
    }

    private void buryShowTeacher() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_007
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    private void buryShowAudition() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_008
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    private void buryShowSummary() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_009
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    private void buryShowOutline() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_010
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    private void buryShowOutlinePop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_011
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getIsLive());
    }

    private void buryShowActivityPop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_014
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getGrouponId()
                , getIsLive()
                , getPromotionType()
                , getPromotionId());
    }

    private void buryShowServicePop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_015
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getGrouponId()
                , getIsLive());
    }

    private void buryShowDeclarePop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_016
                , mCourseDetailEntity.getCourseID()
                , getBizType()
                , getGrouponId()
                , getIsLive());
    }

    private void buryShowSignupPop(String categoryIds) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_018
                , mCourseDetailEntity.getCourseID()
                , categoryIds
                , getBizType()
                , getIsLive());
    }

    /**
     * The union flag is sent as "1" or "0", and the related course id is "" when no union course
     * is attached.
     */
    private void buryShowUnion() {
        if (mCourseDetailEntity == null) {
            return;
        }
        String isUnion = mCourseDetailEntity.getIsUnionCourse() ? "1" : "0";
        String relationCourseId = mCourseDetailEntity.getUnionCourse() != null ? mCourseDetailEntity.getUnionCourse().getCourseID() : "";
        BuryUtil.show(R.string.xesmall_show_02_06_019
                , isUnion
                , mCourseDetailEntity.getCourseID()
                , relationCourseId
                , getBizType()
                , getIsLive());
    }

    /**
     * All ids come from the caller, so this fires even before the course detail has loaded.
     */
    private void buryClickBanner(String videoId, String courseId, String picId) {
        BuryUtil.click(R.string.xesmall_click_02_06_020
                , videoId
                , courseId
                , picId);
    }

    private void buryClickGrouponRule() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_024
                , mCourseDetailEntity.getCourseID()
                , getGrouponId()
                , getBizType()
                , getIsLive());
    }

    private void buryClickActivity() {
        if (mCourseDetailEntity == null) {
            return;
        }
        // The values are passed in positional order, so adding or removing a field shifts every
        // value after it.
        BuryUtil.click(R.string.xesmall_click_02_06_001
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , mCourseDetailEntity.getPromotionEntity() != null ? mCourseDetailEntity.getPromotionEntity().getId() : ""
                , getBizType()
                , getGrouponId()
                , getIsLive()
                , getPromotionType()
                , getPromotionId());
    }

    private void buryClickService() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_002
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , mCourseDetailEntity.getPromotionEntity() != null ? mCourseDetailEntity.getPromotionEntity().getId() : ""
                , getBizType()
                , getGrouponId());
    }

    private void buryClickBottomServiceButton() {
        // mCourseDetailEntity is used here with no null check, so callers must only invoke this
        // once the detail has loaded.
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        // The groupon-specific event fires only when a sale status exists, is not unable, and the
        // promotion is a groupon. Every other case, including a null sale status or promotion,
        // reports the generic event with the teacher fields.
        if (saleStatusEntity != null && !saleStatusEntity.isUnable()
                && promotionEntity != null && promotionEntity.isGroupOn()) {
            BuryUtil.click(R.string.xesmall_click_02_06_025
                    , mCourseDetailEntity.getCourseID()
                    , getGrouponId()
                    , getBizType()
                    , getIsLive());
        } else {
            BuryUtil.click(R.string.course_click_02_03_043
                    , mCourseDetailEntity.getGradeId()
                    , mCourseDetailEntity.getCourseID()
                    , mCourseDetailEntity.getSubjectId()
                    , getMainTeacherId()
                    , getCounselorId()
                    , getExclusiveId()
                    , mCourseDetailEntity.getLiveShowTime()
                    , mCourseDetailEntity.getDifficultySift()
                    , getBizType()
                    , getIsLive());
        }
    }

    private void buryClickDeclare() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_003
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , mCourseDetailEntity.getPromotionEntity() != null ? mCourseDetailEntity.getPromotionEntity().getId() : ""
                , getBizType()
                , getGrouponId()
                , getIsLive());
    }

    private void buryClickTeacherTab() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_004
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , getBizType()
                , getIsLive());
    }

    private void buryClickCourseTab() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_005
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , getBizType()
                , getIsLive());
    }

    private void buryClickOutlineTab() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_006
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , getBizType()
                , getIsLive());
    }

    private void buryClickShare() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_005
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , mCourseDetailEntity.getPromotionEntity() != null ? mCourseDetailEntity.getPromotionEntity().getId() : ""
                , getBizType()
                , getGrouponId()
                , getIsLive());
    }

    /**
     * Does nothing when either the course detail or the teacher is null.
     */
    private void buryClickTeacher(CourseMallTeacherEntity teacherEntity) {
        if (mCourseDetailEntity == null || teacherEntity == null) {
            return;
        }
        // -1 marks a teacher type with no matching event. Types other than 1, 7 and 5 leave it
        // unchanged, and nothing is reported.
        int buryId = -1;
        String headTeacherId = "";
        String categoryTeacherId = "";
        String mathTeacherId = "";
        // Exactly one of the three teacher id slots is filled, chosen by type, and the other two
        // go out as "". For example, type 7 with id "88" sends "", "", "88" in the head, category
        // and math positions.
        if (teacherEntity.getType() == 1) {
            headTeacherId = teacherEntity.getTeacherId();
            buryId = R.string.xesmall_click_02_06_011;
        } else if (teacherEntity.getType() == 7) {
            mathTeacherId = teacherEntity.getTeacherId();
            buryId = R.string.xesmall_click_02_06_010;
        } else if (teacherEntity.getType() == 5) {
            categoryTeacherId = teacherEntity.getTeacherId();
            buryId = R.string.xesmall_click_02_06_009;
        }
        if (buryId > -1) {
            BuryUtil.click(buryId
                    , mCourseDetailEntity.getGradeId()
                    , mCourseDetailEntity.getCourseID()
                    , mCourseDetailEntity.getSubjectId()
                    , headTeacherId
                    , categoryTeacherId
                    , mathTeacherId
                    , mCourseDetailEntity.getLiveShowTime()
                    , mCourseDetailEntity.getDifficultySift()
                    , getBizType()
                    , getIsLive());
        }
    }

    private void buryClickAuditionVideo(String videoId) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_012
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , videoId
                , getBizType()
                , getIsLive());
    }

    private void buryClickOutlineLoadMore() {
        if (mCourseDetailEntity == null) {
            return;
        }
        // The subject id is turned into a string by concatenating it with "".
        BuryUtil.click(R.string.xesmall_click_02_06_013
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId() + ""
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , getBizType()
                , getIsLive());
    }

    private void buryClickSetTop() {
        if (mCourseDetailEntity != null) {
            BuryUtil.click(R.string.click_02_09_091, mCourseDetailEntity.getCourseID());
        }
    }

    private void buryClickFeedBack() {
        if (mCourseDetailEntity != null) {
            BuryUtil.click(R.string.click_02_09_090, mCourseDetailEntity.getCourseID());
        }
    }

    private void buryClickSignup() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_014
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , getState()
                , getBizType()
                , getIsLive());
    }

    private void buryClickSignupExam() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_016
                , mCourseDetailEntity.getGradeId()
                , mCourseDetailEntity.getCourseID()
                , mCourseDetailEntity.getSubjectId()
                , getMainTeacherId()
                , getCounselorId()
                , getExclusiveId()
                , mCourseDetailEntity.getLiveShowTime()
                , mCourseDetailEntity.getDifficultySift()
                , getBizType()
                , getIsLive());
    }

    private void buryClickSignupPopBtn(String categoryId, String btnName) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_017
                , mCourseDetailEntity.getCourseID()
                , categoryId
                , btnName
                , getBizType()
                , getIsLive());

    }

    // Moves the floating video view back into the banner pager header.
    private void moveVideoViewToHeader(boolean flow) {
        // If either the float container or the pager is absent, nothing is moved and the video
        // stays where it is.
        if (rlFloatVideo == null || video3Pager == null) {
            return;
        }
        for (int i = 0; i < rlFloatVideo.getChildCount(); i++) {
            if (rlFloatVideo.getChildAt(i) instanceof MallPlayVideoView) {
                // An Android view can have only one parent, so the video is detached from the
                // float container before the pager adds it; adding it while still attached would
                // throw IllegalStateException.
                MallPlayVideoView video = (MallPlayVideoView) rlFloatVideo.getChildAt(i);
                ((ViewGroup) video.getParent()).removeView(video);
                video.setFlow(flow);
                video3Pager.addVideoView(video);
                setVideViewTopMargin(video, true);
                // Only the first MallPlayVideoView is moved. Stopping here also avoids going on
                // with the loop after removeView has shifted the remaining children down by one
                // index.
                break;
            }
        }
    }
}
