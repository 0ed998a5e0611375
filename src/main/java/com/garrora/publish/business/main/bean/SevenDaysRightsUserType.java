/*
 * Wraps one user identity type code, 1 to 4 as listed below, fixed at construction.
 */
package com.garrora.publish.business.main.bean;

import java.io.Serializable;

public class SevenDaysRightsUserType implements Serializable {
    //记录用户身份类型
    private int toast_type;// 1：签收未激活 2：家长身份 3：游客身份 4：真人用户

    public SevenDaysRightsUserType(int toast_type) {
        this.toast_type = toast_type;
    }
}
