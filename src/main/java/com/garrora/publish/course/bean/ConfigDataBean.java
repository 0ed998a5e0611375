/*
 * Holds dialog settings from the server: on/off flags, the link type, the links to open for
 * details and on failure, a cancel threshold, a max count and a title image.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;

public class ConfigDataBean implements Serializable {
    public boolean Switch;//弹框开关 用户授权弹框开关：0为关，1为开,关的时候，其他字段全部无效。
    public int LinkType;//落十弹框的查看详情按钮，是拉起什么类型的支付0 H5的页面 1 小程序
    public boolean IsShow;//用户授权弹框中，是否显示落十弹框开关:0为关，1为开。
    public String LinkWx;//用户在支付弹框点击查看详情，需要：H5？url=xxx 小程序传参是？path=xxx 大小写敏感，不可~不可~
    public String LinkWxAppid;
    public String LinkH5;//用户在支付弹框点击查看详情，如果是用H5方式打开，跳转的H5网页地址
    public String LinkWxFail;//查看详情拉起后，支付结果为失败跳转的页面
    public int LoadAction;//用户在1分钟内点击取消次数大于 x ，负一屏不在显示
    public int MaxCount;
    public String Image;//支付弹框的标题底图

    /**
     * Builds a one-line debug string; string values are quoted, numbers and flags are not.
     */
    @Override
    public String toString() {
        return "ConfigDataBean{" +
                "Switch=" + Switch +
                ", LinkType=" + LinkType +
                ", IsShow=" + IsShow +
                ", LinkWx='" + LinkWx + '\'' +
                ", LinkH5='" + LinkH5 + '\'' +
                ", LinkWxFail='" + LinkWxFail + '\'' +
                ", LoadAction=" + LoadAction +
                ", MaxCount=" + MaxCount +
                ", Image='" + Image + '\'' +
                '}';
    }
}
