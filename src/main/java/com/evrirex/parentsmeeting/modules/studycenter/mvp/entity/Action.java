package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.io.Serializable;

/**
 * 任务/入口的跳转动作：act 决定方式（1、2 模块路由，3 微信小程序，4 scheme，6 打开应用，7 下载应用，8 浏览器），target、url、scheme 等为其参数
 */
public class Action implements Serializable {
    /**
     * 跳转方式
     */
    private String act;
    /**
     * 目标（模块名、scheme、包名等）
     */
    private String target;
    /**
     * 链接
     */
    private String url;
    /**
     * target 为空时使用的 scheme
     */
    private String scheme;
    /**
     * 下载应用的备用链接
     */
    private String backupsUrl;
    private String variety;
    private String code;
    /**
     * 直播模式
     */
    private String pattern;
    /**
     * 屏幕方向 "1" 竖屏
     */
    private String screenOrientation;
    /**
     * 直播间类型
     */
    private String liveRoomType;

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getBackupsUrl() {
        return backupsUrl;
    }

    public void setBackupsUrl(String backupsUrl) {
        this.backupsUrl = backupsUrl;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public String getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(String liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    /**
     * 直播间类型的数值，为空或非数字时为 0
     */
    public int getLiveRoomTypeInt() {
        try {
            return Integer.parseInt(liveRoomType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shown instead of opening the target, when set. */
    private String toast;

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
