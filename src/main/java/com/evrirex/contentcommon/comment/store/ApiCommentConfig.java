package com.evrirex.contentcommon.comment.store;

import com.evrirex.common.config.AppConfig;

/**
 * 评论区接口地址。主机取自 AppConfig（host 表见 XesHostRule）：评论接口在 HTTP_HOST_APP 的 commentapi 服务下，
 * 点赞、表情包收藏与 HomeHttpManager 用同一接口（参数相同），评论任务即成长体系的任务完成接口（同为 mission_id）
 */
public class ApiCommentConfig {

    private static final String COMMENT_API = AppConfig.HTTP_HOST_APP + "/commentapi/api/v1";

    /** 评论区基础信息：话题、输入提示、气泡、朗读、PK 活动 */
    public static final String API_COMMENT_BASIC_INFO = COMMENT_API + "/comment/basicInfo";
    /** 评论列表 */
    public static final String API_COMMENT_LIST = COMMENT_API + "/comment/list";
    /** 一条评论的回复列表 */
    public static final String API_COMMENT_REPLY_LIST = COMMENT_API + "/comment/replyList";
    /** 发表文字/表情评论 */
    public static final String API_COMMENT_ADD = COMMENT_API + "/comment/add";
    /** 发表语音评论 */
    public static final String API_COMMENT_ADD_VOICE = COMMENT_API + "/comment/addVoice";
    /** 发表朗读评论 */
    public static final String API_ADD_RECITER_COMMENT = COMMENT_API + "/comment/addReciter";
    /** 删除评论 */
    public static final String API_COMMENT_DELETE = COMMENT_API + "/comment/delete";
    /** 点赞 */
    public static final String API_COMMENT_ADD_LIKE = AppConfig.HTTP_HOST_APP + "/commentapi/api/v1/like/like";
    /** 取消点赞 */
    public static final String API_COMMENT_UNLIKE = AppConfig.HTTP_HOST_APP + "/commentapi/api/v1/like/unlike";
    /** PK 话题投票 */
    public static final String API_SUBMIT_VIEW_POINT = COMMENT_API + "/comment/submitViewPoint";
    /** 评论任务奖励 */
    public static final String API_COMMENT_TASK = AppConfig.HTTP_HOST_API + "/usergrowth/v1/mission/complete";
    /** 生成班级商标 */
    public static final String API_TRADE_MARK = COMMENT_API + "/comment/tradeMark";
    /** 用户已添加的表情包 */
    public static final String API_MEMEUSER_LIST = COMMENT_API + "/meme/userList";
    /** 添加表情包 */
    public static final String API_MEMEUSER_ADD = AppConfig.HTTP_HOST_APP + "/commentapi/api/v2/memeuser/add";
    /** 表情包详情 */
    public static final String API_MEME_DETAIL = COMMENT_API + "/meme/detail";
}
