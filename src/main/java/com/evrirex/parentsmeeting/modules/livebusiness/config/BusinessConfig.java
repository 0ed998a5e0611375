/*
 * Builds lists of BllConfigEntity objects from hard-coded class-path strings in four sets: two
 * base sets without codes and two coded sets, one of each for vertical use. The base getters copy
 * a string array element by element into one-argument entries, while the coded getters add literal
 * path and code pairs one at a time. Each call returns a new ArrayList, so callers share only the
 * two arrays, and the getters need no call order. Many codes, such as 2, 55 and 1012, also appear
 * in BusinessBackConfig, where they are paired with differently named classes.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.config;

import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;

import java.util.ArrayList;

/**
 * Static-only holder with no instance state; each getter is independent of the others.
 */
public class BusinessConfig {
    /**
     * Private code-less base set of six paths, read only by getBaseBusinessCfg in array order; one
     * of them lies under the livevideo package rather than livebusiness, so moving packages means
     * checking this string by hand.
     */
    private static String[] baseBusinessCfg = {
            "com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.driver.LiveIRCMessageBll",
            "com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.presenter.LiveDanmakuBll",
            "com.evrirex.parentsmeeting.modules.livebusiness.common.ThumbsUpDriver",
            "com.evrirex.parentsmeeting.modules.livevideo.question.business.EnglishCommonBll",
            "com.evrirex.parentsmeeting.modules.livebusiness.business.remind.RemindDriver",
            "com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.LiveCommonH5Driver"};

    /**
     * Public and not final, so other code can read it, change its elements or replace the whole
     * array; getBaseBusinessCfgForVerticalLive reads the field afresh on every call, so such a
     * change shows in later results.
     */
    public static String[] verticalLiveBaseBusinessCfg = {
            "com.evrirex.parentsmeeting.modules.livebusiness.business.peoplevalue.bll.PeopleValueBll"};


    /**
     * Wraps each element of verticalLiveBaseBusinessCfg, in array order, in a code-less entry;
     * with the single path shown the list has one entry, and an empty array gives an empty list.
     */
    public static ArrayList<BllConfigEntity> getBaseBusinessCfgForVerticalLive() {
        ArrayList<BllConfigEntity> bllConfigEntities = new ArrayList<>();
        // The loop does no filtering: a null element would be handed to the constructor as is, and
        // the bound is the array's length at the time of the call.
        for (int x = 0; x < verticalLiveBaseBusinessCfg.length; x++) {
            bllConfigEntities.add(new BllConfigEntity(verticalLiveBaseBusinessCfg[x]));
        }
        return bllConfigEntities;
    }

    /**
     * Same copy loop as above over baseBusinessCfg, giving six code-less entries in array order.
     */
    public static ArrayList<BllConfigEntity> getBaseBusinessCfg() {
        ArrayList<BllConfigEntity> bllConfigEntities = new ArrayList<>();
        for (int x = 0; x < baseBusinessCfg.length; x++) {
            bllConfigEntities.add(new BllConfigEntity(baseBusinessCfg[x]));
        }
        return bllConfigEntities;
    }

