/*
 * Constants shared by the content center: load modes, course kinds and sale statuses, purchase and
 * logistics states, preference keys, tab ids, image thresholds and endpoint URLs. Each URL is a
 * host field from AppConfig followed by a fixed path, and the endpoints use three different hosts.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.config;

import com.evrirex.common.config.AppConfig;

public class ContentConfig {
    /**无数据*/
    public static final int INVALID = -1;
    /**加载更多*/
    public static final int LOAD_MORE = 2;
    /**初始化增加*/
    public static final int LOAD_INIT = 3;
    /**筛选*/
    public static final int LOAD_FILTER = 4;

    /**
     * Course kind values overlap with other groups: 1 is both COURSE_TYPE_RECORD_NEW and
     * EXCTEACHERCOURSE, so the meaning depends on which field is compared.
     */
    public static final int COURSE_RECORD=0;//录播课
    public static final int COURSE_LIVE=6;//直播课(AI课)
    public static final int COURSE_TYPE_RECORD_NEW=1;//新课程体系录播课(1v6业务 不包含AI课)




    /**
     * 宣讲课
     */
    public static final int EXCTEACHERCOURSE=1;


    public static final int STATUS_ONLINE = 1;//1：上架
    public static final int STATUS_OFFLINE = 2;//2：下架

    public static final int CHARGE_MODE_VALIDDAY = 1;//限时课：第一次播放开始计时

    public static final int COURSE_STATUS_FORSALE = 2;//开课前8小时，可售
    public static final int COURSE_STATUS_SIGNUP = 5;//开课前24小时，可报名
    public static final int COURSE_STATUS_IMMEDIATEEXAMINATION = 7;//开课前10分钟，立即进入课堂
    public static final int COURSE_STATUS_PRE_SALE_STEP_ONE = 10;//预售一期阶段，即开课前69天，到课前24小时阶段
    /**
     * This and COURSE_STATUS_DIAGONSIS both equal 16, so a status of 16 matches either name.
     */
    public static final int COURSE_STATUS_NO_START_IMMEDIATEEXAMINATION = 16;
    public static final int COURSE_STATUS_DIAGONSIS = 16;//诊断中
    public static final int COURSE_STATUS_DIAGONSIS_RES = 17;//诊断结果


    /**
     * Distinct from COURSE_LIVE (6); the two live values belong to different fields.
     */
    public static final int COURSE_TYPE_LIVE = 8;//直播课



    public static final int ADD_STATUS_NOT_ADD = 0;//未加购
    public static final int ADD_STATUS_ADDED = 1;//已加购



    public static final int OFFLINE_CODE = 80080005;//商品已下架




    public static final String URL_SHOP_SEARCH_COURSE_LIST = AppConfig.HTTP_HOST + "/Search/searchList";//搜索结果
    public static final String URL_SHOP_SEARCH_GETHOTWORD = AppConfig.HTTP_HOST + "/Search/clickEditText";//获取热搜词
    public static final String URL_SHOP_SEARCH_QUERYSUGWORD = AppConfig.HTTP_HOST_MALL + "/app/Search/getQuerySug";

    public static final String URL_SHOP_GET_COURSE_LIST_SIFT = AppConfig.HTTP_HOST + "/PaidCourse/getLiveCourseSift";//直播课筛选接口
    public static final String URL_SHOP_RECORD_COURSE_LIST = AppConfig.HTTP_HOST + "/PaidCourse/getRecordCourseList";//录播课课表查看

    //综合搜索接口
    public static final String URL_SEARCH_INDEX_COLLIGATE_SEARCH_NEW = AppConfig.HTTP_HOST_MALL + "/app/courses/search";
    public static final String URL_SEARCH_SUBJECT_MORE_VIDEO = AppConfig.HTTP_HOST_MALL_NEW + "/search/morecontentlist";
    public static final String URL_SEARCH_SUBJECT_MORE_COURSE = AppConfig.HTTP_HOST_MALL_NEW + "/search/morecourselist";
    //删除搜索历史
    public static final String URL_SEARCH_INDEX_DELETE_HISTORY = AppConfig.HTTP_HOST + "/Search/deleteSearchHistory";

    //上门服务包课--物流因子
    public static final String LOGISTICS_STATUS_NOT_SHIPPED = "1";//未发货
    public static final String LOGISTICS_STATUS_PARTIAL_SHIPMENT = "2";//部分发货
    public static final String LOGISTICS_STATUS_SHIPPED = "3";//已全部发货


    /**
     * Key names used for stored preferences and notifications rather than values sent to the
     * server.
     */
    public static final String SP_IS_MEMBER_END_SHOW = "sp_is_member_end_show";

    /**
     * Tab ids chosen far outside ordinary id ranges so they can be told apart from server-supplied
     * tabs in the same list.
     */
    public static final int RECOMMEND_TAB_ID_HOT = 9999;//推荐
    public static final int RECOMMEND_TAB_ID_FOLLOW = 7777;//关注


    public static final String USER_SEARCH_LOG = "user_search_log";

    public static final String COURSE_CARD_NEW_CONTENT_NOTIFY = "course_card_new_content_notify";//评论点赞、评论未读
    /**
     * The GIF threshold is larger than the one for normal images.
     */
    public static final int HOME_IMG_NORMAL_THRESHOLD = 400000;//普通图片阈值
    public static final int HOME_IMG_GIF_THRESHOLD = 1024000;//动态图片阈值
    /**
     * Stored as the string "1", not an int like the other status flags.
     */
    public static final String COURSE_IS_FULL = "1";//1:已满员



}
