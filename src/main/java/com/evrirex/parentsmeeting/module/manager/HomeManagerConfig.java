/*
 * Advert type codes compared with an advert's "type" field when popup responses are parsed.
 */
package com.evrirex.parentsmeeting.module.manager;

public class HomeManagerConfig {
    /**
     *首页底部动画
     * */
    public static final String TYPE_POPUP_TTP = "7";

    /**
     *购课动画
     * */
    public static final String TYPE_PURCHASING_COURSE_POPUP_TTP = "1";
}
