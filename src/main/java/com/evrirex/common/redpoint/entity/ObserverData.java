package com.evrirex.common.redpoint.entity;

/**
 * 一个功能位的红点/气泡消息数据
 */
public class ObserverData {
    /** 功能位 id */
    public String functionId;
    /** 消息 id */
    public String msgId;
    /** 是否显示 */
    public boolean isShow;
    /** 显示样式（红点、数字、气泡、异形头像等） */
    public int showType;
    /** 未读数 */
    public int unRead;
    /** 显示时长（秒），-1 为一直显示 */
    public int showTime;
    /** 1 时有眨眼动画 */
    public int sEffect;
    /** 气泡文案 */
    public String txt;
    /** 气泡图标 */
    public String icon;
    /** 异形头像图片 */
    public String img;
    /** 点击跳转地址 */
    public String url;
    /** 按钮文案 */
    public String btnTxt;
}
