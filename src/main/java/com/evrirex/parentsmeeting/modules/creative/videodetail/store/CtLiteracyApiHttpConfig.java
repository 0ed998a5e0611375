package com.evrirex.parentsmeeting.modules.creative.videodetail.store;

import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.store.CtLiteracyApiEndPoint;

/**
 * 视频详情接口地址
 */
public class CtLiteracyApiHttpConfig {

    /**
     * 课程详情（同素养课主页接口）
     */
    public static final String ENDPOINT_COURSE_DETAIL = CtLiteracyApiEndPoint.ENDPOINT_LITERACY_MAIN;
    /**
     * 教研视频详情（videoSource 10、11；路径未见于代码，按同组接口命名）
     */
    public static final String ENDPOINT_JIAOYAN_DETAIL = CtLiteracyApiEndPoint.ENDPOINT_INNOVATIVE_ABILITY_HOST + "/course/jiaoyanDetails";
    /**
     * 详情页其他模块信息（按 itemId；路径未见于代码，按同组接口命名）
     */
    public static final String ENDPOINT_MISC_INFO = CtLiteracyApiEndPoint.ENDPOINT_INNOVATIVE_ABILITY_HOST + "/course/miscInfo";
    /**
     * 关注/取消关注（creatorId、type、follow_channel）
     */
    public static final String ENDPOINT_STATUS_FOLLOW = AppConfig.HTTP_GALAXY + "/Follow/Follow/follow";
    /**
     * 播放次数
     */
    public static final String ENDPOINT_LITERACY_PLAY_COUNT = CtLiteracyApiEndPoint.ENDPOINT_LITERACY_PLAY_COUNT;
    /**
     * 录播课章节列表
     */
    public static final String URL_SC_GET_RECORD_CHAPTER_SECTION_LIST = CtLiteracyApiEndPoint.URL_SC_GET_RECORD_CHAPTER_SECTION_LIST;
}
