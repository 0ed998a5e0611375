/*
 * Turns two fixed lists of fully qualified class names into lists of BllConfigEntity objects: one
 * list for the light-live playback room and one for the large-class playback room. Each getter
 * walks its own private array and wraps every name in a new entity, keeping the array order. The
 * same operation-H5 playback class name appears in both arrays, so both rooms get it. Calls share
 * nothing beyond the two arrays, which no shown code changes.
 */
package com.evrirex.parentsmeeting.modules.livepublic.config;

import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;

import java.util.ArrayList;

/**
 * 所有回放直播间
 *
 */
public class AllBackBllConfig {
    //直播回放直播间
    private static String[] lightbackClassPath = new String[]{
            "com.evrirex.parentsmeeting.modules.livepublic.message.business.LightLiveMsgBackBll",
            "com.evrirex.parentsmeeting.modules.livepublic.business.lightlive.bll.DiscountCouponBackBll",
            "com.evrirex.parentsmeeting.modules.livepublic.business.lightlive.bll.RecommendCourseBackBll",
            "com.evrirex.parentsmeeting.modules.livepublic.business.lightlive.bll.LightliveRedpackgeBackBll",
            "com.evrirex.parentsmeeting.modules.livepublic.operationh5.bll.OperationBackH5Bll",
            "com.evrirex.parentsmeeting.modules.livepublic.business.follow.LightLiveBackFollowBll",
    };
    /**
     * 大班回放的课程
     */
    private static String[] lecBackClassPath = new String[]{
            "com.evrirex.parentsmeeting.modules.livepublic.question.business.QuestionPlayBackBll",
            "com.evrirex.parentsmeeting.modules.livepublic.redpackage.business.RedPackagePlayBackBll",
            "com.evrirex.parentsmeeting.modules.livepublic.nbh5courseware.business.NBH5PlayBackBll",
            "com.evrirex.parentsmeeting.modules.livepublic.operationh5.bll.OperationBackH5Bll",
            "com.evrirex.parentsmeeting.modules.livepublic.business.follow.LecLiveBackFollowBll"
    };


    /**
     * 大班回放直播间
     */
    public static ArrayList<BllConfigEntity> getLecBackBusiness() {
        // A fresh list is built on every call, so a caller may add or remove entries without
        // touching the array or another caller's result.
        ArrayList<BllConfigEntity> bllConfigEntities = new ArrayList<>();
        for (int i = 0; i < lecBackClassPath.length; i++) {
            bllConfigEntities.add(new BllConfigEntity(lecBackClassPath[i]));
        }
        return bllConfigEntities;
    }


    /**
     * 轻直播回放
     */
    public static ArrayList<BllConfigEntity> getLightliveBackBusiness() {
        // This is the same loop as the large-class getter, but it reads the six light-live names;
        // an empty array would give an empty list, never null.
        ArrayList<BllConfigEntity> bllConfigEntities = new ArrayList<>();
        for (int i = 0; i < lightbackClassPath.length; i++) {
            bllConfigEntities.add(new BllConfigEntity(lightbackClassPath[i]));
        }
        return bllConfigEntities;
    }
}
