/*
 * Holds the comment feature's request URLs as string constants, each formed by appending a path to
 * one shared base.
 */
package com.evrirex.parentsmeeting.modules.comment.data.remote;

public class ApiEndPoint {

    /**
     * Every endpoint below is concatenated from this base when the class initialises, so changing
     * it moves all six paths together.
     */
    public static final String ENDPOINT_INNOVATIVE_ABILITY_HOST = "https://api.edu-platform.example/ability";

    /**
     * 评论首页
     * 请求方式：POST
     */
    public static final String ENDPOINT_EVALUATE_INDEX = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/evaluate/index";

    /**
     * 评论列表
     */
    public static final String ENDPOINT_EVALUATE_MSG_LIST = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/evaluate/msgList";

    /**
     * 评论发送配置
     */
    public static final String ENDPOINT_EVALUATE_SEND_CONFIG = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/evaluate/sendConfig";

    /**
     * 写下留言
     */
    public static final String ENDPOINT_EVALUATE_WRITE_MESSAGE = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/evaluate/writeMessage";

    /**
     * 点赞
     */
    public static final String ENDPOINT_EVALUATE_LIKE = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/evaluate/like";

    /**
     * 取消点赞
     */
    public static final String ENDPOINT_EVALUATE_UNLIKE = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/evaluate/unlike";

}
