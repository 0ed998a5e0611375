/*
 * Wraps each of the twelve fully qualified class names set up for the live large-class room in a
 * BllConfigEntity and returns them as a list. The names are plain strings here, and nothing in
 * this class checks that the classes exist. The list order matches the array order, and the
 * trailing comma in the array adds no extra element.
 */
package com.evrirex.parentsmeeting.modules.livepublic.config;

import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;

import java.util.ArrayList;

/**
 * 直播业务Bll配置类
 */
public class AllBllConfig {

    ////////////////////////////////////////////////////////////////////
    //    1.直播大班课
    ///////////////////////////////////////////////////////////////////
    //    直播大班BLL点击的
    private static String[] lecClassPath = new String[]{
            "com.evrirex.parentsmeeting.modules.livepublic.business.danmaku.LiveDanmakuBll",
            "com.evrirex.parentsmeeting.modules.livepublic.message.LiveIRCMessageBll",
            "com.evrirex.parentsmeeting.modules.livepublic.question.business.QuestionIRCBll",
            "com.evrirex.parentsmeeting.modules.livepublic.nbh5courseware.business.NBH5CoursewareIRCBll",
            "com.evrirex.parentsmeeting.modules.livepublic.redpackage.business.RedPackageIRCBll",
            "com.evrirex.parentsmeeting.modules.livepublic.lecadvert.business.LecAdvertIRCBll",
            "com.evrirex.parentsmeeting.modules.livepublic.understand.business.UnderstandIRCBll",
            "com.evrirex.parentsmeeting.modules.livepublic.leclearnreport.business.LecLearnReportIRCBll",
            "com.evrirex.parentsmeeting.modules.livepublic.miracast.MiracastBll",
            "com.evrirex.parentsmeeting.modules.livepublic.subscribecourse.SubscribeCourseBll",
            "com.evrirex.parentsmeeting.modules.livepublic.chatinteract.bll.ChatInteractIRCBll",
            "com.evrirex.parentsmeeting.modules.livepublic.operationh5.bll.OperationH5IRCBll",

    };


    /**
     * 直播的bll点击
     */
    public static ArrayList<BllConfigEntity> getLiveBusinessLec() {
        // Every call makes a new list of new entities, so results from separate calls share no
        // list or entity objects.
        ArrayList<BllConfigEntity> bllconfig = new ArrayList<>();
        for (int i = 0; i < lecClassPath.length; i++) {
            bllconfig.add(new BllConfigEntity(lecClassPath[i]));
        }
        // The result is never null; it is empty only if the array is.
        return bllconfig;
    }

}
