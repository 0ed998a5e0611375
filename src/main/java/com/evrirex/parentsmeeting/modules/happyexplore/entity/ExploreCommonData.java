package com.evrirex.parentsmeeting.modules.happyexplore.entity;

/**
 * 当前探究作品的课程、场次与魔方 id：上传页打开时记下，抖音分享回调时上报用
 */
public class ExploreCommonData {
    public static int courseId;
    public static int planId;
    public static int cubeId;
}
