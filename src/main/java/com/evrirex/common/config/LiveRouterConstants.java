/*
 * Route path constants built as "/group/name"; for example, CourseDetailActivity evaluates to
 * "/pager_livevideo/courseDetail".
 */
package com.evrirex.common.config;

/**
 * Description :  路由分组常量
 */
public class LiveRouterConstants {
    /**
     * The interceptor route joins the page group with "intercept_livevideo", giving
     * "/pager_livevideo/intercept_livevideo".
     */
    public static final String SEPARATOR = "/";

    /** 页面分组 */
    public static final String PAGER_GROUP = "pager_livevideo";

    /** 服务分组 */
    public static final String SERVICE_GROUP = "service_livevideo";

    /** 拦截器分组 */
    public static final String INTERCEPT_GROUP = "intercept_livevideo";

    /** 课程详情页面 */
    public static final String CourseDetailActivity = SEPARATOR + PAGER_GROUP + SEPARATOR + "courseDetail";

    /** 课程详情页面-拦截器 */
    public static final String CourseDetailINTERCEPT = SEPARATOR + PAGER_GROUP + SEPARATOR + "intercept_livevideo";
}
