/*
 * Holds the server endpoint addresses for the speech-video feature and a helper that builds a
 * share-link query string. Most endpoints append a path to HOST, which is built from the host
 * returned by AppHostInfo. The package, static resource and share-page addresses are fixed
 * strings. Because the fields are static and assigned once when the class is initialized, later
 * reassigning COMMON_HOST does not change HOST or any address already built from it.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model;

import android.text.TextUtils;

import com.evrirex.lib.framework.config.AppHostInfo;

public final class OrationNetworkUrl {
    /**
     * REMOTE ADDR
     */
    public static String COMMON_HOST = AppHostInfo.getHostStudyCenter();
    /**
     * Base path for the endpoints below. The new submit address and the preload address are built
     * from COMMON_HOST directly instead.
     */
    public static String HOST = COMMON_HOST + "/icenter/App/Speecher/Speecher";
    /**
     * @return 查询学习计划的视频列表
     */
    public static String PLAN_VIDEOS = HOST + "/getPlanVideoList";

    /**
     * @return 查询课程的视频列表
     */
    public static String COURSE_VIDEOS = HOST + "/getCourseVideoList";

    /**
     * @return 查询单个视频的评分
     */
    public static String VIDEO_SCORE_INFO = HOST + "/getVideoScoreDetails";

    /**
     * @return 获取分享时的必要信息
     */
    public static String VIDEO_SHARE_INFO = HOST + "/getVideoShareDetails";

    /**
     * @return 查询单个学习计划多个视频的状态
     */
    public static String PLAN_TASKS_INFO = HOST + "/getPlanRecordVideoStatus";

    /**
     * @return 提交视频
     */
    public static String SUBMINT_VIDEO_ADDR = HOST + "/submitRecordVideo";
    /**
     * Uses a different path under COMMON_HOST, so it does not follow changes to HOST.
     */
    public static String SUBMINT_VIDEO_ADDR_NEW = COMMON_HOST + "/icenter-go/Speecher/submit";
    /**
     * @return 录制时的道具和背景
     */
    public static String ORATION_PROPndBG_ = HOST + "/getStuPropAndBackgroundList";

    /**
     * @return 删除视频
     */
    public static String DELETE_VIDEO = HOST + "/deleteVideo";

    /**
     * @return 获取视频标题
     */
    public static String PLAN_RECORD_TOPIC = HOST + "/getPlanRecordTopic";

    /**
     * @return 给视频点赞
     */
    public static String GIVE_THUMB = HOST + "/stuThumbup";

    /**
     * @return 举报视频
     */
    public static String INFORM_VIDEO = HOST + "/stuTipOff";

    /**
     * @return 查询单个视频的宝箱信息
     */
    public static String TREASURE_INFO = HOST + "/getStuBoxDetails";

    /**
     * @return 打开宝箱
     */
    public static String OPEN_TREASURE = HOST + "/stuOpenBox";

    /**
     * @return 证书详情
     * @Deprecated 已废弃
     */
    @Deprecated
    public static String CERTIFICATE = HOST + "/getCertificate";


    /**
     * @return 获取爱求的行为评分
     */
    public static String AQIU_BEHAVIORINFO = HOST + "/getAqiuBehaviorInfo";

    /**
     * @return 添加爱求的行为
     */
    public static String ADD_AQIU_BEHAVIOR = HOST + "/addAqiuBehavior";

    /**
     * @return 获取学生成长档案接口
     */
    public static String GROWTH_ARCHIVE = HOST + "/getStuGrowUpArchives";

    /**
     * @return 分享成长档案
     */
    public static String SHARE_GROWTH_ARCHIVE = HOST + "/stuShareGrowUpArchives";

    /**
     * 录音AI回调
     */
    public static String AI_CALLBACK = HOST + "/AICallBack";

    /**
     * AI 再评测
     */
    public static String AI_REJUDGE = HOST + "/AIRejudge";
    /**
     * 视频点赞数和视频点赞关系
     */
    public static String VIDEO_LIKE_NUM = HOST + "/getStuThumbupNum";
    /**
     * @return 录制选择道具以及背景接口
     */
    public static String RECORD_PROP = HOST + "/getStuPropAndBackgroundList";

    /**
     * @return 视频详情
     */
    public static String VIDEO_DETAIL = HOST + "/videoDetails";

    public static String ORATOR_PRELOAD = COMMON_HOST + "/icenter/App/Speecher/Speecher//preload";

    public static String ORATOR_PLAN_TASK_STATUS = HOST + "/speecherTaskStatus";


    /**
     * Absolute addresses of zip archives, independent of COMMON_HOST and marked final, unlike the
     * host-based fields.
     */
    public final static String ORATOR_SO_REMOTE = "https://static.example/Android/instantvideo/so/OratorSo-3-11-0.zip";
    public final static String ORATOR_RESOURCE_REMOTE = "https://static.example/Android/instantvideo/resource/assets/orator.zip";

    public static final String SAMPLE_VIDEO_URL = "https://static.example/videos/speechanimatevideo.mp4";


    /**
     * @return 拼接分享视频的链接参数
     */
    public static final String createShareParams(String stuId, String courseId, String planId, String classId) {
        // Builds the query by starting with "?" and appending "key=value&" for each non-empty id,
        // in the order stu_id, course_id, class_id, plan_id, regardless of argument order.
        // TextUtils.isEmpty treats both null and "" as absent.
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        if (!TextUtils.isEmpty(stuId)) {
            builder.append("stu_id");
            builder.append("=");
            // Integer.valueOf throws NumberFormatException for non-numeric input and normalizes
            // numeric text, so "007" is written as 7.
            builder.append(Integer.valueOf(stuId));//强行转成int
            builder.append("&");
        }

        if (!TextUtils.isEmpty(courseId)) {
            builder.append("course_id");
            builder.append("=");
            builder.append(Integer.valueOf(courseId));
            builder.append("&");
        }

        if (!TextUtils.isEmpty(classId)) {
            builder.append("class_id");
            builder.append("=");
            builder.append(Integer.valueOf(classId));
            builder.append("&");
        }

        if (!TextUtils.isEmpty(planId)) {
            builder.append("plan_id");
            builder.append("=");
            builder.append(Integer.valueOf(planId));
            builder.append("&");
        }
        // Trims the last character: the trailing "&" when any id was added, or the lone "?"
        // otherwise. For example, stuId "12" and planId "3" with the others empty give
        // "?stu_id=12&plan_id=3", and all four empty give "".
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        } else {
            builder.deleteCharAt(0);
        }
        return builder.toString();
    }

    /**
     * 分享视频视频链接
     */
    public static final String SHARE_MY_VIDEO_URL = "https://h5.example/live/fe-h5-page/speech-share/#/self";
    public static final String SHARE_OTHER_VIDEO_URL = "https://h5.example/live/fe-h5-page/speech-share/#/else";
}
