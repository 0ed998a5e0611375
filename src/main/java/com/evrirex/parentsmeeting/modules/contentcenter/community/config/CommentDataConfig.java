/*
 * Holds the network endpoints of the community comment and work features as string constants. Each
 * constant is built by appending a path to HOST_COMMUNITY. Paths under /api cover work detail,
 * teacher info, work status and work reporting. Paths under /comments cover likes, comment and
 * reply lists, adding, deleting and pinning comments, view counting, report reasons and report
 * submission. The list and reply endpoints each come as an original and a V2 pair.
 * WORK_LIKE_ID_KEY is a plain key string, not an address.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.config;

import com.evrirex.common.config.AppConfig;

/**
 * 评论模块接口配置
 *
 */
public class CommentDataConfig {


    /**
     * Every endpoint below depends on AppConfig.HTTP_HOST_API. Changing that host, or this
     * "/super-community" prefix, moves all of them together. For example, URL_COMMUNITY_LIKE
     * becomes the host plus "/super-community/comments/like/star".
     */
    public static final String HOST_COMMUNITY = AppConfig.HTTP_HOST_API + "/super-community";

    /**
     * 作品详情
     */
    public static final String URL_COMMUNITY_WORK_DETAIL = HOST_COMMUNITY + "/api/work/detail";
    /**
     * 教师/班主任信息
     */
    public static final String URL_COMMUNITY_EXPERT_INFO = HOST_COMMUNITY + "/api/expert/info";
    /**
     * 作品详情老师信息(班主任，讲师，主批老师)
     */
    public static final String URL_COMMUNITY_TEACHER_INFO = HOST_COMMUNITY + "/api/teacher/info";
    /**
     * 作品状态
     */
    public static final String URL_COMMUNITY_WORK_VALID = HOST_COMMUNITY + "/api/stuSession/work/status";
    /**
     * 点赞
     */
    public static final String URL_COMMUNITY_LIKE = HOST_COMMUNITY + "/comments/like/star";
    /**
     * 评论列表
     */
    public static final String URL_COMMUNITY_COMMENT_LIST = HOST_COMMUNITY + "/comments/comment/list";


    /**
     * 评论列表新接口
     */
    public static final String URL_COMMUNITY_COMMENT_LIST_V2 = HOST_COMMUNITY + "/comments/comment/listV2";

    /**
     * 评论回复列表
     */
    public static final String URL_COMMUNITY_COMMENT_REPLY = HOST_COMMUNITY + "/comments/replies/list";
    /**
     * 评论回复列表新接口
     */
    public static final String URL_COMMUNITY_COMMENT_REPLY_V2 = HOST_COMMUNITY + "/comments/replies/listV2";

    /**
     * 发表评论
     */
    public static final String URL_COMMUNITY_COMMENT_ADD = HOST_COMMUNITY + "/comments/comment/stuAdd";

    /**
     * 删除评论
     */
    public static final String URL_COMMUNITY_COMMENT_DELETE = HOST_COMMUNITY + "/comments/comment/delete";

    /**
     * 评论置顶
     */
    public static final String URL_COMMUNITY_COMMENT_TOP = HOST_COMMUNITY + "/comments/comment/top";
    /**
     * 作品查看分享
     */
    public static final String URL_COMMUNITY_VIEW_SHARE = HOST_COMMUNITY + "/comments/works/counter/updateView";

    /**
     * 举报原因列表获取
     */
    public static final String URL_COMMUNITY_REPORT_REASON_LIST = HOST_COMMUNITY + "/comments/report/reasonlist";

    /**
     * 提交举报内容
     */
    public static final String URL_COMMUNITY_REPORT_CONTENT = HOST_COMMUNITY + "/comments/report";

    /**
     * 管理员推送
     */
    public static final String URL_SUPER_VISION_PUSH = HOST_COMMUNITY + "/comments/user/messages/report";


    /**
     * 作品举报
     */
    public static final String URL_COMMUNITY_REPORT = HOST_COMMUNITY + "/api/work/report";

    /**
     * [点赞key]
     */
    public static final String WORK_LIKE_ID_KEY = "work_like_id_key";
}
