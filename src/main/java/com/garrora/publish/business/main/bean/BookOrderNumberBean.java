/*
 * Holds five order counts as strings, one for each order state, in a Serializable object whose
 * toString quotes every value.
 */
package com.garrora.publish.business.main.bean;

import java.io.Serializable;

/**
 * @description 获取订单中心角标数量接口
 */
public class BookOrderNumberBean implements Serializable {
    /**
     * The counts are strings, so callers parse them before comparing. A null count appears in
     * toString as unpaid='null'.
     */
    public String unpaid; // 待支付
    public String undeliver; //待发货
    public String waitdeliver; //待收货（已发货）
    public String complete;  //已完成
    public String progressing; //处理中

    @Override
    public String toString() {
        return "BookOrderNumberBean{" +
                "unpaid='" + unpaid + '\'' +
                ", undeliver='" + undeliver + '\'' +
                ", waitdeliver='" + waitdeliver + '\'' +
                ", complete='" + complete + '\'' +
                ", progressing='" + progressing + '\'' +
                '}';
    }
}
