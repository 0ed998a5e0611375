/*
 * Builds lists of BllConfigEntity objects from hard-coded class-path strings, for the modules
 * whose names carry Back. getBaseBusiness wraps each path of a private array with no code.
 * getBusiness and getVerticalBusiness instead pair each path with an integer code, which the
 * inline labels tie to a feature. Every getter creates a new ArrayList on each call, so a caller
 * that adds to or removes from its list does not affect other callers, and the getters can be
 * called in any order.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.config;

import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;

import java.util.ArrayList;

/**
 * All members are static; the only state is the private path array, and the coded lists exist only
 * inside the calls that build them.
 */
public class BusinessBackConfig {
    /**
     * Code-less base paths, read only by getBaseBusiness; being private, its one element is the
     * whole base set.
     */
    private static String[] baseBusinessClassPath = {
            "com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.LiveBackMsgBll",
    };

    /**
     * Copies each array element, in order, into the one-argument BllConfigEntity constructor; with
     * the single path here the result has size one, and an empty array would give an empty list.
     */
    public static ArrayList<BllConfigEntity> getBaseBusiness() {
        ArrayList<BllConfigEntity> bllConfigEntities = new ArrayList<>();
        for (int x = 0; x < baseBusinessClassPath.length; x++) {
            bllConfigEntities.add(new BllConfigEntity(baseBusinessClassPath[x]));
        }
        return bllConfigEntities;
    }

    /**
     * Returns 22 entries in insertion order, which is not sorted by code (5 comes after 64, 101
     * after 102). Codes repeat: 101 is given to both 3v3 entries and 1009 to both follow drivers,
     * so a lookup by code alone can match two classes.
     */
    public static ArrayList<BllConfigEntity> getBusiness() {
        ArrayList<BllConfigEntity> bllConfigEntities = new ArrayList<>();
        //红包
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.redpackage.driver.RedPackageBackDriver", 2));
        //语音问答
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionBackModule",
                3));
        //弹幕
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.voicebarrage.presenter.VoiceBarrageBackPresenter", 7));
        //成就系统
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.achievement.driver.AchievementBackDriver", 55));
        //课件预告
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.futurecourseware.driver.FutureCourseWareLiveBackDriver",
                59));
        //大题互动
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.question.BigQuestionBackModule",
                62));
        //课堂笔记
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.mark.driver.MarkPlayBackDriver",
                57));
        //nb互动课件
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.dirver.NbCourseWareBackDriver",
                69));
        //语音测评
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.driver.SpeechAssessBackDriver",
                65));
        //角色扮演
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.roleplay.RolePlayBackDrive",
                64));
        //投票
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.driver.LiveVoteIrcBackDriver",
                5));
        //双人英语
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business" +
                        ".aicourseware.driver.AiCourseWareLiveBackDriver", 127));
        //教研老师业务
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.feedbackteacher.driver" +
                        ".FeedbackTeacherLiveBackDriver", 151));
        // 视频连麦
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness." +
                        "business.videocall.driver.VideoCallBackDriver", 102));
        // 3v3教师面授课件
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".group3v3.business.teachinteraction.driver" +
                        ".InteractionCourseWareLiveBackDriver", 101));
        //3v3组内发言
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".group3v3.business.groupspeech.driver" +
                        ".GroupSpeechBackDriver", 101));
        //乐播红包
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules" +
                        ".livebusiness.business.redpackage.driver.LecRedPackageBackDriver",
                1001));
        //问卷
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5" +
                        ".driver.OperationBackH5Bll",
                1005));
        // Unlabelled entry sharing code 1009 with LiveBackFollowDriver further down; both stay in
        // the list.
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.follow.driver" +
                        ".LiveFollowDriver",
                1009));
        //超级发言人
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules" +
                        ".livebusiness.business.superspeech.driver.SuperSpeakerBackDriver", 186));
        // The second code-1009 entry, placed after the super-speaker entry, so the two 1009
        // classes are not adjacent.
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.follow.driver" +
                        ".LiveBackFollowDriver",
                1009));
        //联播三分屏
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules" +
                        ".livebusiness.business.canvastriplescreen.CanvasTripleScreenLiveBackDriver", 1012));

        // Nothing removes repeated codes or sorts the entries before the list is handed back.
        return bllConfigEntities;
    }

    /**
     * Returns a two-entry subset of getBusiness with the same red-package (1001) and questionnaire
     * (1005) paths and codes; a fresh list each call, like the other getters.
     */
    public static ArrayList<BllConfigEntity> getVerticalBusiness() {
        ArrayList<BllConfigEntity> bllConfigEntities = new ArrayList<>();
        //乐播红包
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules" +
                        ".livebusiness.business.redpackage.driver.LecRedPackageBackDriver",
                1001));
        //问卷
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5" +
                        ".driver.OperationBackH5Bll",
                1005));
        return bllConfigEntities;
    }
}
