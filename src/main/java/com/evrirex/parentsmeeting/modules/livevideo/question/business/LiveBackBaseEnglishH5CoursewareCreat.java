/*
 * Picks and builds the courseware pager for a question replayed in playback, then returns it. It
 * routes on a subject flag, a tutor flag, new-course versus old-course, education stage and
 * package or type codes, and it rewrites the question's dynamic URL along the way. The setters
 * feed shared state into creat, and wrapOnH5ResultClose must be set first because creat uses it on
 * every call. When liveGetInfo is null, all routing is skipped and a tutor or default X5 pager is
 * returned. Each returned pager receives livePagerBack.
 */
package com.evrirex.parentsmeeting.modules.livevideo.question.business;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.EnglishH5Entity;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveHttpConfig;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.VideoQuestionLiveEntity;
import com.evrirex.parentsmeeting.modules.livevideo.groupgame.pager.GroupGameNativePager;
import com.evrirex.parentsmeeting.modules.livevideo.question.config.LiveQueConfig;
import com.evrirex.parentsmeeting.modules.livevideo.question.config.LiveQueHttpConfig;
import com.evrirex.parentsmeeting.modules.livevideo.question.entity.ScienceStaticConfig;
import com.evrirex.parentsmeeting.modules.livevideo.question.page.BaseEnglishH5CoursewarePager;
import com.evrirex.parentsmeeting.modules.livevideo.question.page.ChineseAiSubjectiveCoursewarePager;
import com.evrirex.parentsmeeting.modules.livevideo.question.page.CoursewareNativePager;
import com.evrirex.parentsmeeting.modules.livevideo.question.page.EnglishH5CoursewareX5Pager;
import com.evrirex.parentsmeeting.modules.livevideo.question.page.SpeakChineseCoursewarePager;

public class LiveBackBaseEnglishH5CoursewareCreat implements BaseEnglishH5CoursewareCreat {
    /**
     * Subject flag; creat branches on 0, 1 and 2, and any other value skips every branch and ends
     * in the default X5 pager.
     */
    private int mIsArts;
    /**
     * Shared wrapper that creat refills on each call with the caller's listener and the current
     * question, replacing whatever the previous question left in it.
     */
    private WrapOnH5ResultClose wrapOnH5ResultClose;
    /**
     * Optional; while null, creat does no stage or URL routing at all.
     */
    private LiveGetInfo liveGetInfo;
    /**
     * Package-private; passed to every pager creat returns, so it is null there if the setter was
     * never called.
     */
    LivePagerBack livePagerBack;

    public void setLiveGetInfo(LiveGetInfo liveGetInfo) {
        this.liveGetInfo = liveGetInfo;
    }

    public void setArts(int mIsArts) {
        this.mIsArts = mIsArts;
    }

    public void setWrapOnH5ResultClose(WrapOnH5ResultClose wrapOnH5ResultClose) {
        this.wrapOnH5ResultClose = wrapOnH5ResultClose;
    }

    public void setLivePagerBack(LivePagerBack livePagerBack) {
        this.livePagerBack = livePagerBack;
    }

