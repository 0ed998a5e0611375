package com.evrirex.common.widget.personheart;

import com.evrirex.common.config.AppConfig;

/**
 * 点赞及收藏接口
 */
public class PersonHeartApiEndPoint {

    /**
     * 校园素养数据接口域名
     */
    public static final String ENDPOINT_INNOVATIVE_ABILITY_HOST = AppConfig.HTTP_HOST_ENDPOINT_INNOVATIVE_ABILITY_HOST;

    /*---------点赞--开始----------*/

    /**
     * 点赞--主页
     */
    public static final String ENDPOINT_LITERACY_MAIN = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/course/courseDetails";
    /**
     * 点赞-评论列表
     */
    public static final String ENDPOINT_LITERACY_COMMENT = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/evaluate/msgList";

    /**
     * 点赞--点赞
     */
    public static final String ENDPOINT_LITERACY_GIVE_LIKE = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/support/giveLike";
    /**
     * 点赞--取消点赞
     */
    public static final String ENDPOINT_LITERACY_CANCEL_LIKE = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/support/cancelLike";
    /**
     * 点赞--献花
     */
    public static final String ENDPOINT_LITERACY_GIVE_FLOWER = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/support/giveFlower";


    /**
     * 获取点赞数，收藏--点赞--主页
     */
    //请求方式	POST
    public static final String USER_COLLECT_INIT = "https://galaxyapi.example/collect/UserCollect/isExistById";


    /**
     * 收藏
     */
    public static final String USER_COLLECT_ADD = AppConfig.HTTP_GALAXY + "/Like/Like/collect";

    /**
     * 取消收藏
     */
    public static final String USER_COLLECT_DELECT = AppConfig.HTTP_GALAXY + "/Like/Like/cancelCollect";

    /**
     * 点赞--取消献花
     */
    public static final String ENDPOINT_LITERACY_CANCEL_FLOWER = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/support/cancelFlower";


    /*点赞--结束*/

    /*课程评价*/

    /**
     * 课后反馈--评价
     */
    public static String HTTP_HOST_RECORD = AppConfig.HOST_RECORD;


    /**
     * 置顶喜欢--点赞
     */
    public static final String ENDPOINT_EVALUATE_LIKE = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/evaluate/like";
    /**
     * 置顶喜欢--点踩
     */
    public static final String ENDPOINT_EVALUATE_UNLIKE = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/evaluate/unlike";

    /**
     * 更新点赞献花
     */
    public static final String ENDPOINT_EVALUATE_UPDATE_LIKE_FLOWER = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/course/updateLikeFlower";

}
