/*
 * Holds the seven-day rights popup content. type is compared against TYPE_SHOW or TYPE_NO_Show to
 * decide whether the popup and its follow-up flow run.
 */
package com.garrora.publish.business.main.bean;

import java.io.Serializable;

public class TouristSevenDaysRightsBean implements Serializable {
    //七天权益体验弹窗相关内容
    public String title;
    public String img;
    public int type;// TYPE_SHOW 或 TYPE_NO_Show
    public String scheme;
    public static final int TYPE_SHOW = 1;//展示弹窗 并进行后续的业务逻辑:导流试听课、七天权益体验弹窗、真人用户热点中sources.id=resource_type
    public static final int TYPE_NO_Show = 2;//不展示弹窗
    public String hotspot_content;//签收未激活权益体验弹窗的热点内容，半字段为null
    public String hotspot_source_id;//签收未激活权益体验弹窗的热点内容的sources.id,半字段为null
}