    @Override
    public BaseEnglishH5CoursewarePager creat(Context context, VideoQuestionLiveEntity videoQuestionLiveEntity,
                                              EnglishH5CoursewareBll.OnH5ResultClose onH5ResultClose, String courseId, LiveViewAction pagerLiveBusiness) {
        // Throws a NullPointerException if setWrapOnH5ResultClose was not called first.
        wrapOnH5ResultClose.setOnH5ResultClose(onH5ResultClose);
        wrapOnH5ResultClose.setVideoQuestionH5Entity(videoQuestionLiveEntity);
        // Local copy, so forcing tutor questions to 0 does not change the field for later calls.
        int isArts = mIsArts;
        if (videoQuestionLiveEntity.isTUtor()) {
            isArts = 0;
        }
        // Set on this same object in place, so any setDynamicurl below changes the entity the
        // question carries.
        EnglishH5Entity englishH5Entity = videoQuestionLiveEntity.englishH5Entity;
        if (liveGetInfo != null) {
            boolean liveChineseH5 = false;
            // Only isArts 0 with the new-H5 flag can return here; otherwise the URL set below may
            // be overwritten by the later checks.
            if (isArts != 2) {
                if (isArts == 0) {
                    liveChineseH5 = englishH5Entity.getNewEnglishH5();
                    if (liveChineseH5) {//启用了高科课件
                        String educationStage = liveGetInfo.getEducationStage();
                        if (educationStage != null) {
                            videoQuestionLiveEntity.setEducationstage(educationStage);
                        }
                        englishH5Entity
                                .setDynamicurl(LiveHttpConfig.LIVE_HOST_SCIENCE + "/LiveExam/getCourseWareTestHtml");
                        // Both conditions are needed: package attr "19" with pattern 5 sets the
                        // science URL but does not return, and it continues into the next block.
                        if ("19".equals(videoQuestionLiveEntity.englishH5Entity.getPackageAttr())&&6 == liveGetInfo.getPattern()) {
                            SpeakChineseCoursewarePager speakChineseCoursewarePager = new SpeakChineseCoursewarePager(context,
                                    videoQuestionLiveEntity, true, courseId, videoQuestionLiveEntity.id,
                                    englishH5Entity, videoQuestionLiveEntity.courseware_type, videoQuestionLiveEntity.nonce,
                                    wrapOnH5ResultClose, "0", isArts, false);
                            speakChineseCoursewarePager.setLivePagerBack(livePagerBack);
                            return speakChineseCoursewarePager;
                        }
                    }
                }
            }
            // New-course path: each subject returns a native pager only when its new-courseware
            // flag is true, and otherwise falls through to the X5 pagers below.
            if (liveGetInfo.isNewCourse()) {
                if (isArts == 0) {
                    String educationStage = liveGetInfo.getEducationStage();
                    if (educationStage != null) {
                        videoQuestionLiveEntity.setEducationstage(educationStage);
                    }
                    // Stage "3" or "4" uses the middle-school URL; any other stage, including
                    // null, uses the science host. A null stage is not copied onto the question.
                    if ("3".equals(educationStage) || "4".equals(educationStage)) {// 3初中，4高中
                        englishH5Entity.setDynamicurl(liveGetInfo.getGetCourseWareHtmlZhongXueUrl());
                        // Read after the URL is set; if false, the X5 pager at the end loads the
                        // URL just chosen.
                        liveChineseH5 = englishH5Entity.getNewEnglishH5();
                        if (liveChineseH5) {
                            CoursewareNativePager coursewareNativePager = new CoursewareNativePager(context, videoQuestionLiveEntity, true, courseId,
                                    videoQuestionLiveEntity.id, englishH5Entity,
                                    videoQuestionLiveEntity.courseware_type, videoQuestionLiveEntity.nonce, wrapOnH5ResultClose, "0", isArts, false, pagerLiveBusiness);
                            coursewareNativePager.setLivePagerBack(livePagerBack);
                            return coursewareNativePager;
                        }
                    } else {
                        englishH5Entity.setDynamicurl(LiveHttpConfig.LIVE_HOST_SCIENCE + "/LiveExam/getCourseWareTestHtml");
                        liveChineseH5 = englishH5Entity.getNewEnglishH5();
                        if (liveChineseH5) {
                            CoursewareNativePager coursewareNativePager = new CoursewareNativePager(context, videoQuestionLiveEntity, true, courseId,
                                    videoQuestionLiveEntity.id, englishH5Entity,
                                    videoQuestionLiveEntity.courseware_type, videoQuestionLiveEntity.nonce, wrapOnH5ResultClose, "0", isArts, false, pagerLiveBusiness);
                            coursewareNativePager.setLivePagerBack(livePagerBack);
                            return coursewareNativePager;
                        }

                    }
                } else if (isArts == 2) {
                    // Unlike the isArts 0 path, the stage is copied even when it is null.
                    videoQuestionLiveEntity.setEducationstage(liveGetInfo.getEducationStage());
                    liveChineseH5 = englishH5Entity.getNewEnglishH5();
                    // If false, the dynamic URL stays as it was and the default X5 pager is built.
                    if (liveChineseH5) {
                        // Package attr "17" gets the AI subjective pager with its own AI URL;
                        // every other attr gets the native pager.
                        if ("17".equals(videoQuestionLiveEntity.englishH5Entity.getPackageAttr())) {
                            ChineseAiSubjectiveCoursewarePager chineseAiSubjectiveCoursewarePager = new ChineseAiSubjectiveCoursewarePager(context,
                                    videoQuestionLiveEntity, true, courseId, videoQuestionLiveEntity.id,
                                    englishH5Entity, videoQuestionLiveEntity.courseware_type, videoQuestionLiveEntity.nonce,
                                    wrapOnH5ResultClose, "0", isArts, false, liveGetInfo.getSubjectiveItem2AIUrl());
                            chineseAiSubjectiveCoursewarePager.setLivePagerBack(livePagerBack);
                            return chineseAiSubjectiveCoursewarePager;

                        } else {
                            CoursewareNativePager coursewareNativePager = new CoursewareNativePager(context, videoQuestionLiveEntity, true, courseId,
                                    videoQuestionLiveEntity.id, englishH5Entity,
                                    videoQuestionLiveEntity.courseware_type, videoQuestionLiveEntity.nonce, wrapOnH5ResultClose, "0", isArts, false, pagerLiveBusiness);
                            coursewareNativePager.setLivePagerBack(livePagerBack);
                            return coursewareNativePager;
                        }


                    }
                } else if (isArts == 1) {// 文科新课件
                    videoQuestionLiveEntity.setEducationstage(liveGetInfo.getEducationStage());
                    englishH5Entity.setDynamicurl(liveGetInfo.getGetCourseWareHtmlZhongXueUrl());
                    // Arts uses its own flag from the question, not getNewEnglishH5. Type "17" is
                    // excluded even when the flag is set, so it ends in the X5 pager with the
                    // middle-school URL.
                    liveChineseH5 = videoQuestionLiveEntity.isNewArtsH5Courseware();
                    if (liveChineseH5 && !"17".equals(videoQuestionLiveEntity.type)) {
                        System.currentTimeMillis();
                        // The group game pager gets the caller's raw onH5ResultClose, not the
                        // wrapper, so the wrapper's updates from this call do not reach it.
                        if (LiveQueConfig.isGroupGame(videoQuestionLiveEntity.type)) {
                            GroupGameNativePager groupGamePager = new GroupGameNativePager(context, true, liveGetInfo, videoQuestionLiveEntity,
                                    englishH5Entity, onH5ResultClose);
                            groupGamePager.setLivePagerBack(livePagerBack);
                            return groupGamePager;
                        } else {
                            CoursewareNativePager coursewareNativePager = new CoursewareNativePager(context, videoQuestionLiveEntity, true, courseId,
                                    videoQuestionLiveEntity.id, englishH5Entity,
                                    videoQuestionLiveEntity.courseware_type, videoQuestionLiveEntity.nonce, wrapOnH5ResultClose, "0", isArts, false, pagerLiveBusiness);
                            coursewareNativePager.setLivePagerBack(livePagerBack);
                            return coursewareNativePager;
                        }
                    }
                }
            } else {
                // Old-course path: isArts 0 and 2 only set the URL and stage and always fall
                // through to the X5 pager, while isArts 1 can return early.
                if (isArts == 0) {
                    String educationStage = liveGetInfo.getEducationStage();
                    videoQuestionLiveEntity.setEducationstage(liveGetInfo.getEducationStage());
                    if ("3".equals(educationStage) || "4".equals(educationStage)) {// 3初中，4高中
                        englishH5Entity.setDynamicurl(liveGetInfo.getGetCourseWareHtmlZhongXueUrl());
                    } else {
                        // Other stages, null included, get the new-HTML base plus the version
                        // constant plus "/index.html".
                        englishH5Entity.setDynamicurl(liveGetInfo.getGetCourseWareHtmlNew()
                                + ScienceStaticConfig.THIS_VERSION_HTML + "/index.html");
                    }
                } else if (isArts == 2) {
                    // Fixed default, replaced right below when package attr is "17", which also
                    // copies the AI URL onto the question.
                    englishH5Entity.setDynamicurl("https://live.example/LiveExam/getCourseWareTestHtml");
                    if ("17".equals(englishH5Entity.getPackageAttr())) {
                        englishH5Entity.setDynamicurl(liveGetInfo.getGetCourseWareHtmlNew());
                        videoQuestionLiveEntity.setSubjectiveItem2AIUrl(liveGetInfo.getSubjectiveItem2AIUrl());
                    }
                    videoQuestionLiveEntity.setEducationstage(liveGetInfo.getEducationStage());
                } else if (isArts == 1) {
                    // Only group-game types and type "21" return here; other arts types reach the
                    // X5 pager with the dynamic URL left unchanged.
                    String type = videoQuestionLiveEntity.type;
                    if (LiveQueConfig.isGroupGame(type)) {
                        GroupGameNativePager groupGamePager = new GroupGameNativePager(context, true, liveGetInfo, videoQuestionLiveEntity,
                                englishH5Entity, onH5ResultClose);
                        groupGamePager.setLivePagerBack(livePagerBack);
                        return groupGamePager;
                    } else if ("21".equals(type)) {
                        CoursewareNativePager coursewareNativePager = new CoursewareNativePager(context, videoQuestionLiveEntity, true, courseId,
                                videoQuestionLiveEntity.id, englishH5Entity,
                                videoQuestionLiveEntity.courseware_type, videoQuestionLiveEntity.nonce, wrapOnH5ResultClose, "0", isArts, false, pagerLiveBusiness);
                        coursewareNativePager.setLivePagerBack(livePagerBack);
                        return coursewareNativePager;
                    }
                }
            }
        }
        // Tutor questions reach this point only when no earlier branch returned. Because isArts
        // was forced to 0 above, a tutor question with the new-H5 flag can still get a native
        // pager before this point.
        if (videoQuestionLiveEntity.isTUtor()) {
            String dynamicurl = UmsAgentTrayPreference.getInstance().getString(AppConfig.XES_LIVE_VIDEO_TUTOR_RESULT_HTML, "");
            // A missing or empty stored value falls back to the built-in tutor URL constant.
            dynamicurl = TextUtils.isEmpty(dynamicurl) ? LiveQueHttpConfig.TUTOR_COURSE_URL : dynamicurl;
            englishH5Entity.setDynamicurl(dynamicurl);
            // Passes 0 as the subject flag, matching the earlier tutor override.
            EnglishH5CoursewareX5Pager englishH5CoursewarePager = new EnglishH5CoursewareX5Pager(context,
                    videoQuestionLiveEntity, true, courseId, videoQuestionLiveEntity.id,
                    englishH5Entity, videoQuestionLiveEntity.courseware_type, videoQuestionLiveEntity.nonce, wrapOnH5ResultClose, "0", 0, false);
            englishH5CoursewarePager.setLivePagerBack(livePagerBack);
            return englishH5CoursewarePager;
        }

        // Default: an X5 pager that loads whatever dynamic URL the routing above left on the
        // entity, which is unchanged when liveGetInfo is null.
        EnglishH5CoursewareX5Pager englishH5CoursewarePager = new EnglishH5CoursewareX5Pager(context,
                videoQuestionLiveEntity, true, courseId, videoQuestionLiveEntity.id,
                englishH5Entity, videoQuestionLiveEntity.courseware_type, videoQuestionLiveEntity.nonce, wrapOnH5ResultClose, "0", isArts, false);
        englishH5CoursewarePager.setLivePagerBack(livePagerBack);
        return englishH5CoursewarePager;
    }
}
