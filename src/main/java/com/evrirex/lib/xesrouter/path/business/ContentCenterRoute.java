/*
 * Route path strings for the content-center module, plus three integer anchor constants. Most
 * paths sit under /contentcenter. ALL_RECOMMEND_LIST uses the /attention prefix instead. Paths
 * ending in _fragment or without /xrsmodule coexist with /xrsmodule ones, so each string must
 * match its target's registered path exactly.
 */
package com.evrirex.lib.xesrouter.path.business;

/**
 * Every field is implicitly public static final. Strings and ints alike are compile-time constants
 * inlined into callers, so a changed value only takes effect in callers after they are rebuilt.
 */
public interface ContentCenterRoute {
    /**
     * 内容模块首页
     */
    String CONTENT_CENTER_HOME_FRAGMENT = "/contentcenter/home_fragment";
    /**
     * 内容模块
     */
    String MODULE_CONTENT_CENTER = "/contentcenter";
    /**
     * 关注
     */
    String FOLLOW_FRAGMENT = "/contentcenter/follow_fragment";
    /**
     * 配置
     */
    String CONFIGURE_FRAGMENT = "/contentcenter/configure_fragment";
    /**
     * 最新公告
     */
    String NINEYUAN_COURSE_NOTICE_FRAGMENT = "/contentcenter/nianYuanCourse_fragment";
    /**
     * 服务
     */
    String SERVICE_FRAGMENT = "/contentcenter/service_fragment";
    /**
     * 课程体系难度级列表
     */
    String DIFFICULTY_ROUTE_PATH = "/contentcenter/sysCourseDifficultyClassList";
    /**
     * 免费专区
     */
    String FREE_ZONE_ACTIVITY = "/contentcenter/channelAggregate/xrsmodule";
    /**
     * 读者地址增加
     */
    String READER_ADDRESS_ADD = "/contentcenter/logisticsAddress/xrsmodule";
    /**
     * 话题详情
     */
    String TOPIC_LIST_ACTIVITY = "/contentcenter/topicdetail/xrsmodule";
    /**
     * 内容模块-动态详情
     */
    String MOMENTS_DETAIL_PATH = "/contentcenter/momentsDetail/xrsmodule";
    /**
     * 榜单列表
     */
    String RANKING_LIST_CREATOR_ACTIVITY = "/contentcenter/rankList/xrsmodule";
    /**
     * 全部推荐列表
     */
    String ALL_RECOMMEND_LIST = "/attention/allRecList/xrsmodule";
    /**
     * 榜单内容列表
     */
    String RANKING_LIST_CONTENT = "/contentcenter/contentList/xrsmodule";
    /**
     * cutto隐私承诺页
     */
    String HOME_CUTTO_PAGE = "/contentcenter/cutto/xrsmodule";

    //大家都在搜
    String SEARCH_INDEX_ACTIVITY = "/contentcenter/searchList/xrsmodule";
    //搜索列表更多
    String SEARCH_RESULT_MORE_ACTIVITY = "/contentcenter/searchResultList/xrsmodule";
    //免费音频播放
    String FREE_AUDIO_PLAYER = "/contentcenter/freeAudioPlayer/xrsmodule";
    //1V1和小班课列表页
    String ANYTIME_ASK_HOME_ACTIVITY = "/contentcenter/anytimeAskHome/xrsmodule";
    //批改中心
    String ANYTIME_ASK_CORRECTION_ACTIVITY = "/contentcenter/anytimeAskCorrection/xrsmodule";
    //个人中心-关注列表
    String MINE_FOLLOW = "/contentcenter/myAttentionList";
    //切换年级页面
    String GRADE_PROVINCE = "/contentcenter/gradeSwitch";
    //E讲堂主页
    String LITERACY_COURSE_HOME = "/contentcenter/literacyCourseHome/xrsmodule";
    //课程介绍
    String SUBJECT_HOME_ACTIVITY = "/contentcenter/subjectHome/xrsmodule";
    //榜单列表-分支列表
    String SWITCH_LIST_ACTIVITY = "/contentcenter/SwitchListActivity/xrsmodule";
    //达人榜
    String POPULAR_TEACHER_RANK = "/contentcenter/popularteacher/xrsmodule";
    //打赏排行
    String MOST_POPULAR_SPEAKER = "/contentcenter/mostpopularspeaker/xrsmodule";

    //家长端广告策略
    String BAULK_PATH = "/contentcenter/homeBaulkExt/xrsmodule";

    //创作者详情页
    String CREATOR_DETAIL_ROUTE_PATH = "/contentcenter/creatorDetail";
    //防沉迷
    String ANTI_ADDICTION_PATH = "/contentcenter/antiAddiction/xrsmodule";
    //图片预览
    String PRE_IMAGE_PATH = "/contentcenter/pre_image";
    // 社区视频详情页
    String COMMUNITY_VIDEO_DETAIL_ACTIVITY = "/contentcenter/communityVideoDetail/xrsmodule";
    // 社区评论详情页
    String COMMUNITY_COMMENT_DETAIL_ACTIVITY = "/contentcenter/communityCommentDetail/xrsmodule";

    /**
     * The anchor constants are the ints 0, 1 and 2. They are the only non-string fields in this
     * interface.
     */
    int ANCHOR_POSITION_NOT_NEED = 0;
    /**
     * Each value must stay distinct from the other two so that code comparing against them can
     * tell them apart.
     */
    int ANCHOR_POSITION_COMMENT = 1;
    /**
     * Adding a new anchor value needs a number not already taken among 0 to 2.
     */
    int ANCHOR_POSITION_EXPERT_TEACHER = 2;

}
