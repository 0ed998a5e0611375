/*
 * Holds route path strings as interface constants, several built from three section prefixes for
 * study, content and personal pages. StartPath passes a path that is neither an xrsApp link nor a
 * URL through unchanged as the module name, and NoXrsModule registers two of these paths in the
 * route library's newModule collection.
 */
package com.evrirex.parentsmeeting.share.business.route;

/**
 * 路由表
 */
public interface RouteMap {
    /**
     * Joined as "/" + prefix + suffix, so STUDY_CENTER_FRAGMENT becomes
     * "/studycenter/center_fragment" and CHANGE_COURSE becomes
     * "/studycenter/changeCourse/xrsmodule".
     */
    String STUDY_PAGER_PRE = "studycenter";
    /**
     * MINE_FOLLOW, CREATOR_DETAIL_ROUTE_PATH, DIFFICULTY_ROUTE_PATH and GRADE_PROVINCE spell
     * "/contentcenter" out literally, so changing this prefix moves only the paths built from it.
     */
    String CONTENT_PAGER_PRE = "contentcenter";
    /**
     * MINE_INFO and CASH_COUPON write "/personals" directly rather than using this prefix.
     */
    String PERSON_PAGER_PRE = "personals";

    /**
     * 学习中心页面
     */
    String STUDY_CENTER_FRAGMENT = "/" + STUDY_PAGER_PRE + "/center_fragment";
    /**
     * 调课页面
     */
    String CHANGE_COURSE = "/" + STUDY_PAGER_PRE + "/changeCourse/xrsmodule";

    /**
     * 学习中心 planList
     */
    String STUDY_CENTER_PLAN_LIST = "/study/planList/xrsmodule";

    /**
     * 内容中心首页
     */
    String CONTENT_CENTER_HOME_FRAGMENT = "/" + CONTENT_PAGER_PRE + "/home_fragment";

    /**
     * 关注页面
     */
    String FOLLOW_FRAGMENT = "/" + CONTENT_PAGER_PRE + "/follow_fragment";
    /**
     * mine follow
     */
    String MINE_FOLLOW = "/contentcenter/myAttentionList";

    /**
     * all recommend list
     */
    String ALL_RECOMMEND_LIST = "/attention/allRecList/xrsmodule";


    /**
     * 我的
     */
    String PERSON_MINE_FRAGMENT = "/" + PERSON_PAGER_PRE + "/mine_fragment";

    /**
     * person info
     */
    String MINE_INFO = "/personals/editUserInfo/xrsmodule";

    /**
     * Unlike the other constants, this name is lowercase, and it is kept as written because
     * callers refer to it by this name.
     */
    String teacher_detail_route_path = "/mall/teacherdetail/xrsmodule";

    /**
     * 我的优惠券
     */
    String CASH_COUPON = "/personals/coupon/xrsmodule";

    /**
     * 修改地址
     */
    String ADDRESS_MANAGFER = "/addressmanager/Manager/xrsmodule";
    /**
     * 大图列表
     */
    String personals_big_image_list = "/personals/bigimagelist";


    /**
     * 新动态详情
     */
    String MOUMENTS_DETAIL_PATH = "/contentcenter/momentsDetail/xrsmodule";

    String HOME_OLD = "/home/homeOld";

    String HOME_V2 = "/home/homeV2";

    /**
     * 重置密码
     */
    String RESET_PWD = "/fusionlogin/resetpassword/xrsmodule";


    /**
     * creator detail page
     */
    String CREATOR_DETAIL_ROUTE_PATH = "/contentcenter/creatorDetail";

    /**
     * difficulty route path;
     */
    String DIFFICULTY_ROUTE_PATH = "/contentcenter/sysCourseDifficultyClassList";
    /**
     * grade province
     */
    String GRADE_PROVINCE = "/contentcenter/gradeSwitch";
}
