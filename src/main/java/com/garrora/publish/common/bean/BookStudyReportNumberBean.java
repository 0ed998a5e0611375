/*
 * Serializable holder for four study report strings: two unread counts kept as text, a url and
 * sku_num. Nothing is parsed or checked here, so callers convert the counts themselves and must
 * allow for null.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * <p>
 *     实体对象 [ 学习报告附带的数据 ]
 * </p>
 */
public class BookStudyReportNumberBean implements Serializable {

    /**
     * 总未读，非必填
     */
    public String total_unread;

    /**
     * 最新未读，非必填
     */
    public String last_unread;


    /**
     * 提交报告地址，非必填
     */
    public String url;

    /**
     * 课程ID
     */
    public String sku_num;

    @Override
    public String toString() {
        return "BookStudyReportNumberBean{" +
                "total_unread='" + total_unread + '\'' +
                ", last_unread='" + last_unread + '\'' +
                ", url='" + url + '\'' +
                ", sku_num='" + sku_num + '\'' +
                '}';
    }
}
