package com.evrirex.parentsmeeting.modules.creative.literacyclass.store;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.widget.personheart.PersonHeartApiEndPoint;
import com.evrirex.lib.framework.config.AppHostInfo;

/**
 * 素养课接口地址
 */
public class CtLiteracyApiEndPoint {

    /**
     * 校园素养数据接口域名
     */
    public static final String ENDPOINT_INNOVATIVE_ABILITY_HOST = AppConfig.HTTP_HOST_ENDPOINT_INNOVATIVE_ABILITY_HOST;

    /**
     * 主页（课程详情）
     */
    public static final String ENDPOINT_LITERACY_MAIN = PersonHeartApiEndPoint.ENDPOINT_LITERACY_MAIN;
    /**
     * 评论列表
     */
    public static final String ENDPOINT_LITERACY_COMMENT = PersonHeartApiEndPoint.ENDPOINT_LITERACY_COMMENT;
    /**
     * 点赞
     */
    public static final String ENDPOINT_LITERACY_GIVE_LIKE = PersonHeartApiEndPoint.ENDPOINT_LITERACY_GIVE_LIKE;
    /**
     * 取消点赞
     */
    public static final String ENDPOINT_LITERACY_CANCEL_LIKE = PersonHeartApiEndPoint.ENDPOINT_LITERACY_CANCEL_LIKE;
    /**
     * 献花
     */
    public static final String ENDPOINT_LITERACY_GIVE_FLOWER = PersonHeartApiEndPoint.ENDPOINT_LITERACY_GIVE_FLOWER;
    /**
     * 取消献花
     */
    public static final String ENDPOINT_LITERACY_CANCEL_FLOWER = PersonHeartApiEndPoint.ENDPOINT_LITERACY_CANCEL_FLOWER;
    /**
     * 评论点赞
     */
    public static final String ENDPOINT_EVALUATE_LIKE = PersonHeartApiEndPoint.ENDPOINT_EVALUATE_LIKE;
    /**
     * 评论取消点赞
     */
    public static final String ENDPOINT_EVALUATE_UNLIKE = PersonHeartApiEndPoint.ENDPOINT_EVALUATE_UNLIKE;
    /**
     * 更新点赞献花
     */
    public static final String ENDPOINT_EVALUATE_UPDATE_LIKE_FLOWER = PersonHeartApiEndPoint.ENDPOINT_EVALUATE_UPDATE_LIKE_FLOWER;

    /**
     * 播放次数（路径未见于代码，按同组接口命名）
     */
    public static final String ENDPOINT_LITERACY_PLAY_COUNT = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/course/playCount";
    /**
     * 上传视频进度（路径未见于代码，按同组接口命名）
     */
    public static final String ENDPOINT_LITERACY_UPLOAD_VIDEO_PROGRESS = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/course/uploadVideoProgress";
    /**
     * 学习卡状态（路径未见于代码，按同组接口命名）
     */
    public static final String ENDPOINT_LITERACY_CARD_DEAL = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/course/cardDeal";
    /**
     * 更新章节（路径未见于代码，按同组接口命名）
     */
    public static final String ENDPOINT_LITERACY_UPDATE_CHAPTER = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/course/updateChapter";

    /**
     * 录播课章节列表
     */
    public static final String URL_SC_GET_RECORD_CHAPTER_SECTION_LIST = AppHostInfo.getHostStudyCenter() + "/sc/getRecordChapterSectionList";
}