    /**
     * Returns 33 entries in insertion order, not sorted by code: 4 follows 7, 186 follows 1009,
     * and 24 sits near the end after 1012. Code 101 is shared by the three 3v3 entries (group
     * division, courseware and group speech), so a lookup by code alone can find three classes.
     * The only labels that state the code in their text are those for 1, 4 and 5.
     */
    public static ArrayList<BllConfigEntity> getBusinessCfg() {
        ArrayList<BllConfigEntity> bllConfigEntities = new ArrayList<>();
        //签到业务：1
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.signin.SignInDriver",
                1));
        //红包
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules" +
                        ".livebusiness.business.redpackage.driver.RedPackageDriver",
                2));
        //语音问答
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.question" +
                        ".QuestionLiveModule", 3));
        //投票：5
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules" +
                        ".livebusiness.business.livevote.driver.LiveVoteIrcDriver",
                5));
        //礼物
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules" +
                        ".livebusiness.business.gifts.driver.GiftsDriver", 6));
        //弹幕
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.voicebarrage.presenter" +
                        ".VoiceBarragePresenter", 7));
        //视频聊天室(连麦)：4
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.videochat.driver.VideoChatIRCBll",
                4));
        //排行榜
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.honourrank.HonourRankDriver", 56));
        //成就系统
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.achievement.driver.LiveAchievementDriver", 55));
        //课程笔记
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business" +
                        ".mark.driver.MarkDriver",
                57));
        //预告
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.futurecourseware.driver.FutureCourseWareDriver",
                59));
        //大题互动
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.question.BigQuestionLiveModule",
                62));
        //nb互动课件
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.nbcourseware.dirver.NbCourseWareLiveDriver",
                69));
        //语音测评
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.speechassess.driver.SpeechAssessDriver",
                65));
        //论坛互动
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.forumInteraction.ForumInteractionDriver",
                68));
        //角色扮演
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.roleplay.RolePlayDrive",
                64));
        //组队pk
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.driver" +
                        ".TeamPKDriver",
                100));
        //双人英语
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.aicourseware.driver.AiCourseWareDriver",
                127));
        //教研老师辅导
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business" +
                        ".feedbackteacher.driver.FeedbackTeacherDriver",
                151));
        //3v3直播
        //分组
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".group3v3.business.dividegroup.driver" +
                        ".DivideGroupDriver", 101));
        // 3v3老师面授课件
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".group3v3.business.teachinteraction.driver" +
                        ".InteractionCourseWareDriver", 101));
        //3v3组内发言
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".group3v3.business.groupspeech.driver" +
                        ".GroupSpeechDriver", 101));
        // 视频连麦
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness." +
                        "business.videocall.driver.VideoCallDriver", 102));
        // 集体发言
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness" +
                        ".business.collectivespeech.driver.CollectiveSpeechDriver",
                153));
        //照片墙
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.photowall" +
                        ".driver.PhotoWallDriver", 192));
        //乐播结束直播红包
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules" +
                        ".livebusiness.business.redpackage.driver.LecRedPackageDriver",
                1001));
        //乐播聊天互动
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract" +
                        ".driver" +
                        ".ChatInteractIRCBll",
                1004));
        // 乐播聊天质优课答疑问卷
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5" +
                        ".driver.OperationH5IRCBll", 1005));

        // Unlabelled; the only code-1009 entry here, and it names the same LiveFollowDriver class
        // that BusinessBackConfig.getBusiness also lists under 1009.
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.follow.driver" +
                        ".LiveFollowDriver",
                1009));
        //超级发言人
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules" +
                        ".livebusiness.business.superspeech.driver.SuperSpeakerDriver", 186));
        //联播三分屏
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules" +
                        ".livebusiness.business.canvastriplescreen.CanvasTripleScreenLiveDriver", 1012));

        // Unlabelled code-24 entry added after the 1012 one, which is why the list is not in code
        // order at this point.
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.videorate" +
                        ".driver.VideoRateDriver",
                24));
        //动态公告
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.driver" +
                        ".DynamicNoticeBll", 1013));
        // No step removes repeated codes or sorts before the list is returned, so callers see
        // insertion order.
        return bllConfigEntities;
    }

    /**
     * 业务：竖直模式下
     */
    public static ArrayList<BllConfigEntity> getVerticalBusinessCfg() {
        // Three entries with the same paths and codes (1001, 1005, 1013) as in getBusinessCfg;
        // next to BusinessBackConfig.getVerticalBusiness it adds the dynamic-notice entry under
        // 1013.
        ArrayList<BllConfigEntity> bllConfigEntities = new ArrayList<>();
        //乐播红包
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules" +
                        ".livebusiness.business.redpackage.driver.LecRedPackageDriver",
                1001));
        //乐播问卷
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5" +
                        ".driver" +
                        ".OperationH5IRCBll",
                1005));
        //动态公告
        bllConfigEntities.add(new BllConfigEntity(
                "com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.driver" +
                        ".DynamicNoticeBll", 1013));
        // A fresh list per call, so a caller adding its own entries to it leaves later calls at
        // three entries.
        return bllConfigEntities;
    }

}
