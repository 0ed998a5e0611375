/*
 * Shared course-cart constants: string codes for the page a cart visit came from, and the request
 * code that tags exam-page launches so their results can be routed back.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart;

public class CartConfig {

    /**
     * 课程中心
     */
    public static final String PAGE_REFER_MALL = "1";

    /**
     * 课程续费
     */
    public static final String PAGE_REFER_RENEW = "2";

    /**
     * 首页
     */
    public static final String PAGE_REFER_HOME = "3";

    /**
     * 其他
     */
    public static final String PAGE_REFER_OTHER = "4";

    /**
     * 考试url跳转
     */
    public static final int REQUEST_CODE_EXAM_URL = 10012;

}
