package com.evrirex.contentcommon.comment.dialog.api;

import com.evrirex.parentsmeeting.modules.comment.data.remote.ApiEndPoint;

/**
 * 课程留言板接口地址，与留言模块共用同一组地址
 */
public class BoardConfig {

    /** 留言首页（推荐留言） */
    public static final String ENDPOINT_EVALUATE_INDEX = ApiEndPoint.ENDPOINT_EVALUATE_INDEX;

    /** 留言列表 */
    public static final String ENDPOINT_EVALUATE_MSG_LIST = ApiEndPoint.ENDPOINT_EVALUATE_MSG_LIST;

    /** 留言发送配置 */
    public static final String ENDPOINT_EVALUATE_SEND_CONFIG = ApiEndPoint.ENDPOINT_EVALUATE_SEND_CONFIG;

    /** 写留言 */
    public static final String ENDPOINT_EVALUATE_WRITE_MESSAGE = ApiEndPoint.ENDPOINT_EVALUATE_WRITE_MESSAGE;

    /** 点赞 */
    public static final String ENDPOINT_EVALUATE_LIKE = ApiEndPoint.ENDPOINT_EVALUATE_LIKE;

    /** 取消点赞 */
    public static final String ENDPOINT_EVALUATE_UNLIKE = ApiEndPoint.ENDPOINT_EVALUATE_UNLIKE;
}
