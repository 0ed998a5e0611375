/*
 * Holds the content and flags for the seven-day rights prompt shown to formal users: text, image,
 * scheme to open, toast type and signing-day data.
 */
package com.garrora.publish.business.main.bean;

import java.io.Serializable;

public class OfficialUsersSevenDaysRightsBean implements Serializable {
    //正式用户七天权益体验相关内容
    public String title;
    public String sub_title;
    public String img_url;
    public String et_name;
    public int toast_type;
    public String jump_scheme;
    public String exp_vip;

    public boolean is_toast;    //是否展示导流toast
    public String date;         //签收日期
    public int approach_day;    //签收日距离现在天数

}
